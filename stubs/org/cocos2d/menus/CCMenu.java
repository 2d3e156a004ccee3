// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/** A touch-enabled layer of menu items; it starts at the window centre. */
public class CCMenu extends CCLayer {
	public enum MenuState {
		kMenuStateWaiting, kMenuStateTrackingTouch
	}

	protected MenuState state = MenuState.kMenuStateWaiting;
	protected CCMenuItem selectedItem;

	protected CCMenu() {
		isTouchEnabled_ = true;
		CGSize s = CCDirector.sharedDirector().winSize();
		setPosition(s.width / 2, s.height / 2);
	}

	/** Lines the items up in a row centred on the menu's origin. */
	public void alignItemsHorizontally(float padding) {
		float width = -padding;
		for (CCNode n : getChildren())
			width += n.getContentSizeRef().width * n.getScaleX() + padding;
		float x = -width / 2;
		for (CCNode n : getChildren()) {
			float w = n.getContentSizeRef().width * n.getScaleX();
			n.setPosition(x + w / 2, 0);
			x += w + padding;
		}
	}

	/** The visible item whose content holds the touch, or null. */
	protected CCMenuItem itemForTouch(MotionEvent event) {
		if (getChildren() != null)
			for (CCNode n : getChildren()) {
				CGSize s = n.getContentSizeRef();
				CGPoint p = n.convertTouchToNodeSpace(event);
				if (n instanceof CCMenuItem && n.getVisible() && p.x >= 0 && p.y >= 0 && p.x <= s.width && p.y <= s.height)
					return (CCMenuItem) n;
			}
		return null;
	}
}
