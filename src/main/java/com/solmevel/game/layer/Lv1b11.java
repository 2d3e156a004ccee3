/*
 * Builds one background piece by stacking six sprites over a ground block at z -1000, each
 * anchored at its bottom-left corner and placed from the Lv1b11 coordinate arrays; the owning
 * level positions the piece as a whole.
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
 * 紅綠燈與其他建築物
 */
public class Lv1b11 extends CCLayer {

	/**
	 * 建築物X軸
	 */ 
	private int[] buildingX = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b11x);
	/**
	 * 建築物y軸
	 */
	private int[] buildingY = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b11y);
	/**
	 * 地塊
	 */
	private CCSprite blockSprite=CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	/**
	 * 建築物
	 */
	private CCSprite[] buildingSprites;
	public Lv1b11() {
		blockSprite.setAnchorPoint(0, 0);
		blockSprite.setPosition(0, 0);
		addChild(blockSprite, -1000);
		// The array length comes from Lv1b11x, but only indices 0 to 5 are assigned, so the
		// resource must list exactly six x values and the y array at least six.
		buildingSprites=new CCSprite[buildingX.length];
		buildingSprites[0] = CCSprite.sprite(Utils.convertToDpiPath("traficlight.png"));
		buildingSprites[1] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		buildingSprites[2] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		buildingSprites[3] = CCSprite.sprite(Utils.convertToDpiPath("building15.png"));
		buildingSprites[4] = CCSprite.sprite(Utils.convertToDpiPath("building15.png"));
		buildingSprites[5] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		for(int i=0;i<buildingSprites.length;i++){
			buildingSprites[i].setAnchorPoint(0, 0);
			buildingSprites[i].setPosition(CGPoint.ccp(buildingX[i],buildingY[i]));
			// z equals minus the index, so the sprite at index 0 draws over all five later sprites
			// where they overlap.
			addChild(buildingSprites[i],-i);
		}
	}
	/**
	 * Preloads the same six image paths as the constructor, in the same order, for the given dpi.
	 */
	public static void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("traficlight.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building15.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building15.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png"	,dpi));
	}

}
