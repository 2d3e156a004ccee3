/*
 * Shows a loading screen, then loads game resources and hands off to the game activity. The first
 * draw of LoadingView posts a LOADING message to the handler, which on the main thread initialises
 * resources for the level taken from the launching intent, starts GamePannel with that level and
 * finishes itself. The loaded flag makes the work run once, because onDraw can fire again before
 * finish takes effect.
 */
package com.solmevel.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.solmevel.R;
import com.solmevel.game.GamePannel;
import com.solmevel.game.layer.MSworld;
import com.solmevel.game.layer.Panel;
import com.solmevel.game.layer.Popover;
import com.solmevel.game.layer.UserBtnLayer;

import org.cocos2d.nodes.CCDirector;

public class GameLoading extends Activity {
	public static final int LOADING = 9;
	private boolean loaded;
	private int level;
	/**
	 * Messages are told apart by arg1 rather than what; only LOADING does anything.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.arg1) {
			case LOADING:
				if (!loaded) {
					loaded = true;
					loading();
					Intent in = new Intent(GameLoading.this, GamePannel.class);
					in.putExtra(GamePannel.LEVEL, level);
					startActivity(in);
					finish();
				}

				break;
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Level defaults to 0 when the intent carries none, and is passed on unchanged to
		// GamePannel.
		this.level = this.getIntent().getIntExtra(GamePannel.LEVEL, 0);
		setContentView(R.layout.game_loading);

		 RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout);  
         rl.addView(new LoadingView(this));
	}

	public void loading() {
		CCDirector.theApp=this;
		// MSworld gets the level plus one, so level 0 loads resource set 1; the other layers only
		// need the screen density.
		MSworld.initRes(level + 1,
				this.getResources().getDisplayMetrics().densityDpi);
		Panel.initRes(this.getResources().getDisplayMetrics().densityDpi);
		UserBtnLayer.initRes(this.getResources().getDisplayMetrics().densityDpi);
		Popover.initRes(this.getResources().getDisplayMetrics().densityDpi);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/* Activity停止的时候调用 */
	@Override
	public void onPause() {
		super.onPause();
	}

	// 按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is swallowed so the loading step cannot be interrupted.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void sendLoadingMsg() {
		Message msg = new Message();
		msg.arg1 = LOADING;
		handler.sendMessage(msg);
	}

	// starts loading once the view has been drawn for the first time
	class LoadingView extends View {
		public LoadingView(Context context) {
			super(context);
		}

		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			sendLoadingMsg();
		
		}

	}
}
