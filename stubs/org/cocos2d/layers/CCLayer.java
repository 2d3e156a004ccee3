// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Fills the window; its origin sits at its position (the anchor does not shift it). When touch is
 * enabled, the view hands it every touch of the running scene.
 */
public class CCLayer extends CCNode {
	protected boolean isTouchEnabled_;

	public static CCLayer node() {
		return new CCLayer();
	}

	protected CCLayer() {
		isRelativeAnchorPoint_ = false;
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public boolean isTouchEnabled() {
		return isTouchEnabled_;
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}
}
