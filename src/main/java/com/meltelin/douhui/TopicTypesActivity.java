/*
 * Hosts a CommTypeFragment for choosing a topic category, configured by two arguments: extra_type
 * 3 and the "Extar_right_now" flag set to true. TopicListActivity opens it with request code 1 and
 * reads the chosen category id from the action of the result Intent. The back button is wired to
 * TopicTypesCloseListener.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.meltelin.douhui.fragment.CommTypeFragment;

/**
 * 课堂话题分类
 */
public class TopicTypesActivity extends BaseFragActivity{


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.common_title_container);
        setTitleText(getString(R.string.topic));

        setBackClickListener(new TopicTypesCloseListener(this));

        FragmentTransaction fragtransaction = getSupportFragmentManager().beginTransaction();
        CommTypeFragment commTypeFragment = new CommTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_type", 3);
        bundle.putBoolean("Extar_right_now", true);
        commTypeFragment.setArguments(bundle);

        // replace() puts the fragment into R.id.container, so the fragment's view fills this
        // screen below the title bar.
        fragtransaction.replace(R.id.container, commTypeFragment);
        fragtransaction.commit();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
