/*
 * Drives the upload of one order. startUpload loads the work sheet, creates the handler, and
 * either requests a location fix or goes straight to prepareUpload, which sends the
 * not-yet-uploaded photos one at a time and also submits the sheet's finish request. Replies
 * arrive in handleMessage, which advances photos, schedules retries or marks work pending while
 * offline. Once allPhotosUploaded and sheetReady are both true, the server is asked for its image
 * count: reaching photonum deletes the local data and notifies the listener, while a lower count
 * resends every photo. startUpload must run first, because the other public methods read
 * workSheet.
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
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.controller.NetController;
import com.meltelin.douhui.model.CustLngLat;
import com.meltelin.douhui.util.JsonUtil;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.bean.ServiceGoods;
import com.meltelin.kuaike.bean.WorkSheet;
import com.meltelin.kuaike.response.JPushResponse;

import java.io.File;
import java.util.List;

public class UploadOrderTask implements Handler.Callback, BDLocationListener {

    private UploadCallback listener = null;
    private Context context = null;
    private WorkSheet workSheet = null;
    private List<Photo> photos = null;

    /**
     * The image-count check in verifyImageCount runs only once both of these flags are true.
     */
    private boolean allPhotosUploaded = false;
    private boolean sheetReady = false;
    /**
     * The pending flags record work skipped while the network was unavailable; retryPending clears
     * them and replays that work.
     */
    private boolean pendingUpload = false;
    private boolean pendingFinish = false;
    private boolean pendingCheck = false;
    /**
     * Set while a finish request is outstanding so submitWorkSheet sends no second one; every 186
     * reply clears it.
     */
    private boolean finishRequested = false;

    private LocationClient locationClient = null;
    private LocationClientOption locationOption = null;

    String orderId = null;
    /**
     * Index of the photo in flight; it moves on only after a successful reply.
     */
    private int photoIndex = 0;

    /**
     * Created in startUpload and nulled by release; CheckImageCountTask reads it, and
     * handleMessage checks it for null before posting.
     */
    Handler handler = null;
    /**
     * Raised only by RetryUploadTask and reset when a new photo pass starts; together with
     * totalSteps it bounds the automatic retries, and it is what getUploadProgress reports.
     */
    int completedSteps = 0;
    private int totalSteps = 0;
    private MyApplication app;

    public UploadOrderTask(Context context, String fid, UploadCallback listener) {
        this.context = context;
        this.listener = listener;
        orderId = fid;
        completedSteps = 0;
        app = (MyApplication) context.getApplicationContext();
    }

    /**
     * Saves the fix on the work sheet, falling back to fixed coordinate strings when the location
     * is null, then continues with prepareUpload.
     */
    private void applyLocation(BDLocation location) {
        stopLocation();
        String lat = (location == null) ? "39.917813" : String.valueOf(location.getLatitude());
        String lng = (location == null) ? "116.381847" : String.valueOf(location.getLongitude());
        workSheet.setLat(lat);
        workSheet.setLng(lng);
        workSheet.save();

        prepareUpload();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    /**
     * Empties the list in place before dropping it; a later uploadCurrentPhoto then sees size 0
     * and sends nothing.
     */
    private synchronized void clearPhotos() {
        if (photos != null) {
            photos.clear();
            photos = null;
        }
    }

    private void startLocation() {
        if (locationClient == null) {
            locationClient = new LocationClient(app);
            locationClient.registerLocationListener(this);
        }
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationMode.Hight_Accuracy);
            locationOption.setScanSpan(5000);
            locationOption.setCoorType("bd09ll");
            locationOption.setIsNeedAddress(false);
            locationOption.setOpenGps(true);
            locationClient.setLocOption(locationOption);
        }
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        locationClient.start();
    }

    /**
     * Restarts the photo pass from the photos still marked as not uploaded and, in the same call,
     * submits the finish request.
     */
    private synchronized void prepareUpload() {
        int photoSize = 0;
        photos = Photo.getPhotoNotUploadByOrderId(orderId);
        if (photos != null) {
            photoSize = photos.size();
        }

        // Covers both a null and an empty query result: with nothing to send, the photos count as
        // uploaded and only the count check remains.
        if (photoSize < 1) {
            Logger.logIf("UploadOrderTask startUpLoad photos is null or size is null", true);
            allPhotosUploaded = true;
            pendingUpload = false;
            photoIndex = 0;
            totalSteps = 0;
            verifyImageCount();
        } else {
            Logger.logIf("UploadOrderTask startUploading photos size :" + photoSize, true);
            allPhotosUploaded = false;
            pendingUpload = false;
            photoIndex = 0;
            completedSteps = 0;
            // Example: 3 photos give totalSteps 6, which allows up to 6 retries before retrying
            // stops.
            totalSteps = photoSize * 2;
            uploadCurrentPhoto();
        }
        // submitWorkSheet returns false only when dealState is already 16, so the sheet counts as
        // finished without a request and the check may run now.
        if (!submitWorkSheet()) {
            sheetReady = true;
            verifyImageCount();
        }
    }

    private void stopLocation() {
        try {
            if (locationClient != null) {
                locationClient.stop();
                locationClient = null;
            }
            if (locationOption != null) {
                locationOption = null;
            }
        } catch (Exception ex) {
            Logger.logIf("UploadTask releaseLocationAsk exception :" + ex.toString(), true);
        }
    }

    /**
     * Package-visible for RetryUploadTask. The index test makes this a no-op once photos is null
     * or cleared, or when the index is out of range; otherwise it sends the current photo with the
     * sheet's codes and coordinates and passes handler for the reply.
     */
    final synchronized void uploadCurrentPhoto() {
        int sizeLocal = (photos == null) ? 0 : photos.size();
        Logger.logIf("UploadTask uploadCurrentPic currentPhotoIndex:" + photoIndex + " size:" + sizeLocal,
                true);
        if (photoIndex > -1 && photoIndex < sizeLocal) {
            Photo currentPhoto = photos.get(photoIndex);
            NetController.getInstance().upLoadOrderPhoto(workSheet.getpCodeNo(),
                    workSheet.getUserId(), workSheet.getFID(), workSheet.getLat(), workSheet.getLng(),
                    currentPhoto.getPath(), currentPhoto.getId(), app.getLoginAccessToken(), handler);
        }
    }

    /**
     * Only photos in state 2, the state the 176 branch sets after a successful reply, lose their
     * file and record. After that the goods and sheet rows are deleted, the broadcasts and toast
     * are sent, and release(true) notifies the listener.
     */
    private void deleteLocalSheet() {
        Logger.logIf("UploadTask deleteWorkSheetInDb .........", true);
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
        ServiceGoods.deleteByFid(orderId);
        workSheet.delete();
        context.sendBroadcast(new Intent("uploading_ok"));
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(
                JPushInterface.EXTRA_NOTIFICATION_TITLE, JPushResponse.NEW_MSG.getCMd()));
        ToastUtil.showShortToast(context, workSheet.getSheetCode() + " 工单上传成功 ");
        release(true);
    }

    /**
     * Guarded by both flags, so whichever of the last photo reply and the finish reply arrives
     * second triggers the count request.
     */
    private synchronized void verifyImageCount() {
        if (allPhotosUploaded && sheetReady) {
            NetController.getInstance().checkImageCount(orderId, handler);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * The handler is nulled here, so a reply that arrives later posts nothing.
     */
    public synchronized void release(boolean notify) {
        if (notify) {
            notifyListener();
        }
        if (handler != null) {
            // Dropping all queued messages cancels the ten-minute watchdog and any retry runnables
            // that have not yet run.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        clearPhotos();
        stopLocation();
    }

    public int getUploadProgress() {
        return completedSteps;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    /**
     * Same branching as startUpload, but without reloading the sheet or creating a handler, so
     * startUpload must have run first.
     */
    public synchronized void resumeUpload() {
        if (TextUtils.isEmpty(workSheet.getLat()) || TextUtils.isEmpty(workSheet.getLng())) {
            startLocation();
        } else {
            prepareUpload();
        }
    }

    public synchronized void startUpload() {
        Logger.logIf("UploadOrderTask startUpLoad ", true);
        // An empty order id ends the task at once: the listener is told and no handler is created.
        if (TextUtils.isEmpty(orderId)) {
            notifyListener();
            Logger.logIf("startUpLoad workSheet is null", true);
            return;
        }
        workSheet = WorkSheet.findById(WorkSheet.class, orderId);
        if (workSheet == null) {
            Logger.logIf("startUpLoad workSheet is null ....", true);
            notifyListener();
            return;
        }
        handler = new Handler(this);
        // Watchdog: message 1 fires after 10 * 60 * 1000 = 600000 ms and is re-armed by its own
        // branch in handleMessage.
        handler.sendEmptyMessageDelayed(1, 10 * 60 * 1000);
        if (TextUtils.isEmpty(workSheet.getLat()) || TextUtils.isEmpty(workSheet.getLng())) {
            startLocation();
        } else {
            prepareUpload();
        }
    }

    /**
     * Replays deferred work in a fixed order: the address lookup when coordinates are still
     * missing, then the finish request, the current photo and the count check. Each flag is
     * cleared before its call, so a new failure can set it again.
     */
    public synchronized void retryPending() {
        if (!TextUtils.isEmpty(workSheet.getyAddress())
                && (TextUtils.isEmpty(workSheet.getLat()) || TextUtils.isEmpty(workSheet.getLng()))) {
            // The reply is parsed in the 3057 branch, which saves the looked-up coordinates on the
            // sheet.
            NetController.getInstance().getLatLngByAddress(workSheet.getyAddress(), handler);
        }
        if (pendingFinish) {
            pendingFinish = false;
            submitWorkSheet();
        }
        if (pendingUpload) {
            pendingUpload = false;
            uploadCurrentPhoto();
        }
        if (pendingCheck) {
            pendingCheck = false;
            NetController.getInstance().checkImageCount(orderId, handler);
        }
    }

    /**
     * Returns true while the sheet still needs finishing, whether a request was sent now or one is
     * already outstanding. dealState 16, which is stored after a 1 or 5 finish reply, returns
     * false and sends nothing.
     */
    public synchronized boolean submitWorkSheet() {
        boolean loading = true;
        if (workSheet.getDealState() != 16) {
            if (!finishRequested) {
                finishRequested = true;
                List<ServiceGoods> sgList = ServiceGoods.findOrderGoodsById(orderId);
                NetController.getInstance().finishWorkSheet(workSheet, sgList, handler);
            }
        } else {
            loading = false;
        }
        return loading;
    }

    /**
     * Returning false lets the Handler run its own handleMessage too, which a plain Handler leaves
     * empty.
     */
    @Override
    public boolean handleMessage(Message msg) {
        CustLngLat lngLat = null;
        String response = null;
        Object data = msg.obj;
        if (data != null && data instanceof String) {
            response = ((String) data).trim();
        }

        Logger.logIf("UploadTask Fid :" + orderId + " response :" + response + " Msg:" + msg.what, true);
        switch (msg.what) {
            case 1:
                // Once the retry budget is used up, for example completedSteps 6 of totalSteps 6,
                // the pass restarts from the photos still not uploaded; the finish request is
                // retried on every tick.
                if (completedSteps >= totalSteps && totalSteps > 0) {
                    resumeUpload();
                }
                submitWorkSheet();
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 10 * 60 * 1000);
                }
                break;

            case 3057:
                if (data != null && data instanceof String) {
                    lngLat = JsonUtil.getInstance().fromJson((String) data, CustLngLat.class);
                }
                if (lngLat != null) {
                    double lat = lngLat.getLat();
                    double lng = lngLat.getLng();
                    workSheet.setLng(String.valueOf(lng));
                    workSheet.setLat(String.valueOf(lat));
                    workSheet.save();
                }
                break;

            case 176:
                // A reply that arrives after release, or after the list was cleared, is ignored.
                if (photos == null || handler == null) {
                    break;
                }
                // Boolean.valueOf is true only for the text true, ignoring case; anything else
                // counts as a failed upload.
                if (response != null && Boolean.valueOf(response)) {
                    // photos was checked above, and photoIndex is still valid.
                    Photo currentPhoto = photos.get(photoIndex);
                    currentPhoto.setState(2);
                    currentPhoto.save();
                    int phototCount = photos.size();
                    // Example: with 3 photos, index 0 and index 1 advance to the next photo, while
                    // index 2 is the last and marks the pass complete.
                    if (photoIndex < phototCount - 1) {
                        photoIndex++;
                        uploadCurrentPhoto();
                    } else {
                        allPhotosUploaded = true;
                    }
                    verifyImageCount();
                } else {
                    allPhotosUploaded = false;
                    // Each retry runs after 1000 ms and raises completedSteps, so retries stop
                    // once it reaches totalSteps; while offline, the photo waits for retryPending.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (totalSteps > completedSteps) {
                            handler.postDelayed(new RetryUploadTask(this), 1000);
                        } else {
                            ToastUtil.showShortToast(context, "网络环境太差了,建议换到Wifi环境下上传");
                        }
                    } else {
                        pendingUpload = true;
                    }
                }
                break;

            case 177: {
                // Only a non-empty reply with arg1 equal to 1 is read as a count; anything else is
                // asked again after 300 ms, or deferred while offline.
                if (!TextUtils.isEmpty(response) && msg.arg1 == 1) {
                    pendingCheck = false;
                    int uploaded = 0;
                    try {
                        uploaded = Integer.valueOf(response);
                    } catch (Exception ex) {
                        // A non-numeric reply counts as 0, so it takes the resend path unless
                        // photonum is 0 or less.
                        uploaded = 0;
                        Logger.logIf("MSG_WORK_CHECK_IMAGE_COUNT Exception :" + ex.toString(), true);
                    }

                    // Example: photonum 5 and a reply of 5 delete the local data, while a reply of
                    // 3 resends every photo.
                    if (uploaded >= workSheet.getPhotonum()) {
                        Logger.logIf("和数据库上传的照片一致,可以将本地数据删除了", true);
                        deleteLocalSheet();
                    } else {
                        Logger.logIf("和数据库上传的照片不一致,需要将所有的照片上传一遍", true);
                        clearPhotos();
                        // Reloads all photos of the order, not only those not yet uploaded, and
                        // resets each one to state 1 so the whole set is sent again.
                        photos = Photo.getPhotosByOrderId(orderId);
                        photoIndex = 0;
                        completedSteps = 0;
                        allPhotosUploaded = false;
                        pendingUpload = false;
                        int count = (photos == null) ? 0 : photos.size();
                        totalSteps = count * 2;
                        if (count > 0) {
                            for (Photo vo : photos) {
                                vo.setState(1);
                                vo.save();
                            }
                            // photonum becomes the local count, so the next check compares the
                            // server's count against what was actually resent.
                            workSheet.setPhotonum(count);
                            workSheet.save();
                            uploadCurrentPhoto();
                        } else {
                            // With no local photos left there is nothing to resend, so the local
                            // sheet is deleted anyway.
                            Logger.logIf("没办法了,数据库找不到数据了,只能删除", true);
                            deleteLocalSheet();
                        }
                    }
                } else {
                    if (NetworkUtil.isNetworkAvailable(app)) {
                        if (handler != null) {
                            handler.postDelayed(new CheckImageCountTask(this), 300);
                        }
                    } else {
                        Logger.logIf("网络不可用,带网络恢复后再次询问服务器上传了几张照片", true);
                        pendingCheck = true;
                    }
                }
                break;
            }

            case 186:
                if (!TextUtils.isEmpty(response)) {
                    // Replies 1 and 5 mark the sheet finished through sheetReady and dealState 16.
                    // A reply of 0 is retried after 500 ms, and any other text waits for
                    // retryPending.
                    if ("1".equals(response) || "1".equals(response)
                            || "5".equals(response)) {
                        sheetReady = true;
                        pendingFinish = false;
                    } else if ("0".equals(response)) {
                        sheetReady = false;
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            if (handler != null) {
                                handler.postDelayed(new FinishSheetTask(this), 500);
                            }
                        } else {
                            pendingFinish = true;
                        }
                    } else {
                        sheetReady = false;
                        pendingFinish = true;
                    }
                    if (sheetReady) {
                        // Storing dealState 16 makes later submitWorkSheet calls return false
                        // without sending anything.
                        workSheet.setDealState(16);
                        workSheet.save();
                    }
                    // Cleared before the posted FinishSheetTask runs, so its submitWorkSheet call
                    // really sends a new request.
                    finishRequested = false;
                    verifyImageCount();
                } else {
                    finishRequested = false;
                    sheetReady = false;
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        if (handler != null) {
                            handler.postDelayed(new RetryFinishSheetTask(this), 500);
                        }
                    } else {
                        pendingFinish = true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        applyLocation(location);
    }
}
