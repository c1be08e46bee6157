/*
 * Uploads one order's not-yet-uploaded photos without touching its work sheet. The constructor
 * loads the list and fixes photoCount and totalCount. startUpload creates the handler with a
 * ten-minute watchdog, asks the base class for a location when the first photo has no coordinates,
 * and otherwise sends the photos one at a time. Each successful reply marks the photo as state 2
 * and moves on; after the last one, uploaded photos are deleted locally, broadcasts go out and
 * release(true) notifies the listener. Failed uploads are retried after 2 s while completedCount
 * is below totalCount, or deferred to resumeUpload while offline.
 */
package com.meltelin.douhui.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.response.JPushResponse;

import java.io.File;
import java.util.List;

/**
 *
 * @说明: 上传图片后台任务
 *
 */
public class UploadPhotoTask extends BaseUploadTask implements Handler.Callback, BDLocationListener {

    private UploadCallback listener = null;

    private List<Photo> photos = null;

    /**
     * Set when an upload failed while offline; resumeUpload clears it and resends the current
     * photo.
     */
    private boolean photoPending = false;

    private String orderId = null;
    private int photoIndex = 0;

    private Handler handler = null;
    /**
     * Raised only by RetryPhotoUploadTask; it counts retries against totalCount.
     */
    int completedCount = 0;
    private int totalCount = 0;
    /**
     * Fixed at construction; uploadCurrentPhoto bounds the index by this count rather than by the
     * size of the list.
     */
    private int photoCount = 0;

    public UploadPhotoTask(Context context, String fid, UploadCallback listener) {
        super(context);
        this.listener = listener;
        orderId = fid;
        completedCount = 0;
        photoIndex = 0;
        photos = Photo.getPhotoNotUploadByOrderId(this.orderId);
        photoCount = (photos == null) ? 0 : photos.size();
        photoPending = false;
        completedCount = 0;
        // Example: 4 photos give totalCount 8, which allows up to 8 automatic retries.
        totalCount = photoCount * 2;

    }

    private void notifyListener() {
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    private synchronized void clearPhotos() {
        if (photos != null) {
            photos.clear();
            photos = null;
        }
    }

    final synchronized void uploadCurrentPhoto() {
        Logger.logIf("UploadPhotoTask uploadCurrentPic Index:" + photoIndex + " photoSize:" + photoCount,
                true);
        if (photoIndex > -1 && photoIndex < photoCount) {
            Photo currentPhoto = photos.get(photoIndex);
            // Each photo carries its own customer code, user and coordinates, whereas the order
            // task uses the work sheet's values.
            NetController.getInstance().upLoadOrderPhoto(currentPhoto.getpCustomNo(),
                    currentPhoto.getUserId(), orderId, currentPhoto.getLatitude(),
                    currentPhoto.getLongtitue(), currentPhoto.getPath(), currentPhoto.getId(),
                    app.getLoginAccessToken(), handler);
        }
    }

    /**
     * Only photos in state 2 lose their file and record; the work sheet is not touched here.
     */
    private void deleteLocalPhotos() {
        Logger.logIf("图片上传完了,UploadPhotoTask deleteWorkSheetInDb .........", true);
        List<Photo> localPhotos = Photo.getPhotosByOrderId(orderId);
        if (localPhotos != null) {
            for (Photo vo : localPhotos) {
                if (vo.getState() == 2) {
                    new File(vo.getPath()).delete();
                    vo.delete();
                }
            }
            localPhotos.clear();
        }
        app.sendBroadcast(new Intent("uploading_ok"));
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(
                JPushInterface.EXTRA_NOTIFICATION_TITLE, JPushResponse.NEW_MSG.getCMd()));
        release(true);
    }

    public String getOrderId() {
        return orderId;
    }

    public synchronized void release(boolean notify) {
        if (notify) {
            notifyListener();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        clearPhotos();
        stopLocation();
    }

    public int getCompletedCount() {
        return completedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public synchronized void startUpload() {
        if (TextUtils.isEmpty(orderId)) {
            notifyListener();
            Logger.logIf("startUpLoad workSheet is null", true);
            return;
        }
        Logger.logIf("UploadPhotoTask startUpLoad Fid:" + orderId + " photoSize:" + photoCount, true);
        // Creating the handler only once keeps repeated startUpload calls, including the
        // watchdog's, from arming extra watchdogs.
        if (handler == null) {
            handler = new Handler(this);
            handler.sendEmptyMessageDelayed(1, 10 * 60 * 1000);
        }
        if (photoCount > 0) {
            // Only the first photo's coordinates are checked; onLocationResolved writes the same
            // fix to every photo.
            Photo photo = photos.get(0);
            if (TextUtils.isEmpty(photo.getLatitude()) || TextUtils.isEmpty(photo.getLongtitue())) {
                startLocation();
            } else {
                uploadCurrentPhoto();
            }
        } else {
            // With nothing to upload, the task finishes at once.
            deleteLocalPhotos();
        }
    }

    public synchronized void resumeUpload() {
        if (photoPending) {
            photoPending = false;
            uploadCurrentPhoto();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        String response = null;
        Object data = msg.obj;
        if (data != null && data instanceof String) {
            response = ((String) data).trim();
        }

        Logger.logIf("UploadPhotoTask Fid :" + orderId + " response :" + response, true);
        switch (msg.what) {
            case 1:
                // When the retries are used up, startUpload resends from the current photoIndex;
                // completedCount is not reset, so this repeats on every tick.
                if (completedCount >= totalCount && totalCount > 0) {
                    startUpload();
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 10 * 60 * 1000);
                }
                break;

            case 176:
                // Replies that arrive after release are ignored, since release nulls both fields.
                if (photos == null || handler == null) {
                    break;
                }
                if (response != null && Boolean.valueOf(response)) {
                    Photo currentPhoto = photos.get(photoIndex);
                    currentPhoto.setState(2);
                    currentPhoto.save();
                    // Example: with 3 photos, index 2 is the last, so its success deletes the
                    // uploaded photos instead of advancing.
                    if (photoIndex < photoCount - 1) {
                        photoIndex++;
                        uploadCurrentPhoto();
                    } else {
                        deleteLocalPhotos();
                    }
                } else {
                    // When online, the upload is retried in 2000 ms while retries remain, and
                    // otherwise a toast suggests switching to Wi-Fi; when offline, it waits for
                    // resumeUpload.
                    if (NetworkUtil.isNetworkAvailable(app)) {
                        if (totalCount > completedCount) {
                            handler.postDelayed(new RetryPhotoUploadTask(this), 2000);
                        } else {
                            ToastUtil.showShortToast(app, "网络环境太差了,建议换到Wifi环境下上传");
                        }
                    } else {
                        photoPending = true;
                    }
                }
                break;

        }
        return false;
    }

    @Override
    public void onLocationResolved(BDLocation location) {
        // A null fix, which the base class also passes for failed requests, falls back to fixed
        // coordinate strings; these are saved on every loaded photo before the current one is
        // sent.
        String lat = (location == null) ? "39.917813" : String.valueOf(location.getLatitude());
        String lng = (location == null) ? "116.381847" : String.valueOf(location.getLongitude());
        if (photos != null) {
            for (Photo vo : photos) {
                vo.setLatitude(lat);
                vo.setLongtitue(lng);
                vo.save();
            }
        }
        uploadCurrentPhoto();
    }
}
