/*
 * Supplies one photo page per entry in the activity's paths array. Each page is a new
 * PhotoFragment that receives its URL through the "extra_remote_url" argument.
 */
package com.meltelin.douhui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.meltelin.douhui.fragment.PhotoFragment;

class ImagePagerAdapter extends FragmentPagerAdapter {
    final ChatShowImagesActivity activity;
    FragmentManager fragmentManager = null;

    public ImagePagerAdapter(ChatShowImagesActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        this.fragmentManager = fm;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null paths array yields zero pages.
        return (activity.paths == null) ? 0 : activity.paths.length;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each position is built once from paths[position] and reused afterwards.
        Bundle bundle = new Bundle();
        bundle.putString("extra_remote_url", activity.paths[position]);
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
