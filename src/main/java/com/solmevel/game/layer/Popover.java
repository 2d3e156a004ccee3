/*
 * A tip bubble appears over the game world next to a point, and after a short progress bar fills
 * it removes its attached flag and then itself. setPopPoistion must run first, because it stores
 * the container that popAppear adds to. It scrolls the world so the bubble fits on screen, then
 * leads to popAppear. popAppear plays one of two entry animations and chains to didAppeared, which
 * runs the bar and then removeMinnerFlag. dismissAnimated is a separate path that removes the
 * bubble without touching the flag.
 */
package com.solmevel.game.layer;

import com.solmevel.R;
import com.solmevel.model.MinnerFlag;
import com.fugu.utils.Utils;

import org.cocos2d.actions.ease.CCEaseOut;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;

public class Popover extends CCSprite{

	enum Anim{
		CMPopTipAnimationSlide,CMPopTipAnimationPop
	};
	/**
	 * Null whenever popAppear starts, because popAppear clears it after use, so each appearance
	 * picks its style at random.
	 */
	private Anim animation;
	private CCLayer container;
	private MinnerFlag mf;
	
	private CCSprite  bar = CCSprite.sprite(Utils.convertToDpiPath("p_bar.png"));
	
	public static Popover node(){
		return new Popover();
	}
	
	public Popover(){
		super(Utils.convertToDpiPath("pop_bg.png"));
	}
	
	public static void initRes(int res){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("pop_bg.png",res));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("p_bar.png",res));
	}
	
	public void setPopPoistion(CGPoint pos,MSworld pad ,boolean animated,CCLayer container){
		this.container = container;
		// Subtracting the world's position turns the screen point into an offset from the world's
		// origin.
		setPosition(CGPoint.ccpSub(pos,pad.getPositionRef()));
		
		CGPoint ft = CGPoint.zero();
		float scorllDuration = 0.25f;
		
		// Overflow on the right shifts the world left: e.g. window width 800, pos.x 780, bubble
		// width 100 gives 20 < 50, so ft.x = -30. Otherwise, overflow on the left shifts it right
		// by the shortfall.
		if(CCDirector.sharedDirector().winSizeRef().width -pos.x < this.getContentSizeRef().width/2){
			  ft.x =  CCDirector.sharedDirector().winSizeRef().width -pos.x - this.getContentSizeRef().width/2;
		 }else if(this.getContentSizeRef().width/2 > pos.x){
			 ft.x =  this.getContentSizeRef().width/2 - pos.x;
		}
		
		
		// Only the top edge is checked: e.g. window height 480, pos.y 450, bubble height 100 gives
		// ft.y = -70.
		if(pos.y + this.getContentSizeRef().height > CCDirector.sharedDirector().winSizeRef().height){
			 
			  ft.y = -pos.y- this.getContentSizeRef().height + CCDirector.sharedDirector().winSizeRef().height;
		}
		
		if(!CGPoint.equalToPoint(ft, CGPoint.zero())){
			CCIntervalAction mbp = CCMoveBy.action(scorllDuration,ft);
			CCIntervalAction em = CCEaseOut.action(mbp, 3.0f);
    		// The world scrolls by ft with a 0.25 s ease-out, and popAppear is passed as the
    		// callback, so the bubble appears after the scroll.
    		pad.runAction(em,this,"popAppear");
		}else{
			popAppear();
		}
		
	}
	
	public void didAppeared(){
		bar.setPosition(CGPoint.ccp(CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.bar_x),
				CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.bar_y)));
		bar.setAnchorPoint(0, 0);
		// Starting at zero x-scale with a bottom-left anchor, the bar grows to full width over 0.5
		// s before removeMinnerFlag runs.
		bar.setScaleX(0);
		bar.runAction(CCSequence.actions(CCScaleTo.action(0.5f,1,1),CCCallFunc.action(this,"removeMinnerFlag")));
		addChild(bar);
	}
	
	

	public void popAppear(){
		if(animation==null){
			// The low bit of a random int chooses slide or pop with even odds.
			if((Utils.random.nextInt()&1)==1)
				animation = Anim.CMPopTipAnimationSlide;
			else
				animation = Anim.CMPopTipAnimationPop;
			
		}
			
		if(animation == Anim.CMPopTipAnimationSlide){
			this.setOpacity(0);
			CCFadeIn fadein = CCFadeIn.action(0.2f);
			// Slide starts 10 units low and transparent, then rises 10 units while fading in over
			// 0.2 s.
			this.setPosition(CGPoint.ccp(this.position_.x, this.position_.y - 10));
			CCMoveBy moveby = CCMoveBy.action(0.2f, CGPoint.ccp(0, 10));
			CCSpawn spawn = CCSpawn.actions(fadein,moveby);
			this.runAction(CCSequence.actions(spawn, CCCallFunc.action(this,"didAppeared")));
		}else if(animation == Anim.CMPopTipAnimationPop){
			// Pop starts half opaque at 0.75 scale, grows to 1.1 while reaching full opacity in
			// 0.15 s, then settles to 1.0 in 0.1 s.
			this.setOpacity(127);
			CCFadeTo fadeto = CCFadeTo.action(0.15f, 255);
			this.setScale(0.75f);
			
			CCScaleTo scaleto = CCScaleTo.action(0.15f, 1.1f);
			CCScaleTo scaleback = CCScaleTo.action(0.1f, 1.0f);
			CCSequence seq = CCSequence.actions(CCSpawn.actions(fadeto, scaleto), scaleback, CCCallFunc.action(this,"didAppeared"));
			this.runAction(seq);
		}
			
		animation = null;
		// container is null unless setPopPoistion ran first.
		container.addChild(this);
	}
	
	public void finaliseDismiss(){
		this.removeFromParentAndCleanup(true);
	}
	
	public void dismissAnimationDidStop(){
		finaliseDismiss();
	}
	
	public void dismissAnimated(boolean animated){
		if(animated){
			CCFadeOut fadeout = CCFadeOut.action(0.2f);
			// Mirrors the slide entry: the bubble fades out while dropping 10 units over 0.2 s,
			// then is removed.
			CCMoveBy moveby = CCMoveBy.action(0.2f, CGPoint.ccp(0, -10));
			CCSpawn spawn = CCSpawn.actions(fadeout, moveby);
			this.runAction(CCSequence.actions(spawn,CCCallFunc.action(this,"dismissAnimationDidStop")));
		}else{
			finaliseDismiss();
		}
	}
	
	public void setFlag(MinnerFlag mf){
		this.mf = mf;
	}
	
	public void removeMinnerFlag(){
		if(mf!=null)
			mf.removeFlagFromWorld();
		// Runs after the flag is removed, so the bubble disappears together with its flag.
		removeSelf();
	}
	
	@Override
	public void removeSelf(){
		// Stopping the bar's sequence means a removal made before the bar fills cannot later
		// trigger removeMinnerFlag.
		bar.stopAllActions();
		removeAllChildren(true);
		removeFromParentAndCleanup(true);
	} 
		
	
}
