package com.meltelin.douhui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;

import com.meltelin.douhui.R;

/**
 * Base for fragments whose layout holds a ViewStub with id R.id.stub; the stub is looked up once
 * the view exists, so it is null before onViewCreated.
 */
public abstract class StubViewFragment extends Fragment {

    private ViewStub stubView;

    /**
     * Called by the host's pager when this page becomes the shown one (true) or stops being it;
     * pages that load or locate only while shown override it.
     */
    public void setActive(boolean active) {
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast needs R.id.stub to be a ViewStub in the inflated layout, or it throws
        // ClassCastException.
        stubView = (ViewStub) view.findViewById(R.id.stub);
    }
}
