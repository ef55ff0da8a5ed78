/*
 * Keeps app-wide static state: a login flag, the current user, and the Application context, which
 * is set in onCreate.
 */
package com.galvedor.icp.application;

import android.app.Application;

import com.galvedor.icp.bean.User;

public class MyApplication extends Application {
	public static boolean login;
	public static User currentUser;
	public static Application context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}
}
