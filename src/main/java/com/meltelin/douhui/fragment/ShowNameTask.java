/*
 * Looks up a product's display name off the main thread with CustomNoResponse.getShowNameByNo,
 * using only the first string given to execute, then writes the result into the fragment's
 * productNameView on the main thread.
 */
package com.meltelin.douhui.fragment;

import android.os.AsyncTask;

import com.meltelin.kuaike.response.CustomNoResponse;

class ShowNameTask extends AsyncTask {

    final UserInfoFragment fragment;

    ShowNameTask(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    protected String getShowName(String...noVals){
        return CustomNoResponse.getShowNameByNo(noVals[0]);
    }

    protected void setProductName(String result) {
        super.onPostExecute(result);
        fragment.productNameView.setText(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because execute received a String[], which Java passes as the varargs
        // array itself.
        return getShowName((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        setProductName((String) result);
    }

}
