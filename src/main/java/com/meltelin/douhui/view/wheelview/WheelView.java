package com.meltelin.douhui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.meltelin.douhui.view.wheelview.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the adapter's items are drawn in rows, the middle row is the current
 * item. Dragging and flinging scroll the rows; when scrolling stops the nearest row snaps to the
 * middle. Every change of the current item is reported to the changing listeners. The wheel is
 * cyclic unless setCyclic(false) is called.
 */
public class WheelView extends View {

	/** Rows visible at once; the middle one is the current item. */
	private static final int VISIBLE_ITEMS = 5;
	/**
	 * Length of the snap to the middle row, in milliseconds.
	 */
	private static final int SNAP_DURATION = 300;

	private AbstractWheelTextAdapter adapter = null;
	private int currentItem = 0;
	private boolean cyclic = true;
	/**
	 * How far, in pixels, the rows are moved off their resting place; positive is down. It stays
	 * within half a row, because passing that changes the current item instead.
	 */
	private int scrollingOffset = 0;
	private int itemHeight = 0;

	private Paint textPaint;
	private Paint linePaint;
	private int textColor = Color.parseColor("#999999");
	private int currentTextColor = Color.parseColor("#333333");
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	private Scroller scroller;
	private VelocityTracker velocityTracker = null;
	private int minFlingVelocity;
	private int maxFlingVelocity;
	private float lastTouchY;
	private int lastScrollY;
	/** True while the scroller runs the snap to the middle row, false while it runs a fling. */
	private boolean justifying = false;

	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				getResources().getDisplayMetrics()));
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(Color.parseColor("#D0D0D0"));
		linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics()));
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// A row is the text's line height plus 16 dp.
		itemHeight = (int) (fm.bottom - fm.top) + (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
		setShadowColor(0xFFFFFFFF, 0xCCFFFFFF, 0x00FFFFFF);

		scroller = new Scroller(context);
		ViewConfiguration vc = ViewConfiguration.get(context);
		minFlingVelocity = vc.getScaledMinimumFlingVelocity();
		maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		invalidateWheel(true);
	}

	public AbstractWheelTextAdapter getViewAdapter() {
		return adapter;
	}

	/**
	 * Redraws the rows after the adapter's items changed. With clearCaches a scroll in progress
	 * is dropped as well.
	 */
	public void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			// Stops a fling or snap, so it cannot move rows that no longer exist.
			scroller.forceFinished(true);
			scrollingOffset = 0;
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Moves the wheel to the given item at once and reports the change. An index outside the
	 * adapter's items is ignored.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		// A running fling or snap would otherwise carry the wheel off the item just set.
		scroller.forceFinished(true);
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			notifyChangingListeners(old, currentItem);
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener) {
		changingListeners.remove(listener);
	}

	public void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}

	public void setWheelBackground(int resource) {
		setBackgroundResource(resource);
	}

	/**
	 * Colours of the fades over the top and bottom rows: start at the edge, middle, and end
	 * toward the middle row.
	 */
	public void setShadowColor(int start, int middle, int end) {
		int[] colors = new int[] { start, middle, end };
		topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is five rows plus padding. Width is the widest display text plus one row height.
		int wantedHeight = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		int wantedWidth = getPaddingLeft() + getPaddingRight();
		int count = getItemsCount();
		float maxText = 0;
		for (int i = 0; i < count; i++) {
			String text = adapter.getDisplayText(i);
			if (text != null) {
				maxText = Math.max(maxText, textPaint.measureText(text));
			}
		}
		wantedWidth += (int) maxText + itemHeight;
		setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
				resolveSize(wantedHeight, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		int centerY = height / 2;
		int count = getItemsCount();
		if (count > 0) {
			Paint.FontMetrics fm = textPaint.getFontMetrics();
			float baselineShift = -(fm.ascent + fm.descent) / 2;
			// Half is 3, so rows -3 to 3 are drawn: one beyond the visible rows on each side, for
			// a row scrolling in.
			int half = VISIBLE_ITEMS / 2 + 1;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				if (cyclic) {
					// Wraps both ways: with 12 items, index -1 becomes 11.
					index = ((index % count) + count) % count;
				} else if (index < 0 || index >= count) {
					continue;
				}
				String text = adapter.getDisplayText(index);
				if (text == null) {
					continue;
				}
				// y is the row's centre; baselineShift moves the text so it is centred on it.
				float y = centerY + i * itemHeight + scrollingOffset;
				textPaint.setColor(i == 0 ? currentTextColor : textColor);
				canvas.drawText(text, width / 2f, y + baselineShift, textPaint);
			}
		}
		// Lines above and below the middle row mark the selection.
		float top = centerY - itemHeight / 2f;
		float bottom = centerY + itemHeight / 2f;
		canvas.drawLine(0, top, width, top, linePaint);
		canvas.drawLine(0, bottom, width, bottom, linePaint);

		// Each fade runs from its edge to the selection line.
		int shadowHeight = Math.max(0, (int) top);
		topShadow.setBounds(0, 0, width, shadowHeight);
		topShadow.draw(canvas);
		bottomShadow.setBounds(0, height - shadowHeight, width, height);
		bottomShadow.draw(canvas);
	}

	/**
	 * Moves the rows by delta pixels, changing the current item each time the offset passes half
	 * a row. A non-cyclic wheel stops at its first and last item; returns false when it did.
	 */
	private boolean doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0 || itemHeight == 0) {
			return false;
		}
		boolean moved = true;
		scrollingOffset += delta;
		// Row height 60 and offset 35 round to 1 row: the previous item becomes current and the
		// offset becomes -25.
		int itemsScrolled = Math.round(scrollingOffset / (float) itemHeight);
		int pos = currentItem - itemsScrolled;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
			scrollingOffset -= itemsScrolled * itemHeight;
		} else if (pos < 0) {
			pos = 0;
			scrollingOffset = 0;
			moved = false;
		} else if (pos >= count) {
			pos = count - 1;
			scrollingOffset = 0;
			moved = false;
		} else {
			scrollingOffset -= itemsScrolled * itemHeight;
		}
		if (pos != currentItem) {
			int old = currentItem;
			currentItem = pos;
			notifyChangingListeners(old, currentItem);
		}
		invalidate();
		return moved;
	}

	/** Snaps the nearest row to the middle. */
	private void justify() {
		if (scrollingOffset != 0) {
			justifying = true;
			// The scroller runs from 0 to -offset, so the summed deltas cancel the offset exactly.
			lastScrollY = 0;
			scroller.startScroll(0, 0, 0, -scrollingOffset, SNAP_DURATION);
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			int y = scroller.getCurrY();
			int delta = y - lastScrollY;
			lastScrollY = y;
			// When the wheel hits an end, the fling is ended here and the snap follows.
			if (delta != 0 && !doScroll(delta)) {
				scroller.forceFinished(true);
			}
			if (scroller.isFinished()) {
				if (justifying) {
					justifying = false;
					// Clears any pixel the integer steps left behind.
					scrollingOffset = 0;
					invalidate();
				} else {
					// A fling ended, so the nearest row now snaps to the middle.
					justify();
				}
			} else {
				invalidate();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled or empty wheel still swallows touches.
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			justifying = false;
			lastTouchY = event.getY();
			if (getParent() != null) {
				// Keeps a scrolling parent from taking the vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				doScroll(delta);
				// Advancing by the whole-pixel delta rather than to the finger keeps the dropped
				// fraction for the next move.
				lastTouchY += delta;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in pixels per second, capped at the system maximum.
			velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) > minFlingVelocity) {
				justifying = false;
				lastScrollY = 0;
				// The fling runs from 0 within plus or minus 1000 rows. computeScroll feeds its
				// movement through doScroll.
				scroller.fling(0, 0, 0, velocity, 0, 0, -itemHeight * 1000, itemHeight * 1000);
				invalidate();
			} else {
				justify();
			}
			break;
		}
		return true;
	}
}
