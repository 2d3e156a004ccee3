// Stand-in for the cocos2d-android engine (not the engine itself): only the members the game calls.
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.HashSet;

/** Plays raw resources as effects through SoundPool at the effects volume; nothing while muted. */
public class SoundEngine {
	private static SoundEngine _sharedEngine;
	private final SoundPool pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
	private final HashMap<Integer, Integer> soundIds = new HashMap<Integer, Integer>();
	private final HashSet<Integer> pending = new HashSet<Integer>();
	private float effectsVolume = 1;
	private boolean mute;

	public static SoundEngine sharedEngine() {
		if (_sharedEngine == null)
			_sharedEngine = new SoundEngine();
		return _sharedEngine;
	}

	protected SoundEngine() {
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool p, int sampleId, int status) {
				if (pending.remove(sampleId) && status == 0 && !mute)
					p.play(sampleId, effectsVolume, effectsVolume, 1, 0, 1);
			}
		});
	}

	/** A sound not loaded yet is played as soon as its loading completes. */
	public void playEffect(Context ctx, int resId) {
		if (mute)
			return;
		Integer id = soundIds.get(resId);
		if (id == null) {
			id = pool.load(ctx, resId, 1);
			soundIds.put(resId, id);
		}
		if (pool.play(id, effectsVolume, effectsVolume, 1, 0, 1) == 0)
			pending.add(id);
	}

	public void setEffectsVolume(float volume) {
		effectsVolume = volume;
	}

	public void mute() {
		mute = true;
	}

	public void unmute() {
		mute = false;
	}
}
