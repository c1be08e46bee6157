/*
 * Loads every stored GadgetCost and hands the list to KLoseAccessoryActivity.
 */
package com.meltelin.douhui;

import android.os.AsyncTask;

import com.meltelin.kuaike.bean.GadgetCost;

import java.util.List;

class LoadGadgetCostsTask extends AsyncTask<Void, Void, List<GadgetCost>> {

    final KLoseAccessoryActivity activity;

    LoadGadgetCostsTask(KLoseAccessoryActivity activity) {
        super();
        this.activity = activity;
    }


    protected List<GadgetCost> loadCosts(Void... voids) {

        return GadgetCost.find(GadgetCost.class);

    }

    protected void onCostsLoaded(List<GadgetCost> costs) {

        super.onPostExecute(costs);

        activity.gadgetCosts = costs;
    }


    /**
     * AsyncTask runs this off the main thread. onPostExecute then runs on the main thread, so
     * gadgetCosts is only assigned there, after loading ends.
     */
    @Override
    protected List<GadgetCost> doInBackground(Void... voids) {
        return loadCosts(voids);
    }

    @Override
    protected void onPostExecute(List<GadgetCost> costs) {
        onCostsLoaded(costs);
    }



}
