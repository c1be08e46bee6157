/*
 * Shows one text field for editing a value supplied by the caller. Its title and hint come from
 * the extra_title and extra_hint extras, and its starting text from extra_old_value. Done returns
 * the entered text with RESULT_OK; back finishes without a result.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Common Edit Activity
 */
public class CommEditActivity extends BaseActivity implements OnClickListener {

	private EditText editText;
	TextView doneButton;

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back_layout){
    		finish();
    	}else if(v.getId() == R.id.btn_done){
    		this.hideKeyboard(editText);
    		// The text is passed as the action string of the result Intent, not as an extra, so
    		// the caller has to read it with getAction.
    		setResult(RESULT_OK, new Intent(editText.getText().toString()));
    		finish();
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comm_edit);
		setTitleText(getIntent().getStringExtra("extra_title"));
		setBackClickListener(this);
		editText = (EditText) findViewById(R.id.edt_activity_comm_edit_content);
		editText.setHint(getIntent().getStringExtra("extra_hint"));
		doneButton = (TextView)findViewById(R.id.btn_done);
		doneButton.setText(getString(R.string.publish));
		doneButton.setTextColor(getResources().getColor(R.color.text_gray_highlight));
		doneButton.setOnClickListener(this);
		editText.addTextChangedListener(new CommEditTextWatcher(this));
		final String text = getIntent().getStringExtra("extra_old_value");
		String hint = getIntent().getStringExtra("extra_hint");
		if(!TextUtils.isEmpty(text)){
			editText.setText(text);
			// Places the cursor after the prefilled text. With no old value, the hint is applied
			// again instead.
			editText.setSelection(editText.getText().toString().length());
		}else if(!TextUtils.isEmpty(hint)){
			editText.setHint(hint);
		}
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
