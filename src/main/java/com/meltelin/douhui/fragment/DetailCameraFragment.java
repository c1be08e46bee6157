/*
 * Fragment that shows a Baidu map of a work sheet's position above a list of photo slots, and
 * attaches photos to that sheet. Location fixes arrive from KWorkDetailActivity through
 * onLocationReceived. The first fix either pins the sheet, when it has no coordinates yet, or
 * shows the coordinates already stored. The mark button re-pins through markLocation. That path
 * writes lat/lng into the sheet and asks the activity for an address, which comes back through
 * setLatLngLabel. Photos come from the camera or the gallery via BottomMenuDialog2 callbacks.
 * processCapturedImage re-encodes them, adds them to the PhotoSlotAdapter and persists them with
 * the sheet. The helper listener classes reach into the package-private fields to drive the panel
 * animations.
 */
package com.meltelin.douhui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.meltelin.douhui.ChatShowImagesActivity;
import com.meltelin.douhui.KWorkDetailActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.PhotoRequirement;
import com.meltelin.douhui.adapter.PhotoSlotAdapter;
import com.meltelin.douhui.dialog.BottomMenuDialog2;
import com.meltelin.douhui.dialog.BottomMenuListener;
import com.meltelin.douhui.dialog.TwoButtonDialog;
import com.meltelin.douhui.util.BitmapUtil;
import com.meltelin.douhui.util.FilePathHelper;
import com.meltelin.douhui.util.Logger;
import com.meltelin.douhui.util.NetworkUtil;
import com.meltelin.douhui.util.ToastUtil;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.bean.WorkSheet;

import java.io.File;
import java.util.ArrayList;

public class DetailCameraFragment extends CaptureFragment implements OnClickListener,
        BottomMenuListener {

    /**
     * Request code for the gallery pick. The camera uses the literal 2, and onActivityResult tells
     * the two apart only by these values, so they must stay distinct.
     */
    private static final int REQUEST_IMAGE = 8;

    private LayoutInflater inflater = null;

    /**
     * Package-private so the expand and collapse listeners can rewrite its layout params.
     */
    RelativeLayout mapPanel = null;

    private ImageView markButton = null;

    ImageView toggleButton = null;

    private PhotoSlotAdapter photoAdapter;

    TextView hintText;

    ListView photoList;

    private LinearLayout emptyView;

    private MapView mapView = null;

    private BaiduMap baiduMap = null;

    private MarkerOptions markerOptions = null;

    /**
     * Latest fix from onLocationReceived. It stays null until the first fix, and markLocation uses
     * that to decide between starting a location request and pinning.
     */
    BDLocation location;

    /**
     * The fix currently pinned on the map and written to the sheet. setLatLngLabel ignores address
     * results while this is null.
     */
    BDLocation markedLocation;

    KWorkDetailActivity activity;

    /**
     * Set by setActive. onResume restarts location requests only while it is true.
     */
    private boolean detailLoaded = false;

    private int panelOffset = 0;

    /**
     * Measured height of the photo list, filled in once by ListLayoutListener. togglePanel uses it
     * as the slide distance, so before the first layout the list slides by 0.
     */
    int listHeight = 0;

    /**
     * Decoded lazily by addPositionMarker and recycled in onDestroy. Its height also lifts the
     * info window above the marker.
     */
    private Bitmap markerBitmap;

    private BitmapDescriptor markerIcon;

    private View infoWindowView = null;

    private boolean photoLoading = false;

    /**
     * Slot index from selectPhotoType. It is stored with the next added photo and survives
     * recreation through onSaveInstanceState.
     */
    private int lastPhotoType = 0;

    /**
     * File the camera app writes into. It is kept across recreation under "url" so the result can
     * still be processed after the fragment is rebuilt.
     */
    private Uri cameraOutputUri = null;

    /**
     * Flipped when togglePanel starts an animation, not when it ends.
     */
    private boolean panelExpanded = false;

    private ObjectAnimator listAnimator = null;

    private ObjectAnimator panelAnimator = null;

    /**
     * Keeps a single marker on the map. The first call builds the shared MarkerOptions. Later
     * calls clear the whole map, including any info window, and re-add the marker at the new
     * point. Exceptions are logged and swallowed.
     */
    void addPositionMarker(double latitude, double longitude) {
        try {
            // Re-decodes after onDestroy has recycled the bitmap, and rebuilds the descriptor from
            // the fresh bitmap.
            if (markerBitmap == null || markerBitmap.isRecycled()) {
                markerBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.map_locate);
                markerIcon = BitmapDescriptorFactory.fromBitmap(markerBitmap);
            }

            if (markerOptions == null) {
                markerOptions = new MarkerOptions();
                markerOptions.perspective(false);
                markerOptions.draggable(false);
                markerOptions.icon(markerIcon);
            } else {
                if (baiduMap != null) {
                    baiduMap.clear();
                }
            }
            markerOptions.position(new LatLng(latitude, longitude));

            baiduMap.addOverlay(markerOptions);
        } catch (Exception e) {
            Logger.log("DetailCameraFragment addPositionMarker Exception :"
                            + e.toString());
        }
    }

    /**
     * Puts the label in one reused inflated view and shows it at the point. The offset is minus
     * the marker bitmap's height, so the window sits above the marker icon; it reads markerBitmap,
     * which addPositionMarker decodes.
     */
    private void showLocationInfo(String label, double latitude,
                                  double longitude) {
        if (TextUtils.isEmpty(label) || baiduMap == null) {
            return;
        }
        if (infoWindowView == null) {
            infoWindowView = inflater
                    .inflate(R.layout.map_active_overlay, null);
        }
        TextView nameText = (TextView) infoWindowView
                .findViewById(R.id.map_overlay_name);
        nameText.setText(label);
        InfoWindow infoWindow = new InfoWindow(infoWindowView, new LatLng(
                latitude, longitude), -markerBitmap.getHeight());
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Writes markedLocation (or the current fix when nothing is marked) into the sheet; the label
     * is only written when saveLabel is true, so an older label stays in place otherwise.
     */
    void saveLocationToSheet(String latlngpos, boolean saveLabel) {
        if (activity != null) {
            WorkSheet sheet = activity.getWorkSheet();
            // Falls back to the current fix when nothing has been marked yet.
            BDLocation pos = (markedLocation != null) ? markedLocation : location;
            if (sheet != null) {
                sheet.setLat(String.valueOf(pos.getLatitude()));
                sheet.setLng(String.valueOf(pos.getLongitude()));
                if (saveLabel) {
                    sheet.setLatLngPos(latlngpos);
                }
            }
        }
    }

    /**
     * onClick is true only from the mark button. Without a fix, a click starts a location request
     * if the network or the GPS provider is available, and otherwise shows a toast; nothing is
     * marked. With a fix, a click on a sheet that already has coordinates opens a confirm dialog
     * whose sure-action repeats the marking. Every other case marks at once.
     */
    private void markLocation(boolean onClick) {
        try {
            if (location == null) {
                if (onClick) {
                    LocationManager locManager = (LocationManager) activity
                            .getSystemService(Context.LOCATION_SERVICE);
                    if (NetworkUtil.isNetworkAvailable(activity)
                            || locManager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        activity.startLocationRequest();
                        ToastUtil.showShortToast(activity, "正在定位,请等待");
                    } else {
                        ToastUtil.showShortToast(activity, "未检测到网络和GPS定位");
                    }
                }
            } else {
                WorkSheet sheet = activity.getWorkSheet();
                if (sheet == null) {
                    Logger.log("DetailCameraFragment WorkSheet is null ....");
                    return;
                }
                // Both coordinates must be present to count as already marked. A sheet missing
                // either one is re-marked without asking.
                if (onClick && !TextUtils.isEmpty(sheet.getLat())
                        && !TextUtils.isEmpty(sheet.getLng())) {
                    new TwoButtonDialog(activity, "您确定修改位置标注信息 ?")
                            .setSureListener(new LocationConfirmListener(this, sheet))
                            .show();
                } else {
                    // markedLocation must be set first, because saveLocationToSheet and
                    // requestDetailAddress both read it.
                    markedLocation = location;
                    centerMapOnLocation();
                    addPositionMarker(location.getLatitude(),
                            location.getLongitude());
                    // The label is left untouched here. The new address arrives later through
                    // setLatLngLabel.
                    saveLocationToSheet(null, false);
                    activity.requestDetailAddress(markedLocation);
                    sheet.save();
                }
            }
        } catch (Exception e) {
            Logger.log("DetailCameraFragment onMarkLoactionClicked Exception : "
                            + e.toString());
        }
    }

    /**
     * Animates to the current fix at zoom 17, or does nothing without a fix or a map. It is
     * package-visible for LocationConfirmListener.
     */
    final void centerMapOnLocation() {
        if (location != null && baiduMap != null) {
            LatLng latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latLng).zoom(17.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory
                    .newMapStatus(builder.build()));
        }
    }

    /**
     * Returns true only when the sheet has both coordinates and the map exists. It then centers on
     * them, pins them and shows the stored label. The strings are parsed with Double.valueOf, so
     * they must hold decimal numbers.
     */
    private boolean centerMapOnSheetLocation() {
        if (activity != null) {
            WorkSheet sheet = activity.getWorkSheet();
            if (sheet != null) {
                String latitude = sheet.getLat();
                String longitude = sheet.getLng();
                if (!TextUtils.isEmpty(latitude)
                        && !TextUtils.isEmpty(longitude) && baiduMap != null) {
                    LatLng latLng = new LatLng(Double.valueOf(latitude),
                            Double.valueOf(longitude));
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(17.0f);
                    baiduMap.animateMapStatus(MapStatusUpdateFactory
                            .newMapStatus(builder.build()));
                    addPositionMarker(Double.valueOf(latitude),
                            Double.valueOf(longitude));
                    showLocationInfo(sheet.getLatLngPos(),
                            Double.valueOf(latitude), Double.valueOf(longitude));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pins the current fix only when the sheet lacks lat or lng, so coordinates already on a sheet
     * are never overwritten here. It returns whether it marked. It runs on the first fix and again
     * each time the camera is launched.
     */
    private boolean markFirstLocation() {
        boolean marked = false;
        if (location != null && activity != null) {
            WorkSheet sheet = activity.getWorkSheet();
            if (sheet != null) {
                if (TextUtils.isEmpty(sheet.getLat())
                        || TextUtils.isEmpty(sheet.getLng())) {
                    markedLocation = location;
                    centerMapOnLocation();
                    addPositionMarker(location.getLatitude(),
                            location.getLongitude());
                    saveLocationToSheet(null, false);
                    activity.requestDetailAddress(markedLocation);
                    sheet.save();
                    marked = true;
                }
            }
        }
        return marked;
    }

    /**
     * When expanded, the list returns to y 0 and the panel moves to listHeight + panelOffset + 20.
     * Otherwise the list moves up to y = -listHeight and the panel to y = listHeight. With
     * listHeight 600, expanding sends the list to -600 and the panel to 600. Collapsing sends the
     * panel to 620. Both run together for 150 ms.
     */
    private void togglePanel() {
        if (panelExpanded) {
            PropertyValuesHolder listProperty = PropertyValuesHolder.ofFloat(
                    "y", 0.0f);
            listAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(photoList, listProperty);

            PropertyValuesHolder panelProperty = PropertyValuesHolder.ofFloat(
                    "y", listHeight + panelOffset + 20);
            panelAnimator = ObjectAnimator.ofPropertyValuesHolder(mapPanel,
                    panelProperty);
            panelAnimator.addListener(new CollapseAnimatorListener(this));
        } else {
            PropertyValuesHolder listProperty = PropertyValuesHolder.ofFloat(
                    "y", -listHeight);
            listAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(photoList, listProperty);

            PropertyValuesHolder panelProperty = PropertyValuesHolder.ofFloat(
                    "y", listHeight);
            panelAnimator = ObjectAnimator.ofPropertyValuesHolder(mapPanel,
                    panelProperty);
            panelAnimator.addListener(new ExpandAnimatorListener(this));
        }
        // The flag flips before the animation starts, so a second tap mid-slide builds the
        // opposite animation.
        panelExpanded = !panelExpanded;
        AnimatorSet set = new AnimatorSet();
        set.play(listAnimator).with(panelAnimator);
        set.setDuration(150);
        set.start();
    }

    /**
     * Walks the non-optional requirements in order and looks for any photo of the same type. It
     * returns the prompt built from the first requirement with no match. It returns null when all
     * are covered or either argument is null. Example: required types 1 and 3 plus optional type
     * 2, with photos of types 1 and 2, returns the prompt for type 3's label.
     */
    public String findMissingRequirement(ArrayList<Photo> photos,
                                         PhotoRequirement[] requirements) {
        if (requirements != null && photos != null) {
            for (PhotoRequirement req : requirements) {
                if (!req.optional) {
                    int photoType = req.photoType;
                    boolean pass = false;
                    for (Photo p : photos) {
                        if (p.getPhotoType() == photoType) {
                            pass = true;
                            break;
                        }
                    }
                    if (!pass) {
                        return "请拍" + req.label;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Remembers the slot index, then opens the bottom menu. The menu's choices call back
     * onFirstClick, onSecondClick or onThirdClick.
     */
    public void selectPhotoType(int index) {
        if (activity != null) {
            lastPhotoType = index;
            new BottomMenuDialog2(activity, this).show();
        }
    }

    /**
     * Only the first fix places anything on the map. If the sheet had no coordinates,
     * markFirstLocation writes them, and centerMapOnSheetLocation then also succeeds and re-pins
     * the same point. The map centers on the raw fix only when neither of them acted.
     */
    public void onLocationReceived(BDLocation loc) {
        if (location == null) {
            location = loc;
            boolean markedFirst = markFirstLocation();
            if (!centerMapOnSheetLocation() && !markedFirst) {
                centerMapOnLocation();
            }
        }
        // Later fixes only refresh location and leave the map and sheet alone.
        location = loc;
    }

    /**
     * Saves every photo in the adapter and sets the sheet's photo count, which is 0 when the list
     * is null. The sheet itself is not saved here, so callers must save it.
     */
    public void savePhotos(WorkSheet sheet) {
        int count = 0;
        ArrayList<Photo> photos = photoAdapter.getPhotos();
        if (photos != null) {
            count = photos.size();
            for (Photo p : photos) {
                p.save();
            }
        }
        if (sheet != null) {
            sheet.setPhotonum(count);
        }
    }

    /**
     * Receives the address for the marked point. It shows the address over the pin and stores it
     * as the sheet label. It is ignored while nothing is marked.
     */
    public void setLatLngLabel(String label) {
        if (markedLocation != null) {
            showLocationInfo(label, markedLocation.getLatitude(),
                    markedLocation.getLongitude());
            saveLocationToSheet(label, true);
        }
    }

    /**
     * When loaded, it fills the slots from the activity's product kinds, shows the empty view only
     * when there are no slots, and starts locating. When unloaded, it stops location requests.
     */
    public void setActive(boolean loaded) {
        detailLoaded = loaded;
        if (loaded) {
            if (activity != null) {
                photoAdapter.setSlots(activity.getProductKinds());
                if (photoAdapter.getCount() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                activity.startLocationRequest();
            }
        } else {
            if (activity != null) {
                activity.stopLocationRequest();
            }
        }
    }

    /**
     * Opens the preview screen with this single image at index 0.
     */
    public void openImagePreview(String path) {
        Intent intent = new Intent(activity, ChatShowImagesActivity.class);
        intent.putExtra("extra_paths", new String[]{path});
        intent.putExtra("extra_index", 0);
        startActivity(intent);
    }

    public boolean isLoading() {
        return photoLoading;
    }

    public ArrayList<Photo> getPhotos() {
        return photoAdapter.getPhotos();
    }

    /**
     * Copies the picked file into the order-photos directory under a timestamped name.
     * processCapturedImage then overwrites the copy, not the picked file. A failed copy shows a
     * toast and adds nothing.
     */
    public void onImagePicked(String path) {
        String orderPhotoPath = FilePathHelper.copyFileWithTimestamp(path,
                FilePathHelper.getOrderPhotosDir());
        Logger.logIf("onChooseImageResult path:" + orderPhotoPath, true);
        if (orderPhotoPath != null) {
            processCapturedImage(orderPhotoPath);
        } else {
            if (activity != null) {
                ToastUtil.showShortToast(activity, "没有找到该文件");
            }
        }
    }

    /**
     * Fades the hint to alpha 0 over one second. FadeOutListener then hides it.
     */
    public void fadeOutHint() {
        PropertyValuesHolder alphaValue = PropertyValuesHolder.ofFloat("alpha",
                0.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                hintText, alphaValue);
        animator.setDuration(1000);
        animator.addListener(new FadeOutListener(this));
        animator.start();
    }

    /**
     * Rewrites an image file in place and records it as a photo of the current sheet. An empty
     * path returns before anything is touched.
     */
    public void processCapturedImage(String imageFilePath) {
        Logger.log("CameraFrage imageFilePath :" + imageFilePath);
        if (TextUtils.isEmpty(imageFilePath)) {
            return;
        }
        Bitmap bitmap = null;

        // 读取图片旋转角度
        int readPictureDegree = BitmapUtil.readExifRotation(imageFilePath);
        Logger.log("TopicNewActivity readPictureDegree :" + readPictureDegree);
        // 解压图片到需要的大小
        bitmap = BitmapUtil.decodeSampled(imageFilePath, 1000, 1000);
        // Only positive EXIF angles trigger a rotation. At 0 the decoded bitmap is kept as is.
        if (readPictureDegree > 0) {
            bitmap = BitmapUtil.rotate(bitmap, readPictureDegree, true);
        }
        bitmap = BitmapUtil.addTimestamp(bitmap);

        // The processed image replaces the file at the same path at JPEG quality 88, so the stored
        // photo is the stamped, resized version.
        BitmapUtil.saveJpeg(bitmap, 88, imageFilePath);

        // The bitmap is recycled once written, because only the file path is kept from here on.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        // The photo is tagged with the sheet's FID and with the slot type chosen in
        // selectPhotoType.
        photoAdapter.addPhoto(activity.getWorkSheet().getFID(),
                imageFilePath, lastPhotoType);

        photoAdapter.notifyDataSetChanged();

        WorkSheet sheet = null;
        if (activity == null) {
            sheet = null;
        } else {
            sheet = activity.getWorkSheet();
        }

        // The photo count is updated before sheet.save, so the persisted count includes the new
        // photo.
        this.savePhotos(sheet);

        if (sheet != null) {
            sheet.save();
        }
    }

    /**
     * Returns null when the photos satisfy the slots, and otherwise the first error message.
     * Missing slots fall back to the activity's product kinds and are stored on the adapter. With
     * no kinds, or with no photos at all, it returns a prompt before checking individual
     * requirements.
     */
    public String validatePhotos() {
        PhotoRequirement[] requirements = photoAdapter.getSlots();
        if (requirements == null) {
            requirements = activity.getProductKinds();
            if (requirements == null) {
                return "请先选择产品类别";
            } else {
                photoAdapter.setSlots(requirements);
            }
        }
        ArrayList<Photo> photos = photoAdapter.getPhotos();
        int photoCount = (photos == null) ? 0 : photos.size();
        if (photoCount < 1) {
            return "请进行拍照";
        }
        return findMissingRequirement(photos, requirements);
    }

    /**
     * Camera choice. Without an output URI it shows a toast and launches nothing. Otherwise it
     * sets the inherited capturing flag and starts the capture with request code 2. It then pins
     * the current fix if the sheet has no coordinates yet.
     */
    @Override
    public void onFirstClick() {
        cameraOutputUri = FilePathHelper.createImageUri();
        if (cameraOutputUri == null) {
            Logger.log("DetailCameraFragment can not find sd card ...");
            ToastUtil.showShortToast(activity, "未找到SD卡");
        } else {
            this.capturing = true;
            Logger.log("camera path :" + cameraOutputUri.getPath());
            Intent cameraIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
            startActivityForResult(cameraIntent, 2);
            markFirstLocation();
        }
    }

    /**
     * Gallery choice. It asks for any image via ACTION_GET_CONTENT, with the result handled under
     * REQUEST_IMAGE.
     */
    @Override
    public void onSecondClick() {
        if (activity != null) {
            this.capturing = true;
            this.capturing = true;
            Intent choiceImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
            choiceImageIntent.setType("image/*");
            startActivityForResult(choiceImageIntent,
                    REQUEST_IMAGE);
        }
    }

    /**
     * The third menu entry does nothing here.
     */
    @Override
    public void onThirdClick() {
    }

    /**
     * Binds the activity and forwards state to the MapView. On recreation it restores the pending
     * camera path and slot type and restarts location. It then loads the sheet's stored photos
     * into the adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (KWorkDetailActivity) getActivity();

        mapView.onCreate(activity, savedInstanceState);

        if (savedInstanceState != null) {
            String cameraUrlPath = savedInstanceState.getString("url", "");
            if (!TextUtils.isEmpty(cameraUrlPath)) {
                cameraOutputUri = Uri.fromFile(new File(cameraUrlPath));
            }

            lastPhotoType = savedInstanceState.getInt("lastPhotoType");

            activity.startLocationRequest();

        } else {
            detailLoaded = false;
        }

        WorkSheet sheet = activity.getWorkSheet();
        if (sheet != null) {
            ArrayList<Photo> dbPhotos = (ArrayList<Photo>) Photo.getPhotosByOrderId(sheet
                    .getFID());
            int dbPhotoCount = (dbPhotos == null) ? 0 : dbPhotos.size();
            if (dbPhotoCount > 0) {
                // Iterating from the end keeps the indexes of unvisited entries valid while
                // missing-file records are removed.
                for (int i = dbPhotoCount - 1; i > -1; i--) {
                    Photo photo = dbPhotos.get(i);
                    // A database record whose file no longer exists is deleted from storage and
                    // dropped from the list.
                    if (!new File(photo.getPath()).exists()) {
                        photo.delete();
                        dbPhotos.remove(photo);
                    }
                }
                // The count is set from the surviving photos only.
                sheet.setPhotonum(dbPhotos.size());
                photoAdapter.setPhotos(dbPhotos);
            }
        }
        // The adapter is attached even when there is no sheet or no stored photo, so the list
        // always has a data source.
        photoList.setAdapter(photoAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are passed straight to super.
        if (resultCode == Activity.RESULT_OK) {
            if (2 == requestCode) {
                if (cameraOutputUri != null) {
                    processCapturedImage(cameraOutputUri.getPath());
                    // Clearing the URI prevents a later save or result from pointing at the
                    // processed file again.
                    cameraOutputUri = null;
                }
            } else if (REQUEST_IMAGE == requestCode) {
                if (data != null) {
                    // The returned content URI is resolved to a file path. An empty result shows a
                    // toast instead of importing.
                    String path = FilePathHelper.getPathFromUri(activity,
                            data.getData());
                    if (TextUtils.isEmpty(path)) {
                        ToastUtil.showShortToast(activity, "没有获取到该文件路径");
                    } else {
                        onImagePicked(path);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View arg0) {
        // Only the mark and toggle buttons register this fragment as their click listener.
        switch (arg0.getId()) {
            case R.id.kw_detail_camera_mark:
                markLocation(true);
                break;
            case R.id.kw_detail_camera_toggle:
                togglePanel();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.k_work_detail_camera_frg, null);

        // Kept for showLocationInfo, which inflates the info window view later.
        this.inflater = inflater;

        photoAdapter = new PhotoSlotAdapter(this, inflater);

        mapPanel = (RelativeLayout) view
                .findViewById(R.id.kw_detail_map_panel);

        emptyView = (LinearLayout) view.findViewById(R.id.kw_detail_empty_view);

        photoList = (ListView) view.findViewById(R.id.kw_detail_photo_list);

        mapView = (MapView) mapPanel.findViewById(R.id.kw_detail_map);
        baiduMap = mapView.getMap();
        // Map setup: the my-location layer is on; compass, overlook and rotate gestures are off;
        // pinch zoom is on. There are no zoom buttons, the logo sits bottom right, and the map
        // starts at zoom 17.
        baiduMap.setMyLocationEnabled(true);

        baiduMap.getUiSettings().setCompassEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        baiduMap.getUiSettings().setZoomGesturesEnabled(true);

        mapView.showZoomControls(false);
        mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);

        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        baiduMap.setMapStatus(msu);

        markButton = (ImageView) mapPanel
                .findViewById(R.id.kw_detail_camera_mark);
        toggleButton = (ImageView) mapPanel
                .findViewById(R.id.kw_detail_camera_toggle);
        hintText = (TextView) view.findViewById(R.id.kw_detail_hint);

        markButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);

        // One-shot listener that fills listHeight after the first layout pass.
        photoList.getViewTreeObserver().addOnGlobalLayoutListener(
                new ListLayoutListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        // Teardown order: the location layer is turned off and the MapView destroyed before the
        // adapter is cleared and the marker bitmap recycled.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }

        if (mapView != null) {
            mapView.onDestroy();
        }

        if (photoAdapter != null) {
            photoAdapter.clearPhotos();
        }

        if (markerBitmap != null) {
            if (!markerBitmap.isRecycled()) {
                markerBitmap.recycle();
            }
            markerBitmap = null;
        }

        // Dropping these makes addPositionMarker and showLocationInfo rebuild them if called
        // again.
        markerOptions = null;
        infoWindowView = null;

        super.onDestroy();
        System.gc();
    }

    @Override
    public void onDestroyView() {
        Logger.log("OnDestory View ....");
        super.onDestroyView();
    }

    /**
     * The MapView is paused with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * Resumes the map, resets photoLoading, and restarts location requests only when setActive
     * marked the fragment loaded.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }

        photoLoading = false;

        if (detailLoaded && activity != null) {
            activity.startLocationRequest();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Logger.log("DetailCameraFragment onSaveInstanceState .....");
        // Stores a null path when no capture is pending. onActivityCreated treats that as nothing
        // to restore.
        bundle.putString("url", cameraOutputUri == null ? null : cameraOutputUri.getPath());
        bundle.putInt("lastPhotoType", lastPhotoType);

        if (mapView != null) {
            mapView.onSaveInstanceState(bundle);
        }

        super.onSaveInstanceState(bundle);
    }
}
