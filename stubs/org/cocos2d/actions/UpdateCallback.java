// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.actions;

public interface UpdateCallback {
	public void update(float dt);
}
