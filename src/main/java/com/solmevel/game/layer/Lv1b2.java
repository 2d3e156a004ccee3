/*
 * Builds a street block as a layer from a block.png backdrop, a traffic light and building5.png,
 * placed at coordinates from the Lv1b2x and Lv1b2y array resources. The arrays load in field
 * initializers, before the constructor body runs. initRes adds the two foreground textures for a
 * given dpi to the shared cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b2 extends CCLayer {

	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b2x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b2y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv1b2()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		
		// Two sprites are assigned, so Lv1b2x must have exactly two entries; the traffic light at
		// z 0 then draws in front of the building at z -1.
		bg = new CCSprite[bp_x.length];
		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("traficlight.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building5.png"));
		
		for( int i=0; i<bg.length; i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			addChild(bg[i], -i);
		}
	}
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("traficlight.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building5.png",dpi));
	}
}
