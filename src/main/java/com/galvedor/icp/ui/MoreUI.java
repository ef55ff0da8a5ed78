/*
 * Footer view for a list that loads more items on demand; refreshView switches between a loading
 * row, an error row and neither.
 */
package com.galvedor.icp.ui;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import beian.miit.gov.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MoreUI extends BaseUI {
	
	public static final int HAS_NO_MORE =0;
	public static final int UN_KNOW =1;
	public static final int HAS_MORE =2;
	@ViewInject(R.id.rl_more_error)
	private RelativeLayout rl_more_error;
	@ViewInject(R.id.rl_more_loading)
	private RelativeLayout rl_more_loading;
	
	public MoreUI(Activity activity) {
		super(activity);
	}

	@Override
	public View initViews() {
		View v=View.inflate(mActivity, R.layout.load_more, null);
		ViewUtils.inject(this, v);
		return v;
	}
	
	@Override
	public void initData() {
		
		super.initData();
		
	}
	
	/**
	 * HAS_MORE shows the loading row, HAS_NO_MORE shows the error row, and UN_KNOW hides both; any
	 * other value leaves them unchanged.
	 */
	public void refreshView(int state){

		if (state == HAS_MORE) {
			rl_more_error.setVisibility(View.INVISIBLE);
			rl_more_loading.setVisibility(View.VISIBLE);
		}else if (state == HAS_NO_MORE) {
			rl_more_error.setVisibility(View.VISIBLE);
			rl_more_loading.setVisibility(View.INVISIBLE);
		}else if(state==UN_KNOW){
			rl_more_error.setVisibility(View.INVISIBLE);
			rl_more_loading.setVisibility(View.INVISIBLE);
		}
	}
	
}
