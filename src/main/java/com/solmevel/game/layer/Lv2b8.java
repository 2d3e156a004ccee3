/*
 * Places eighteen image sprites at coordinates from R.array.Lv2b8x and R.array.Lv2b8y above a
 * "block.png" sprite at z -1000. The coordinate arrays are fetched through CCDirector's activity
 * as the fields initialize, so an activity must be set before construction. The static initRes
 * preloads into the shared CCTextureCache, for a given dpi, the five image names the constructor
 * uses, several of them more than once.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv2b8 extends CCLayer
{
	/**
	 * Read during field initialization; its length sizes bg, and bp_y is indexed alongside it.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2b8x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2b8y);
	
	/**
	 * Created at field initialization; the constructor anchors its bottom-left corner on the layer
	 * origin and adds it at z -1000, below all eighteen bg sprites.
	 */
	private CCSprite bgg = CCSprite
			.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv2b8()
	{		
		bgg.setAnchorPoint(0,0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);

		// Indices 0 to 17 are filled below, so both coordinate arrays must supply eighteen
		// entries; a longer Lv2b8x leaves a null slot that the loop dereferences, and a shorter
		// one makes an assignment go out of bounds.
		bg = new CCSprite[bp_x.length];
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));

		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("trafficlightx.png"));
		
		bg[7] = CCSprite.sprite(Utils.convertToDpiPath("buildingx11.png"));
		
		bg[8] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[9] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[10] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[11] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[12] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[13] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		
		bg[14] = CCSprite.sprite(Utils.convertToDpiPath("buildingx6.png"));

		bg[15] = CCSprite.sprite(Utils.convertToDpiPath("buildingx11.png"));
		bg[16] = CCSprite.sprite(Utils.convertToDpiPath("buildingx11.png"));
		bg[17] = CCSprite.sprite(Utils.convertToDpiPath("buildingx11.png"));
		
		// z -i sets the draw order: the four "buildingx13.png" sprites at z 0 to -3 cover any
		// overlapping sprite with a later index, and bg[17] at z -17 is the lowest one above the
		// block.
		for(int i=0;i<bg.length;i++)
		{
			bg[i].setAnchorPoint(0,0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i],bp_y[i]));
			addChild(bg[i], -i);
		}		
	}
	
	/**
	 * Paths come from the two-argument convertToDpiPath with dpi, while the constructor uses the
	 * one-argument form; "block.png" is not loaded here.
	 */
	static public void initRes(int dpi)
	{
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx13.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx13.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx13.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx13.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("trafficlightx.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx11.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx6.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx11.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx11.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx11.png",dpi));

	}
}
