/*
 * Builds a background piece of ten sprites, two tailgate pairs and six buildings, over a ground
 * block at z -1000. Sprite positions come from the Lv1b12 coordinate arrays with bottom-left
 * anchors, and index order sets drawing depth, so the first tailgate pair is drawn in front of
 * everything else.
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
 * Layer placed by Level3_bg, which sets its position there, so the coordinates below are relative
 * to this layer.
 */
public class Lv1b12 extends CCLayer {

	/**
	 * 建築物X軸
	 */ 
	private int[] buildingX = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b12x);
	/**
	 * 建築物y軸
	 */
	private int[] buildingY = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b12y);
	/**
	 * 地塊
	 */
	private CCSprite blockSprite=CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	/**
	 * 建築物
	 */
	private CCSprite[] buildingSprites;
	public Lv1b12() {
		blockSprite.setAnchorPoint(0, 0);
		blockSprite.setPosition(0, 0);
		addChild(blockSprite, -1000);
		// Ten slots are filled, so Lv1b12x must list exactly ten values and Lv1b12y at least ten.
		buildingSprites=new CCSprite[buildingX.length];
		buildingSprites[0] = CCSprite.sprite(Utils.convertToDpiPath("tailgate1.png"));
		buildingSprites[1] = CCSprite.sprite(Utils.convertToDpiPath("tailgate2.png"));
		buildingSprites[2] = CCSprite.sprite(Utils.convertToDpiPath("building16.png"));
		buildingSprites[3] = CCSprite.sprite(Utils.convertToDpiPath("building26.png"));
		buildingSprites[4] = CCSprite.sprite(Utils.convertToDpiPath("building24.png"));
		buildingSprites[5] = CCSprite.sprite(Utils.convertToDpiPath("building10.png"));
		buildingSprites[6] = CCSprite.sprite(Utils.convertToDpiPath("building21.png"));
		buildingSprites[7] = CCSprite.sprite(Utils.convertToDpiPath("building11.png"));
		// The second tailgate pair reuses the first pair's images as new sprites, and with z -8
		// and -9 it draws behind all six buildings.
		buildingSprites[8] = CCSprite.sprite(Utils.convertToDpiPath("tailgate1.png"));
		buildingSprites[9] = CCSprite.sprite(Utils.convertToDpiPath("tailgate2.png"));
		for(int i=0;i<buildingSprites.length;i++){
			buildingSprites[i].setAnchorPoint(0, 0);
			buildingSprites[i].setPosition(CGPoint.ccp(buildingX[i],buildingY[i]));
			addChild(buildingSprites[i],-i);
		}
	}
	/**
	 * Preloads every image the constructor uses for the given dpi; the order differs from the
	 * sprite order, and the tailgate pair is listed twice just as it is used twice.
	 */
	public static void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("tailgate1.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("tailgate2.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building11.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building26.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building24.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building10.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building21.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("tailgate1.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("tailgate2.png"	,dpi));
	}

}
