package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.meltelin.douhui.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar: a row of weekday names (Sunday first) over six week rows. Days of the shown
 * month are drawn dark, the days before and after it from the neighbouring months grey. Dates
 * given to addMarks ("yyyy-MM-dd") carry a drawable over their cell. Tapping a day of the shown
 * month selects it (with a background unless setClickBkEnable(false)) and reports it.
 */
public class CalendarView extends View {

	public interface OnCalendarClickListener {
		/**
		 * month is one-based, row the week row of the day (0 to 5), dateFormat the day as
		 * "yyyy-MM-dd".
		 */
		void onCalendarClick(int month, int row, String dateFormat);
	}

	public interface OnCalendarDateChangedListener {
		/**
		 * Called after lastMonth or nextMonth; month is one-based.
		 */
		void onCalendarDateChanged(int year, int month);
	}

	/**
	 * Sunday first, matching the column getCellDate derives from DAY_OF_WEEK minus SUNDAY.
	 */
	private static final String[] WEEK_NAMES = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * Six rows cover any month: at most six leading days plus 31 days fill 37 of the 42 cells.
	 */
	private static final int ROWS = 6;

	/** First day of the shown month. */
	private Calendar calendar;
	private Paint textPaint;
	private Paint bkPaint;
	private int themeColor;
	private int dayColor = Color.parseColor("#333333");
	private int otherMonthColor = Color.parseColor("#BBBBBB");
	private int weekColor = Color.parseColor("#888888");

	private boolean clickBkEnable = true;
	/** The selected day as "yyyy-MM-dd", or null. */
	private String selectedDate = null;
	private Map<String, Integer> marks = new HashMap<String, Integer>();

	private OnCalendarClickListener clickListener = null;
	private OnCalendarDateChangedListener dateChangedListener = null;

	private float cellWidth;
	private float cellHeight;
	private float headerHeight;
	private int downCell = -1;

	public CalendarView(Context context) {
		super(context);
		init();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		calendar = Calendar.getInstance();
		// Kept on day 1, so getCellDate can take the first column from its weekday, and adding
		// months never clamps a day such as the 31st.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
				getResources().getDisplayMetrics()));
		bkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		themeColor = getResources().getColor(R.color.color_common_theme);
	}

	public void setOnCalendarClickListener(OnCalendarClickListener listener) {
		this.clickListener = listener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
		this.dateChangedListener = listener;
	}

	/**
	 * False: a tapped day is still reported but not highlighted.
	 */
	public void setClickBkEnable(boolean enable) {
		this.clickBkEnable = enable;
		invalidate();
	}

	/**
	 * Marks each "yyyy-MM-dd" date with the drawable; earlier marks stay.
	 */
	public void addMarks(List<String> dates, int drawableId) {
		for (String date : dates) {
			// A date given again gets the later drawable.
			marks.put(date, drawableId);
		}
		invalidate();
	}

	public boolean hasMarked(String date) {
		return marks.containsKey(date);
	}

	public int getCalendarYear() {
		return calendar.get(Calendar.YEAR);
	}

	/** One-based. */
	public int getCalendarMonth() {
		return calendar.get(Calendar.MONTH) + 1;
	}

	public void lastMonth() {
		changeMonth(-1);
	}

	public void nextMonth() {
		changeMonth(1);
	}

	private void changeMonth(int amount) {
		calendar.add(Calendar.MONTH, amount);
		// The old selection is dropped, so no day of the new grid shows it.
		selectedDate = null;
		invalidate();
		if (dateChangedListener != null) {
			dateChangedListener.onCalendarDateChanged(getCalendarYear(), getCalendarMonth());
		}
	}

	/**
	 * The day in the given cell (0 to 41, row by row); days before the 1st and after the last day
	 * of the month fall into the neighbouring months.
	 */
	private Calendar getCellDate(int cell) {
		Calendar c = (Calendar) calendar.clone();
		// Example: a 1st on a Wednesday gives 4 - 1 = 3, so cell 0 is three days before the 1st, a
		// Sunday.
		int firstColumn = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		c.add(Calendar.DAY_OF_MONTH, cell - firstColumn);
		return c;
	}

	private static String format(Calendar c) {
		return String.format(Locale.US, "%04d-%02d-%02d", c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		float cw = width / 7f;
		// A header of half a cell width above six rows of three quarters of it. Example: width 700
		// gives cells 100 wide and 50 + 6 × 75 = 500.
		int wanted = (int) (cw / 2 + cw * 3 / 4 * ROWS);
		setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		cellWidth = width / 7f;
		// At most a seventh of the height, so the rows keep room when the view is given less
		// height than it asked for.
		headerHeight = Math.min(cellWidth / 2, height / 7f);
		cellHeight = (height - headerHeight) / ROWS;

		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Ascent is negative and descent positive, so this moves the baseline to put the middle of
		// the text on the given y.
		float baselineShift = -(fm.ascent + fm.descent) / 2;

		textPaint.setColor(weekColor);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK_NAMES[i], cellWidth * i + cellWidth / 2,
					headerHeight / 2 + baselineShift, textPaint);
		}

		int month = calendar.get(Calendar.MONTH);
		// Taken on each draw, so the today ring moves on the first redraw after midnight.
		String today = format(Calendar.getInstance());
		float radius = Math.min(cellWidth, cellHeight) * 0.4f;
		for (int cell = 0; cell < ROWS * 7; cell++) {
			Calendar day = getCellDate(cell);
			String label = format(day);
			float cx = cellWidth * (cell % 7) + cellWidth / 2;
			float cy = headerHeight + cellHeight * (cell / 7) + cellHeight / 2;
			boolean inMonth = day.get(Calendar.MONTH) == month;
			// With the background off, the selection is still kept, only not drawn.
			boolean selected = clickBkEnable && label.equals(selectedDate);

			if (selected) {
				bkPaint.setStyle(Paint.Style.FILL);
				bkPaint.setColor(themeColor);
				canvas.drawCircle(cx, cy, radius, bkPaint);
			} else if (label.equals(today)) {
				bkPaint.setStyle(Paint.Style.STROKE);
				bkPaint.setStrokeWidth(2);
				bkPaint.setColor(themeColor);
				canvas.drawCircle(cx, cy, radius, bkPaint);
			}

			Integer markId = marks.get(label);
			if (markId != null) {
				Drawable mark = getResources().getDrawable(markId);
				int r = (int) radius;
				mark.setBounds((int) cx - r, (int) cy - r, (int) cx + r, (int) cy + r);
				mark.draw(canvas);
			}

			if (selected) {
				textPaint.setColor(Color.WHITE);
			} else {
				textPaint.setColor(inMonth ? dayColor : otherMonthColor);
			}
			canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx,
					cy + baselineShift, textPaint);
		}
	}

	private int cellAt(float x, float y) {
		// Sizes are 0 before the first draw, so touches are ignored until then; the header row
		// gives no cell.
		if (cellWidth <= 0 || cellHeight <= 0 || y < headerHeight) {
			return -1;
		}
		int column = (int) (x / cellWidth);
		int row = (int) ((y - headerHeight) / cellHeight);
		if (column < 0 || column > 6 || row < 0 || row >= ROWS) {
			return -1;
		}
		return row * 7 + column;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downCell = cellAt(event.getX(), event.getY());
			return true;
		case MotionEvent.ACTION_UP:
			int cell = cellAt(event.getX(), event.getY());
			// A tap counts only when it goes down and up in the same cell.
			if (cell >= 0 && cell == downCell) {
				Calendar day = getCellDate(cell);
				// Only days of the shown month can be chosen.
				if (day.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
					selectedDate = format(day);
					invalidate();
					if (clickListener != null) {
						clickListener.onCalendarClick(day.get(Calendar.MONTH) + 1, cell / 7,
								selectedDate);
					}
				}
			}
			downCell = -1;
			return true;
		case MotionEvent.ACTION_CANCEL:
			downCell = -1;
			return true;
		}
		return true;
	}
}
