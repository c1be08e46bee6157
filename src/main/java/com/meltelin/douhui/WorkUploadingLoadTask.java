/*
 * Background task that builds the list of work sheets still uploading. It starts from the sheets
 * found by uploading status, then merges in the sheets that own uploading photos and flags them as
 * photo-uploading. On the main thread it hands the merged list to the activity, sets pageIndex to
 * its size, and shows either the list or the empty-state image.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;
import android.view.View;

import com.meltelin.douhui.util.Logger;
import com.meltelin.kuaike.bean.Photo;
import com.meltelin.kuaike.bean.WorkSheet;

import java.util.ArrayList;
import java.util.List;

class WorkUploadingLoadTask extends AsyncTask<Void, Void, List<WorkSheet>> {

    final KWorkUploadingListActivity activity;

    WorkUploadingLoadTask(KWorkUploadingListActivity activity) {
        this.activity = activity;
    }

    protected List<WorkSheet> loadSheets(Void... params) {
        List<WorkSheet> sheets = WorkSheet.getOrderSheetByUplodaing();
        List<Photo> photos = Photo.getAllUpLoadingPhotos();
        // A null photo list counts as zero photos, so only the status-based sheets are returned.
        int photoNum = photos == null ? 0 : photos.size();
        Logger.log("KWorkUploadingListActivity uploading photos size :" + photoNum);
        if (photoNum > 0) {
            // Holds one order id per uploading photo, so an order with several photos appears
            // several times.
            ArrayList<String> fidList = new ArrayList<>();
            for (Photo photo : photos) {
                fidList.add(photo.getOrderId());
            }

            List<WorkSheet> sheetList = WorkSheet.getOrderInFids(fidList);
            Logger.log("KWorkUploadingListActivity WorkSheets :" + (sheetList == null ? 0 : sheetList.size()));
            // A null photo-sheet lookup leaves the status list as it is; a null status list
            // returns the photo sheets instead.
            if (sheets != null) {
                if (sheetList != null) {
                    // Each photo-owning sheet is matched to the status list by FID. A match flags
                    // the existing entry, so no sheet appears twice, and only unmatched sheets are
                    // appended. For example, status sheets A and B plus photo sheets B and C give
                    // A, B flagged, C flagged.
                    for (WorkSheet sheet : sheetList) {
                        sheet.setPhotoUploading(true);
                        String fid = sheet.getFID();
                        boolean isExist = false;
                        for (WorkSheet sheet1 : sheets) {
                            // A null FID never matches, so a sheet with one is always appended.
                            if (fid != null && fid.equals(sheet1.getFID())) {
                                sheet1.setPhotoUploading(true);
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            sheets.add(sheet);
                        }
                    }
                    return sheets;
                } else {
                    return sheets;
                }
            } else {
                // With no status sheets, the photo-owning sheets are returned as fetched, without
                // their photo-uploading flag set.
                return sheetList;
            }
        } else {
            return sheets;
        }
    }

    protected void applySheets(List<WorkSheet> result) {
        super.onPostExecute(result);
        activity.workSheets = result;
        // pageIndex holds the row count, or 0 for a null result.
        activity.pageIndex = activity.workSheets == null ? 0 : activity.workSheets.size();
        if (activity.pageIndex > 0) {
            activity.imageView.setVisibility(View.GONE);
            // The adapter is created and attached once; later loads only notify it.
            if (activity.adapter == null) {
                activity.adapter = new WorkSheetAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            activity.imageView.setVisibility(View.VISIBLE);
        }
        // loading is cleared last, after the views are updated, on both the populated and the
        // empty path.
        activity.loading = false;
    }

    @Override
    protected List<WorkSheet> doInBackground(Void... params) {
        return loadSheets(params);
    }

    @Override
    protected void onPostExecute(List<WorkSheet> result) {
        applySheets(result);
    }

}
