/*
 * Builds a background piece holding one building sprite over a ground block at z -1000, placed by
 * its bottom-left corner at the first Lv1b13 coordinate pair.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

/**
 * 單一建築物
 */
public class Lv1b13 extends CCLayer {

	/**
	 * 建築物X軸
	 */ 
	private int[] buildingX = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b13x);
	/**
	 * 建築物y軸
	 */
	private int[] buildingY = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b13y);
	/**
	 * 地塊
	 */
	private CCSprite blockSprite=CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	/**
	 * 建築物
	 */
	private CCSprite[] buildingSprites;
	public Lv1b13() {
		blockSprite.setAnchorPoint(0, 0);
		blockSprite.setPosition(0, 0);
		addChild(blockSprite, -1000);
		// Only slot 0 is assigned, so Lv1b13x must hold exactly one value; the loop below then
		// runs once, giving the building z 0.
		buildingSprites=new CCSprite[buildingX.length];
		buildingSprites[0] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		for(int i=0;i<buildingSprites.length;i++){
			buildingSprites[i].setAnchorPoint(0, 0);
			buildingSprites[i].setPosition(CGPoint.ccp(buildingX[i],buildingY[i]));
			addChild(buildingSprites[i],-i);
		}
	}
	/**
	 * Preloads the single building texture for the given dpi into the shared texture cache.
	 */
	public static void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
	}

}
