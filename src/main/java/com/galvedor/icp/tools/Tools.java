/*
 * Shows the given text as a short toast.
 */
package com.galvedor.icp.tools;

import android.content.Context;
import android.widget.Toast;

public class Tools {
	public static void mToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
