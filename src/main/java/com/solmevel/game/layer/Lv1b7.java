/*
 * Builds a street block as a layer: a block.png backdrop plus seven buildings, placed at
 * coordinates from the Lv1b7x and Lv1b7y array resources. The arrays load in field initializers,
 * so construction needs the director's activity to be available. initRes adds the same seven image
 * names for a given dpi to the shared texture cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b7 extends CCLayer {

	/**
	 * bg takes its size from this array, so Lv1b7x must contain exactly seven entries; bp_y must
	 * have at least as many, since both are read at the same index.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b7x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b7y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv1b7()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		
		bg = new CCSprite[bp_x.length];
		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building22.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("building1.png"));
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("building0.png"));
		for( int i=0; i<bg.length; i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			// The negative index as z puts building22 (index 0, z 0) in front of building0 (index
			// 6, z -6), while the backdrop at -1000 stays behind everything.
			addChild(bg[i], -i);
		}
	}
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building22.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building1.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building0.png",dpi));
	}

}
