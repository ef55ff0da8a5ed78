/*
 * Builds its content once in onCreate from the static login flag: MineIcpUI's root view when the
 * flag is true, else MineNoSession's view.
 */
package com.galvedor.icp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galvedor.icp.application.MyApplication;
import com.galvedor.icp.ui.MineIcpUI;
import com.galvedor.icp.ui.MineNoSession;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView((MyApplication.login ? new MineIcpUI(this) : new MineNoSession(this)).getRootView());
	}
}
