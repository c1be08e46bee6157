/*
 * Base fragment that records the visibility hint in userVisible and calls loadData each time it
 * becomes visible to the user and onUserInvisible each time it is hidden.
 */
package com.meltelin.douhui.fragment;

import android.support.v4.app.Fragment;

public abstract class LazyFragment extends Fragment {

	  public boolean userVisible;

	  protected abstract void loadData();

	  protected void onUserInvisible() {
	  }

	  @Override
	  public void setUserVisibleHint(final boolean isVisibleToUser) {
	    super.setUserVisibleHint(isVisibleToUser);
	    if(getUserVisibleHint()) {
	      userVisible = true;
	      loadData();
	    } else {
	      userVisible = false;
	      onUserInvisible();
	    }
	  }
	}
