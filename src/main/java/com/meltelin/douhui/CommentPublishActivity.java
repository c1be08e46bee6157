/*
 * Collects a text comment and a star score and returns both to the caller with RESULT_OK when
 * publish is tapped; back finishes without a result.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.meltelin.douhui.view.YellowStartImage;

public class CommentPublishActivity extends BaseActivity implements OnClickListener {
	private EditText commentEdit;
	private YellowStartImage ratingBar;
	TextView doneButton;

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back_layout){
    		finish();
    	}else if(v.getId() == R.id.btn_done){
    		this.hideKeyboard(commentEdit);
    		// The comment travels as the result Intent's action string, and the value from
    		// getStarMark travels as the extra_score extra.
    		setResult(RESULT_OK, new Intent(commentEdit.getText().toString()).putExtra("extra_score", ratingBar.getStarMark()));
    		finish();
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_publish);
		setTitleText("发布评论");
		setBackClickListener(this);
		commentEdit = (EditText) findViewById(R.id.edt_activity_comm_edit_content);
		ratingBar = (YellowStartImage) findViewById(R.id.rat_rating);
		doneButton = (TextView)findViewById(R.id.btn_done);
		doneButton.setText(getString(R.string.publish));
		doneButton.setTextColor(getResources().getColor(R.color.main_color_background));
		doneButton.setOnClickListener(this);
		// The publish button starts unclickable, with its label coloured main_color_background, so
		// the done branch in onClick cannot fire from a tap until the button is made clickable
		// again.
		doneButton.setClickable(false);
		ratingBar.setCanClickable(true);
		// The rating starts at a mark of 10 and can be changed by tapping.
		ratingBar.setStarMark(10.0f);
		commentEdit.addTextChangedListener(new CommentPublishTextWatcher(this));
	}

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }
}
