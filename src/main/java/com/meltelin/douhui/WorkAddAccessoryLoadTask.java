/*
 * Background task that loads every GadgetCost record off the main thread and then stores the list
 * in the activity's allCosts.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;

import com.meltelin.kuaike.bean.GadgetCost;

import java.util.List;

class WorkAddAccessoryLoadTask extends AsyncTask<Void, Void, List<GadgetCost>> {

    final KWorkAddAccessoryActiivty activity;

    WorkAddAccessoryLoadTask(KWorkAddAccessoryActiivty activity) {
        this.activity = activity;
    }

    /**
     * doInBackground and onPostExecute only delegate to these two methods, so the loading work and
     * the main-thread step stay separate.
     */
    protected List<GadgetCost> loadGadgetCosts(Void... params) {
        // Runs on the worker thread, so it must not touch views.
        return GadgetCost.find(GadgetCost.class);
    }

    protected void applyGadgetCosts(List<GadgetCost> result) {
        super.onPostExecute(result);
        // Set on the main thread; allCosts stays unset until the load finishes.
        activity.allCosts = result;
    }

    @Override
    protected List<GadgetCost> doInBackground(Void... params) {
        return loadGadgetCosts(params);
    }

    @Override
    protected void onPostExecute(List<GadgetCost> result) {
        applyGadgetCosts(result);
    }

}
