/*
 * Lazily creates and caches one background-music player for the intro sound, with its volume taken
 * from the Sound music level.
 */
package com.solmevel;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.fugu.Sound;

public class SolmeVel extends Application {
	private MediaPlayer bgsound;
	private static SolmeVel _instance = null;
	public MediaPlayer getBGSound(Context ctx){
		if (bgsound==null){
			// Divides by 100 to turn the music level into a MediaPlayer gain, e.g. 50 becomes 0.5
			// on both channels.
			float maxvol= Sound.getInstance().getMusicV()/100.f;
			bgsound=MediaPlayer.create(ctx.getApplicationContext(),R.raw.intro);
			bgsound.setVolume(maxvol, maxvol);
		}
		return bgsound;
	}
	

	/**
	 * Builds an instance on the first call and returns that same one afterwards.
	 */
	public static SolmeVel getInstance(){
		if (_instance==null){
			_instance = new SolmeVel();
		}
		return _instance;
	}
}
