/*
 * Pages a caller-supplied list of fragments through a fragment pager, taking both the page count
 * and each page's fragment straight from that list.
 */
package com.welvirio.welvirio4android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> mFragmentsList;

	public CommonFragmentPagerAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		mFragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentsList.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The superclass reuses a fragment the manager already holds for this position and calls
		// getItem only when there is none.
		return super.instantiateItem(container, position);
	}

	@Override
	public int getCount() {
		// The list must be non-null. After it changes, notifyDataSetChanged must be called before
		// the pager sees the new count.
		return mFragmentsList.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are kept; nothing is destroyed here.
	}
}
