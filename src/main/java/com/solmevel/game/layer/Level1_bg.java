/*
 * Builds a backdrop layer from piece layers and car sprites placed by integer-array resources,
 * giving each piece a z of minus its y so pieces lower on the map draw in front. setblock puts
 * block sprites into a caller's node by the same depth rule, and addHp adds a helicopter sprite,
 * animated in two frames and flown along random Bézier paths by resetHp. The resource arrays must
 * stay in index step with the order of pieces and cars in the constructor.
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

public class Level1_bg extends CCLayer implements BackGround{

	/**
	 * Field initializers run before the constructor body; bg is sized by bgx and slots 0 to 19 are
	 * filled, so bgx needs at least 20 entries and bgy as many as bgx.
	 */
	private int[] bgx= CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lv1bgx);
	private int[] bgy=CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lv1bgy);
	private CCLayer[] bg=new CCLayer[bgx.length];
	private int[] bgcx;
	private int[] bgcy;
	private CCSprite[] car;
	private CCSprite helicopter;
	
	public Level1_bg(){
		bg[0]=new Lv1b1();
		bg[1]=new Lv1b2();
		bg[2]=new Lv1b6();
		bg[3]=new Lv1b4();
		bg[4]=new Lv1b6();
		// With the (1,0) anchor set below, the flipped layer covers the same box from bgx[4]
		// rightward as an unflipped one with anchor (0,0).
		bg[4].setScaleX(-1);
		bg[5]=new Lv1b6();
		bg[6]=new Lv1b7();
		bg[7]=new Lv1b6();
		bg[8]=new Lv1b9();
		bg[9]=new Lv1b10();
		bg[10]=new Lv1b11();
		bg[11]=new Lv1b12();
		bg[12]=new Lv1b13();
		bg[13]=new Lv1b14();
		bg[14]=new Lv1b15();
		bg[15]=new Lv1b16();
		bg[16]=new Lv1b17();
		bg[17]=new Lv1b18();
		bg[18]=new Lv1b19();
		bg[19]=new Lv1b20();
		for(int i=0;i<bg.length;i++){
			if(bg[i]!=null){
				if(i!=4)
					bg[i].setAnchorPoint(0, 0);
				else
					bg[i].setAnchorPoint(1, 0);
				bg[i].setPosition(CGPoint.ccp(bgx[i], bgy[i]));
				// Piece 18 takes its depth from piece 7, one above it: bgy[7]=200 gives z -199
				// whatever its own y.
				if(i==18)
					addChild(bg[i],-bgy[7]+1);
				else addChild(bg[i],-bgy[i]);
			}
		}
		// Ten sprites, so the car position arrays need ten entries each; cars 6 to 8 are mirrored
		// like piece 4.
		car=new CCSprite[10];
		car[0]=CCSprite.sprite(Utils.convertToDpiPath("car5.png"));
		car[1]=CCSprite.sprite(Utils.convertToDpiPath("car3.png"));
		car[2]=CCSprite.sprite(Utils.convertToDpiPath("car1.png"));
		car[3]=CCSprite.sprite(Utils.convertToDpiPath("car4.png"));
		car[4]=CCSprite.sprite(Utils.convertToDpiPath("car2.png"));
		car[5]=CCSprite.sprite(Utils.convertToDpiPath("car1.png"));
		car[6]=CCSprite.sprite(Utils.convertToDpiPath("car3.png"));
		car[6].setScaleX(-1);
		car[6].setAnchorPoint(1,0);
		car[7]=CCSprite.sprite(Utils.convertToDpiPath("car4.png"));
		car[7].setScaleX(-1);
		car[7].setAnchorPoint(1,0);
		car[8]=CCSprite.sprite(Utils.convertToDpiPath("car2.png"));
		car[8].setScaleX(-1);
		car[8].setAnchorPoint(1,0);
		car[9]=CCSprite.sprite(Utils.convertToDpiPath("building20.png")); 
		bgcx=CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1bgcarx);
		bgcy=CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1bgcary);
		for(int i=0;i<car.length;i++){
			car[i].setPosition(CGPoint.ccp(bgcx[i], bgcy[i]));
			// Cars sit at z 0; the building image in slot 9 goes one below piece 8.
			if(i!=9)addChild(car[i],0);
			else addChild(car[i],-bgy[8]-1);
		}
		
		helicopter= CCSprite.sprite(Utils.convertToDpiPath("carx4.png"));
		// The name carries the sprite's hashCode so each instance's animation gets its own name;
		// the two frames alternate every 0.1 s forever.
		CCAnimation hp=new CCAnimation("hp"+helicopter.hashCode(),0.1f);
		hp.addFrame(Utils.convertToDpiPath("carx4.png"));
		hp.addFrame(Utils.convertToDpiPath("carx5.png"));
		helicopter.runAction(CCRepeatForever.action(CCAnimate.action(hp)));
		resetHp();
	}
	public  static void initRes(int dpi){
		Lv1b1.initRes(dpi);
		Lv1b2.initRes(dpi);
		Lv1b4.initRes(dpi);
		Lv1b6.initRes(dpi);
		Lv1b7.initRes(dpi);
		Lv1b10.initRes(dpi);
		Lv1b11.initRes(dpi);
		Lv1b12.initRes(dpi);
		Lv1b13.initRes(dpi);
		Lv1b14.initRes(dpi);
		Lv1b15.initRes(dpi);
		Lv1b16.initRes(dpi);
		Lv1b17.initRes(dpi);
		Lv1b18.initRes(dpi);
		Lv1b19.initRes(dpi);
		Lv1b20.initRes(dpi);
	}
	
	@Override
	public void setblock(CCNode parent,int layer){
		int[] blockX=CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1BlockX);
		int[] blockY=CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.Lv1BlockY);
		CCSprite [] block=new CCSprite[blockX.length];
		for(int i=0;i<block.length;i++){
			block[i]=CCSprite.sprite(Utils.convertToDpiPath("block.png"));
			block[i].setAnchorPoint(0, 0);
			// Offsets use this layer's position at call time, so a later move of the layer does
			// not carry the blocks.
			block[i].setPosition(blockX[i]+getPositionRef().x, blockY[i]+getPositionRef().y);
			parent.addChild(block[i],layer-blockY[i]);
		}
		
	}
	
	
	public void resetHp(){
		CCBezierConfig bc=new CCBezierConfig();
		CGSize wsize=CGSize.make(CCDirector.sharedDirector().getActivity().getResources().getInteger
				(R.attr.mapW), CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.mapH));
		// Masking the sign bit makes the random int non-negative before the modulo, so each
		// coordinate falls in [0, twice the map size); with map width 480, x lies in [0, 960).
		bc.controlPoint_1=CGPoint.ccp(
				(Utils.random.nextInt()&0x7fffffff)%(wsize.width*2),(Utils.random.nextInt()&0x7fffffff)%(wsize.height*2));
		bc.controlPoint_2=CGPoint.ccp(
				(Utils.random.nextInt()&0x7fffffff)%(wsize.width*2),(Utils.random.nextInt()&0x7fffffff)%(wsize.height*2));
		bc.endPosition=CGPoint.ccp(
				(Utils.random.nextInt()&0x7fffffff)%(wsize.width*2),(Utils.random.nextInt()&0x7fffffff)%(wsize.height*2));
			// After the 10 s flight CCCallFunc invokes resetHp by name, chaining flights
			// endlessly, so the method must keep this name and stay public with no parameters.
			helicopter.runAction(
					CCSequence.actions(
							CCBezierTo.action(10f, bc),
							CCCallFunc.action(this,"resetHp")));
	}
	
	@Override
	public void addHp(CCNode parent){
		parent.addChild(helicopter,10000);
	}

	
	
	
}
