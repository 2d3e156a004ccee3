// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
	private static CCSpriteFrameCache _sharedSpriteFrameCache;

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if (_sharedSpriteFrameCache == null)
			_sharedSpriteFrameCache = new CCSpriteFrameCache();
		return _sharedSpriteFrameCache;
	}

	public static void purgeSharedSpriteFrameCache() {
		_sharedSpriteFrameCache = null;
	}

	public void removeAllSpriteFrames() {
	}
}
