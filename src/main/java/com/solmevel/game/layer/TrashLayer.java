/*
 * A translucent strip on the right edge of the display serves as a drop target. setState hit-tests
 * a point against the strip's bounds, returns STA_SELECTED or STA_NONSELECT, and switches between
 * an empty black look and a full red look. The switch only happens when the state changes, so
 * repeated calls with points on the same side cause no visual change.
 */
package com.solmevel.game.layer;

import com.fugu.utils.Utils;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class TrashLayer extends CCColorLayer{

	public static final int STA_SELECTED = 2;
	public static final int STA_NONSELECT = 1;
	private int status;
	private CCSprite trashcan;
	private CCSprite trashcan_full;

	public static TrashLayer node(float width){
		return new TrashLayer(width);
	}
	
	public TrashLayer(float width) {
		super(ccColor4B.ccc4(0, 0, 0, 255));
		
		// The strip takes the full display height; the caller chooses its width.
		this.setContentSize(CGSize.make(width, CCDirector.sharedDirector().displaySize().height));
		
		trashcan = Utils.spriteWithDpi("trashcan_empty.png");
		trashcan_full = Utils.spriteWithDpi("trashcan_full.png");
		status = STA_NONSELECT;
		
		
		trashcan.setAnchorPoint(0.5f, 0.5f);
		trashcan.setPosition(this.contentSize_.width/2,this.contentSize_.height/2);
		trashcan_full.setAnchorPoint(0.5f,0.5f);
		trashcan_full.setPosition(this.contentSize_.width/2,this.contentSize_.height/2);
		
		addChild(trashcan);
		
		// Half opacity; toBlack and toRed both fade back to this same 127.
		this.setOpacity(127);
		this.setAnchorPoint(0,0);
		// A bottom-left anchor at display width minus width pins the strip to the right edge.
		this.setPosition(CCDirector.sharedDirector().displaySize().width - width,0);
	}

	public int setState(CGPoint p){
		int f;
		if(CGRect.containsPoint(getBoundingBox(), p)){
			f=STA_SELECTED;
			setHeighlight();
		}else{
			f=STA_NONSELECT;
			setNormal();
		}
		return f;
	}
	
	private void setNormal(){
		
		if(status!=STA_NONSELECT){
			status = STA_NONSELECT;
			// Passing false keeps the removed sprite intact so it can be added again on the next
			// switch.
			removeAllChildren(false);
			addChild(trashcan);
			// The strip fades out in 0.1 s, is recolored in toBlack, then fades back in over 0.2
			// s.
			runAction(CCSequence.actions(CCFadeTo.action(0.1f, 0),CCCallFunc.action(this, "toBlack")));
			
		}
	}


	private void setHeighlight(){
		if(status!=STA_SELECTED){
			status = STA_SELECTED;
			removeAllChildren(false);
			addChild(trashcan_full);
			runAction(CCSequence.actions(CCFadeTo.action(0.1f, 0),CCCallFunc.action(this, "toRed")));
		}
	}

	public void toBlack() {
		
		this.setColor(ccColor3B.ccc3(0, 0, 0));
		runAction(CCFadeTo.action(0.2f, 127));
	}
	
	public void toRed(){
		this.setColor(ccColor3B.ccc3(255, 0, 0));
		runAction(CCFadeTo.action(0.2f, 127));
	}
}
