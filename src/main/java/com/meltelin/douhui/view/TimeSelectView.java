/*
 * A vertical picker with three cells: "+" at the top, the current value as two digits in the
 * middle, and "-" at the bottom. A tap on "+" or "-" steps content by one, wrapping between
 * minContent and maxContent (0 to 59 by default), redraws, and passes the view id and new value to
 * the listener. onDraw loads the colours, stroke width and hit rectangles on its first pass.
 * onTouchEvent uses those rectangles, so taps before the first draw, or after release() until the
 * next draw, change nothing.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltelin.douhui.R;

public class TimeSelectView extends View {
 
	private onChangedListener listener = null ;
	private int content = 0 ;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG) ;

	/**
	 * -1 marks that the colours are not loaded yet; onDraw loads them once.
	 */
	private int colorStroke = -1 ;
	private int colorText = -1 ;
	
	private Rect rectPlus = null ;
	private Rect rectMins = null ;
	
	/**
	 * The down position; a tap is matched against the cells at this point, not where the finger
	 * lifts.
	 */
	private float lastX = 0 ;
	private float lastY = 0 ;
	private float absDistanceX = 0 ;
	
	private boolean isClick = false ;
	
	/**
	 * Both bounds are inclusive and are the wrap targets when stepping.
	 */
	private int maxContent = 59 ;
	private int minContent = 0 ;
	
	private int strokeWidth = 0 ;

	
	public TimeSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
 
	public TimeSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
 
	public TimeSelectView(Context context) {
		super(context);
	}
	
	public int getContent(){
		return this.content ;
	}
	public int getMaxContent(){
		return this.maxContent ;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (colorStroke == -1){
			colorStroke = getResources().getColor(R.color.setting_up);
			colorText = Color.parseColor("#111111");
		}
		
		if (strokeWidth == 0){
			strokeWidth = getResources().getDimensionPixelSize(R.dimen.common_width_1);
		}
		
		int height = getHeight() ;
		int width = getWidth() ;
		
		// Four horizontal lines are drawn, so four stroke widths are removed before splitting the
		// rest into three cells. Height 300 with stroke 3 gives (300-12)/3 = 96.
		int uHeight = (height-strokeWidth*4)/3 ;
		
		if (rectMins ==null ){
			// In that example "-" spans y 201 to 297 and "+" spans 0 to 99. The rectangles keep
			// these sizes until release() clears them.
			rectMins = new Rect(0,uHeight*2+strokeWidth*3,width,uHeight*3+strokeWidth*3);
		}
		
		if (rectPlus == null){
			rectPlus = new Rect(0,0,width,uHeight+strokeWidth);
		}
		
		float innerStart = 0;
		

		paint.setColor(colorStroke);
		
		paint.setStyle(Paint.Style.FILL) ;
		paint.setStrokeWidth(strokeWidth);
		
		//最上面的一条线
		canvas.drawLine(innerStart+strokeWidth, innerStart+strokeWidth, width+innerStart-strokeWidth, innerStart+strokeWidth, paint);
		//左边的竖线
		canvas.drawLine(innerStart+strokeWidth, innerStart+strokeWidth, innerStart+strokeWidth, height+innerStart-strokeWidth, paint);
		//右边的竖线
		canvas.drawLine(width+innerStart-strokeWidth, innerStart+strokeWidth, width+innerStart-strokeWidth, height+innerStart-strokeWidth, paint);
		//最底下的一条
		canvas.drawLine(innerStart+strokeWidth, height+innerStart-strokeWidth, width+innerStart-strokeWidth, height+innerStart-strokeWidth, paint);
		
		//分割线
		
		canvas.drawLine(innerStart+strokeWidth, uHeight+innerStart+strokeWidth, width+innerStart-strokeWidth, uHeight+innerStart+strokeWidth,	paint);
		canvas.drawLine(innerStart+strokeWidth, uHeight*2+innerStart+strokeWidth*2, width+innerStart-strokeWidth, uHeight*2+innerStart+strokeWidth*2,paint);
		
		
		int textSize = getResources().getDimensionPixelSize(R.dimen.public_text_size_large) ;
		paint.setTextSize(textSize);
		
		
		// "+" is centred using the width of "-", shifted 4px left, with its baseline two thirds of
		// the way down the top cell.
		float textWidth = paint.measureText("-");
		canvas.drawText("+",
				(width-textWidth)/2-4, 
				innerStart+strokeWidth+uHeight/3*2, 
				paint) ;
		
		canvas.drawText("-", 
				(width-textWidth)/2,
				innerStart+uHeight*2+uHeight/3*2+strokeWidth*2, 
				paint);
		
		paint.setColor(colorText) ;
		
		// "%02d" pads single digits, so 5 is shown as "05".
		textWidth = paint.measureText(String.format("%02d", content));
		canvas.drawText(String.format("%02d", content), 
				(width - textWidth)/2,
				innerStart+uHeight+uHeight/3*2+strokeWidth*2,
				paint);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
	}
	
	
	/*
	 * 手指点击的对象
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX() ;
			lastY = event.getY() ;
			isClick = true ;
			absDistanceX = 0 ;
			break ;
		case MotionEvent.ACTION_MOVE:
			
			// The distance is measured from the down point, because lastX is not updated during a
			// move. Sliding back within 20px therefore makes the gesture a tap again.
			float dx = event.getX() - lastX  ;
			absDistanceX = Math.abs(dx) ;
			
			// More than 20px of horizontal movement from the down point makes the gesture a swipe, not a tap.
			if (absDistanceX > 20){
				isClick = false ;
			}else{
				isClick = true ;
			}
			
			break ;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
			// CANCEL shares this branch only so that isClick is reset; it never steps the value.
			if (isClick && event.getAction() != MotionEvent.ACTION_CANCEL){
			/* 判断点击位置 */
			if (rectPlus != null && rectPlus.contains((int)lastX,(int)lastY)){
				// At content 59 with max 59, the step gives 60, which wraps to minContent.
				content ++ ;
				if (content > maxContent){
					content = minContent ;
				}
				
				invalidate() ;
				
				if (listener != null){
					listener.onChanged(getId(), content);
				}
				
			}else if (rectMins != null && rectMins.contains((int)lastX, (int)lastY)){
				// Going below minContent wraps to maxContent.
				content -- ;
				if (content < minContent){
					content = maxContent ;
				}
				invalidate() ;
				
				if (listener != null){
					listener.onChanged(getId(), content);
				}
			}
			}
			isClick = true ;
			break ;
		}
		// Consuming every event, including DOWN, is what delivers the later MOVE and UP events to
		// this view.
		return true;
	}
	
	public void release(){
		rectMins = null ;
		rectPlus = null ;
	}
	
	/**
	 * The value is neither clamped to the range nor reported to the listener.
	 */
	public void setContent(int newContent){
		content = newContent ;
		invalidate() ;
	}
	
	/**
	 * This neither adjusts content nor redraws; the new bound takes effect on the next step.
	 */
	public void setMaxContent(int maxContent){
		this.maxContent = maxContent ;
	}
	
	public void setMinContent(int minContent){
		this.minContent = minContent ;
		// A value below the new minimum is raised to it and redrawn, without notifying the
		// listener.
		if (content < minContent){
			content = minContent ;
			invalidate() ;
		}
	}
	
	public void setOnChangedListener(onChangedListener listener){
		this.listener = listener ;
	}

	public interface onChangedListener {
		
		/**
		 * The view's id is passed so that one listener can serve several pickers.
		 */
		void onChanged(int id, int value);
	}

}
