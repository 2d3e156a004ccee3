/*
 * Builds level two's background: piece layers placed at resource coordinates and ordered by height
 * so lower pieces draw in front, plus six static car sprites. A helicopter flaps between two
 * frames and flies an endless chain of random ten-second Bezier paths, but shows only once addHp
 * attaches it to a caller's node. setblock lays ground blocks into another node, offset by this
 * layer's position.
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

public class Level2_bg extends CCLayer implements BackGround{
	
	private int[] bgx = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lv2bgx);
	private int[] bgy = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lv2bgy);
	/**
	 * Sized from lv2bgx, yet the constructor fills exactly indices 0 to 25, so the resource needs
	 * 26 entries; fewer throws an index error, and more leaves null slots that fail in the
	 * placement loop.
	 */
	private CCLayer[] bg = new CCLayer[bgx.length];
	
	
	private CCSprite[] car;
	
	private int[] bgcx;
	private int[] bgcy;
	
	private CCSprite helicopter;

	public Level2_bg() {
		bg[0] = new Lv2b1();
		bg[1] =  new Lv2b2();
		bg[2] =  new Lv2b3();
		bg[3] =  new Lv2b4();
		bg[4] =  new Lv2b5();
		bg[5] =  new Lv2b6();
		bg[6] =  new Lv2b7();
		bg[7] =  new Lv2b8();
		bg[8] =  new Lv2b9();
		bg[9] =  new Lv2b10();
		bg[10] =  new Lv2b11();
		bg[11] =  new Lv1b18();
		bg[12] =  new Lv1b19();
		bg[13] =  new Lv1b2();
		bg[14] =  new Lv1b4();
		bg[15] =  new Lv1b6();
		bg[16] =  new Lv1b6();
		bg[17] =  new Lv2b5();
		bg[18] =  new Lv2b5();
		bg[19] =  new Lv2b9();
		bg[20] =  new Lv2b9();
		bg[21] =  new Lv1b6();
		bg[22] =  new Lv2b8();
		bg[23] =  new Lv1b2();
		bg[24] =  new Lv2b3();
		bg[25] =  new Lv1b20();
		
		for(int i=0;i<bg.length;i++){
			bg[i].setAnchorPoint(0, 0);
			bg[i].setPosition(CGPoint.ccp(bgx[i],bgy[i]));
			// Pieces 11 and 12 get a fixed z of 100; the others use minus their y, so a piece at y
			// 50 (z -50) draws over one at y 200 (z -200).
			if(i==12 || i==11){
				addChild(bg[i],100);
			}else{
				addChild(bg[i],-bgy[i]);
			}
		}
		
		car = new CCSprite[6];
		car[0] = CCSprite.sprite(Utils.convertToDpiPath("car2.png"));
		car[1] = CCSprite.sprite(Utils.convertToDpiPath("carx1.png"));
		car[2] = CCSprite.sprite(Utils.convertToDpiPath("car0.png"));
		car[3] = CCSprite.sprite(Utils.convertToDpiPath("carx2.png"));
		car[4] = CCSprite.sprite(Utils.convertToDpiPath("car3.png"));
		car[5] = CCSprite.sprite(Utils.convertToDpiPath("carx3.png"));
		
		bgcx = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2bgcarx);
		bgcy = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2bgcary);
		// Cars keep the default sprite anchor and sit at z 0, above pieces with positive y; both
		// car arrays need at least six entries.
		for(int i=0;i<car.length;i++){
			car[i].setPosition(CGPoint.ccp(bgcx[i],bgcy[i]));
			addChild(car[i],0);
		}
		
		helicopter = CCSprite.sprite(Utils.convertToDpiPath("carx4.png"));
		// The hash code gives each helicopter its own animation name; frames swap every 0.1
		// seconds, running alongside the flight path that resetHp starts.
		CCAnimation hp = new CCAnimation("hp"+helicopter.hashCode(),0.1f);
		hp.addFrame(Utils.convertToDpiPath("carx4.png"));
		hp.addFrame(Utils.convertToDpiPath("carx5.png"));
		helicopter.runAction(CCRepeatForever.action(CCAnimate.action(hp)));
		resetHp();
	}

	public static void initRes(int dpi) {
		Lv2b1.initRes(dpi);
		Lv2b2.initRes(dpi);
		Lv2b3.initRes(dpi);
		Lv2b4.initRes(dpi);
		Lv2b5.initRes(dpi);
		Lv2b6.initRes(dpi);
		Lv2b7.initRes(dpi);
		Lv2b8.initRes(dpi);
		Lv2b9.initRes(dpi);
	}

	@Override
	public void setblock(CCNode pa,int layer){
		int bkx[] = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2BlockX);
		int bky[] = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv2BlockY);
		CCSprite[] block = new CCSprite[bkx.length];
		for(int i=0;i<block.length;i++){
			block[i] = CCSprite.sprite(Utils.convertToDpiPath("block.png"));
			block[i].setAnchorPoint(0,0);
			// Uses this layer's position at call time; the blocks belong to pa, so they do not
			// follow later moves of this layer.
			block[i].setPosition(bkx[i]+getPositionRef().x, bky[i]+getPositionRef().y);
			// z is layer minus block y, e.g. layer 0 and y 120 give -120, the same depth rule the
			// pieces use.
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
		// Masking clears the sign bit, so the float remainder lies in [0, 2 * size); a 480-wide
		// map gives x from 0 to just under 960.
		bc.controlPoint_1 = CGPoint.ccp((Utils.random.nextInt() & 0x7fffffff) %(wsize.width*2),(Utils.random.nextInt() & 0x7fffffff) %(wsize.height*2));
		bc.controlPoint_2 = CGPoint.ccp((Utils.random.nextInt() & 0x7fffffff) %(wsize.width*2),(Utils.random.nextInt() & 0x7fffffff) %(wsize.height*2));
		bc.endPosition = CGPoint.ccp((Utils.random.nextInt() & 0x7fffffff) %(wsize.width*2),(Utils.random.nextInt() & 0x7fffffff) %(wsize.height*2));
		
		// CCCallFunc finds resetHp by name when the ten-second curve ends, so renaming the method
		// stops the endless chain of flights.
		helicopter.runAction(CCSequence.actions(CCBezierTo.action(10,bc),CCCallFunc.action(this, "resetHp")));
	}
}
