/*
 * Holds one flag sprite plus the shared list of placed flags it belongs to; removeFlagFromWorld
 * tears the flag down and reports the new list size.
 */
package com.solmevel.model;

import com.solmevel.game.GamePannel;
import com.solmevel.game.layer.Panel;
import com.fugu.utils.Utils;

import java.util.Vector;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MinnerFlag {
	protected CCSprite sprite;
	protected Vector<MinnerFlag> flagManager;
	private CGPoint placePos;

	public MinnerFlag(Vector<MinnerFlag> v){
		this.flagManager=v;
		this.sprite = CCSprite.sprite(Utils.convertToDpiPath("m_flag.png"));
	}
	
	public CCSprite getSprite(){
		return sprite;
	}
	
	public void setPlacePos(CGPoint p){
		this.placePos = p;
	}
	
	public CGPoint getPlacePos(){
		return placePos;
	}
	public void removeFlagFromWorld() {
		this.sprite.removeFromParentAndCleanup(true);
		CCScheduler.sharedScheduler().unscheduleAllSelectors(this);
		CCScheduler.sharedScheduler().unscheduleUpdate(this);
		this.flagManager.remove(this);
		((Panel)CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.PANEL)).reflashNum(flagManager.size());
	}

}
