/*
 * Builds a street block as a layer with a block.png backdrop and a single building17.png sprite
 * placed by the Lv1b17x and Lv1b17y array resources, which load in field initializers. initRes
 * adds that building's texture for a given dpi to the shared cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b17 extends CCLayer {
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b17x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b17y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;

	public Lv1b17()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		
		// Only bg[0] is filled, so the Lv1b17x resource must have exactly one entry, or the loop
		// reaches a null slot.
		bg = new CCSprite[bp_x.length];
		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		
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
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
	}

}
