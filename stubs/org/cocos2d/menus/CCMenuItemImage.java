// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

/** Shows its normal image, or its selected one while pressed. */
public class CCMenuItemImage extends CCMenuItem {
	private final CCSprite normalImage, selectedImage;

	public static CCMenuItemImage item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}

	protected CCMenuItemImage(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(target, selector);
		normalImage = normal;
		selectedImage = selected;
		setContentSize(normal.getContentSize());
		for (CCSprite s : new CCSprite[] { normal, selected }) {
			s.setAnchorPoint(0, 0);
			addChild(s);
		}
		unselected();
	}

	@Override
	public void selected() {
		super.selected();
		normalImage.setVisible(false);
		selectedImage.setVisible(true);
	}

	@Override
	public void unselected() {
		super.unselected();
		normalImage.setVisible(true);
		selectedImage.setVisible(false);
	}
}
