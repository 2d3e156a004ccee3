/*
 * Shows one image with its bottom-left corner at the layer's origin, at z -1000 behind later
 * children; initRes preloads that image for a given dpi.
 */
package com.solmevel.game.layer;

import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class Lv2b10 extends CCLayer {
	private CCSprite bgg = CCSprite.sprite(Utils
			.convertToDpiPath("buildingx17.png"));

	public Lv2b10() {
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0, 0);
		addChild(bgg, -1000);
	}

	public static void initRes(int dpi) {
		CCTextureCache.sharedTextureCache().addImage(
				Utils.convertToDpiPath("buildingx17.png", dpi));
	}
}
