/*
 * Builds a street block as a layer from a block.png backdrop and six sprites (buildings, a phone
 * box and a car), placed at coordinates from the Lv1b16x and Lv1b16y array resources. The resource
 * arrays load in field initializers, so the director's activity must exist before construction.
 * initRes adds the same six names for a given dpi to the shared texture cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b16 extends CCLayer {

	/**
	 * bp_x's length sizes bg, so this resource must hold exactly six entries, one per fixed
	 * assignment below, with bp_y at least as long.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b16x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b16y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv1b16()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		
		bg = new CCSprite[bp_x.length];	
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("telbox.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("building5.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("building14.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("car0.png"));
		for( int i=0; i<bg.length; i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			// Decreasing z means the first sprite draws on top: the building at index 0 (z 0)
			// covers the car at index 5 (z -5), and every sprite sits in front of the backdrop at
			// -1000.
			addChild(bg[i], -i);
		}
	}
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("telbox.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building5.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building14.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("car0.png",dpi));
	}

}
