/*
 * Shows one image full screen, together with the logged-in user's name and customer number and
 * today's date. Tapping the root view closes it, while touches outside do not cancel it. The image
 * path decides the loader: a path starting with http is loaded from the network and anything else
 * as a local file. An empty or null path loads nothing.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.R;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.DateUtils2;

import java.util.Calendar;

public class ImagePreviewDialog extends Dialog{
	
	private String imagePath;
	
	private ImageView imageView;

	public ImagePreviewDialog(Context context,String imagePath) {
		super(context, R.style.MyFullTransparentTheme);
		this.imagePath = imagePath;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		
		// 设置布局大小
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = LayoutParams.MATCH_PARENT;
		lp.height = LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		
		setContentView(R.layout.layout_image_preview_popup);
		// 点击根布局关闭
		findViewById(R.id.static_root).setOnClickListener(new ImagePreviewDismissListener(this));
		imageView = (ImageView)findViewById(R.id.image_view);
		
		if(!TextUtils.isEmpty(imagePath)){
			// This is only a prefix check, so https addresses also take the network branch.
			if(imagePath.startsWith("http")){
				ImageController.loadSquareImage(imagePath, imageView);
			}else{
				ImageController.loadLocalImage("file://" + imagePath, imageView);
			}
		}
		
		TextView realNameView = (TextView)findViewById(R.id.user_name_view);
		TextView dateView = (TextView)findViewById(R.id.date_view);
		TextView cnoView = (TextView)findViewById(R.id.cno_text);
		this.setCanceledOnTouchOutside(false);
		
		LoginUser user = NetController.getInstance().getUser();
		// Without a logged-in user, the name and number views keep their layout text.
		if (user != null) {
			cnoView.setText(user.getCustomCNo());
			realNameView.setText(user.getRealName());
		}

		Calendar calendar = Calendar.getInstance();
		// The current time is passed as a millisecond string and formatted as year-month-day.
		String dateString = DateUtils2.formatMillis(String.valueOf(calendar.getTimeInMillis()), "yyyy-MM-dd");
		dateView.setText(dateString);
	}

}
