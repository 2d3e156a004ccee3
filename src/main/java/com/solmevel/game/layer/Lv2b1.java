/*
 * Builds a static scenery layer: a base sprite at the origin plus seven sprites placed by paired x
 * and y resource arrays. The field initializers read those arrays through the director's activity,
 * so the activity must be attached before the layer is built. initRes preloads the same image
 * paths into the shared texture cache for a given dpi.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv2b1 extends CCLayer {

	/**
	 * Entry i is the x of bg[i]'s bottom-left corner. Its length sets the size of bg, and bp_y
	 * needs at least as many entries.
	 */
	private int bp_x[] = CCDirector.sharedDirector().getActivity()
	.getResources().getIntArray(R.array.Lv2b1x);

	private int bp_y[] = CCDirector.sharedDirector().getActivity()
			.getResources().getIntArray(R.array.Lv2b1y);

	private CCSprite bgg;
	private CCSprite bg[];

	public Lv2b1() {
		bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0, 0);
		addChild(bgg, -1000);

		// Only slots 0 to 6 are filled below, so the resource must hold exactly seven values;
		// otherwise the loop fails on an unset or missing slot.
		bg = new CCSprite[bp_x.length];
		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("telbox.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("buildingx7.png"));
		
		
		for (int i = 0; i < bg.length; i++) {
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			addChild(bg[i], -i);
		}
	}

	public static void initRes(int dpi) {
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("telbox.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx10.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx10.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx7.png", dpi));
	}
}
