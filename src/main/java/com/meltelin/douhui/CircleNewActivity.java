/*
 * Builds a new circle post from typed text plus either up to nine photos or one recorded video,
 * then publishes it on a background thread. The bottom-menu callbacks start the camera, a
 * multi-photo picker or a video recorder. onActivityResult folds each result into the photo grid
 * adapter or the video preview, telling them apart by request codes 3, 2 and 4. The video path is
 * kept as the tag of mediaPreview, and the publish, play and delete actions read it back from
 * there. handleMessage turns a publish outcome into a toast and, on success, closes with
 * RESULT_OK. Text, photo paths and the pending camera file survive recreation through the
 * saved-instance bundle.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Media;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.ImageController;
import com.meltelin.douhui.dialog.BottomMenuListener;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.CacheCleaner;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class CircleNewActivity extends BaseActivity implements Callback, OnClickListener ,BottomMenuListener{

	private EditText            contentEdit;
    private GridView            photoGrid; 
    private RelativeLayout      videoContainer;
    private ImageView           mediaPreview;
    
    /**
     * Target file of a pending camera capture. It is set before the camera starts, read in
     * onActivityResult and reset to null after any result. It is also saved in the instance state
     * so it survives recreation while the camera is in front.
     */
    private File                 cameraFile = null;
    ImageGridAdapter photoAdapter;
    /**
     * Created in onCreate with this activity as its callback, so any message sent to it is handled
     * by handleMessage on the main thread.
     */
    Handler handler = null;
    
    
	@Override
	public void onFirstClick() {
		// A null from createImageFile is treated as no external storage, so the camera only starts
		// with a concrete output file. The camera writes the full picture into that file instead
		// of returning it in the result intent.
		cameraFile = FilePathHelper.createImageFile();
		if (cameraFile != null) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(cameraFile));
			startActivityForResult(intent, 3);
		} else
			ToastUtil.showShortToast(app, "未找到SD卡,无法拍照");
        
		
	}

	@Override
	public void onSecondClick() {
		// The total is capped at nine photos. With 5 already chosen, the picker is told it may add
		// 9 - 5 = 4 more; at 9, nothing opens.
		int photoCount =  photoAdapter.getPathCount();
    	if(photoCount < 9 ){
    		Intent it = new Intent(this,MulPhotoListActivity.class);
    		it.putExtra("extra_max_select_count", 9 - photoCount);
    		startActivityForResult(it, 2);
    	}	
	}

	@Override
	public void onThirdClick() {
		startActivityForResult(new Intent(this, RecorderVideoActivity.class), 4);
		overridePendingTransition(0, 0);
	}
	
	
	@Override
	public boolean handleMessage(Message msg) {
		// Only a String payload is examined. Null or any other type falls through to the
		// network-or-timeout toast below, which ends every unparsed case with false.
		Object obj = msg.obj;
		hideLoadingDialog();
		if(obj != null && obj instanceof String){
			String json = (String)obj;
			// Boolean.valueOf accepts "true" in any letter case, so that payload means success.
			// Anything else is tried as ErrorResponse JSON.
			if (!TextUtils.isEmpty(json) && Boolean.valueOf(json)) {
				ToastUtil.showShortToast(app, "圈子发表成功");
				setResult(RESULT_OK);
				finish();
				return true;
			}
			final ErrorResponse error = JsonUtil.getInstance().fromJson(json, ErrorResponse.class);
			if(error != null && !TextUtils.isEmpty((error).getExceptionMessage())){
				ToastUtil.showShortToast(app, error.getExceptionMessage());
				return true;
			}	
		}
		// Reached when there is no usable payload or no exception message. A missing network is
		// reported as such, and anything else as a timeout.
		if(!NetworkUtil.isNetworkAvailable(app)) {
			ToastUtil.showShortToast(app, getString(R.string.toast_network_error));
		}else{
			ToastUtil.showShortToast(app,"访问超时");
		}
		
		return false;
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	super.onActivityResult( requestCode, resultCode, data);
    	Logger.log("CircleNewActivity onActivity Result ......" + resultCode);
        // Cancelled or failed results skip every branch but still reach the reset of cameraFile at
        // the end.
        if (resultCode == Activity.RESULT_OK) {
        	if (requestCode == 3) {
				if (cameraFile != null) {
					String url = cameraFile.getAbsolutePath();
					if (!TextUtils.isEmpty(url)) {
						// The photo is normalised in place: decoded to fit within 900 by 900,
						// turned upright by its EXIF angle when that is above zero, and written
						// back as JPEG quality 80 over the same path. Only then does the path join
						// the grid.
						final int angle = BitmapUtil.readExifRotation(url);
						Logger.log("TopicNewActivity readPictureDegree :"
								+ angle);
						Bitmap bitmap = BitmapUtil.decodeSampled(url, 900, 900);
						if (angle > 0)
							bitmap = BitmapUtil.rotate(bitmap, angle, true);
						BitmapUtil.saveJpeg(bitmap, 80, url);
						// The bitmap is recycled only after the save, because saveJpeg still needs
						// its pixels.
						if (bitmap != null && !bitmap.isRecycled())
							bitmap.recycle();
						photoAdapter.addPath(cameraFile.getAbsolutePath());
						photoAdapter.notifyDataSetChanged();
					} else {
						ToastUtil.showShortToast(app, "图片路径不存在");
					}

				} else ToastUtil.showShortToast(app, "图片路径不存在");
			} else if (requestCode == 2) {
				if (data != null) {
					ArrayList<String> paths = data
							.getStringArrayListExtra("paths");
					if (paths != null) {
						photoAdapter.addPaths(paths);
						photoAdapter.notifyDataSetChanged();
					}
				}
			} else if (requestCode == 4) {
				if (data != null) {
					Uri uri = data.getParcelableExtra("uri");
					String columns[] = new String[] { Media.DATA,
							Media.DURATION };
					// The recorder returns a media content URI, and its DATA column gives the
					// video's file path.
					Cursor c = getContentResolver().query(uri, columns, null,
							null, null);
					if (c != null) {
						if (c.moveToFirst()) {
							String path = c.getString(c
									.getColumnIndexOrThrow(Media.DATA));
							c.getInt(c.getColumnIndexOrThrow(Media.DURATION));
							// 创建视频缩略图
							File fd = new File(FilePathHelper.getPhotosDir(), "thvideo" + System.currentTimeMillis());
							FileOutputStream outStream;
							try {
								outStream = new FileOutputStream(fd);
								Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, Video.Thumbnails.MICRO_KIND);
								bitmap.compress(CompressFormat.JPEG, 100, outStream);
								outStream.close();
								
								videoContainer.setVisibility(View.VISIBLE);
								// Showing the video container hides the photo grid; deleting the
								// video reverses this.
								photoGrid.setVisibility(View.GONE);
								mediaPreview.setTag(path);
								ImageController.loadSquareImage("file://" + fd.getAbsolutePath(), mediaPreview);
							} catch (Exception e) {
								// If creating or writing the thumbnail fails, the preview and its
								// tag are left untouched, so no video is attached.
								e.printStackTrace();
							}
						}
						// The cursor is closed whether or not a row was found.
						c.close();
					}
				}
			}
		}
		// Cleared after every result, including photo-picker and video results, so the next
		// capture starts from a fresh file.
		cameraFile = null;
    }
    
    
    @Override
    public void onBackPressed() {
    	// Only selected photos trigger the confirmation dialog. Typed text or an attached video
    	// alone leaves without asking.
    	if(photoAdapter.getPathCount() > 0){
    		TwoButtonDialog d = new TwoButtonDialog(this, "确定要退出发布圈子?");
			d.setSureListener(new CircleNewSureListener(this));
			d.show();
    	}else{
    		super.onBackPressed();
    	}
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			onBackPressed();
			break;
		case R.id.btn_done:
			final Object tag = mediaPreview.getTag();
			// An empty post is refused: no trimmed text, no photos, and no video whose file still
			// exists. A deleted video leaves its path in the tag, and the exists check is what
			// makes it count as absent.
			final String videoex = tag == null ? null : (String)tag;
			final String titlestr = contentEdit.getText().toString().trim();
			if(TextUtils.isEmpty(titlestr) && photoAdapter.getPathCount() < 1 && ( TextUtils.isEmpty(videoex) || !new File(videoex).exists())){
				ToastUtil.showShortToast(app,"您要发表的内容为空,不能提交");
				break;
			}
        	// The loading dialog shown here is hidden again in handleMessage.
        	showLoadingDialog();
			new Thread(new CircleNewPublishTask(this,titlestr,videoex)).start();
			break;
		case R.id.img_showvideo:
			 final Object otag = mediaPreview.getTag();
			if(otag != null){
				final String path = (String)otag;
				if(path != null){
					Intent intent = new Intent(CircleNewActivity.this,ShowVideoActivity.class);
				    intent.putExtra("localpath", path);
				    startActivity(intent);
				}
				
			}
			
			break;
		case R.id.img_deletevideo:
			final Object xtag = mediaPreview.getTag();
			if(xtag != null){
				final String videofile = (String)xtag;
				if(videofile != null){
					// Deletes the recorded video file itself, not just its thumbnail, then swaps
					// the grid back in.
					final File f = new File(videofile);
					f.delete();
				}
			}
			videoContainer.setVisibility(View.GONE);
			photoGrid.setVisibility(View.VISIBLE);
		    break;
		default:
			break;
		}
	}
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_new);

        setTitleText(getString(R.string.activity_circle_new_title));
        setBackClickListener(this);
        videoContainer = (RelativeLayout)findViewById(R.id.rl_container_media);
        mediaPreview = (ImageView)findViewById(R.id.img_mediapreview);
        findViewById(R.id.img_showvideo).setOnClickListener(this);
        findViewById(R.id.img_deletevideo).setOnClickListener(this);
        photoGrid = (GridView)findViewById(R.id.grd_activity_circle_new_photos);
        contentEdit = (EditText)findViewById(R.id.edt_activity_circle_new_content);
        TextView done = (TextView)findViewById(R.id.btn_done);
        done.setText(getString(R.string.circle_publish));
        done.setOnClickListener(this);
        done.setTextColor(getResources().getColor(R.color.text_gray_highlight));
        // The adapter is created before the saved state is read, so restored photo paths can go
        // into it; it is attached to the grid afterwards.
        photoAdapter = new ImageGridAdapter(layoutInflater);

        if (savedInstanceState != null) {   
            contentEdit.setText(savedInstanceState
                    .getString("titlecontent"));
            photoAdapter.setPaths(savedInstanceState
                    .getStringArrayList("arrayPaths"));
            
            String url = null;
            if (savedInstanceState != null)
            	url = savedInstanceState.getString("url", "");
           
            // An empty or missing saved url leaves cameraFile null.
            if (!TextUtils.isEmpty(url))
                cameraFile = new File(url);
            
        }
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new CircleNewItemClickListener(this)); 
        handler = new Handler(this);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
    	 if (photoAdapter != null) {
             // Releasing the adapter and removing every queued handler message keeps an
             // already-posted publish result from reaching handleMessage after the views are gone.
             photoAdapter.reset(true);
             photoAdapter = null;
         }
    	 if (handler != null) {
    	      handler.removeCallbacksAndMessages(null);
    	      handler = null;
         }
    	// The photos directory, which holds the video thumbnails written here, is passed to
    	// CacheCleaner on the way out.
    	CacheCleaner.clean(FilePathHelper.getPhotosDir());
    	
        super.onDestroy();
        System.gc();
    }

    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
    	Logger.log("CircleNewActivity onRestoreInstanceState .....");
        if (savedInstanceState != null) {
            // Reads the same "url" key that onCreate restores, setting the pending camera file
            // again.
            final String url = savedInstanceState
                    .getString("url");
            if (!TextUtils.isEmpty(url)) {
                cameraFile = new File(url);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {  
    	Logger.log("CircleNewActivity onSaveInstanceState .....");
        // Stores a null url when no capture is pending; onCreate and onRestoreInstanceState both
        // read that back as no camera file.
        outState.putString("url",
                cameraFile == null ? null : cameraFile.getPath());
        outState.putStringArrayList("arrayPaths",photoAdapter.getPaths());
        outState.putString("titlecontent",contentEdit.getText().toString());
        super.onSaveInstanceState(outState);
    }
}
