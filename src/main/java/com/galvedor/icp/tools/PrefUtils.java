/*
 * Writes a string into the private "config" preferences, through the context that
 * MyApplication.onCreate must already have set.
 */
package com.galvedor.icp.tools;

import android.content.Context;

import com.galvedor.icp.application.MyApplication;

public class PrefUtils {
	public static void setString(String key, String value) {
		MyApplication.context.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
