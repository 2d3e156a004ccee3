// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

/** Loads an image's size from the app's assets (the PNG header) and caches it by path. */
public class CCTextureCache {
	private static CCTextureCache _sharedTextureCache;
	private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		if (_sharedTextureCache == null)
			_sharedTextureCache = new CCTextureCache();
		return _sharedTextureCache;
	}

	public static void purgeSharedTextureCache() {
		_sharedTextureCache = null;
	}

	/** A missing or unreadable asset is an error. */
	public CCTexture2D addImage(String path) {
		CCTexture2D tex = textures.get(path);
		if (tex != null)
			return tex;
		try (DataInputStream in = new DataInputStream(CCDirector.theApp.getAssets().open(path))) {
			in.skipBytes(16);
			tex = new CCTexture2D(path, in.readInt(), in.readInt());
		} catch (IOException e) {
			throw new IllegalArgumentException("texture not found: " + path, e);
		}
		textures.put(path, tex);
		return tex;
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
