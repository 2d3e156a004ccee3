package com.fugu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

/**
 * Draws covers side by side with the selected one large in the middle. A horizontal swipe moves
 * the selection by one (a finger moving left selects the next cover); a tap on the middle cover
 * clicks it.
 */
public class CoverFlowView extends View {
	public interface Listener {
		void onSelectionChanging(CoverFlowView view, int index);

		void onSelectionChanged(CoverFlowView view, int index);

		void onSelectionClicked(CoverFlowView view, int index);
	}

	public static class Cover {
		private final int number;

		Cover(int number) {
			this.number = number;
		}

		public int getNumber() {
			return number;
		}
	}

	private Listener listener;
	private Bitmap[] bitmaps = new Bitmap[0];
	private int count;
	private int selected;
	private boolean swiped;
	private final GestureDetector detector;

	public CoverFlowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final float swipe = 40 * context.getResources().getDisplayMetrics().density;
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			public boolean onDown(MotionEvent e) {
				swiped = false;
				return true;
			}

			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (e1 == null)
					return false;
				float d = e2.getX() - e1.getX();
				if (!swiped && Math.abs(d) > swipe && Math.abs(d) > Math.abs(e2.getY() - e1.getY()))
					step(d);
				return true;
			}

			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				if (!swiped && Math.abs(vx) > Math.abs(vy))
					step(vx);
				return true;
			}

			public boolean onSingleTapUp(MotionEvent e) {
				RectF r = rect(selected);
				if (listener != null && r != null && r.contains(e.getX(), e.getY()))
					listener.onSelectionClicked(CoverFlowView.this, selected);
				return true;
			}
		});
	}

	/** A finger moving left (d < 0) brings the next cover in from the right; the ends stay put. */
	private void step(float d) {
		swiped = true;
		int next = d < 0 ? selected + 1 : selected - 1;
		if (next >= 0 && next < count) {
			setSelectedCover(next);
			if (listener != null)
				listener.onSelectionChanging(this, selected);
			centerOnSelectedCover(true);
		}
	}

	public void setListener(Listener l) {
		listener = l;
	}

	public void setBitmapForIndex(Bitmap b, int i) {
		if (i >= bitmaps.length)
			bitmaps = Arrays.copyOf(bitmaps, i + 1);
		bitmaps[i] = b;
		invalidate();
	}

	public void setNumberOfImages(int n) {
		count = n;
		selected = Math.max(0, Math.min(selected, n - 1));
		invalidate();
	}

	public int size() {
		return count;
	}

	public Cover getCurrent() {
		return new Cover(selected);
	}

	public void setSelectedCover(int i) {
		selected = i;
	}

	/** Moves the selected cover to the middle at once and reports it settled. */
	public void centerOnSelectedCover(boolean animated) {
		invalidate();
		if (listener != null)
			listener.onSelectionChanged(this, selected);
	}

	/** Where cover i is drawn: the selected one fills most of the height, neighbours are smaller. */
	private RectF rect(int i) {
		Bitmap b = i < bitmaps.length ? bitmaps[i] : null;
		if (b == null)
			return null;
		float w = getWidth(), h = getHeight();
		float k = Math.min(w * 0.5f / b.getWidth(), h * 0.9f / b.getHeight()) * (i == selected ? 1 : 0.6f);
		float cx = w / 2 + (i - selected) * w * 0.35f, bw = b.getWidth() * k / 2, bh = b.getHeight() * k / 2;
		return new RectF(cx - bw, h / 2 - bh, cx + bw, h / 2 + bh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The farthest covers first, so the selected one lies on top.
		for (int d = count; d >= 0; d--) {
			draw(canvas, selected - d);
			if (d > 0)
				draw(canvas, selected + d);
		}
	}

	private void draw(Canvas canvas, int i) {
		RectF r = i >= 0 && i < count ? rect(i) : null;
		if (r != null)
			canvas.drawBitmap(bitmaps[i], null, r, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		return detector.onTouchEvent(e);
	}
}
