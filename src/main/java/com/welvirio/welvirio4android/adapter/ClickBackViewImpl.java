/*
 * Callback that reports a back click for the item at a given position.
 */
package com.welvirio.welvirio4android.adapter;

public interface ClickBackViewImpl {

	void onBackClick(int position);
}
