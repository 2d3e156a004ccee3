// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

/** Activating an item calls its target's method of the given name with the item as argument. */
public class CCMenuItem extends CCNode {
	private final Object targetCallback;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		targetCallback = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void activate() {
		try {
			targetCallback.getClass().getMethod(selector, Object.class).invoke(targetCallback, this);
		} catch (Exception e) {
			throw new RuntimeException("CCMenuItem " + selector, e);
		}
	}

	public void selected() {
	}

	public void unselected() {
	}
}
