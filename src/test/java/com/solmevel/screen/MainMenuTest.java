/*
 * Tests the main menu under Robolectric: music, the info panels, the volume dialog, the saved top
 * scores, the global board fetched from a local ScoreServer, and the exit dialog. Each test first
 * prepares shared state such as volumes, saved records or the server, then calls start to build a
 * fresh menu. click performs a click and then idles through Host. shownPanels reports which PANELS
 * views are on screen, and it is the main check of what the menu shows.
 */
package com.solmevel.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fugu.Record;
import com.fugu.Sound;
import com.fugu.http.HttpSession;
import com.solmevel.Host;
import com.solmevel.R;
import com.solmevel.SolmeVel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import scoreserver.ScoreServer;

/** The menu as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Panels that the tests expect to be shown one at a time. The progress bar is included so the
	 * waiting state of the global board counts as its own panel.
	 */
	private static final int[] PANELS = { R.id.about, R.id.scrollView_instruction, R.id.scrollView_gameinstruction,
			R.id.tableLayout_globalscore, R.id.tableLayout_topscore, R.id.progressBar1 };
	/**
	 * Kept so a test can drive the activity's pause and resume.
	 */
	private ActivityController<MainMenu> controller;
	private MainMenu menu;

	@Before
	public void reset() throws Exception {
		Host.reset();
	}

	/**
	 * Must be called after any state the menu should read as it opens, such as volumes or a
	 * cleared Record, has been set.
	 */
	private void start() {
		controller = Robolectric.buildActivity(MainMenu.class).setup();
		menu = controller.get();
	}

	private void click(int id) {
		menu.findViewById(id).performClick();
		Host.idle(10);
	}

	/**
	 * isShown is true only when the view and all its ancestors are visible. The list keeps the
	 * order of PANELS.
	 */
	private List<Integer> shownPanels() {
		List<Integer> shown = new ArrayList<Integer>();
		for (int id : PANELS)
			if (menu.findViewById(id).isShown())
				shown.add(id);
		return shown;
	}

	private String text(int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	@Test
	public void theMusicLoopsAtTheStoredVolumeAndPausesWithTheScreen() {
		// Volumes are stored on a 0 to 100 scale, so 40 must reach the player as a left volume of
		// 0.4.
		Sound.getInstance().setMusicV(40);
		start();
		MediaPlayer music = SolmeVel.getInstance().getBGSound(menu);
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		assertEquals(0.4f, shadowOf(music).getLeftVolume(), 1e-6);
		// Pausing the activity must stop the music, and resuming must restart it.
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void instructionsAndAboutShowOnePanelAtATime() {
		start();
		assertTrue(shownPanels().isEmpty());
		// Opening about after the instructions must hide the instructions, leaving one panel.
		click(R.id.TextView_instruction);
		assertEquals(List.of(R.id.scrollView_instruction), shownPanels());
		click(R.id.TextView_about);
		assertEquals(List.of(R.id.about), shownPanels());
	}

	@Test
	public void theSoundSliderPreviewsOkStoresBothVolumesCancelStoresNone() {
		// A stored sound volume of 30 must seed the slider's position.
		Sound.getInstance().setSoundV(30);
		start();
		click(R.id.TextView_sound);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar slider = d.findViewById(R.id.seekBar1);
		assertEquals(30, slider.getProgress());
		// Moving the slider previews 70 as 0.7 on the music player, but the stored sound volume
		// stays 30 until OK is pressed.
		slider.setProgress(70);
		assertEquals(0.7f, shadowOf(SolmeVel.getInstance().getBGSound(menu)).getLeftVolume(), 1e-6);
		assertEquals(30, Sound.getInstance().getSoundV());
		// OK stores the slider value as both the sound and the music volume.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		assertEquals(70, Sound.getInstance().getSoundV());
		assertEquals(70, Sound.getInstance().getMusicV());
		// The test keeps using the first dialog's slider and buttons, so it relies on the menu
		// showing the same dialog again. The neutral button must leave both volumes at 70.
		click(R.id.TextView_sound);
		slider.setProgress(10);
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.idle(10);
		assertEquals(70, Sound.getInstance().getSoundV());
		assertEquals(70, Sound.getInstance().getMusicV());
	}

	@Test
	public void topScoresShowTheFiveBestSavedBeforeARestart() throws Exception {
		Record record = Record.getInstance(RuntimeEnvironment.getApplication());
		// Six scores go in and only the best five should show: 50, 40, 30, 20, 10, with 5 dropped.
		for (int s : new int[] { 5, 50, 20, 40, 10, 30 })
			record.insertScore(s);
		record.save();
		// Clearing the Record singleton makes the menu build a new one from what save wrote, as
		// after a restart.
		Host.setStatic("com.fugu.Record.instance", null);
		start();
		click(R.id.TextView_top);
		assertEquals(List.of(R.id.tableLayout_topscore), shownPanels());
		int[] ids = { R.id.textView_tscore1, R.id.textView_tscore2, R.id.textView_tscore3, R.id.textView_tscore4,
				R.id.textView_tscore5 };
		for (int i = 0; i < 5; i++)
			assertEquals("" + (50 - 10 * i), text(ids[i]));
	}

	@Test
	public void globalScoresShowTheServersBoardOrTheConnectFailedDialogThenFetchAgain() throws Exception {
		// Three entries are submitted through the same submission URL the game uses. Each entry
		// string carries both the name and the score parameter.
		ScoreServer server = ScoreServer.start(0);
		Host.useScoreServer(server);
		for (String entry : new String[] { "ann&score=30", "bob&score=50", "cy&score=40" })
			HttpSession.getByteArray("http://scores.example/score/scoresubmission.asp?game=SolmeVel____Android&name="
					+ entry + "&email=x");
		start();
		menu.findViewById(R.id.TextView_global).performClick();
		// Right after the click only the progress bar shows, while the fetch is still pending.
		assertEquals(List.of(R.id.progressBar1), shownPanels());
		Host.await(() -> menu.findViewById(R.id.tableLayout_globalscore).isShown());
		assertEquals(List.of(R.id.tableLayout_globalscore), shownPanels());
		// Rows are sorted by score, highest first. The fourth row is empty, so the joined text
		// ends in two spaces.
		assertEquals("bob 50 cy 40 ann 30  ", text(R.id.TextView_name1) + " " + text(R.id.TextView_score1) + " "
				+ text(R.id.TextView_name2) + " " + text(R.id.TextView_score2) + " " + text(R.id.TextView_name3) + " "
				+ text(R.id.TextView_score3) + " " + text(R.id.TextView_name4) + " " + text(R.id.TextView_score4));
		// With the server stopped, the next fetch must fail, show the STR_FAILED dialog and leave
		// no panel shown.
		server.stop();
		click(R.id.TextView_global);
		Host.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog failedDialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(menu.getString(R.string.STR_FAILED), shadowOf(failedDialog).getTitle().toString());
		assertTrue(shownPanels().isEmpty());
		failedDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The new server holds only dee. Seeing "dee 7" first proves the board is fetched again
		// rather than reused from the earlier result.
		server = ScoreServer.start(0);
		Host.useScoreServer(server);
		HttpSession.getByteArray("http://scores.example/score/scoresubmission.asp?game=SolmeVel____Android&name=dee&score=7&email=x");
		click(R.id.TextView_global);
		Host.await(() -> menu.findViewById(R.id.tableLayout_globalscore).isShown());
		assertEquals("dee 7", text(R.id.TextView_name1) + " " + text(R.id.TextView_score1));
		server.stop();
	}

	@Test
	public void exitAndBackAskAndOkClosesTheMenu() {
		start();
		click(R.id.TextView_exit);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// The negative button closes the dialog without finishing the menu.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle(10);
		assertFalse(d.isShowing());
		// Back must be consumed and must show the same exit dialog again. Only its OK button
		// finishes the menu.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(d.isShowing());
		assertFalse(menu.isFinishing());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(10);
		assertTrue(menu.isFinishing());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.TextView_exit).getVisibility());
	}
}
