/*
 * Runs the main menu: starts the shared looping background music, routes taps on menu items to
 * level select, in-page panels or dialogs, and shows local and online top scores. clickMenuItem
 * toggles which panel inside rlmenu is visible; the global-score tap creates a Leadboard that
 * reports back through completed or failed, which fill or hide the score table and clear lb.
 * onCreateDialog builds the exit and sound dialogs and defers any other id to the live Leadboard.
 * Pause and resume pause and restart the shared player.
 */
package com.solmevel.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solmevel.SolmeVel;
import com.solmevel.R;
import com.fugu.GlobalScoreListener;
import com.fugu.Leadboard;
import com.fugu.Record;
import com.fugu.Sound;

public class MainMenu extends Activity implements GlobalScoreListener {
	private Leadboard lb;
	private static final int EXIT = 1;
	private static final int SETSOUND = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu);
		// A display exactly 854 pixels wide gets a separate background image; every other width
		// keeps the layout default.
		int w = this.getWindowManager().getDefaultDisplay().getWidth();
		if (w == 854) {
			findViewById(R.id.relativeLayout1).setBackgroundResource(
					R.drawable.menu_854);
		}
		// The background player is shared through SolmeVel. Looping is set and playback
		// started only when it is not already running.
		if(!SolmeVel.getInstance().getBGSound(this).isPlaying()){
			SolmeVel.getInstance().getBGSound(this).setLooping(true);
			SolmeVel.getInstance().getBGSound(this).start();
		}
	}


	/**
	 * Dispatches on the tapped view's id; each panel case shows rlmenu and sets visibility on the
	 * same group of child views, so only the chosen panel among them stays visible.
	 */
	public void clickMenuItem(View v) {
		switch (v.getId()) {
		case R.id.TextView_startgame:
			// Level select replaces the menu; finish takes the menu off the back stack, and
			// LevelSelect's Back handler starts a new MainMenu.
			startActivity(new Intent(this, LevelSelect.class));
			finish();
			break;
		case R.id.TextView_instruction:
			findViewById(R.id.rlmenu).setVisibility(View.VISIBLE);
			findViewById(R.id.about).setVisibility(View.GONE);
			findViewById(R.id.scrollView_instruction)
					.setVisibility(View.VISIBLE);
			findViewById(R.id.scrollView_gameinstruction).setVisibility(
					View.GONE);
			findViewById(R.id.tableLayout_globalscore).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_topscore).setVisibility(View.GONE);
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			break;
		case R.id.TextView_sound:
			showDialog(SETSOUND);
			break;

		case R.id.TextView_top:
			findViewById(R.id.rlmenu).setVisibility(View.VISIBLE);
			findViewById(R.id.about).setVisibility(View.GONE);
			findViewById(R.id.scrollView_instruction).setVisibility(View.GONE);
			findViewById(R.id.scrollView_gameinstruction).setVisibility(
					View.GONE);
			findViewById(R.id.tableLayout_globalscore).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_topscore).setVisibility(View.VISIBLE);
			findViewById(R.id.progressBar1).setVisibility(View.GONE);

			// A load failure is only logged; the scores then come from whatever Record returns.
			try {
				Record.getInstance(this).load();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Expects at least five entries; index 0 fills the first row.
			int[] ts = Record.getInstance(this).getTopScoreArray();
			((TextView) (findViewById(R.id.textView_tscore1)))
					.setText("" + ts[0]);
			((TextView) (findViewById(R.id.textView_tscore2)))
					.setText("" + ts[1]);
			((TextView) (findViewById(R.id.textView_tscore3)))
					.setText("" + ts[2]);
			((TextView) (findViewById(R.id.textView_tscore4)))
					.setText("" + ts[3]);
			((TextView) (findViewById(R.id.textView_tscore5)))
					.setText("" + ts[4]);
			break;
		case R.id.TextView_global:
			findViewById(R.id.rlmenu).setVisibility(View.VISIBLE);
			findViewById(R.id.about).setVisibility(View.GONE);
			findViewById(R.id.scrollView_gameinstruction).setVisibility(
					View.GONE);
			findViewById(R.id.scrollView_instruction).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_globalscore).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_topscore).setVisibility(View.GONE);
			findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
			// completed() and failed() reset lb to null, so a later tap builds a new Leadboard.
			if (this.lb == null) {
				// The menu passes itself as both context and score listener, and "SolmeVel" as the
				// game name.
				this.lb = new Leadboard(this, this, "SolmeVel");
			}

			break;
		case R.id.TextView_about:
			findViewById(R.id.rlmenu).setVisibility(View.VISIBLE);
			findViewById(R.id.about).setVisibility(View.VISIBLE);
			findViewById(R.id.scrollView_instruction).setVisibility(View.GONE);
			findViewById(R.id.scrollView_gameinstruction).setVisibility(
					View.GONE);
			findViewById(R.id.tableLayout_globalscore).setVisibility(View.GONE);
			findViewById(R.id.tableLayout_topscore).setVisibility(View.GONE);
			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			break;
		case R.id.TextView_exit:
			// Exit goes through a confirmation dialog; OK there finishes the activity, Cancel just
			// closes it.
			showDialog(EXIT);
			break;

		}
	}

	/**
	 * Android calls this once per id and caches the dialog, so the sound dialog's initial slider
	 * value is read only the first time it is shown.
	 */
	public Dialog onCreateDialog(int id) {
		Dialog dl = null;

		switch (id) {
		case EXIT:
			dl = new AlertDialog.Builder(this).setIcon(
					R.drawable.alert_dialog_icon).setTitle(R.string.STR_EXIT)
					.setMessage(R.string.STR_EXIT_GAME).setPositiveButton(
							R.string.STR_OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									finish();
								}
							}).setNegativeButton(R.string.STR_CANCEL, null)
					.create();
			break;

		case SETSOUND:
			LayoutInflater factory = LayoutInflater.from(this);
			// The view is inflated once and captured by the listeners below, which update its
			// progress label.
			final View sv = factory.inflate(R.layout.soundset, null);
			final SeekBar sb = (SeekBar) sv.findViewById(R.id.seekBar1);
			sb.setProgress(Sound.getInstance().getSoundV());
			((TextView) sv.findViewById(R.id.textView_progress)).setText(""
					+ Sound.getInstance().getSoundV());
			sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					((TextView) sv.findViewById(R.id.textView_progress))
							.setText("" + progress);
					// Dragging only previews: progress 50 becomes volume 0.5 on both channels, and
					// nothing is stored until OK.
					float volume = progress / 100f;
					SolmeVel.getInstance().getBGSound(MainMenu.this).setVolume(volume, volume);
				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				public void onStopTrackingTouch(SeekBar seekBar) {

				}

			});
			dl = new AlertDialog.Builder(this).setIcon(
					R.drawable.alert_dialog_icon).setTitle(R.string.STR_SOUNDSET).setView(
					sv).setPositiveButton(
					R.string.STR_OK,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// OK stores the slider value as both sound and music volume, then
							// applies the music volume; 80 gives 0.8.
							Sound
									.getInstance().setSoundV(sb
											.getProgress());
							Sound.getInstance().setMusicV(
									sb.getProgress());
							float volume = Sound.getInstance().getMusicV() / 100f;
							SolmeVel.getInstance().getBGSound(MainMenu.this).setVolume(volume, volume);
						}
					}).setNeutralButton(R.string.STR_CANCEL, null).create();
			// Cancel, Back or OK: the music goes back to the stored volume, which only OK changes.
			dl.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					float volume = Sound.getInstance().getMusicV() / 100f;
					SolmeVel.getInstance().getBGSound(MainMenu.this).setVolume(volume, volume);
				}
			});
			break;

		// Other ids are Leadboard's own dialogs; with no Leadboard in progress the result is null.
		default:
			if (this.lb != null)
				dl = lb.onCreateDialog(id);
			break;
		}
		return dl;
	}

	/**
	 * Leadboard callback on success: shows the global table and fills five rows, taking column 2
	 * of each content row as score and column 1 as name.
	 */
	public void completed() {
		findViewById(R.id.about).setVisibility(View.GONE);
		findViewById(R.id.tableLayout_globalscore).setVisibility(View.VISIBLE);
		findViewById(R.id.tableLayout_topscore).setVisibility(View.GONE);
		findViewById(R.id.progressBar1).setVisibility(View.GONE);

		try {
			// Reloads the local record before filling the table; a failure is only logged.
			Record.getInstance(this).load();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Expects at least five rows with three or more columns each.
		String[][] ts = this.lb.getContent();
		((TextView) (findViewById(R.id.TextView_score1))).setText("" + ts[0][2]);
		((TextView) (findViewById(R.id.TextView_score2))).setText("" + ts[1][2]);
		((TextView) (findViewById(R.id.TextView_score3))).setText("" + ts[2][2]);
		((TextView) (findViewById(R.id.TextView_score4))).setText("" + ts[3][2]);
		((TextView) (findViewById(R.id.TextView_score5))).setText("" + ts[4][2]);
		((TextView) (findViewById(R.id.TextView_name1))).setText("" + ts[0][1]);
		((TextView) (findViewById(R.id.TextView_name2))).setText("" + ts[1][1]);
		((TextView) (findViewById(R.id.TextView_name3))).setText("" + ts[2][1]);
		((TextView) (findViewById(R.id.TextView_name4))).setText("" + ts[3][1]);
		((TextView) (findViewById(R.id.TextView_name5))).setText("" + ts[4][1]);
		lb = null;
	}

	/** Ends a failed fetch as completed() ends a good one, so a later request creates a fresh lb. */
	public void failed() {
		findViewById(R.id.progressBar1).setVisibility(View.GONE);
		lb = null;
	}

	// 按键监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks for confirmation with the exit dialog instead of closing at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showDialog(EXIT);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/* Activity失去焦点的时候调用 */
	public void onPause() {
		super.onPause();
		// Pausing here and starting in onResume ties the shared player to this screen being in
		// front.
		SolmeVel.getInstance().getBGSound(this).pause();

	}

	/* Activity获得焦点的时候调用 */
	public void onResume() {
		super.onResume();
		SolmeVel.getInstance().getBGSound(this).start();
	}

	public void onDestory() {
		super.onDestroy();
		SolmeVel.getInstance().getBGSound(this).stop();
		SolmeVel.getInstance().getBGSound(this).release();
	}
}
