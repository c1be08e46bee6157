/*
 * Draws a two-state switch that setOpend sets and then invalidates. When open, a translucent line
 * fills the left half and a solid theme-coloured circle fills the right half. When closed, an
 * outlined circle sits on the left and a grey line runs across the right half. onDraw relies on
 * onFinishInflate having run first, because that is where the paint and both colours are created.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meltelin.douhui.R;

public class SwitchView extends View {
	
	private boolean bOpen = false ;
	private int width = 0 ;
	private int height = 0 ;
	private Paint paint = null;
	
	int colorHl = 0 ;
	int colorDisable = 0 ;

	public SwitchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchView(Context context) {
		super(context);
	}
	
	public boolean isOpen(){
		return bOpen;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = getWidth() ;
		height = getHeight() ;
	
		if (bOpen){
			paint.setColor(Color.parseColor("#6417C5C3"));
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(6);
			canvas.drawLine(0, height/2, width/2, height/2, paint);
			paint.setColor(colorHl);
			// The centre is at 3/4 of the width with a radius just under a quarter; at 100px wide
			// that is centre 77, radius 24.
			canvas.drawCircle(width/4*3+2,height/2,width/4-1, paint);
		}else{
			paint.setColor(colorDisable);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(6);
			// The outlined circle is inset by 3px so its 6px stroke stays inside the left half.
			canvas.drawCircle(width/4+3, height/2, width/4-3, paint);
			paint.setColor(Color.parseColor("#64999999"));
			canvas.drawLine(width/2, height/2, width, height/2, paint);
		}
		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		colorHl = getResources().getColor(R.color.color_common_theme);
		colorDisable = getResources().getColor(R.color.color_common_disable_mini);
	}
	
	public void setOpend(boolean open){
		bOpen = open ;
		invalidate();
	}

}
