/*
 * Shows the call log for the contact number held by the hosting ContactInfoActivity. onCreateView
 * inflates the layout, looks up the list, header text view and empty layout, and wires the header
 * click to the add-contact confirmation. onActivityCreated then stores the activity and calls
 * loadCallLogs, which must run after both steps because it reads the activity and the views.
 * loadCallLogs fetches items from CallLogRepository and either shows the list through a lazily
 * created adapter or hides the list and header and shows the empty layout.
 */
package com.meltelin.douhui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.ContactInfoActivity;
import com.meltelin.douhui.R;
import com.meltelin.douhui.adapter.CallLogAdapter;
import com.meltelin.douhui.model.CallLogItem;
import com.meltelin.douhui.util.CallLogRepository;

import java.util.ArrayList;

public class CallLogFragment extends Fragment {
    private View rootView = null;
    private ListView listView = null;
    private TextView emptyView = null;
    private CallLogAdapter adapter = null;
    private LayoutInflater inflater = null;
    private LinearLayout emptyLayout = null;
    ContactInfoActivity activity = null;

    /**
     * Creates the adapter on first use and attaches it to the list only once; later calls swap the
     * items and notify, so the list keeps the same adapter.
     */
    private void showCallLogs(ArrayList<CallLogItem> items) {
        if (adapter == null) adapter = new CallLogAdapter(activity, inflater);
        adapter.setItems(items);
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public void loadCallLogs() {
        String number = activity.getContactNumber();
        ArrayList<CallLogItem> items = CallLogRepository.getCallLogs(activity, number, true);
        // A null result counts as zero items, so null and empty lists both take the empty-layout
        // branch.
        if ((items == null ? 0 : items.size()) > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            showCallLogs(items);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (ContactInfoActivity) getActivity();
        loadCallLogs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_call_log, container, false);
        listView = (ListView) rootView.findViewById(R.id.callLogList);
        emptyView = (TextView) rootView.findViewById(R.id.filterHead);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyCallLogLayout);
        emptyView.setOnClickListener(new AddContactClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
    }
}
