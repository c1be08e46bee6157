/*
 * Registers an account for the phone number passed in the "extra_tel" extra. It collects company,
 * name, email and a password that is entered twice, validates them locally, and submits them
 * through NetController with this activity's Handler. The reply arrives as message 24;
 * handleMessage closes the loading dialog and reports success, the server's exception message, a
 * generic failure or a network error. Without a phone number onCreate returns before setting the
 * layout or creating the handler.
 */
package com.meltelin.douhui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.DateChecker;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

public class RegisterActivity extends BaseActivity implements Handler.Callback, View.OnClickListener
{
	private EditText companyEdit;
	private EditText nameEdit;
	private EditText emailEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private CheckBox agreeCheck;
	private Button submitButton;
	private String phone = null;
	
	private Handler handler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		phone = getIntent().getStringExtra("extra_tel");
		
		// Returning here skips setContentView and handler creation, so the views and handler stay
		// null.
		if(TextUtils.isEmpty(phone))
		{
			Logger.logToFile("RegisterActivity tel is null ...");
			return;
		}
		
		setContentView(R.layout.activity_register);
		
		RelativeLayout topBar = (RelativeLayout)findViewById(R.id.top_bar);
		topBar.setBackgroundColor(getResources().getColor(R.color.palevioletred));
		
		companyEdit = (EditText)findViewById(R.id.company);
		nameEdit = (EditText)findViewById(R.id.name);
		emailEdit = (EditText)findViewById(R.id.email);
		passwordEdit = (EditText)findViewById(R.id.password);
		confirmEdit = (EditText)findViewById(R.id.confirm);
		agreeCheck = (CheckBox)findViewById(R.id.agree_yes);
		
		submitButton = (Button)findViewById(R.id.submit);
		
		findViewById(R.id.agree_protocol).setOnClickListener(this);
		submitButton.setOnClickListener(this);

		setBackClickListener(this);
		setTitleText(getString(R.string.register));
		
		handler = new Handler(this);
	}
	
	@Override
	public boolean handleMessage(Message msg)
	{
		// The loading dialog is hidden for every message, whatever its code.
		hideLoadingDialog();
		
		switch(msg.what)
		{
			case 24: // 请求注册
				ErrorResponse error = null;
				String message = null;
				boolean success = false;
				
				if(msg.obj != null && msg.obj instanceof String)
				{
					String resultString = (String)msg.obj;
					
					// Boolean.valueOf is true only for "true" in any case; any other string is
					// parsed as an ErrorResponse body.
					if(Boolean.valueOf(resultString))
					{
						success = true;
					}
					else
					{
						error = JsonUtil.getInstance().fromJson(resultString, ErrorResponse.class);
						
						if(error != null && error.getExceptionMessage() != null)
						{
							message = error.getExceptionMessage();
						}
					}
				}
				
				if(success)
				{
					ToastUtil.showShortToast(app, new StringBuilder(String.valueOf(phone)).append("注册成功").toString());
				
					finish();
				}
				else if(!TextUtils.isEmpty(message))
				{
					ToastUtil.showShortToast(app, message);
				}
				else if(NetworkUtil.isNetworkAvailable(app))
				{
					ToastUtil.showShortToast(app, "注册失败,请稍候重试");
				}
				else
				{
					ToastUtil.showShortToast(app, getString(R.string.network_error));
				}
				
				break;
		}
		
		return false;
	}
	
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.back_layout:
				finish();
				break;
			case R.id.submit:
				
				// Checks run in order and return at the first failure with one toast; fields are
				// trimmed, so a password of "  ab  " becomes "ab".
				String company = companyEdit.getText().toString().trim();
				if(TextUtils.isEmpty(company))
				{
					ToastUtil.showShortToast(app, "公司名称不能为空");
					return;
				}
				
				String name = nameEdit.getText().toString().trim();
				if(TextUtils.isEmpty(name))
				{
					ToastUtil.showShortToast(app, "姓名不能为空");
					return;
				}
				
				String email = emailEdit.getText().toString().trim();
				if(TextUtils.isEmpty(email))
				{
					ToastUtil.showShortToast(app, "邮箱不能为空");
					return;
				}
				if(!DateChecker.isValidEmail(email))
				{
					ToastUtil.showShortToast(app, "邮箱格式不正确");
					return;
				}
				
				String password = passwordEdit.getText().toString().trim();
				if(TextUtils.isEmpty(password))
				{
					ToastUtil.showShortToast(app, "密码不能为空");
					return;
				}
				String confirm = confirmEdit.getText().toString().trim();
				if(TextUtils.isEmpty(confirm))
				{
					ToastUtil.showShortToast(app, "确认密码不能为空");
					return;
				}
				if(!password.equals(confirm))
				{
					ToastUtil.showShortToast(app, "两次输入的密码不一致");
					return;
				}
				// Runs after the equality check, so "ab" typed twice is rejected here because 2 <
				// 4.
				if(password.length() < 4)
				{
					ToastUtil.showShortToast(this, "密码太短了");
					return;
				}
				if(!agreeCheck.isChecked())
				{
					ToastUtil.showShortToast(app, "请认真阅读服务协议并勾选");
					return;
				}
				if(!NetworkUtil.isNetworkAvailable(app))
				{
					ToastUtil.showShortToast(app, getString(R.string.network_error));
					return;
				}
				
				// Shown before the request and hidden in handleMessage when the reply arrives.
				showLoadingDialog();
				
				NetController.getInstance().register(phone, password, name, company, email, handler);
				break;
			case R.id.agree_protocol:
				Intent intent = new Intent(this, CommWebViewActivity.class);
				intent.putExtra("extra_title", getString(R.string.registe_service_protocol));
				// The protocol page is a bundled asset opened in CommWebViewActivity.
				intent.putExtra("extra_url", "file:///android_asset/douhuiservice.html");
				
				startActivity(intent);
				break;
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onDestroy()
	{
		if(handler != null)
		{
			// Drops queued replies before destruction so handleMessage does not run on a finished
			// screen.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		
		super.onDestroy();
	}
}
