/*
 * Draws a pie chart of how many people chose each of up to five answer options for one question,
 * with a coloured legend of counts to its right. setResult stores the per-option counts and the
 * question, then invalidates so onDraw repaints. onDraw draws nothing until both are set and at
 * least one answer is counted. Slices are laid end to end from angle 0 in option order, each sized
 * count/total × 360. A white disc and a white ring are then painted over the centre so the pie
 * reads as a ring.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meltelin.douhui.R;
import com.meltelin.douhui.model.InvestigatePaperResultModel;
import com.meltelin.douhui.storage.bean.ExamQuestions;
import com.meltelin.douhui.util.Logger;

public class PieChartView extends View {
	/**
	 * One Paint is reused for every shape, so each step sets the colour, and where needed the
	 * style, before drawing.
	 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	private InvestigatePaperResultModel model ;
	private ExamQuestions question ;
	
	public PieChartView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}

	public PieChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	public PieChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PieChartView(Context context) {
		super(context);
	}
	
	/**
	 * Colours for options A to E in order; each slice and its legend swatch use the same one.
	 */
	private int COLOR_A = Color.parseColor("#EBC742");
	private int COLOR_B = Color.parseColor("#E17C85");
	private int COLOR_C = Color.parseColor("#62D1F5");
	private int COLOR_D = Color.parseColor("#3056A1");
	private int COLOR_E = Color.parseColor("#8880f6") ;
	private int COLOR_TEXT = Color.parseColor("#343434");
	

	@Override
	protected void onDraw(Canvas canvas) {

		if (model == null || question == null ){
			Logger.log("onDraw model is :"+model +"  question is:"+question);
			return;
		}
		
		
		
		// This sum is the denominator for every slice. For counts 3, 1, 0, 0, 0 the total is 4, so
		// A sweeps 270° and B sweeps 90°.
		int totalCount = model.getOptionOneCount() + model.getOptionTwoCount() + model.getOptionThreeCount() 
				+model.getOptionFourCount() + model.getOptionFiveCount() ;
		
		
		// Returning here keeps the slice division below from dividing by zero.
		if (totalCount < 1){
			Logger.log("totalCount is :"+(totalCount+""));
			return;
		}
		if (question.getTypeId() == 14){
			//如果是简答题，则不需要画饼图
			Logger.log("question type is TYPE_EASSY, not need to draw" );
			return ;
		}
		
		int width = getWidth(); 
		int height = getHeight();
		
		// The radius is a fifth of the width, but is capped just under half the height so the pie
		// fits vertically. For a 500×160 view, 100 exceeds 80, so the radius becomes 79.
		int radius = width / 5 ;
		if (height / 2 < radius){
			radius = height/2 -1;
		}
		float arcStart = 0;
		float sweepAngle;
		sweepAngle = (float) (model.getOptionOneCount() / (float)totalCount) * 360;

		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setAntiAlias(true);
		
		paint.setColor(COLOR_A);
		
		// The pie's box starts 30px from the left edge, so its centre is (radius+30, radius),
		// which the two centre circles below reuse.
		RectF area = new RectF(30,0,radius*2+30,radius*2) ;

		// Passing true for useCenter draws a closed wedge rather than a bare arc.
		canvas.drawArc(area, arcStart, sweepAngle, true, paint);
		// Each slice begins where the previous one ended. Canvas measures angles clockwise from
		// the 3 o'clock position.
		arcStart = arcStart+sweepAngle ;
		
		sweepAngle = (float) (model.getOptionTwoCount() / (float)totalCount) * 360;
		paint.setColor(COLOR_B);
		
		canvas.drawArc(area, arcStart, sweepAngle, true, paint);
		arcStart = arcStart+sweepAngle ;
		 
		if (model.getOptionThreeCount() >0){
			sweepAngle = (float)(model.getOptionThreeCount() / (float)totalCount) * 360 ;
			paint.setColor(COLOR_C) ;
			
			canvas.drawArc(area, arcStart, sweepAngle, true, paint);
			arcStart = arcStart+sweepAngle ;
		}

		if (model.getOptionFourCount() >0){
			sweepAngle = (float)(model.getOptionFourCount() / (float)totalCount) * 360 ;
			paint.setColor(COLOR_D) ;
		
			canvas.drawArc(area, arcStart, sweepAngle, true, paint);
			arcStart = arcStart+sweepAngle ;
		}
		if (!TextUtils.isEmpty(question.getOptionFive())){
			if (model.getOptionFiveCount() > 0) {
				sweepAngle = (float)(model.getOptionFiveCount() / (float)totalCount) * 360 ;
				paint.setColor(COLOR_E);
				canvas.drawArc(area, arcStart, sweepAngle, true, paint);
				arcStart = arcStart+sweepAngle ;
			}
		}

		paint.setColor(getResources().getColor(android.R.color.white) );
		// This white disc of radius radius/3+4 hides the slices' centre.
		canvas.drawCircle(radius + 30, radius, radius/3+4, paint);
		
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(android.R.color.white) );
		paint.setStyle(Paint.Style.STROKE) ;
		paint.setStrokeWidth(10);
		// A 10px stroke on radius radius/3+20 covers radius/3+15 to radius/3+25. With radius 90
		// that leaves a coloured band from 34 to 45 between the disc and the ring.
		canvas.drawCircle(radius + 30, radius, radius/3+20, paint);
		
		// legend
		
		int size = 0 ;
		int textx = 0 ;
		int texty = 0 ;
		
		// The legend column starts at two thirds of the width, e.g. x=400 for a 600px view.
		textx = width/2 + width/6;
		
		String text = "" ;
		text = "A:"+model.getOptionOneCount()+" 人";

		paint.setColor(COLOR_A);
		paint.setStyle(Paint.Style.FILL) ;
		paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.public_text_size_small));
		// Each swatch is a square whose side is twice the dimension resource.
		size = getResources().getDimensionPixelSize(R.dimen.height_text_view_24) * 2 ;
		
		// Text starts half a swatch to the right of the swatch, and its baseline sits on the
		// swatch's bottom edge.
		canvas.drawRect(textx, height/8, textx+size, height/8+size, paint);
		paint.setColor(COLOR_TEXT);
		canvas.drawText(text, textx+size+size/2, height/8+size, paint);
		
		text = "B :"+model.getOptionTwoCount()+" 人";
		paint.setColor(COLOR_B);
		// Each row sits height/8 below the bottom of the previous swatch. Because texty carries
		// forward, skipped rows leave no gap.
		texty =  height/8+size+height/8;
		canvas.drawRect(textx, texty, textx+size, texty+size, paint);
		paint.setColor(COLOR_TEXT) ;
		canvas.drawText(text, textx+size+size/2, texty+size, paint) ;
		
		// Legend rows C to E depend on the option text existing, not on the count, so an option
		// with zero answers is still listed.
		if (!TextUtils.isEmpty(question.getOptionThree())){
			paint.setColor(COLOR_C);
			String cText = "C :"+model.getOptionThreeCount()+" 人";
			texty =  texty+size+height/8;
			canvas.drawRect(textx, texty, textx+size, texty+size, paint);
			paint.setColor(COLOR_TEXT) ;
			canvas.drawText(cText, textx+size+size/2, texty+size, paint);
		}
		
		if (!TextUtils.isEmpty(question.getOptionFour())){
			String dText = "D :"+model.getOptionFourCount()+" 人" ;
			paint.setColor(COLOR_D);
			texty =  texty+size+height/8;
			canvas.drawRect(textx, texty, textx+size, texty+size, paint);
			paint.setColor(COLOR_TEXT) ;
			canvas.drawText(dText, textx+size+size/2, texty+size, paint);
		}
		
		if (!TextUtils.isEmpty(question.getOptionFive())){
			String eText = "E :"+model.getOptionFiveCount()+" 人" ;
			paint.setColor(COLOR_E);
			texty =  texty+size+height/8 ;
			canvas.drawRect(textx, texty, textx+size, texty+size, paint);
			paint.setColor(COLOR_TEXT) ;
			canvas.drawText(eText, textx+size+size/2, texty+size, paint);
		}
		
		super.onDraw(canvas);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	
	
	
	/**
	 * Both arguments must be non-null before onDraw draws anything.
	 */
	public void setResult(InvestigatePaperResultModel model, ExamQuestions question){
		this.question = question;
		this.model = model ;
		this.invalidate();
	}

}
