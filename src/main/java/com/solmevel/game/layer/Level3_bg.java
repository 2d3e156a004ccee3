/*
 * Builds level three's background from 29 reused piece layers placed at resource coordinates and
 * ordered by height, with no cars. It uses the same helicopter scheme as Level2_bg: a two-frame
 * animation plus random ten-second Bezier flights chained through resetHp, shown only after addHp
 * attaches it to a caller's node. setblock adds ground blocks from the level-three block arrays
 * into another node.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.fugu.utils.Utils;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCBezierTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class Level3_bg extends CCLayer implements BackGround{

	private int[] bgx;
	private int[] bgy;
	private CCLayer[] bg;
	
	private CCSprite helicopter;
		
	public Level3_bg() {
		bgx = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lv3bgx);
		bgy = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lv3bgy);
		// The constructor fills indices 0 to 28, so lv3bgx must hold exactly 29 entries and lv3bgy
		// at least that many.
		bg = new CCLayer[bgx.length];

		bg[0] = new Lv2b1();
		bg[1] = new Lv2b8();
		bg[2] = new Lv1b7();
		bg[3] = new Lv2b2();
		bg[4] = new Lv2b9();
		bg[5] = new Lv2b5();
		bg[6] = new Lv1b11();
		bg[7] = new Lv1b15();
		bg[8] = new Lv1b12();
		bg[9] = new Lv1b16();
		bg[10] = new Lv1b18();
		bg[11] = new Lv1b19();
		bg[12] = new Lv1b18();
		bg[13] = new Lv1b19();
		bg[14] = new Lv2b2();
		bg[15] = new Lv2b2();
		bg[16] = new Lv1b11();
		bg[17] = new Lv1b7();
		bg[18] = new Lv2b2();
		bg[19] = new Lv2b4();
		bg[20] = new Lv1b7();
		bg[21] = new Lv2b2();
		bg[22] = new Lv1b7();
		bg[23] = new Lv1b2();
		bg[24] = new Lv1b7();
		bg[25] = new Lv1b16();
		bg[26] = new Lv1b15();
		bg[27] = new Lv1b20();
		bg[28] = new Lv1b20();
		
		for(int i=0;i<bg.length;i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bgx[i],bgy[i]));	
			// Only index 12 gets the fixed z of 100; index 10 holds the same piece class but keeps
			// the y-derived z.
			if(i==12){
				addChild(bg[i],100);
			}
			else{
				addChild(bg[i],-bgy[i]);
			}
		}
	
		helicopter = CCSprite.sprite(Utils.convertToDpiPath("carx4.png"));
		// The hash code makes the animation name unique; frames alternate every 0.1 seconds for as
		// long as the sprite runs.
		CCAnimation hp = new CCAnimation("hp"+helicopter.hashCode(),0.1f);
		hp.addFrame(Utils.convertToDpiPath("carx4.png"));
		hp.addFrame(Utils.convertToDpiPath("carx5.png"));
		helicopter.runAction(CCRepeatForever.action(CCAnimate.action(hp)));
		resetHp();
	}

	/**
	 * Passes dpi to the static initRes of ten of the piece classes used in the constructor.
	 */
	public static void initRes(int dpi) {
		Lv2b1.initRes(dpi);
		Lv2b8.initRes(dpi);
		Lv1b7.initRes(dpi);
		Lv2b2.initRes(dpi);
		Lv2b9.initRes(dpi);
		Lv2b5.initRes(dpi);
		Lv1b11.initRes(dpi);
		Lv1b15.initRes(dpi);
		Lv1b12.initRes(dpi);
		Lv1b16.initRes(dpi);
	}

	@Override
	public void setblock(CCNode pa,int layer){
		int bkx[] = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv3BlockX);
		int bky[] = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv3BlockY);
		CCSprite[] block = new CCSprite[bkx.length];
		for(int i=0;i<block.length;i++){
			block[i] = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
			block[i].setAnchorPoint(0,0);
			// The offset uses this layer's position at call time; z is layer minus block y, so a
			// block at y 80 with layer 500 gets 420.
			block[i].setPosition(bkx[i]+getPositionRef().x, bky[i]+getPositionRef().y);
			pa.addChild(block[i],layer-bky[i]);
		}
	}
	
	@Override
	public void addHp(CCNode pa ){	
		pa.addChild(helicopter,10000);
	}

	public void resetHp(){
		CCBezierConfig bc = new CCBezierConfig();
		CGSize wsize = CGSize.make(CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.mapW),CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.mapH));
		// Each coordinate is a non-negative random int reduced modulo twice the map size, so
		// points fall anywhere in [0, 2 * size) on each axis.
		bc.controlPoint_1 = CGPoint.ccp((Utils.random.nextInt() & 0x7fffffff) %(wsize.width*2),(Utils.random.nextInt() & 0x7fffffff) %(wsize.height*2));
		bc.controlPoint_2 = CGPoint.ccp((Utils.random.nextInt() & 0x7fffffff) %(wsize.width*2),(Utils.random.nextInt() & 0x7fffffff) %(wsize.height*2));
		bc.endPosition = CGPoint.ccp((Utils.random.nextInt() & 0x7fffffff) %(wsize.width*2),(Utils.random.nextInt() & 0x7fffffff) %(wsize.height*2));
		
		// The callback runs resetHp again by name, starting the next flight from wherever this one
		// ended.
		helicopter.runAction(CCSequence.actions(CCBezierTo.action(10,bc),CCCallFunc.action(this, "resetHp")));
	}
}
