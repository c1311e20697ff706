/*
 * Activity base whose onResume, after the superclass call, stores this activity in
 * GlobalData.mCurActivity.
 */
package com.talsavia.ptsdk.activity;

import android.app.Activity;

import com.talsavia.ptsdk.core.common.GlobalData;

public class GrapeBaseActivity extends Activity {
	@Override
	protected void onResume() {
		super.onResume();
		GlobalData.mCurActivity = this;
	}
}
