package com.solmevel.game.layer;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.solmevel.R;
import com.solmevel.game.GamePannel;
import com.solmevel.model.MinnerFlag;
import com.fugu.GestureContainer;
import com.fugu.NodeGesture;
import com.fugu.utils.PinchListener;
import com.fugu.utils.PinchZoomRecognizer;
import com.fugu.utils.Utils;

import java.util.Vector;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseBackOut;
import org.cocos2d.actions.ease.CCEaseIn;
import org.cocos2d.actions.ease.CCEaseOut;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCTMXLayer;
import org.cocos2d.layers.CCTMXTiledMap;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Game world class.
 * 
 * We need present all block and world in this class.
 * 
 * when it on enter, the Panel began.
 *
 */
public class MSworld extends CCLayer implements NodeGesture, PinchListener
{
	/**
	 * Tag id for main blocks
	 */
	private static final int kTagTileMap = 1;
	/**
	 * The max zoom value
	 */
	public static final float kMaxScale = 5.0f;
	/**
	 * The min zoom value
	 */
	public static final float kMinScale = 0.5f;
	
	/**
	 * Tag for red block</br>
	 * For Difference for other blocks ,this block call a red square ,and do Special processing
	 */
	private static final int RedBlock = 2;
	
	/**Define the width of each level*/
	public static final int[] LEVELW = {8, 16, 32};
	/**Define the height of each level*/
	public static final int[] LEVELH = {8, 16, 16};
	/**Define the total bomb number of each level*/
	public static final int[] LEVEL_NUMBER_MINNER = {10, 40, 99};
	
	private CCTMXTiledMap tmap;
	/**The grid for present bomb number and not a bomb*/
	private int[][] gridn;
	
	/**Saved all place flag*/
	private Vector<MinnerFlag> flags;
	
	/**place flag symbol*/
	private CCTexture2D no_place, can_place;
	/**show the block*/
	private CCSprite selected;
	/**mark a position for place flag*/
	private CCSprite sel;
	/**when minner blast cause this*/
	private CCAnimation blast;
	/**flag pop window*/
	private Popover pop;
	/**number sprites for the count of surrounding minners*/
	private CCSprite[] s_number;
	
	private int level, mineNum = 0;
	/** Set once a mine is opened; a lost game can no longer be won. */
	private boolean blasted;

	/**
	 * The scale value
	 */
	private float lastScale;
	/**
	 * Message codes for adding or removing this world as gesture listener
	 */
	private static final int ADD = 1, REMOVE = 2;
	private Handler handler;
	/**
	 * Layer with flag symbol and pop window
	 */
	private CCLayer symbolLayer;
	
	/**
	 * The gesture container {@link GestureContainer}
	 */
	private GestureContainer gct;
	
	/** CCLayer init and set level*/
	public MSworld(int level) { isTouchEnabled_ = true; this.level = level;
								// Listener changes are posted, so they run later on the thread
								// whose Looper built this handler rather than inside the gesture
								// callback that asked for them.
								handler = new Handler(){
										@Override
										public void handleMessage(Message msg) {
											if(msg.arg1 == ADD){
												gct.addNodeGestListener(MSworld.this);
											}else if(msg.arg1 == REMOVE){
												gct.removeNodeGestListener(MSworld.this);
											}
										}
									};
									
								//init background and other elements
								tmap = CCTMXTiledMap.tiledMap(Utils.convertToDpiPath("level" + level + ".tmx"));
								addChild(tmap, 0, kTagTileMap);
								sel = CCSprite.sprite(Utils.convertToDpiPath("m_flag.png"));
								selected = CCSprite.sprite(Utils.convertToDpiPath("selected.png"));
								setContentSize(tmap.getContentSize());
								
								flags = new Vector<MinnerFlag>();
								pop = Popover.node();
								// Anchor (0.5, 0) makes the pop window sit above the point it is
								// given.
								pop.setAnchorPoint(0.5f, 0f);
								
								no_place = CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("m_flag.png"));
								can_place = CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("c_m_flag.png"));
								
								// Level is 1-based; every per-level array is indexed with level -
								// 1, so level must be 1 to 3.
								gridn = new int[LEVELW[level-1]][LEVELH[level-1]];
								mineNum = LEVEL_NUMBER_MINNER[level-1];
								gridinit(LEVELW[level-1], LEVELH[level-1]);
								addMine();
								
								// The animation name carries this world's hashCode.
								blast = new CCAnimation("blast" + hashCode(), 0.2f);
								for(int i = 0; i < 7; i++)
									blast.addFrame(Utils.convertToDpiPath("blast" + (i + 1) + ".png"));
								
								s_number = new CCSprite[6];
								for(int i = 1; i < 7; i++)
									s_number[i - 1] = CCSprite.sprite(Utils.convertToDpiPath("b" + i + ".png"));
								
								CCLayer bg;
								// Any level other than 1 or 2 uses the level 3 background.
								if(level == 1)
									bg = new Level1_bg();
								else if(level == 2)
									bg = new Level2_bg();
								else
									bg = new Level3_bg();
								int[] dx = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lvBlockDx);
								int[] dy = CCDirector.sharedDirector().getActivity().getResources().getIntArray(R.array.lvBlockDy);
								bg.setPosition(CGPoint.ccp(dx[level-1], dy[level - 1]));
								addChild(bg);
								((BackGround) bg).setblock(this, -1);
								((BackGround) bg).addHp(this);
								
								lastScale = 1.0f;
							}
	
	public static MSworld node(int level){
		return new MSworld(level);
	}
	
	/**
	 * Preloads into the texture cache, for the given dpi, the same images the constructor and
	 * backgrounds load.
	 */
	public static void initRes(int level, int dpi){
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("m_flag.png", dpi));
		CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("c_m_flag.png", dpi));
		for(int i = 1; i < 7; i++)
			CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("b" + i + ".png", dpi));
		
		for(int i = 0; i < 7; i++)
			CCTextureCache.sharedTextureCache().addImage(Utils.convertToDpiPath("blast" + (i+1) + ".png", dpi));
		
		if(level == 1)
			Level1_bg.initRes(dpi);
		else if(level == 2)
			Level2_bg.initRes(dpi);
		else
			Level3_bg.initRes(dpi);
	}
	
	/**
	 * The world change the scale value when detector the pinch gesture.{@link PinchListener}
	 */
	@Override
	public void handlePinchGesture(PinchZoomRecognizer gestureRecognizer) {
		// Entering
        if (gestureRecognizer.getState() == PinchZoomRecognizer.Mode.UNDEFINED) {
        	
            // A new pinch starts from 1, so the first update compares against a neutral scale
            // rather than the end of the previous pinch.
            lastScale = 1;
            
        } else {
            // Half of the pinch change is applied multiplicatively. From lastScale 1 to a pinch
            // scale of 1.2, value is 1 - (1 - 1.2) * 0.5 = 1.1, so the world grows by 10% and is
            // then clamped to [kMinScale, kMaxScale].
            float value = (lastScale - gestureRecognizer.getScale()) * 0.5f;
            value = 1.f - value;
            float newScale = getScale() * value;
            newScale = Utils.min(kMaxScale, newScale);
            newScale = Utils.max(kMinScale, newScale);
            
            setScale(newScale);
            lastScale = gestureRecognizer.getScale();
        }

	}

	@Override
	public int getNodeZ() {
		return getZOrder();
	}
	
	public CGPoint boundLayerPos( CGPoint newPos )
	{
		int LX = CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.LX);
		int RX = CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.RX);
		int BY = CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.BY);
		int TY = CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.TY);
		CGSize winSize = CCDirector.sharedDirector().winSize();
		// retval is the same object as newPos, so the point passed in is itself clamped.
		CGPoint retval = newPos;
		// The winSize terms cancel, so offset is half the growth of the content at this scale:
		// width 512 at scale 2 gives (1024 - 512) / 2 = 256.
		float offset = (getContentSize().width*getScale() - winSize.width - getContentSize().width + winSize.width)/2;
		retval.x = Utils.min(retval.x, LX*getScale() + offset );
		// When the scaled world plus both margins is narrower than the screen, it is centred
		// instead of clamped.
		if((contentSize_.width + LX + RX) * getScale() < winSize.width) // world can't within the limit
			retval.x = -(getContentSize().width - winSize.width)/2;
		else
			retval.x = Utils.max(retval.x, -getContentSize().width + winSize.width - offset - RX * getScale());
		offset = (contentSize_.height * getScale() - winSize.height - contentSize_.height + winSize.height)/2 ;
		retval.y = Utils.max(-contentSize_.height + winSize.height - offset - TY*getScale(), retval.y );
		if(contentSize_.height * getScale() + TY + BY< winSize.height)
			retval.y = -(getContentSize().height - winSize.height)/2;
		else
			retval.y = Utils.min( retval.y, BY*getScale() + offset );
		return retval;
	}

	/**
	 * The secondary faction of gesture detection 
	 */
	@Override
	public GestureDetector.SimpleOnGestureListener getSimpleGL() {
		if(sgl == null)
		{
			//inti the simple gesture call-back function
			sgl =  new GestureDetector.SimpleOnGestureListener(){
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
					float scrollDuration = 0.25f;
					stopAllActions();
					symbolLayer.stopAllActions();
					CGPoint newPos = boundLayerPos(getPosition());
					// world is out of the limit, let touch end bring it back
					if(!CGPoint.equalToPoint(newPos, getPosition()))
						return false;
					
					// Y is negated because Android touch y grows downward while cocos2d y grows
					// upward.
					CGPoint velocity = CGPoint.ccp(velocityX, -1.0f * velocityY);
					CGPoint target = CGPoint.ccpAdd(getPosition(), CGPoint.ccpMult(velocity, scrollDuration));
					CGPoint bounded = boundLayerPos(CGPoint.ccp(target.x, target.y));
					if(CGPoint.equalToPoint(target, bounded))
						runAction(CCEaseIn.action(CCMoveTo.action(scrollDuration, target), 0.5f));
					else
						runAction(CCEaseBackOut.action(CCMoveTo.action(scrollDuration, bounded)));
					return true;
				}
				
				@Override
				public boolean onDown(MotionEvent e) {
					CGPoint p = convertTouchToNodeSpace(e);
					CCTMXLayer ccTmx = (CCTMXLayer) tmap.getChildren().get(0);	
					p = ccTmx.selectTileWithPoint(p);
					for(MinnerFlag bt : flags)
					{
						if(CGPoint.equalToPoint(bt.getPlacePos(), p))
							return super.onDown(e);
					}
					try{
						// A closed tile is highlighted alone; an opened tile highlights its closed
						// neighbours; a tap outside the map highlights nothing.
						if(ccTmx.tileGIDAt(p) != 16777216)
						{
							showRound(ccTmx, p);
							return super.onDown(e);
						}
					}catch (IndexOutOfBoundsException ex) {
						return super.onDown(e);
					}
					showRedBlock(ccTmx, p);
					return super.onDown(e);
				}

				/**
				 * show the block position after chick.</br>
				 * @param ccTmx the TMX Layer
				 * @param p position in UI
				 */
				private void showRound(CCTMXLayer ccTmx, CGPoint p) {
					showRedBlock(ccTmx, CGPoint.ccp(p.x + 1, p.y + 1));
                	showRedBlock(ccTmx, CGPoint.ccp(p.x - 1, p.y - 1));
                	showRedBlock(ccTmx, CGPoint.ccp(p.x, p.y + 1));
                	showRedBlock(ccTmx, CGPoint.ccp(p.x, p.y - 1));
                	showRedBlock(ccTmx, CGPoint.ccp(p.x + 1, p.y));
                	showRedBlock(ccTmx, CGPoint.ccp(p.x - 1, p.y));
                	showRedBlock(ccTmx, CGPoint.ccp(p.x + 1, p.y - 1));
                	showRedBlock(ccTmx, CGPoint.ccp(p.x - 1, p.y + 1));
				}
				
				/**
				 * Place red rect calls<br/>
				 * We need draw other warning electronic block calls in the game world,</br>
				 * we need place a red rect block calls for warning, others do not create a real block.
				 * @param ccTmx the TMX Layer
				 * @param p position in UI
				 */
				private void showRedBlock(CCTMXLayer ccTmx, CGPoint p)
				{
					try{
							if(ccTmx.tileGIDAt(p) != 16777216)
									return;
									
					}catch(IndexOutOfBoundsException ex){
						return;
					}
					
					CGPoint cp = ccTmx.positionAt(p);
					cp.x += ccTmx.getPositionRef().x;
					cp.y += ccTmx.getPositionRef().y;
					CCSprite sprite = CCSprite.sprite(selected.getTexture());
					sprite.setPosition(cp);
					sprite.setAnchorPoint(0, 0);
					
					// Z order follows x + y - 1 so sprites on tiles with a larger coordinate sum
					// draw above; tile (0, 0) would give -1, so it is clamped to 0.
					if(p.x + p.y - 1 < 0)
						addChild(sprite, 0, RedBlock);
					else
						addChild(sprite, (int)(p.x + p.y - 1), RedBlock);
				}
				
				@Override
				public boolean onSingleTapUp(MotionEvent e) {
					return super.onSingleTapUp(e);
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
				public boolean onScroll(MotionEvent e1,
						MotionEvent e2, float distanceX,
						float distanceY) {
					// Highlights are cleared as soon as dragging starts; the symbol layer is moved
					// too, since setPosition does not mirror it.
					while(getChildByTag(RedBlock) != null)
						removeChildByTag(RedBlock, false);
					
	        		CGPoint translation = CGPoint.ccp(-distanceX, distanceY); 
					CGPoint newPos = CGPoint.ccpAdd(getPosition(), translation);
					setPosition(newPos);
					symbolLayer.setPosition(newPos);
					return true;
				}
				
				@Override
				public void onShowPress(MotionEvent e) {
					// A press inside an open pop window is ignored so it does not reopen.
					if(symbolLayer.getChildren() != null  && symbolLayer.getChildren().contains(pop)){
						CGPoint tp = symbolLayer.convertTouchToNodeSpace(e);
						if(pop.getBoundingBox().contains(tp.x , tp.y))
							return;
					}
					CGPoint p = convertTouchToNodeSpace(e);
					CCTMXLayer ccTmx = (CCTMXLayer) tmap.getChildren().get(0);	
					p = ccTmx.selectTileWithPoint(p);
					for(MinnerFlag bt : flags)
					{
						if(CGPoint.equalToPoint(bt.getPlacePos(), p))
						{
							if(pop != null)
								pop.removeSelf();
							CGRect rect = bt.getSprite().getBoundingBox();
							// The pop window is anchored at the top centre of the flag sprite, in
							// world space.
							CGPoint mp = 
								convertToWorldSpace(rect.origin.x + rect.size.width / 2, rect.origin.y + rect.size.height);
							pop.setFlag(bt);
							pop.setPopPoistion(mp, MSworld.this, true, symbolLayer);
							break;
						}
					}
					super.onShowPress(e);
				}
				
				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					CGPoint p = convertTouchToNodeSpace(e);
					CCTMXLayer ccTmx = (CCTMXLayer) tmap.getChildren().get(0);	
					p = ccTmx.selectTileWithPoint(p);
					for(MinnerFlag bt : flags)
					{
						if(CGPoint.equalToPoint(bt.getPlacePos(), p))
						{
							return super.onSingleTapConfirmed(e);
						}
					}
					openBlock(ccTmx, p);
					
					// count the blocks still closed, the game is won when only minners remain
					int i = 0, ns = 0;
					try{
						// Counts tiles whose GID is still the closed value 16777216, in linear
						// tile order. The loop stops once the count passes the mine total, or when
						// the index runs off the map and throws, so the win test below holds only
						// when exactly that many closed tiles remain and no mine was opened.
						for(; ns <= LEVEL_NUMBER_MINNER[level-1]; i++)
							if(ccTmx.tileGIDAt(i) == 16777216)
								ns++;
					}catch(ArrayIndexOutOfBoundsException ex){
						ex.printStackTrace();
					}
					if(ns == LEVEL_NUMBER_MINNER[level-1] && !blasted)
						gameWin();
					
					return super.onSingleTapConfirmed(e);
				}
			};
		}
		return sgl;
	}
	
	private GestureDetector.SimpleOnGestureListener sgl;
	
	/**
	 * When user touch the screen, stop the running moving actions</br>
	 * of the world and the symbol layer.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		stopAllActions();
		symbolLayer.stopAllActions();
        
		return true;
	}
	
	/**
	 * After user touch the screen, clear the red blocks and the pop window,</br>
	 * and move the world back within the limit if it is out of it.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		// Highlights and the pop window are cleared before the snap back is decided.
		touchesEnded();
		CGPoint  newPos;
		float scrollDuration = 0.25f;
       	stopAllActions();
		newPos = boundLayerPos(getPosition());
		boolean doDefaultAction;
		
		if(!CGPoint.equalToPoint(newPos, getPosition())){             
       		// Out of bounds: ease back over 0.25 s and report the touch as handled.
       		runAction(CCEaseOut.action(CCMoveTo.action(scrollDuration, newPos) ,3.0f));
       		doDefaultAction = true;
		}else{
			 doDefaultAction = super.ccTouchesEnded(event);
		}
		return doDefaultAction;
	}
	
	public void touchesEnded(){
		//clear red rect calls in the world
		while(getChildByTag(RedBlock) != null)
			removeChildByTag(RedBlock, false);	
		
    	if(pop != null)
    		pop.removeSelf();
	}
	
	/** Set the symbol layer for pop windows or other icon.*/
	public void setSymbolLayer(CCLayer symbolLayer) {
		this.symbolLayer = symbolLayer;
		symbolLayer.setContentSize(getContentSize());
		symbolLayer.setPosition(getPosition());
	}
	
	/**
	 * For the zoom call back function, only checks which children</br>
	 * of the symbol layer are Popover.
	 * @param scale the scale value for set.
	 */
	public void setScaleForSymbol(float scale){
		if(symbolLayer.getChildren() != null)
			for(int i = 0; i < symbolLayer.getChildren().size(); i++){
				@SuppressWarnings("unused")
				boolean isPop = symbolLayer.getChildren().get(i) instanceof Popover;
			}
	}
	
	/**When CCAction runs,it should do for layer with symbol*/
	@Override
	public CCAction runAction(CCAction action) {
		// Every action is mirrored on a copy for the symbol layer so both layers move together;
		// the same action instance cannot run on two nodes.
		symbolLayer.runAction(action.copy());
		return super.runAction(action);
	}
	
	/**When CCAction runs,it should do for layer with symbol*/
	public CCAction runAction(CCAction action, Object tag, String select) {
		// The callback goes only on the symbol layer's copy, so it fires once; the action must
		// then be an interval action for the cast.
		if(tag != null)
			symbolLayer.runAction(
				CCSequence.actions((CCIntervalAction) action.copy(), CCCallFunc.action(tag, select)));
		else
			symbolLayer.runAction(action.copy());
		return super.runAction(action);
	}

	/**
	 * Get all done flags in the world.
	 * @return the done flags in vector.
	 */
	public Vector<MinnerFlag> getFlags() {
		return flags;
	}

	/**when gesture up, removed the plus sign for place flag.*/
	public void removeFlagPosition(){
		if(sel != null)
		{
			sel.removeAllChildren(true);
			sel.removeFromParentAndCleanup(true);
		}
	}
	
	/**When flag is dragging,draw or change the sprite position.</br>
	 * @param e2 the motion event for touch point.
	 * @param selected_t the flag class which store the drawable {@link CCSprite}.
	 */
	public void setFlagPosition(MotionEvent e2, MinnerFlag selected_t){
		CCTMXLayer ccTmx = (CCTMXLayer)tmap.getChildren().get(0);
		CGPoint p = ccTmx.selectTileWithPoint(tmap.convertTouchToNodeSpace(e2));
		
		// tileGIDAt is called only to detect a point outside the map, which shows the no-place
		// symbol; a point on the map shows the can-place symbol.
		try{
			ccTmx.tileGIDAt(p);
			sel.setTexture(can_place);
		}catch(IndexOutOfBoundsException ex){
			sel.setTexture(no_place);
		}
		
		p = ccTmx.positionAt(p);
		p.x += ccTmx.getPositionRef().x;
		p.y += ccTmx.getPositionRef().y + CCDirector.sharedDirector()
								   		.getActivity().getResources().getInteger(R.attr.Flag_delta);
		sel.setPosition(p);
		sel.setAnchorPoint(0, 0);
		if(!children_.contains(sel))
			addChild(sel, (int) (tmap.getMapSize().width + tmap.getMapSize().height + 1));
		if(sel.getChildren() == null || sel.getChildren().isEmpty()){
			selected_t.getSprite().setPosition(sel.getContentSizeRef().width/2, sel.getContentSizeRef().height/2);
			sel.addChild(selected_t.getSprite());
			
			selected_t.getSprite().runAction(  
				CCRepeatForever.action(CCSequence.actions(
						CCFadeOut.action(1.0f), CCFadeIn.action(1.0f)
				))
			);			
		}
	}
	
	/**When flag is dropped, place it on the marked block.</br>
	 * @param e the motion event for touch point.
	 * @param selected_t the flag class which store the drawable {@link CCSprite}.
	 */
	public void placeFlag(MotionEvent e, MinnerFlag selected_t){
		if(getChildren().contains(sel))
		{
			// No more flags than mines may be placed; the toast is shown and nothing changes.
			if(flags.size() == mineNum)
			{
				Toast.makeText(CCDirector.sharedDirector().getActivity(), R.string.STR_FLAG_WRONG, Toast.LENGTH_SHORT).show();
				return;
			}
			
			CCTMXLayer ccTmx = (CCTMXLayer)tmap.getChildren().get(0);
			// Flag_delta is taken back off here, undoing the lift added in setFlagPosition, so the
			// tile is chosen from the marker's own centre.
			CGPoint p = ccTmx.selectTileWithPoint(
					CGPoint.ccp(sel.getPositionRef().x + sel.getContentSizeRef().width/2, 
					sel.getPositionRef().y + (sel.getContentSizeRef().height - 
							CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.Flag_delta)) / 2));
			// The marker is removed before the checks below, so a drop on an opened tile, outside
			// the map or on an existing flag still clears it. Cleanup also stops the blink action
			// before the opacity is reset to 255.
			sel.removeAllChildren(true);
			sel.removeFromParentAndCleanup(true);
			try{
				if(ccTmx.tileGIDAt(p) != 16777216)
					return;
			}catch(IndexOutOfBoundsException ex){
				return;
			}
			
			
			if(!flags.isEmpty())
				for(int i = 0; i < flags.size(); i++){
					if(CGPoint.equalToPoint(p, flags.get(i).getPlacePos())){
						return;
				}
			}
			
			selected_t.setPlacePos(p);
			selected_t.getSprite().setOpacity(255);
			selected_t.getSprite().setPosition(
					sel.getPositionRef().x + sel.getContentSizeRef().width/2, 
					sel.getPositionRef().y + sel.getContentSizeRef().height/2);

			if(!flags.isEmpty())
			{
				// Keeps flags ordered by descending z (x + y - 1): the new flag goes before the
				// first flag with a smaller z, or at the end if none has one.
				for(int i = 0; i < flags.size(); i++)
					if(flags.get(i).getSprite().getZOrder() < (int)(p.x + p.y - 1)){
						flags.add(i, selected_t);
						break;
					}else if( i == flags.size() - 1 )
					{
						flags.add(selected_t);
						break;
					}
			}else{
				flags.add(selected_t);
			}
			
			if(p.x + p.y - 1 < 0)
				addChild(selected_t.getSprite(), 0);
			else
				addChild(selected_t.getSprite(), (int)(p.x + p.y - 1));
			
			Panel pl = (Panel)(CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.PANEL));
			pl.reflashNum(flags.size());
		}
	}
	
	/**
	 * Open the block if click, or do gesture</br>
	 * show number when have minner around.
	 * @param ccTmx the TMX MAP
	 * @param cp current position
	 */
	public void openBlock(CCTMXLayer ccTmx, CGPoint cp)
	{
		for(MinnerFlag mf : flags)
			if(CGPoint.equalToPoint(mf.getPlacePos(), cp))
				return;
		
		try{
			// An opened tile is handled as a chord through seekAround; a closed one is opened with
			// a flood fill. Flagged tiles were already ignored above.
			if(ccTmx.tileGIDAt(cp) != 16777216)
				seekAround((int)cp.x, (int)cp.y);
			else
				openBlock(ccTmx, (int)cp.x, (int)cp.y);
		}catch(ArrayIndexOutOfBoundsException ex){
			return;
		}
	}
	
	/**
	 * Open the block if click, or do gesture</br>
	 * show number when have minner around.
	 * @param ccTmx the TMX MAP
	 * @param i cc.x
	 * @param j cc.y
	 */
	public void openBlock(CCTMXLayer ccTmx, int i, int j)
	{
		try{
			CGPoint p = CGPoint.ccp(i, j);
			if(ccTmx.tileGIDAt(p) == 16777216){
				// The tile is marked opened before recursing, so a neighbour that spreads back
				// here finds it no longer closed and stops; that is what ends the flood fill. Only
				// cells with a count of 0 spread further, and reads past the grid or map edge are
				// swallowed by the catch below.
				ccTmx.setTileGID(1<<25, p);
				if(gridn[i][j] == 0){
					openBlock(ccTmx, i - 1, j - 1);
					openBlock(ccTmx, i, j - 1);
					openBlock(ccTmx, i + 1, j - 1);
					openBlock(ccTmx, i - 1, j);
					openBlock(ccTmx, i + 1, j);
					openBlock(ccTmx, i - 1, j + 1);
					openBlock(ccTmx, i, j + 1);
					openBlock(ccTmx, i + 1, j + 1);
				}else
					if(gridn[i][j] >= 9)
					placeBlast(i, j);
				// place a number in the block
				placeNum(i, j);
			}
		}catch(IndexOutOfBoundsException ex){}
	}
	
	/**
	 * Initiative Minner grid , enter only the width and high grid that initiative</br>
	 * all value clear 0.
	 * @param x the width of grid. 8/16/32
	 * @param y the height of grid. 8/16/16
	 */
	public void gridinit(int x, int y)
	{
		for(int i = 0;i < x; i++)
			for(int j = 0; j < y; j++)
				gridn[i][j] = 0;
	}
	
	/**
	 * when initiative world will call this function to add minner</br>
	 * minner number {@link LEVEL_NUMBER_MINNER}.</br>
	 * calculate position and save in the grid. and how much minner in the block</br>
	 * will be remarked via minner count.
	 */
	public void addMine()
	{
		for(int mn = 0; mn < mineNum; mn++){
			// Masking with 0x7FFFFFFF clears the sign bit so the remainder is never negative; a
			// raw nextInt() of -5 would give index -5 instead of a cell.
			int x = (Utils.random.nextInt() & 0x7FFFFFFF) % gridn.length;
			int y = (Utils.random.nextInt() & 0x7FFFFFFF) % gridn[0].length;
			
			// Redraw until a free cell is found, so exactly mineNum distinct mines are placed;
			// this requires mineNum to be smaller than the cell count, or the loop never ends.
			while(gridn[x][y] >= 9){
				x = (Utils.random.nextInt() & 0x7FFFFFFF) % gridn.length;
				y = (Utils.random.nextInt() & 0x7FFFFFFF) % gridn[0].length;
			}
			// A mine is stored as 9, and later mines still add 1 to it through addNum, so a mine
			// with two mined neighbours reads 11; this is why mine tests elsewhere use >= 9.
			gridn[x][y] = 9;
			addNum(x - 1, y - 1);
			addNum(x, y - 1);
			addNum(x + 1, y - 1);
			addNum(x - 1, y);
			addNum(x + 1, y);
			addNum(x - 1, y + 1);
			addNum(x, y + 1);
			addNum(x + 1, y + 1);
		}
	}
	
	/**add 1 number if in the range on the position*/
	public void addNum(int i, int j){
		if(i >= 0 && i < gridn.length && j >= 0 && j < gridn[0].length)
			gridn[i][j]++;
	}

	/**if open a block which has minner, will place eruption and blast spirit in scene</br>
	 * game over if it gone finish. 
	 */
	public void placeBlast(int x, int y){
		blasted = true;
		SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),R.raw.blast);
		Message msg = new Message();
		msg.arg1 = REMOVE;
		// Input stops once a mine is opened; gameOver runs after the blast animation, 7 frames at
		// 0.2 s each, about 1.4 s.
		handler.sendMessage(msg);
		
		CCTMXLayer ccTmx = (CCTMXLayer)tmap.getChildren().get(0);
		CCAction minnerBlast = 
			CCSequence.actions(CCAnimate.action(blast) , CCCallFunc.action( this, "gameOver" ));
		CCSprite blast_sprite = CCSprite.sprite(Utils.convertToDpiPath("blast1.png"));
		CGPoint p = ccTmx.positionAt(CGPoint.ccp(x, y));

		p.x += ccTmx.getPositionRef().x + ccTmx.mapTileSize.width / 2;
		p.y += ccTmx.getPositionRef().y + 
				CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.Flag_delta);
		blast_sprite.setPosition(p);
		blast_sprite.setAnchorPoint(0.5f, 0f);
		addChild(blast_sprite, x + y - 1);
		blast_sprite.runAction(minnerBlast);
	}
	
	/**
	 * if open block which has minners around, we need place a number on it
	 * @param x the position in cc
	 * @param y the position in cc
	 */
	public void placeNum(int x, int y){
		// Counts of 0 show no number and a plain mine shows none; s_number holds counts 1 to 6 at
		// index count - 1.
		if(gridn[x][y] == 0 || gridn[x][y] == 9)
			return;
		
		CCTMXLayer ccTmx = (CCTMXLayer)tmap.getChildren().get(0);
		
		CGPoint p = ccTmx.positionAt(CGPoint.ccp(x, y));
		p.x += ccTmx.getPositionRef().x + ccTmx.mapTileSize.width / 2;
		p.y += ccTmx.getPositionRef().y + 
				CCDirector.sharedDirector().getActivity().getResources().getInteger(R.attr.Flag_delta);
		
		CCSprite numb = CCSprite.sprite(s_number[gridn[x][y]-1].getTexture());
		numb.setPosition(p);
		numb.setAnchorPoint(0.5f, 0f);
		if(x + y -1 < 0)
			addChild(numb, 0);
		else
			addChild(numb, (x + y - 1));
	}
	
	/**
	 * if drop the minner space is the require, we can seek the space around
	 * @param x the cc position on map
	 * @param y the cc position on map
	 */
	public void seekAround(int x, int y)
	{
		if(gridn[x][y] == 0 || gridn[x][y] == 9)
			return;
		
		Vector<int[]> tv = new Vector<int[]>();
		for(MinnerFlag mf : flags)
			if(Math.abs(mf.getPlacePos().x - x) <=1 && Math.abs(mf.getPlacePos().y - y) <=1)
				tv.add(new int[]{(int)mf.getPlacePos().x, (int)mf.getPlacePos().y});
		
		// Neighbours are opened only when the flags around match the number on this cell; tv holds
		// those flagged positions so they are skipped.
		if(gridn[x][y] == tv.size())
		{
			CCTMXLayer ccTmx = (CCTMXLayer)tmap.getChildren().get(0);
			openBlock(ccTmx, x - 1, y - 1, tv);
			openBlock(ccTmx, x, y - 1, tv);
			openBlock(ccTmx, x + 1, y - 1, tv);
			openBlock(ccTmx, x - 1, y, tv);
			openBlock(ccTmx, x + 1, y, tv);
			openBlock(ccTmx, x - 1, y + 1, tv);
			openBlock(ccTmx, x, y + 1, tv);
			openBlock(ccTmx, x + 1, y + 1, tv);
		}
	}
	
	/**
	 * Open the block located in [x , y] unless it is in tv,</br>
	 * the list of flagged blocks to skip.
	 * @param ccTmx the TMX Map
	 * @param x CC.position
	 * @param y CC.position
	 * @param tv the flagged positions around
	 */
	private void openBlock(CCTMXLayer ccTmx, int x, int y, Vector<int[]> tv)
	{	
		// A matched flag is removed from tv so each flagged position is skipped once.
		for(int i = tv.size() - 1; i >= 0; i--)
			if(tv.get(i)[0] == x && tv.get(i)[1] == y){
				tv.remove(i);
				return;
			}
		openBlock(ccTmx, x, y);
	}

	/**
	 * A minner exploded, game over.<br/>
	 * {@link Panel#gameOver()}
	 */
	public void gameOver() {
		Panel pl = (Panel)CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.PANEL);
		pl.gameOver();
	}
	
	/**
	 * All the blocks except blocks with minner are opened, game win.<br/>
	 */
	public void gameWin(){
		Message msg = new Message();
		// Input stops before the win screen is shown.
		msg.arg1 = REMOVE;
		handler.sendMessage(msg);
		Panel pl = (Panel)CCDirector.sharedDirector().getRunningScene().getChildByTag(GamePannel.PANEL);
		pl.gameWin();
	}
	
	/**Get how much minner for this world*/
	public int getTotalMinner(){
		return LEVEL_NUMBER_MINNER[level-1];
	}

	/**
	 * the gesture container {@link GestureContainer}
	 * @param gct {@link GestureContainer}
	 */
	public void setGestureContainer(GestureContainer gct) {
		this.gct = gct;
	}

	@Override
	public void onEnter() {
		super.onEnter();
		Panel p = Panel.node();
		p.start();
	}
}
