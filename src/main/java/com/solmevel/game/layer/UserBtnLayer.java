/*
 * A one-button menu lets the player drag a new flag out of the bar onto the game world. Touching
 * the button posts ADD, whose handler calls world.touchesEnded and registers this menu with the
 * gesture container. The scroll callback then creates the flag, shows the trash strip and hides
 * the menu. Later scrolls move the flag or, over the trash strip, clear its position, and
 * releasing places it. Each release or cancel posts REMOVE to unregister, and setGestureContainer
 * must be called before the first touch.
 */
package com.solmevel.game.layer;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solmevel.R;
import com.solmevel.model.MinnerFlag;
import com.fugu.GestureContainer;
import com.fugu.NodeGesture;
import com.fugu.utils.Utils;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGRect;

public class UserBtnLayer extends CCMenu implements NodeGesture{

	
	private MinnerFlag selected;
	private MSworld world;
	private TrashLayer trashLayer; 
	private Context c;
	private GestureContainer gct;
	private GestureDetector.SimpleOnGestureListener sgl;
	
	
	private static final int ADD = 1;
	private static final int REMOVE = 2;
	
	
	/**
	 * Messages are handled later on the looper of the thread that built this object, so the
	 * listener is not registered or removed inside the touch callback itself.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg){
			if(msg.arg1 == ADD){
				//模拟按下
				world.touchesEnded();
				gct.addNodeGestListener(UserBtnLayer.this);
				//手势识别添加
			}else if(msg.arg1 == REMOVE){
				gct.removeNodeGestListener(UserBtnLayer.this);
			
			}
		}
	};
	
	public UserBtnLayer(Context c,MSworld world){
		super();
		
		this.c = c;
		
		// t1cb is the item's callback; it runs only on a tap that did not start a drag.
		addChild(CCMenuItemImage.item(Utils.spriteWithDpi("minner_bar0.png"), Utils.spriteWithDpi("minner_bar0.png"), this, "t1cb"));
		
		alignItemsHorizontally(0);
		
		int i=0;
		// Each item gets its index as its tag and a top-left anchor.
		for(CCNode n:getChildren()){
			n.setTag(i++);
			n.setAnchorPoint(0, 1);
			n.setPosition( -getContentSizeRef().width * anchorPoint_.x , getContentSizeRef().height/2);
		}
		
		this.world = world;
		// The trash strip is built once, one eighth of the window wide, and is added to the parent
		// only while a flag is being dragged.
		this.trashLayer = TrashLayer.node(CCDirector.sharedDirector().winSize().width/8);
	}
	
	
	public static void initRes(int res){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("minner_bar0.png",res));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("trashcan_empty.png",res));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("trashcan_full.png",res));
	}
	
	public void t1cb(Object obj){
	}
	
	


	@Override
	public int getNodeZ() {
		return this.getZOrder();
	}

	@Override
	public GestureDetector.SimpleOnGestureListener getSimpleGL() {
		if(sgl==null){
			sgl = new GestureDetector.SimpleOnGestureListener(){

				@Override
				public boolean onDown(MotionEvent e) {
					return super.onDown(e);
					
				}

				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2,
						float velocityX, float velocityY) {
					return super.onFling(e1, e2, velocityX, velocityY);
				}

				@Override
				public boolean onDoubleTap(MotionEvent e) {
					return super.onDoubleTap(e);
				}

				@Override
				public boolean onDoubleTapEvent(MotionEvent e) {
					return super.onDoubleTapEvent(e);
				}


				@Override
				public void onShowPress(MotionEvent e) {
					super.onShowPress(e);
					
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					return super.onSingleTapConfirmed(e);
				}

				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					
					return super.onSingleTapUp(e)	;
				}

				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2,
						float distanceX, float distanceY) {
					
					boolean b = false;
					if(selected==null){
						
						
						// A drag starts only when the finger is outside the trash strip and a menu
						// item was pressed in ccTouchesBegan.
						if(!CGRect.containsPoint(trashLayer.getBoundingBox(), getParent().convertTouchToNodeSpace(e2))){
						
							if(selectedItem!=null){
								
								// This branch still returns false; only moves of an already
								// created flag are reported as handled.
								selected = new MinnerFlag(world.getFlags());
								getParent().addChild(trashLayer);
								setVisible(false);
								
								
							}
						}
						
					}else{
						// The touch point is shifted by the Finger resource, so the flag is drawn
						// offset from the fingertip.
						e2.offsetLocation(0,CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.Finger));
						// Over the trash strip the flag's position is cleared; elsewhere the flag
						// follows the finger.
						if(trashLayer.setState(getParent().convertTouchToNodeSpace(e2))==TrashLayer.STA_SELECTED){
							world.removeFlagPosition();
						}else{
							world.setFlagPosition(e2,selected);
						}
						
							
						b =true;
						
					}
					
					return b ;
				}
				
			};
		}
		
		return sgl;
	}


	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		boolean b;
		// Only a waiting, visible menu takes touches, so while a flag is dragged and the menu is
		// hidden, new touches are ignored here.
		if ((state == MenuState.kMenuStateWaiting) && visible_) {
			selectedItem = itemForTouch(event);
			if (selectedItem!=null){
				Message msg = new Message();
				msg.arg1 = ADD;
				// Posted rather than done directly; see handler.
				handler.sendMessage(msg);
				selectedItem.selected();
				state = MenuState.kMenuStateTrackingTouch;
				b=true;
				
			}else
				b=false;
		} else{
			b=false;
		}
		return b;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		boolean b;
		// REMOVE is posted on every release, whether or not a touch was being tracked.
		Message msg = new Message();
		msg.arg1 = REMOVE;
		handler.sendMessage(msg);
		
		if(selected!=null){
			// placeFlag runs before the drag state is reset below, so it still receives the
			// dragged flag.
			world.placeFlag(event,selected);
		}
		
		if (state == MenuState.kMenuStateTrackingTouch) {
			if(selectedItem!=null){
				selectedItem.unselected();
				// activate fires the item callback only for a tap; a drag that created a flag
				// suppresses it.
				if(selected==null)
					selectedItem.activate();
			}
			
			if(selected!=null){
				selected = null;
				// Drag cleanup detaches the trash strip and shows the menu again.
				getParent().removeChild(trashLayer, true);
				setVisible(true);
			}
				
			state = MenuState.kMenuStateWaiting;
			
			b=true;
		} else{
			b=false;
		}
		
		
		return b;
	}


	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		boolean b;
		// A cancelled touch ends as a release does, but places no flag.
		Message msg = new Message();
		msg.arg1 = REMOVE;
		handler.sendMessage(msg);
		if (state == MenuState.kMenuStateTrackingTouch) {
			if (selectedItem!=null) {
				selectedItem.unselected();
			}
			if(selected!=null){
				selected = null;
				world.removeFlagPosition();
				getParent().removeChild(trashLayer, true);
				setVisible(true);
			}
			state = MenuState.kMenuStateWaiting;
			b = true;
		}else
			b = false;
		
		return b;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		boolean b;
		if (state == MenuState.kMenuStateTrackingTouch) {
			// Moving onto another item swaps which one shows as selected; moving off every item
			// leaves selectedItem null, so no drag can start and the release activates nothing.
			CCMenuItem currentItem = itemForTouch(event);
			
			if (currentItem != selectedItem) {
				
				if (selectedItem !=null) {
					selectedItem.unselected();
				}
				
				selectedItem = currentItem;
				
				if (selectedItem !=null) {
					selectedItem.selected();
				}
			}
			b =  true;
		} else
			b = false;
		
		return b;
	}

	/**
	 * Must be set before the first touch, because the handler uses it without a null check.
	 */
	public void setGestureContainer(GestureContainer gct) {
		this.gct = gct;
	}
	
}
