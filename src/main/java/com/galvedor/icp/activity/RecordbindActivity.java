/*
 * Declares an activity screen that adds nothing to Activity.
 */
package com.galvedor.icp.activity;

import android.app.Activity;

public class RecordbindActivity extends Activity {
}
