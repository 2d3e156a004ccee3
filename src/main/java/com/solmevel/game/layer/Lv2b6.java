/*
 * Builds a layer of still images: a "block.png" sprite lies at the bottom, and 29 image sprites
 * sit at coordinates read from the Android integer-array resources R.array.Lv2b6x and
 * R.array.Lv2b6y, where index i of each array places sprite i. Both arrays are read through
 * CCDirector's activity while the instance fields initialize, so the director must already hold an
 * activity before the layer is constructed. The static initRes preloads the sprite images into the
 * shared CCTextureCache and needs no instance.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv2b6 extends CCLayer
{
	/**
	 * Read again for each new instance; its length sets the size of bg, and bp_y is read with the
	 * same index, so it needs at least as many entries.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2b6x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2b6y);
	
	/**
	 * Created during field initialization, before the constructor body runs, so the constructor
	 * only anchors, places and attaches it.
	 */
	private CCSprite bgg = CCSprite
			.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv2b6()
	{		
		// With anchor (0,0) the sprite's bottom-left corner sits on the layer origin, and z -1000
		// keeps it under every bg sprite, whose z values here run from 0 down to -28.
		bgg.setAnchorPoint(0,0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);

		// The assignments below fill indices 0 through 28 and the loop visits every slot, so the
		// resource array must hold exactly 29 entries: fewer makes an assignment go out of bounds,
		// and more leaves a null slot that the loop dereferences.
		bg = new CCSprite[bp_x.length];
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("telbox.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("trafficlightx.png"));
		
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[5] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[6] = CCSprite.sprite(Utils.convertToDpiPath("buildingx16.png"));
		bg[7] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[8] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[9] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[10] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[11] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[12] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[13] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		
		bg[14] = CCSprite.sprite(Utils.convertToDpiPath("buildingx3.png"));
		
		bg[15] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[16] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[17] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[18] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[19] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[20] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[21] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
		bg[22] = CCSprite.sprite(Utils.convertToDpiPath("grass.png"));
				
		bg[23] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[24] = CCSprite.sprite(Utils.convertToDpiPath("buildingx10.png"));
		bg[25] = CCSprite.sprite(Utils.convertToDpiPath("buildingx11.png"));
		bg[26] = CCSprite.sprite(Utils.convertToDpiPath("buildingx11.png"));
		bg[27] = CCSprite.sprite(Utils.convertToDpiPath("buildingx15.png"));
		bg[28] = CCSprite.sprite(Utils.convertToDpiPath("buildingx13.png"));
		
		// Each sprite's bottom-left corner goes to (bp_x[i], bp_y[i]), and z -i draws lower
		// indices over higher ones: bg[0], "telbox.png" at z 0, covers bg[1] at z -1 where they
		// overlap, and bg[28] at z -28 is lowest of the set but still above the block sprite.
		for(int i=0;i<bg.length;i++)
		{
			bg[i].setAnchorPoint(0,0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i],bp_y[i]));
			addChild(bg[i], -i);
		}		
	}
	
	/**
	 * Requests every image the constructor uses, one call per sprite in the constructor's order,
	 * so repeated names are asked for more than once. Paths come from the two-argument
	 * convertToDpiPath with the given dpi, while the constructor calls the one-argument form, and
	 * "block.png" is not among the files loaded here.
	 */
	static public void initRes(int dpi)
	{
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("telbox.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx13.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("trafficlightx.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx16.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));		
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx3.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("grass.png",dpi));
		
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx10.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx10.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx11.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx11.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx15.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("buildingx13.png",dpi));
	}
}
