/*
 * Keeps the latest progress dialog in a static field, and close dismisses that one.
 */
package com.galvedor.icp.tools;

import android.app.Activity;
import android.app.ProgressDialog;

public class DialogUtil {
	private static ProgressDialog dialog;

	public static void show(Activity activity, String text) {
		dialog = ProgressDialog.show(activity, null, text);
	}

	public static void close() {
		// show must have run first, because dialog is null until then.
		dialog.dismiss();
	}
}
