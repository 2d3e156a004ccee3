/*
 * Builds one street block as a layer: a block.png backdrop at the very back, plus four building
 * sprites placed at coordinates read from the Lv1b14x and Lv1b14y integer array resources. Field
 * initializers read those arrays before the constructor body runs, so the director's activity must
 * already be set. initRes adds the building textures for a given dpi to the shared texture cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b14 extends CCLayer {
	/**
	 * x and y entries pair by index, and bp_x's length sizes bg, so it must be exactly four: fewer
	 * fails at the fixed assignments, more leaves null slots that fail in the loop.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b14x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b14y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
	private CCSprite[] bg;

	public Lv1b14()
	{
		//町並みBG作成
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		//座標の数
		bg = new CCSprite[bp_x.length];
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building4.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building13.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[3] = CCSprite.sprite(Utils.convertToDpiPath("building2.png"));
		bg[3].setScaleX(-1);
		
		for( int i=0; i<bg.length; i++){
			if(i==3){			
				// With scaleX -1 and anchor (1,0), the mirrored image covers the same box as an
				// unflipped sprite anchored at (0,0), so bp_x[3] still marks its left edge.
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
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building4.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building13.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building2.png",dpi));

	}
}
