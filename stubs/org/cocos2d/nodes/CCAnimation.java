// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;

public class CCAnimation {
	private final float delay;
	private final List<CCTexture2D> frames = new ArrayList<CCTexture2D>();

	public CCAnimation(String name, float delay) {
		this.delay = delay;
	}

	public void addFrame(String path) {
		frames.add(CCTextureCache.sharedTextureCache().addImage(path));
	}

	public List<CCTexture2D> frames() {
		return frames;
	}

	public float getDelay() {
		return delay;
	}
}
