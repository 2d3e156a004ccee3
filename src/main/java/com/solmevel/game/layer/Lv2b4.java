/*
 * Lays out a static scenery layer of twenty-three sprites on top of a base image, each placed by
 * its entry in paired x and y integer arrays from the app resources. Those arrays load in field
 * initializers through the director's activity, so the activity must already be attached when the
 * layer is built. The constructor assigns each slot its image by hand, then a single loop anchors,
 * positions and stacks them in slot order. initRes preloads the images into the shared texture
 * cache at an explicit dpi, one call per slot in constructor order.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv2b4 extends CCLayer {

	/**
	 * Index i gives the x of bg[i]. bp_y is read at the same indices, so it needs at least as many
	 * values.
	 */
	private int bp_x[] = CCDirector.sharedDirector().getActivity()
			.getResources().getIntArray(R.array.Lv2b4x);;

	private int bp_y[] = CCDirector.sharedDirector().getActivity()
			.getResources().getIntArray(R.array.Lv2b4y);;

	private CCSprite bgg;
	private CCSprite bg[];

	public Lv2b4() {
		// The base image is added at z -1000, so it stays under every slot sprite, whose z values
		// run from 0 to -22.
		bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0, 0);
		addChild(bgg, -1000);

		// The length comes from the x resource while slots 0 to 22 are set one by one, so the
		// resource must hold exactly 23 values. Fewer throws on assignment, and more leaves null
		// slots for the loop.
		bg = new CCSprite[bp_x.length];

		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("buildingx15.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[7] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[8] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[9] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[10] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[11] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[12] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[13] = CCSprite.sprite(Utils.convertToDpiPath("buildingx1.png"));
		bg[14] = CCSprite.sprite(Utils.convertToDpiPath("buildingx1.png"));
		bg[15] = CCSprite.sprite(Utils.convertToDpiPath("buildingx1.png"));
		bg[16] = CCSprite.sprite(Utils.convertToDpiPath("buildingx1.png"));
		bg[17] = CCSprite.sprite(Utils.convertToDpiPath("buildingx1.png"));
		bg[18] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		bg[19] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		bg[20] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		bg[21] = CCSprite.sprite(Utils.convertToDpiPath("buildingx3.png"));
		bg[22] = CCSprite.sprite(Utils.convertToDpiPath("buildingx3.png"));

		for (int i = 0; i < bg.length; i++) {
			// With anchor (0, 0), the resource coordinates give the bottom-left corner, not the
			// centre.
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			// z is -i, so earlier slots draw in front: slot 0 at z 0 covers slot 22 at z -22
			// wherever they overlap.
			addChild(bg[i], -i);
		}
	}

	/**
	 * Takes dpi explicitly, while the constructor's paths use the single-argument
	 * convertToDpiPath. Each slot's image appears once here, duplicates included, in constructor
	 * order.
	 */
	public static void initRes(int dpi) {
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx15.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx16.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx1.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx1.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx1.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx1.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx1.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx9.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx9.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx9.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx3.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx3.png", dpi));
	}
}
