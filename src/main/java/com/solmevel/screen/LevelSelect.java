/*
 * Lets the player pick one of three levels from a cover flow and starts the game on the chosen
 * one. Cover flow callbacks update a level label while scrolling and remember the settled index; a
 * click resets the stored local score and launches GamePannel with the clicked index. Arrow
 * buttons step the selection by one and refresh the label themselves.
 */
package com.solmevel.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solmevel.R;
import com.solmevel.game.GamePannel;
import com.fugu.CoverFlowView;

public class LevelSelect extends Activity implements CoverFlowView.Listener{
	public final static String STR_SELECTED = "selected";
	private int selectedLevel;
	private ImageView levelLabel;
	
	boolean connectionStatus = false;
	
	
	
	
	Context context;
	CoverFlowView coverFlow;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	    context = this;
		setContentView(R.layout.levelselect);
		
		
		levelLabel=((ImageView)findViewById(R.id.ImageView_level));
		
		
        coverFlow = (CoverFlowView) findViewById(R.id.RelativeLayout_Flipper);
        coverFlow.setListener(this);

        // Thumbnails are set by index before the image count is given, and the index here is the
        // level number later passed to the game.
        int[] imaIds = new int[]{R.drawable.l1, 
        		R.drawable.l2, 
                R.drawable.l3
                };
        for (int i = 0; imaIds != null && i < imaIds.length; i++) {
            coverFlow.setBitmapForIndex(BitmapFactory.decodeResource(getResources(), imaIds[i]), i);
        }

        coverFlow.setNumberOfImages(imaIds.length);
	
	}
	
	// 按键监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
		
			Intent in = new Intent(this, MainMenu.class);
			startActivity(in);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSelectionChanging(CoverFlowView coverFlow,int i) {
		// Maps a cover index to its label image; the three cases match the three covers set up in
		// onCreate.
		int s = 0;
		switch(i){
		case 0:s=R.drawable.lv1;break;
		case 1:s=R.drawable.lv2;break;
		case 2:s=R.drawable.lv3;break;
		
		}
		levelLabel.setImageResource(s);
	}
	@Override
	public void onSelectionChanged(CoverFlowView coverFlow, int i) {
		selectedLevel = i;
	}
	@Override
	public void onSelectionClicked(CoverFlowView coverFlow, int i) {
		SharedPreferences mPrefs = PreferenceManager
		.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor edit = mPrefs.edit();
		// Resets the stored "localscore" preference to the string "0" before the game starts;
		// commit writes it synchronously.
		edit.putString("localscore", "0");
		edit.commit();
		Intent intent = new Intent(LevelSelect.this, GamePannel.class);
        intent.putExtra(GamePannel.LEVEL, i);
        startActivity(intent);
        finish();
	}

	public void onLeftArr(View v) {
		// Stops at the first cover; after moving, the label is refreshed with an explicit
		// onSelectionChanging call.
		if (this.coverFlow.getCurrent().getNumber() > 0) {
			this.coverFlow.setSelectedCover(this.coverFlow.getCurrent()
					.getNumber() - 1);
			this.coverFlow.centerOnSelectedCover(true);
			onSelectionChanging(coverFlow, this.coverFlow.getCurrent().getNumber());
		}
	}

	public void onRightArr(View v) {
		// Stops at the last cover, size() minus one; with three covers, index 2 is the limit.
		if (this.coverFlow.getCurrent().getNumber() < this.coverFlow.size() - 1) {
			this.coverFlow.setSelectedCover(this.coverFlow.getCurrent()
					.getNumber() + 1);
			this.coverFlow.centerOnSelectedCover(true);
			onSelectionChanging(coverFlow, this.coverFlow.getCurrent().getNumber());
		}
	}
	

}
