/*
 * A single shared layer shows the countdown bar, the digits for how many remain, and the win or
 * lose banner. node() builds it on first use, and purge() unschedules it and drops the instance so
 * the next node() builds a fresh one. start() has the shared scheduler call update() about once a
 * second, which shrinks the bar until gameWin() or gameOver() sets go. Each of those two fades a
 * banner in and then calls setGameEnd, which isGameEnd() reports. getScore() reads whatever time
 * is left at that point.
 */
package com.solmevel.game.layer;

import android.os.Message;

import com.solmevel.R;
import com.solmevel.game.GamePannel;
import com.fugu.utils.Utils;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.UpdateCallback;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;

public class Panel  extends CCLayer implements UpdateCallback{
	private static Panel _instance;
	/**
	 * Set by gameWin and gameOver; once set, update stops counting down.
	 */
	private boolean go;
	private boolean gameEnd;
	
	private CCSprite s_gameWin = CCSprite.sprite(Utils.convertToDpiPath("go_win.png"));
	private CCSprite s_gameOver = CCSprite.sprite(Utils.convertToDpiPath("go_lose.png"));
	private CCSprite timeBar = CCSprite.sprite(Utils.convertToDpiPath("bar_1.png"));
	//剩下的数量显示
	private CCSprite[] num;
	private int timeleft;//剩下的秒数
	public static Panel node(){
		if(_instance==null){
			_instance = new Panel();
		}
		return _instance;
	}
	
	private Panel(){
		// The bottom-left anchor makes setScaleX in update shrink the bar toward its left end; x
		// and y come from integer resources.
		timeBar.setAnchorPoint(0, 0);
		timeBar.setPosition(CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.Bar_x), CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.Bar_y));
		// 999 is also the divisor in update, so the bar starts at full width.
		timeleft = 999;
	}
	
	public static void initRes(int res){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("go_win.png",res));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("go_lose.png",res));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("bar_1.png",res));
	}
	//整个游戏重新
	public void restart(){
		
	}
	
	public void sound(Object nu){
		Message msg = new Message();
		msg.arg1 = GamePannel.SETSOUND;
		CCDirector.sharedDirector().getActivityHandler().sendMessage(msg);
	}
	//开场动画
	public void showStart(UpdateCallback us){
		
	}
	//开始计时
	public void start(){
		// Interval 1 with paused false; update ignores dt, so each scheduled call removes exactly
		// one unit from timeleft.
		CCScheduler.sharedScheduler().schedule(this, this, 1, false);
		addChild(timeBar);
		// With zero flags placed, the digits show the full total.
		reflashNum(0);
	}
	
	public static void purge(){
		// Unscheduling first keeps the scheduler from calling the instance that is being dropped.
		CCScheduler.sharedScheduler().unschedule(_instance, _instance);
		_instance = null;
	}
	
	
	
	public void setGameEnd(){
		gameEnd = true;
	}
	
	public boolean isGameEnd(){
		return gameEnd;
	}
	
	public void gameOver(){
		// Losing zeroes the time, so getScore returns 0 afterwards.
		timeleft = 0;
		go = true;
		s_gameOver.setOpacity(0);
		s_gameOver.setAnchorPoint(0.5f, 0.5f);
		s_gameOver.setPosition(CCDirector.sharedDirector().winSizeRef().width/2,CCDirector.sharedDirector().winSizeRef().height/2);
		addChild(s_gameOver);
		// The banner fades in over 2 s, holds for 1 s, then setGameEnd runs, so isGameEnd stays
		// false for about 3 s after this call.
		s_gameOver.runAction(CCSequence.actions(CCFadeIn.action(2),
								CCDelayTime.action(1),
								CCCallFunc.action(this, "setGameEnd")));
	}
	
	public void gameWin(){
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.correct);
		go = true;
		s_gameWin.setOpacity(0);
		s_gameWin.setAnchorPoint(0.5f, 0.5f);
		s_gameWin.setPosition(CCDirector.sharedDirector().winSizeRef().width/2,CCDirector.sharedDirector().winSizeRef().height/2);
		addChild(s_gameWin);
		s_gameWin.runAction(CCSequence.actions(CCFadeIn.action(2),
								CCDelayTime.action(1),
								CCCallFunc.action(this, "setGameEnd")));
	}
	
	/**
	 * Rebuilds one sprite per digit of (total minus numOfFlag). For example, total 12 and 3 flags
	 * gives "9", which loads s9.png. The running scene's child tagged WORLD must be an MSworld.
	 */
	public void reflashNum(int numOfFlag){
		// Old digit sprites are detached first, so a shorter number leaves no stale digit on
		// screen.
		if(num!=null)
			for(int i = 0;i<num.length;i++){
				num[i].removeFromParentAndCleanup(true);
			}
		
		// A negative difference keeps its minus sign, so that character is looked up as s-.png.
		String snumOfFlag = (((MSworld) CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.WORLD)).getTotalMinner()-numOfFlag)+"";
		
		num = new CCSprite[snumOfFlag.length()];
		
		for(int i = 0;i<num.length;i++){
			num[i] = Utils.spriteWithDpi("s"+snumOfFlag.charAt(i)+".png");
			
		}
		
		// Digits run left to right from one sixth of the window width, each placed after the
		// previous sprite's width, and hang from the top edge minus the PADING resource.
		float xp = CCDirector.sharedDirector().winSize().getWidth()/6;
		
		for(CCSprite n:num){
			n.setAnchorPoint(0, 1);
			n.setPosition(xp, CCDirector.sharedDirector().winSize().getHeight()- CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.PADING));
			xp += n.getContentSizeRef().width;
			addChild(n);
		}
	}
	@Override
	public void update(float dt) {
		if(!go){
			timeleft--;
			if(timeleft>0){
				// E.g. 100 ticks give timeleft 899 and a scale of about 0.9; the counter keeps
				// falling below zero while go is false, but the scale stays at 0.
				timeBar.setScaleX((float)timeleft/999);
			}else{
				timeBar.setScaleX(0);
			}
		}
	}
	
	public int getScore(int difficult){
		// E.g. 500 left at difficulty 3 gives 1500.
		return timeleft*difficult;
	}
	
	
}
