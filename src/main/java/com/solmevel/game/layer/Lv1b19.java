/*
 * Builds a layer that holds only building30.png, anchored at its bottom-left corner at the layer
 * origin; initRes adds that texture for a given dpi to the cache.
 */
package com.solmevel.game.layer;

import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;

public class Lv1b19 extends CCLayer {

	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("building30.png"));
	
	public Lv1b19()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
	}
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building30.png",dpi));
	}

}
