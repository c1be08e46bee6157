/*
 * Shows the signed-in user's profile card and a menu of buttons that each open another screen.
 * onActivityCreated reads the current user from NetController and fills the card through bindUser,
 * or finishes the activity if no user is signed in. Tapping the header opens a bottom menu whose
 * first two choices start the camera or the image picker. Both results pass through
 * onActivityResult to CutImageActivity, and the crop result reloads the avatar. photoFile carries
 * the camera output path across that round trip and is saved in the instance state, so it survives
 * recreation.
 */
package com.meltelin.douhui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltelin.douhui.AboutActivity;
import com.meltelin.douhui.CircleListActivity;
import com.meltelin.douhui.CommWebViewActivity;
import com.meltelin.douhui.CoursewareDownloadActivity;
import com.meltelin.douhui.CutImageActivity;
import com.meltelin.douhui.MainActivity;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.MyCertificateActivity;
import com.meltelin.douhui.MyGrowActivity;
import com.meltelin.douhui.MyHomePageActivity;
import com.meltelin.douhui.MyselfStudyActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.SettingActivity;
import com.meltelin.douhui.SignCalendarActivity;
import com.meltelin.douhui.TopicListActivity;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.BottomMenuDialog2;
import com.meltelin.douhui.dialog.BottomMenuListener;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ContactHeadLayout;
import com.meltelin.douhui.view.sortbar.CharacterParser;

import java.io.File;

@SuppressLint("InflateParams")
public class ProfileFragment extends Fragment implements OnClickListener, BottomMenuListener
{
	private View rootView = null;
	private ContactHeadLayout headLayout = null;
	private ImageView avatarImage = null;
	private TextView avatarPlaceholder = null;
	private TextView nameText, telText;
	private TextView departmentText;
	private TextView positionText;
	private TextView companyText;
	
	private MainActivity activity = null;
	private MyApplication app = null;
	private LoginUser user = null;
	
	/**
	 * The camera output file. It is set in takePhoto, read back when request 10 returns, and saved
	 * under "photo_file" by onSaveInstanceState.
	 */
	private File photoFile = null;
	private int avatarSize = 0;
	/**
	 * The last character shown as the avatar placeholder. It starts as "#" and is reused when a
	 * user has no real name.
	 */
	private String letter = "#";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Restores the camera output path in case the fragment was recreated while the camera was
		// open.
		if(savedInstanceState != null && savedInstanceState.getString("photo_file") != null)
			photoFile = new File(savedInstanceState.getString("photo_file"));
		
		activity = (MainActivity) getActivity();
		app = (MyApplication) activity.getApplicationContext();
		user = NetController.getInstance().getUser();
		
		// Without a signed-in user the host activity is finished and the card is not bound.
		if(user == null)
		{
			activity.finish();
			
		}else{
			avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.small_avatar_size);
			bindUser(user, false);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		rootView = inflater.inflate(R.layout.profile_fragment, container, false);
		headLayout = (ContactHeadLayout) rootView.findViewById(R.id.layoutHead);
		avatarImage = (ImageView) headLayout.findViewById(R.id.imgvAvatar);
		avatarPlaceholder = (TextView) rootView.findViewById(R.id.txtvAvatarPlaceHolder);
		nameText = (TextView) rootView.findViewById(R.id.txtvName);
		departmentText = (TextView) rootView.findViewById(R.id.txtvDepartment);
		positionText = (TextView)rootView.findViewById(R.id.txtvPosition);
		telText = (TextView) rootView.findViewById(R.id.txtvTel);
		companyText = (TextView)rootView.findViewById(R.id.txtvCompany);
		
		rootView.findViewById(R.id.btnSetting).setOnClickListener(this);
		rootView.findViewById(R.id.btnAbout).setOnClickListener(this);
		rootView.findViewById(R.id.btnCircle).setOnClickListener(this);
		rootView.findViewById(R.id.btnMyGrow).setOnClickListener(this);
		rootView.findViewById(R.id.btnMyHomePage).setOnClickListener(this);
		rootView.findViewById(R.id.btnFiles).setOnClickListener(this);
		rootView.findViewById(R.id.btnMyCalendar).setOnClickListener(this);
		rootView.findViewById(R.id.btnMyTopic).setOnClickListener(this);
		rootView.findViewById(R.id.btnMyFavoriteTopic).setOnClickListener(this);
		rootView.findViewById(R.id.btnPointMall).setOnClickListener(this);
		rootView.findViewById(R.id.btnCertificate).setOnClickListener(this);
		rootView.findViewById(R.id.btnMyselfStudy).setOnClickListener(this);
		headLayout.setOnClickListener(this);
		nameText.setOnClickListener(this);
		return rootView;
	}
	
	private void takePhoto()
	{
		// A null file means no image file could be created, so the camera is not started and a
		// toast explains why.
		photoFile = FilePathHelper.createImageFile();
		if(photoFile != null)
		{			
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// Request code 10 marks a camera result, handled in onActivityResult.
			startActivityForResult(intent, 10);
		}else
		{
			if(activity != null)
        		ToastUtil.showShortToast(activity, "未找到SD卡,无法拍照");
		}
	}

	/**
	 * With no bitmap, the placeholder letter is shown and the image is cleared. With a bitmap, the
	 * letter is blanked.
	 */
	private void showAvatar(Bitmap bitmap, String letter)
	{
		if(bitmap != null)
		{
			avatarPlaceholder.setText("");
			avatarImage.setImageBitmap(bitmap);
		}else
		{
			avatarPlaceholder.setText(letter);
			avatarImage.setImageBitmap(null);
		}
	}
	
	/**
	 * Request code 12 marks the crop result. The path extra is the image file to crop.
	 */
	private void cropImage(String path)
	{
		Intent intent = new Intent(activity, CutImageActivity.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, 12);
	}
	
	private void pickImage()
	{
		Intent intent;
	    // Before API 19 a generic content picker filtered to images is used; from 19 on, the media
	    // store's image picker is used. Both return under code 11.
	    if (Build.VERSION.SDK_INT < 19)
	    {
	       intent = new Intent(Intent.ACTION_GET_CONTENT);
	       intent.setType("image/*");
	    } else
	    { 
	       intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    }
	    
        startActivityForResult(intent, 11);
    }
	
	public void bindUser(LoginUser user, boolean updateAvatar)
	{
		// The user field is replaced only when updateAvatar is true. Otherwise only the views are
		// refreshed from the given user.
		if(updateAvatar)
			this.user = user;
		
		String name = user.getRealName();
		int nameLen = (name == null) ? 0 : name.length();
		String showText = "";
		
		if(nameLen > 0)
		{
			// The placeholder is the name's last character, for example "n" for "Ann", and it also
			// picks the header background color.
			showText = name.substring(nameLen-1, nameLen);
			letter = showText;
			headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(showText));
			
		}else
		{				
			// With no name, the color still comes from the null or empty name, and the previously
			// stored letter is shown.
			headLayout.setBackgroupColor(CharacterParser.getColorIndexByLastChar(name));
			showText = letter;
		}
		// The letter placeholder is shown first, then loadHeadImage fills the image view from the
		// avatar path.
		showAvatar(null, showText);
		
		Logger.log("User avater :"+user.getUserAvaterPath());
		ImageController.loadHeadImage(user.getUserAvaterPath(), avatarImage, avatarSize);
		
		//name
		nameText.setText(name);
		
		String department = user.getDepartmentName();
		if(TextUtils.isEmpty(department))
			department = "未知";
		departmentText.setText("部门:"+department);
		
		String position = user.getPosition();
		if(TextUtils.isEmpty(position))
			position = "未知";
		positionText.setText("职位:"+position);
		
		String company = user.getCompanyName();
		if(TextUtils.isEmpty(company))
		{
			companyText.setVisibility(View.GONE);
		}else
		{
			companyText.setVisibility(View.VISIBLE);
			companyText.setText("公司:"+company);
		}
		telText.setText(user.getTelNum());
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only saved when a camera capture has been started, matching the restore in
		// onActivityCreated.
		if(photoFile != null)
			outState.putString("photo_file", photoFile.getAbsolutePath());
	}

	@Override
	public void onPause()
	{		
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The user field is re-read on resume, but the card is not rebound here.
		user = NetController.getInstance().getUser();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * take photo
	 */
	@Override
	public void onFirstClick()
	{
		takePhoto();
	}

	/**
	 * choose photo
	 */
	@Override
	public void onSecondClick()
	{
		pickImage();
	}

	/**
	 * The third menu choice does nothing.
	 */
	@Override
	public void onThirdClick()
	{
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only successful results are handled. super is called for every result.
		if(resultCode == activity.RESULT_OK)
		{
			if(requestCode == 10)
			{
				// The camera writes to photoFile. Cropping starts only if that file now exists.
				if(photoFile != null && photoFile.exists())
				{
					cropImage(photoFile.getAbsolutePath());
				}
				
			}else if(requestCode == 11)
			{
				Uri uri = data.getData();
				// URIs with an authority are resolved to a file path through the media store's
				// DATA column. Others are treated as plain file paths.
				if(!TextUtils.isEmpty(uri.getAuthority()))
				{
					Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
					if (null == cursor)
					{				
						ToastUtil.showShortToast(activity, "图片没有找到");
						return;
					}
					
					if(cursor.moveToFirst())
					{
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						cropImage(path);
					}else
					{
						ToastUtil.showShortToast(activity, "图片没有找到");
					}
					// The cursor is closed on both the found and the not-found branch.
					cursor.close();
				}else
				{
					// Cropping starts only if a file exists at the URI's path.
					File file = new File(uri.getPath());
					if (file == null || !file.exists())
					{
						ToastUtil.showShortToast(activity, "图片没有找到");
					}else
					{
						cropImage(uri.getPath());
					}
				}
			}else if(requestCode == 12)
			{
				// After a crop, the user is fetched again and the avatar is reloaded from the
				// user's avatar path, but only when the crop returns a non-empty path.
				if(data != null)
				{
					user = NetController.getInstance().getUser();
					String path = data.getStringExtra("path");
					if(!TextUtils.isEmpty(path))
						ImageController.loadHeadImage(user.getUserAvaterPath(), avatarImage, avatarSize);
				}
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnAbout:
			Intent about = new Intent(activity, AboutActivity.class);
			activity.startActivity(about);
			activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
			break;
		case R.id.btnSetting:
			Intent setting = new Intent(activity, SettingActivity.class);
			activity.startActivity(setting);
			activity.overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
			break;
			
		case R.id.layoutHead:
			// This fragment is the menu listener, so the dialog's choices come back as
			// onFirstClick, onSecondClick and onThirdClick.
			new BottomMenuDialog2(activity, this).show();
			break;
			
		// Tapping the name and the home page button both open the home page.
		case R.id.txtvName:
		case R.id.btnMyHomePage:
			startActivity(new Intent(activity, MyHomePageActivity.class));
			break;
			
		case R.id.btnCircle:
			startActivity(new Intent(activity, CircleListActivity.class).putExtra("extra_is_my_list", true));
			break;
			
		case R.id.btnFiles:
			startActivity(new Intent(activity, CoursewareDownloadActivity.class));
			break;
			
		case R.id.btnMyCalendar:
			startActivity(new Intent(activity, SignCalendarActivity.class).putExtra("extra_calendar_type", 2));
			break;
			
		case R.id.btnMyGrow:
			startActivity(new Intent(activity, MyGrowActivity.class));
			break;
			
		case R.id.btnMyFavoriteTopic:
			startActivity(new Intent(activity, TopicListActivity.class).putExtra("extra_is_myself", true).putExtra("extra_type", 2));
			break;
			
		case R.id.btnMyTopic:
			startActivity(new Intent(activity, TopicListActivity.class).putExtra("extra_is_myself", true).putExtra("extra_type", 1));
			break;
		case R.id.btnPointMall:
			
			// The points shop opens only for a user with a non-empty id, which is appended to the
			// page URL as a query value.
			LoginUser user = NetController.getInstance().getUser();
			if(user != null && !TextUtils.isEmpty(user.getUserId()))
			{
				String url = "http://points.example:13809/RewarePointsShop/index.html#/?userId="+user.getUserId();
				activity.startActivity(new Intent(activity, CommWebViewActivity.class).putExtra("extra_url", url)
						.putExtra("extra_title", "积分商城"));
			}
			
			break;
		case R.id.btnCertificate:
			startActivity(new Intent(activity, MyCertificateActivity.class));
			break;
		case R.id.btnMyselfStudy:
			startActivity(new Intent(activity, MyselfStudyActivity.class));
			break;
		}
	}
}
