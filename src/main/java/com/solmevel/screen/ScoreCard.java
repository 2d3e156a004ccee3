/*
 * Shows the final score as digit images, saves it to the local record and lets the player submit
 * it online with a name and email. The submit path runs ENTERNAME, whose OK queues a DL on
 * ConnectQueue and shows SUBMITTING; its downLoad sends the request and posts SUBMITTED to the
 * handler unless cancelled. Cancelling the progress dialog cancels the queue, and the DL's own
 * cancel also posts SUBMITTED, so both paths close the dialog the same way. Back or Cancel returns
 * to the main menu.
 */
package com.solmevel.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmevel.SolmeVel;
import com.solmevel.R;
import com.fugu.Record;
import com.fugu.http.ConnectQueue;
import com.fugu.http.DL;
import com.fugu.http.HttpSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ScoreCard extends Activity {
	private static final int ENTERNAME = 1;
	private static final int SUBMITTING = 2;
	private static final int SUBMITTED = 3;
	private static final int CONNECTFAILED = 4;
	public static final String SCORE = "score";
	private Dialog dl;
	private boolean submited;

	/**
	 * Both a finished submission and a cancel end here. dl is the progress dialog kept when
	 * SUBMITTING was created; it is dropped here.
	 */
	private Handler h = new Handler() {
		public void handleMessage(Message msg) {// 定义一个Handler，用于处理下载线程与UI间通讯
			switch (msg.arg1) {

			case SUBMITTED:
				submited = true;
				dl.dismiss();
				// A cancel leaves the dialog unable to cancel, so the next submission builds a new one.
				removeDialog(SUBMITTING);
				break;
			}
		}
	};

	// characters removed from the user name as they are typed
	char[] symbol = new char[] { '`', '~', '!', '@', '#', '$', '%', '^', '&',
			'*', '(', ')', '-', '_', '+', '=', '|', '\\', ';', ':', '\'', '"',
			'<', ',', '>', '.', '?', '/', '[', '{', ']', '}' };

	private int score;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int[] sid = new int[] { R.drawable.s0, R.drawable.s1, R.drawable.s2,
				R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
				R.drawable.s7, R.drawable.s8, R.drawable.s9 };
		// Score defaults to 0 when absent; it is inserted into and saved to the local record once
		// per onCreate, and save failures are only logged.
		this.score = this.getIntent().getIntExtra(SCORE, 0);
		setContentView(R.layout.scoreboard);
		Record.getInstance(this).insertScore(this.score);
		try {
			Record.getInstance(this).save();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Draws one image per decimal digit, left to right: score 305 becomes images s3, s0, s5.
		String s = "" + this.score;
		LinearLayout ll = ((LinearLayout) this
				.findViewById(R.id.linearLayout_score));
		for (int i = 0; i < s.length(); i++) {
			ImageView iv = new ImageView(this);
			// Each character is parsed as a digit 0 to 9 and used as the index into sid.
			iv.setImageResource(sid[Integer.parseInt("" + s.charAt(i))]);
			ll.addView(iv);
		}
		if(!SolmeVel.getInstance().getBGSound(this).isPlaying()){
			SolmeVel.getInstance().getBGSound(this).setLooping(true);
			SolmeVel.getInstance().getBGSound(this).start();
		}
	}

	public void clickMenuItem(View v) {
		switch (v.getId()) {
		case R.id.TextView_submit:
			showDialog(ENTERNAME);

			break;

		case R.id.TextView_cancel:
			startActivity(new Intent(this, MainMenu.class));
			finish();
			break;

		}
	}

	/**
	 * URL-encodes a value as UTF-8 for the query string, falling back to the raw value if the
	 * encoding is unsupported.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public Dialog onCreateDialog(int id) {
		Dialog result = null;
		switch (id) {
		case ENTERNAME:
			LayoutInflater factory = LayoutInflater.from(this);
			final View textEntryView = factory.inflate(
					R.layout.alert_dialog_text_entry, null);
			EditText et = (EditText) textEntryView
					.findViewById(R.id.username_edit);
			// Filters typed names: onTextChanged records the inserted span if it holds any listed
			// symbol, and afterTextChanged deletes that whole span. Pasting "ab!c" at position 3
			// records 3 to 7 and removes all four characters, not just the '!'.
			et.addTextChangedListener(new TextWatcher() {
				private int[] range;

				public void afterTextChanged(Editable s) {
					if (this.range != null) {
						s.delete(this.range[0], this.range[1]);
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					for (char c : symbol) {
						if (s.toString().substring(start, start + count)
								.indexOf(c) != -1) {
							this.range = new int[2];
							this.range[0] = start;
							this.range[1] = start + count;
							return;
						}
					}
					// Clearing range matters, since otherwise a later clean edit would delete the
					// span recorded earlier.
					this.range = null;
				}

			});

			result = new AlertDialog.Builder(this).setIcon(
					R.drawable.alert_dialog_icon).setTitle(R.string.STR_SUBMIT)
					.setView(textEntryView).setPositiveButton(
							R.string.STR_SUBMIT,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// The name dialog is dismissed, not removed, so a later submit
									// reuses it with its typed text.
									dismissDialog(ENTERNAME);
									showDialog(SUBMITTING);
									ConnectQueue.getInstance().addDL(new DL() {
										private boolean cancelled;

										public String getHint() {
											return ScoreCard.this
													.getResources().getString(
															R.string.STR_SUBMITTING);
										}

										public void cancel() {
											cancelled = true;
											Message msg = new Message();
											msg.arg1 = SUBMITTED;
											h.sendMessage(msg);
										}

										// Sends the request with the entered name, score and email
										// read from the dialog view; the response bytes are
										// ignored, and only the cancelled flag decides whether
										// SUBMITTED is posted.
										public void downLoad() {
											HttpSession
													.getByteArray("http://scores.example/score/scoresubmission.asp"
															+ "?game=SolmeVel"
															+ "____Android"
															+ "&name="
															+ encodeParam(((EditText) textEntryView
																	.findViewById(R.id.username_edit))
																	.getText()
																	.toString())
															+ "&score="
															+ score
															+ "&email="
															+ encodeParam(((EditText) textEntryView
																	.findViewById(R.id.EditText_email))
																	.getText()
																	.toString()));
											// If cancel already posted SUBMITTED, this skips a
											// second post.
											if (!cancelled) {
												Message msg = new Message();
												msg.arg1 = SUBMITTED;
												h.sendMessage(msg);
											}
										}
									});
								}
							}).setNeutralButton(R.string.STR_CANCEL, null)
					.create();

			break;
		case SUBMITTING:
			final ProgressDialog prgdl = new ProgressDialog(this);
			prgdl.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			prgdl.setTitle(this.getResources().getString(
					R.string.STR_PLEASEWAIT));
			prgdl.setMessage(this.getResources().getString(
					R.string.STR_DOWNLOADING));
			prgdl.setIndeterminate(true);
			// The Cancel button routes through cancel() so that it and the Back key both reach the
			// cancel listener.
			prgdl.setButton(this.getString(R.string.STR_CANCEL),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							prgdl.cancel();
						}
					});
			prgdl.setCancelable(true);
			// Cancelling turns the dialog into a non-cancellable waiting state, asks ConnectQueue
			// to cancel, and shows it again because cancelling dismissed it; the handler closes it
			// later.
			prgdl.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					prgdl.setMessage(ScoreCard.this
							.getString(R.string.STR_CANCEL));
					prgdl.setIndeterminate(true);
					prgdl.setCancelable(false);
					prgdl.getButton(DialogInterface.BUTTON_POSITIVE)
							.setEnabled(false);
					ConnectQueue.getInstance().cancel();
					prgdl.show();
				}
			});
			this.dl = prgdl;
			result = dl;

			break;

		case CONNECTFAILED:
			result = new AlertDialog.Builder(this).setIcon(
					R.drawable.alert_dialog_icon).setTitle(R.string.STR_FAILED)
					.setMessage(R.string.STR_CONNECTFAILED).setPositiveButton(
							R.string.STR_OK, null).create();
			break;
		}
		return result;
	}

	/* Activity失去焦点的时候调用 */
	public void onPause() {
		super.onPause();
		// Same pause and resume pairing of the shared player as the main menu.
		SolmeVel.getInstance().getBGSound(this).pause();
	}

	/* Activity获得焦点的时候调用 */
	public void onResume() {
		super.onResume();
		SolmeVel.getInstance().getBGSound(this).start();
	}

	// 按键监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to a new MainMenu and finishes this screen rather than returning to the
		// previous one.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent in = new Intent(this, MainMenu.class);
			startActivity(in);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
