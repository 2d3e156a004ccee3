/*
 * Builds a static scenery layer of fourteen sprites over a base image, each placed at the
 * bottom-left corner given by paired x and y integer arrays from the app resources. Field
 * initializers read the arrays through the director's activity, so that activity must be attached
 * before construction. initRes preloads the same images, one call per slot in constructor order,
 * into the shared texture cache for a given dpi.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv2b5 extends CCLayer {

	/**
	 * Entry i is the x of bg[i]. bp_y is indexed alongside it, so it needs at least this many
	 * values.
	 */
	private int bp_x[] = CCDirector.sharedDirector().getActivity()
			.getResources().getIntArray(R.array.Lv2b5x);;

	private int bp_y[] = CCDirector.sharedDirector().getActivity()
			.getResources().getIntArray(R.array.Lv2b5y);;

	private CCSprite bgg;
	private CCSprite bg[];

	public Lv2b5() {
		bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0, 0);
		addChild(bgg, -1000);

		// Slots 0 to 13 are assigned by hand, so the x resource must hold exactly 14 values. Fewer
		// throws on assignment, and more leaves null slots that the loop dereferences.
		bg = new CCSprite[bp_x.length];

		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[7] = CCSprite.sprite(Utils.convertToDpiPath("trafficlightx.png"));
		bg[8] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[9] = CCSprite.sprite(Utils.convertToDpiPath("buildingx4.png"));
		bg[10] = CCSprite.sprite(Utils.convertToDpiPath("buildingx8.png"));
		bg[11] = CCSprite.sprite(Utils.convertToDpiPath("buildingx8.png"));
		bg[12] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[13] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));

		for (int i = 0; i < bg.length; i++) {
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			// Slot i goes on z -i, so slot 0 draws over slot 13 at z -13, and all of them stay
			// above the base at -1000.
			addChild(bg[i], -i);
		}
	}

	/**
	 * Keep this list in step with the constructor when slots change, since it names each slot's
	 * image again.
	 */
	public static void initRes(int dpi) {
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx10.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx10.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx10.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx10.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx10.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("trafficlightx.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("grass.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx4.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx8.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx8.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx13.png", dpi));
	}
}
