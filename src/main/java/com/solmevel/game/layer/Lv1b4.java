/*
 * Builds a street block as a layer: a block.png backdrop plus five buildings, the last one
 * mirrored, placed at coordinates from the Lv1b4x and Lv1b4y array resources. The arrays load in
 * field initializers, so the director's activity must exist first. initRes adds the building
 * textures for a given dpi to the shared texture cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b4 extends CCLayer {

	/**
	 * bp_x's length sizes bg, so this resource must hold exactly five entries to match the
	 * assignments for indexes 0 to 4.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b4x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b4y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;
	
	public Lv1b4()
	{
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		
		bg = new CCSprite[bp_x.length];
		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("building13.png"));
		bg[4] = CCSprite.sprite(Utils.convertToDpiPath("building4.png"));
		bg[4].setScaleX(-1);
		for( int i=0; i<bg.length; i++){
			if(i==4){
				// Because scaleX is -1, anchoring at the right edge makes the mirrored building
				// fill the same box an unflipped one anchored at (0,0) would, so bp_x[4] stays its
				// left edge.
				bg[i].setAnchorPoint(1, 0);
			}else{
				bg[i].setAnchorPoint(0, 0);
			}
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			addChild(bg[i], -i);
		}
	}
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building13.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building4.png",dpi));

	}
}
