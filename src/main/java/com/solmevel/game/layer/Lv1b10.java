/*
 * A background piece layer: a ground block at z -1000 beneath six image sprites, each placed by
 * its bottom-left corner at the Lv1b10 resource coordinates.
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
 * 複數建築物
 */
public class Lv1b10 extends CCLayer {

	/**
	 * 建築物X軸
	 */ 
	private int[] buildingX = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b10x);
	/**
	 * 建築物y軸
	 */
	private int[] buildingY = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b10y);
	/**
	 * 地塊
	 */
	private CCSprite blockSprite=CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	/**
	 * 建築物
	 */
	private CCSprite[] buildingSprites;
	public Lv1b10() {
		blockSprite.setAnchorPoint(0, 0);
		blockSprite.setPosition(0, 0);
		addChild(blockSprite, -1000);
		// Slots 0 to 5 are filled by hand, so Lv1b10x needs exactly six entries and Lv1b10y at
		// least six; a different count throws or leaves a null.
		buildingSprites=new CCSprite[buildingX.length];
		buildingSprites[0] = CCSprite.sprite(Utils.convertToDpiPath("telbox.png"));
		buildingSprites[1] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		// The same image backs three separate sprites, each a node of its own with its own
		// position.
		buildingSprites[2] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		buildingSprites[3] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		buildingSprites[4] = CCSprite.sprite(Utils.convertToDpiPath("building4.png"));
		buildingSprites[5] = CCSprite.sprite(Utils.convertToDpiPath("building2.png"));
		for(int i=0;i<buildingSprites.length;i++){
			buildingSprites[i].setAnchorPoint(0, 0);
			buildingSprites[i].setPosition(CGPoint.ccp(buildingX[i],buildingY[i]));
			// Negative index as z: sprite 0 is drawn in front and sprite 5 at the back, all above
			// the block.
			addChild(buildingSprites[i],-i);
		}
	}
	/**
	 * Preloads each sprite image for the given dpi into the shared texture cache, one call per
	 * sprite, repeats included.
	 */
	public static void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("telbox.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building4.png"	,dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building2.png"	,dpi));
	}


}
