/*
 * A layer for one background piece: a ground block at z -1000 under two sprites whose bottom-left
 * corners sit at coordinates read from the Lv1b1 resource arrays.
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
 * 電訊盒與其他建築物
 */
public class Lv1b1 extends CCLayer {

	/**
	 * 建築物X軸
	 */ 
	private int[] buildingX = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b1x);
	/**
	 * 建築物y軸
	 */
	private int[] buildingY = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b1y);
	/**
	 * 地塊
	 */
	private CCSprite blockSprite=CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	/**
	 * 建築物
	 */
	private CCSprite[] buildingSprites;
	public Lv1b1() {
		blockSprite.setAnchorPoint(0, 0);
		blockSprite.setPosition(0, 0);
		addChild(blockSprite, -1000);
		// Only slots 0 and 1 are filled, so Lv1b1x must hold exactly two entries; a longer array
		// leaves a null that fails in the loop.
		buildingSprites=new CCSprite[buildingX.length];
		buildingSprites[0] = CCSprite.sprite(Utils.convertToDpiPath("telbox.png"));
		buildingSprites[1] = CCSprite.sprite(Utils.convertToDpiPath("building1.png"));
		for(int i=0;i<buildingSprites.length;i++){
			buildingSprites[i].setAnchorPoint(0, 0);
			buildingSprites[i].setPosition(CGPoint.ccp(buildingX[i],buildingY[i]));
			// z is minus the index, so earlier sprites draw over later ones, and all draw over the
			// block.
			addChild(buildingSprites[i],-i);
		}
	}
	/**
	 * Loads both building textures for the given dpi into the shared texture cache.
	 */
	public static void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("telbox.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building1.png"	,dpi));
	}

}
