// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGSize;

/** A node that shows a texture; its size is the texture's. */
public class CCSprite extends CCNode {
	private CCTexture2D texture_;

	public static CCSprite sprite(String path) {
		return new CCSprite(path);
	}

	public static CCSprite sprite(CCTexture2D tex) {
		return new CCSprite(tex);
	}

	public CCSprite(String path) {
		this(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public CCSprite(CCTexture2D tex) {
		setAnchorPoint(0.5f, 0.5f);
		setTexture(tex);
	}

	public void setTexture(CCTexture2D tex) {
		texture_ = tex;
		setContentSize(CGSize.make(tex.getWidth(), tex.getHeight()));
	}

	public CCTexture2D getTexture() {
		return texture_;
	}
}
