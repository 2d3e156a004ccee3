/*
 * Builds a street block as a layer: a block.png backdrop plus seven buildings, placed at
 * coordinates from the Lv1b6x and Lv1b6y array resources. Those arrays load in field initializers,
 * before the constructor body, so the director's activity must already be set. initRes adds the
 * same image names, in the same order, for a given dpi to the shared texture cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b6 extends CCLayer {

	/**
	 * bp_x's length sets the size of bg, so Lv1b6x must have exactly seven entries: fewer throws
	 * at an assignment, and more leaves a null slot that fails in the loop.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b6x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b6y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv1b6()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		
		bg = new CCSprite[bp_x.length];
		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("building22.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("building14.png"));
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("building14.png"));
		for( int i=0; i<bg.length; i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			// Z is -i: bg[0] draws at 0 in front of bg[6] at -6, so sprites listed earlier overlap
			// those listed later, all above the backdrop at -1000.
			addChild(bg[i], -i);
		}
	}
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building22.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building14.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building14.png",dpi));
	}

}
