/*
 * Builds another street block as a layer: a block.png backdrop plus eight sprites, four of them
 * building27.png, placed at coordinates from the Lv1b15x and Lv1b15y array resources. The arrays
 * load in field initializers, before the constructor body runs, so the director's activity must
 * already be set. initRes adds the same image names for a given dpi to the shared texture cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b15 extends CCLayer {

	/**
	 * The length of this array sets the size of bg, so it must be exactly eight to match the fixed
	 * assignments below; bp_y needs at least as many entries.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b15x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b15y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv1b15()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		
		bg = new CCSprite[bp_x.length];		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building12.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("building8.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("building9.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("building27.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("building27.png"));
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("building27.png"));
		bg[7] = CCSprite.sprite(Utils.convertToDpiPath("building27.png"));
		for( int i=0; i<bg.length; i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			// The z order is -i, so a lower index draws in front: bg[0] at z 0 covers bg[7] at z
			// -7, and all of them cover the backdrop at -1000.
			addChild(bg[i], -i);
		}
	}
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		// Each name here matches a sprite the constructor creates, listed in the same order,
		// including building27.png four times.
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building12.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building8.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building9.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building27.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building27.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building27.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building27.png",dpi));
	}

}
