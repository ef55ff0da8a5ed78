/*
 * The constructor stores the activity, then calls the subclass's initViews once and keeps its view
 * as the root. initViews runs before the subclass's field initializers, so fields set there are
 * still unset inside it.
 */
package com.galvedor.icp.ui;

import android.app.Activity;
import android.view.View;

public abstract class BaseUI {
	protected Activity mActivity;
	private final View mRootView;

	public BaseUI(Activity activity) {
		mActivity = activity;
		mRootView = initViews();
	}

	public abstract View initViews();

	public void initData() {
	}

	public View getRootView() {
		return mRootView;
	}
}
