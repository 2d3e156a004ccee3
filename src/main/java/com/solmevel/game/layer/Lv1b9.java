/*
 * Builds a street block as a layer whose backdrop is building28.png, not block.png, with three
 * building17.png sprites placed at coordinates from the Lv1b9x and Lv1b9y array resources. The
 * arrays load in field initializers, before the constructor body. initRes adds building17.png for
 * a given dpi to the shared cache.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Lv1b9 extends CCLayer {
	/**
	 * Exactly three entries are needed here, one for each sprite slot, since bp_x's length sizes
	 * bg and the loop touches every slot.
	 */
	private int[] bp_x = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b9x);
	private int[] bp_y = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1b9y);
	private CCSprite bgg = CCSprite.sprite(Utils.convertToDpiPath("building28.png"));
	private CCSprite[] bg;
	
	public Lv1b9()
	{
		//町並みBG作成
		bgg.setAnchorPoint(0, 0);
		bgg.setPosition(0,0);
		addChild(bgg, -1000);
		//座標の数
		bg = new CCSprite[bp_x.length];
		
		
		bg[0] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[1] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		bg[2] = CCSprite.sprite(Utils.convertToDpiPath("building17.png"));
		
		for( int i=0; i<bg.length; i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bp_x[i], bp_y[i]));
			addChild(bg[i], -i);
		}
	}
	
	/**
	 * リソースファイルロード
	 */
	static public void initRes(int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("building17.png",dpi));
	}
}
