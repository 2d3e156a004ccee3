/*
 * Places thirteen image sprites at coordinates from R.array.Lv2b9x and R.array.Lv2b9y on top of a
 * "block.png" sprite at z -1000. Both arrays are fetched through CCDirector's activity as the
 * fields initialize, so an activity must be set first. The static initRes preloads the thirteen
 * image names, in constructor order, into the shared CCTextureCache for a given dpi.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv2b9 extends CCLayer
{
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2b9x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2b9y);
	
	private CCSprite bgg = CCSprite
			.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv2b9()
	{		
		bgg.setAnchorPoint(0,0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);

		// Thirteen assignments cover indices 0 to 12, so Lv2b9x must have exactly thirteen entries
		// and Lv2b9y at least thirteen.
		bg = new CCSprite[bp_x.length];
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("buildingx0.png"));
		
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		
		bg[7] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
		
		bg[8] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		
		bg[9] = CCSprite.sprite(Utils.convertToDpiPath("telbox.png"));
		
		bg[10] = CCSprite.sprite(Utils.convertToDpiPath("trafficlightx.png"));
		
		bg[11] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		
		bg[12] = CCSprite.sprite(Utils.convertToDpiPath("buildingx9.png"));
	
		// For i = 4, "buildingx0.png" gets its bottom-left corner at (bp_x[4], bp_y[4]) and z -4,
		// so where they overlap it draws above bg[5] through bg[12] and below bg[0] through bg[3].
		for(int i=0;i<bg.length;i++)
		{
			bg[i].setAnchorPoint(0,0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i],bp_y[i]));
			addChild(bg[i], -i);
		}		
	}
	
	/**
	 * One addImage call per sprite; the paths use the two-argument convertToDpiPath, unlike the
	 * constructor's one-argument calls, and "block.png" is not loaded.
	 */
	static public void initRes(int dpi)
	{
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx9.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx9.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx0.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx9.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx9.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx9.png",dpi));

		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("telbox.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("trafficlightx.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx9.png",dpi));
	}
}
