package com.fugu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.fugu.http.ConnectQueue;
import com.fugu.http.DL;
import com.fugu.http.HttpSession;
import com.solmevel.R;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Fetches the global top scores of a game through {@link ConnectQueue}. The board answers plain
 * UTF-8 text, one line "rank\tname\tscore" per entry, best first.
 */
public class Leadboard {
	public static final int CONNECTFAILED = 100;
	private final Activity activity;
	private final GlobalScoreListener listener;
	private String[][] content;

	public Leadboard(Activity activity, GlobalScoreListener listener, final String game) {
		this.activity = activity;
		this.listener = listener;
		ConnectQueue.getInstance().addDL(new DL() {
			public String getHint() {
				return Leadboard.this.activity.getString(R.string.STR_DOWNLOADING);
			}

			public void cancel() {
			}

			public void downLoad() {
				fetch(game + "____Android");
			}
		});
	}

	private void fetch(String key) {
		try {
			byte[] b = HttpSession.getByteArray("http://scores.example/score/topscore.asp?game="
					+ URLEncoder.encode(key, "UTF-8"));
			// A failed fetch gives null, which throws here.
			ArrayList<String[]> rows = new ArrayList<String[]>();
			for (String line : new String(b, "UTF-8").split("\n")) {
				if (line.trim().length() == 0)
					continue;
				String[] row = line.split("\t", -1);
				if (row.length != 3)
					throw new IllegalArgumentException(line);
				rows.add(row);
			}
			while (rows.size() < 5)
				rows.add(new String[] { "", "", "" });
			content = rows.toArray(new String[0][]);
			activity.runOnUiThread(new Runnable() {
				public void run() {
					listener.completed();
				}
			});
		} catch (Exception e) {
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// The listener makes the dialog through this board, so it shows before failed().
					activity.showDialog(CONNECTFAILED);
					listener.failed();
				}
			});
		}
	}

	/** Rows {rank, name, score} in the server's order; at least five, blank ones padding. */
	public String[][] getContent() {
		return content;
	}

	/** The connect-failed dialog for {@link #CONNECTFAILED}, null for other ids. */
	public Dialog onCreateDialog(int id) {
		if (id != CONNECTFAILED)
			return null;
		return new AlertDialog.Builder(activity).setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.STR_FAILED).setMessage(R.string.STR_CONNECTFAILED)
				.setPositiveButton(R.string.STR_OK, null).create();
	}
}
