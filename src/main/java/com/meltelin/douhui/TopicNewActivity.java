/*
 * Publishes a new topic (type 1) or question (type 2) with a title, content and up to 9 photos.
 * Topic mode loads the category list from the server and will not publish until a category id is
 * chosen. Question mode instead shows a reward section and fetches the user's point balance, which
 * limits the reward that can be offered. Photos come from the camera or a multi-picker through
 * onActivityResult, and the fields and photo paths survive recreation via onSaveInstanceState. All
 * server replies come back to handleMessage on one Handler, and a successful publish returns
 * RESULT_OK so the list screen reloads.
 */
package com.meltelin.douhui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltelin.douhui.adapter.CourseTypeAdapter;
import com.meltelin.douhui.adapter.ImageGridAdapter;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.dialog.BottomMenuListener;
import com.meltelin.douhui.dialog.NumberPickerDialog;
import com.meltelin.douhui.model.ErrorResponse;
import com.meltelin.douhui.storage.bean.CommonType;
import com.meltelin.douhui.storage.bean.LoginUser;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.douhui.view.ExpandGridView;
import com.meltelin.douhui.view.SwitchView;

import java.io.File;
import java.util.ArrayList;

/**
 * 发布话题和问答
 */
public class TopicNewActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, BottomMenuListener {


    private EditText titleEdit;
    private EditText contentEdit;
    private GridView photoGrid;
    /**
     * Holds the paths of the attached photos. These paths are sent with the publish request and
     * saved across recreation.
     */
    ImageGridAdapter photoAdapter;
    private ExpandGridView typeGrid;

    SwitchView rewardSwitch;
    TextView pointsText;

    private LoginUser loginUser;

    RelativeLayout pointsLayout;

    CourseTypeAdapter typeAdapter;

    /**
     * Id of the chosen topic category. A topic cannot be published while it is empty.
     */
    String typeId;


    private Handler handler = null;
    /**
     * Target file for the camera capture. It is kept in a field and in the saved state, so the
     * path survives if the activity is recreated while the camera app is open.
     */
    private File photoFile = null;

    View anchorView;

    /**
     * Defaults to topic mode when the extra is missing.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.job_topic_new_main);
        initTitleBar(this);
        setRightText(getString(R.string.publish));
        rightButton.setOnClickListener(this);

        loginUser = NetController.getInstance().getUser();
        // A null user would break the point checks and the publish calls, so the screen closes
        // before anything is set up.
        if(loginUser == null){
            finish();
            return;
        }

        type = getIntent().getIntExtra("extra_type", 1);


        titleEdit = (EditText) findViewById(R.id.edit_title);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        typeGrid = (ExpandGridView) findViewById(R.id.grid_type);
        photoGrid = (GridView) findViewById(R.id.grid_photo);

        photoAdapter = new ImageGridAdapter(layoutInflater);

        // Restores the values written by onSaveInstanceState under the same keys, including the
        // pending camera file path.
        if(bundle != null){
            titleEdit.setText(bundle.getString("title"));
            contentEdit.setText(bundle.getString("content"));

            ArrayList<String> arrayList = bundle.getStringArrayList("arrayPaths");
            photoAdapter.setPaths(arrayList);
            String fileUrl = bundle.getString("url", "");
            if (!TextUtils.isEmpty(fileUrl)) {
                photoFile = new File(fileUrl);
            }
        }

        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new TopicNewItemClickListener(this));



        typeAdapter = new CourseTypeAdapter(layoutInflater);
        typeAdapter.setShowCount(false);
        typeAdapter.setHeight(getResources().getDimensionPixelSize(R.dimen.head_image_contact_item_width));
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new TopicTypeClickListener(this));

        handler = new Handler(this);

        // Topic mode asks the server for all categories (reply 67). Question mode reveals the
        // reward controls and asks for the current point balance (reply 25).
        if(type == 1){
            setTitleText(getString(R.string.publish_topic));
            showLoadingDialog();
            NetController.getInstance().getTopicAllTypes(app.getLoginAccessToken(), 0, handler);
        }
        else{
            setTitleText(getString(R.string.publish_askq));
            titleEdit.setHint("问答标题");
            contentEdit.setHint("补充您的问答描述");

            View v1 = findViewById(R.id.text_type_title);
            v1.setVisibility(View.GONE);
            View v2 = findViewById(R.id.layout_question_reward);
            v2.setVisibility(View.VISIBLE);
            rewardSwitch = (SwitchView) findViewById(R.id.cb_reward);
            pointsLayout = (RelativeLayout) findViewById(R.id.layout_points);
            pointsText = (TextView) findViewById(R.id.text_points);

            rewardSwitch.setOnClickListener(new TopicNewToggleListener(this));
            pointsLayout.setOnClickListener(new TopicNewRefreshListener(this));
            NetController.getInstance().getUserRewarePoints(app.getLoginAccessToken(), handler);
        }


        
    }



    /**
     * Opens a number picker whose listener receives the chosen reward points.
     */
    final void showPickDialog(){
        new NumberPickerDialog(this, new TopicNewCountListener(this)).show();
    }


    /**
     * Menu option one, the camera. The capture is written into photoFile and handled under request
     * code 10. If no image file can be created, a message about the missing SD card is shown.
     */
    @Override
    public void onFirstClick() {
        photoFile = FilePathHelper.createImageFile();
        if(photoFile != null) {
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            startActivityForResult(intentCamera, 10);
        }
        else{
            ToastUtil.showShortToast(app, "未找到SD卡,无法拍照");
        }
    }

    /**
     * Menu option two, the gallery. The picker is asked for only the remaining slots. For example,
     * 3 attached photos allow 6 more, and at 9 nothing opens.
     */
    @Override
    public void onSecondClick() {
        int count = photoAdapter.getPathCount();
        //最多选择9张图片
        if(count < 9) {
            startActivityForResult(new Intent(this, MulPhotoListActivity.class).putExtra("extra_max_select_count", 9-count), 11);
        }
    }

    @Override
    public void onThirdClick() {

    }

    /**
     * Dispatches server replies by message code. Replies that are not handled and return early
     * fall through to one failure toast at the end.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Object obj = msg.obj;
        hideLoadingDialog();
        String message = null;
        // Publish result codes for topics and questions. A body of "true" (case ignored) means
        // success. Any other body is tried as an ErrorResponse for its message.
        if(msg.what == 66 || msg.what == 131){
            if(obj != null && obj instanceof String){
                String content = (String)obj;
                if(!TextUtils.isEmpty(content) && Boolean.valueOf(content)){
                    //发布成功
                    ToastUtil.showShortToast(app, "发布成功");
                    // RESULT_OK is what makes TopicListActivity reload page 1 for request code 2.
                    setResult(Activity.RESULT_OK);
                    finish();
                    return true;
                }
                else{
                    ErrorResponse errorResponse = JsonUtil.getInstance().fromJson(content, ErrorResponse.class);
                    if(errorResponse != null && errorResponse.getExceptionType() != null){
                        message = errorResponse.getExceptionMessage();
                    }
                }
            }
        }
        else if(msg.what == 67){
            String js = null;
            if(obj != null){
                js = (String)obj;
            }
            if(!TextUtils.isEmpty(js)){
                ErrorResponse error = JsonUtil.getInstance().fromJson(js, ErrorResponse.class);
                if(error != null && error.getExceptionType() != null){
                    ToastUtil.showShortToast(app, "获取话题分类数据失败:" + error.getExceptionMessage());
                }
                else{
                    ArrayList<CommonType> arrayList =  JsonUtil.getInstance().getCommonTypeList(js);
                    typeAdapter.setTypes(arrayList);
                    typeAdapter.notifyDataSetChanged();
                    if(typeAdapter.getCount() < 1){
                        ToastUtil.showShortToast(app, "没有话题分类,请管理员在后台添加分类");
                    }
                }
                return true;
            }
            else{
                if(typeAdapter.getCount() < 1){
                    ToastUtil.showShortToast(app, "没有话题分类,请管理员在后台添加分类");
                }

            }
        }
        else if(msg.what == 25){
            if(obj != null && obj instanceof String){
                String pointJson = (String)obj;
                if(!TextUtils.isEmpty(pointJson) && TextUtils.isDigitsOnly(pointJson)){
                    loginUser.setRewarePoints(Integer.valueOf(pointJson));
                    NetController.getInstance().setUser(loginUser, true);
                }
            }
            return true;
        }

        // A server error message takes priority. Without one, the toast tells a missing network
        // apart from other failures.
        if(!TextUtils.isEmpty(message)){
            ToastUtil.showShortToast(app, message);
        }
        else if(!NetworkUtil.isNetworkAvailable(app)){
            ToastUtil.showShortToast(app, getString(R.string.network_error));
        }
        else{
            ToastUtil.showShortToast(app, "服务器访问失败,请稍后重试");

        }
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == 10){
                if(photoFile != null && photoFile.exists()){
                    // The EXIF rotation is read from the original file before it is overwritten.
                    int degree = BitmapUtil.readExifRotation(photoFile.getAbsolutePath());
                    Logger.log("TopicNewActivity readPictureDegree :" + degree);
                    // The image is decoded downsampled with 900×900 as the target, rotated only
                    // for a positive angle, then written back to the same path as a quality-90
                    // JPEG.
                    Bitmap bitmap = BitmapUtil.decodeSampled(photoFile.getAbsolutePath(), 900, 900);
                    if(degree > 0) {
                        bitmap = BitmapUtil.rotate(bitmap, degree, true);
                    }
                    BitmapUtil.saveJpeg(bitmap, 90, photoFile.getAbsolutePath());
                    // The bitmap is recycled right after saving, because only the file path is
                    // kept.
                    if(bitmap != null && !bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    photoAdapter.addPath(photoFile.getAbsolutePath());
                    photoAdapter.notifyDataSetChanged();
                }
            }
            else if(requestCode == 11){
                if(data != null){
                    ArrayList<String> photoPaths =  data.getStringArrayListExtra("paths");
                    if(photoPaths != null){
                        photoAdapter.addPaths(photoPaths);
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_left){
            finish();
        }
        else if(view.getId() == R.id.btn_right){
            String title = titleEdit.getText().toString();
            if(TextUtils.isEmpty(title)){
                ToastUtil.showShortToast(app, "请填写标题");
                return;
            }

            // The category is required only for topics.
            if(TextUtils.isEmpty(typeId) && type == 1){
                ToastUtil.showShortToast(app, "请选择话题分类");
                return;
            }

            String content = contentEdit.getText().toString();
            if(type == 1){
                showLoadingDialog();
                NetController.getInstance().publishTopic(app.getLoginAccessToken(), title, content, typeId, photoAdapter.getPaths(), handler);

            }
            else{
                // The reward counts only while the points row is visible, and is otherwise 0. For
                // example, offering 50 points with a balance of 30 is refused before any request
                // is sent.
                int points = 0;
                if(pointsLayout.getVisibility() == View.VISIBLE){
                    points = Integer.valueOf(pointsText.getText().toString());
                }
                if(points > loginUser.getRewarePoints()){
                    ToastUtil.showShortToast(app, "当前积分不足");
                    return;
                }

                showLoadingDialog();

                NetController.getInstance().publishAskQ(app.getLoginAccessToken(), title, content, String.valueOf(points), photoAdapter.getPaths(), handler);

            }
        }
    }


    /**
     * Pending replies are removed before the adapters are released, so a late message cannot reach
     * a cleared adapter.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if(typeAdapter != null){
            typeAdapter.clear();
            typeAdapter = null;
        }

        if(photoAdapter != null){
            photoAdapter.reset(true);
            photoAdapter = null;
        }
        anchorView = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Logger.log("CircleNewActivity onSaveInstanceState .....");

        bundle.putString("url", photoFile == null? null : photoFile.getPath());

        bundle.putString("title", titleEdit.getText().toString());
        bundle.putString("content", contentEdit.getText().toString());

        bundle.putStringArrayList("arrayPaths", photoAdapter.getPaths());
        super.onSaveInstanceState(bundle);
    }
}
