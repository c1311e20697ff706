/*
 * A plain View that logs every key-down code at info level, then returns the result of View's
 * default handling.
 */
package com.talsavia.pdk.api;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

class KeyLogView extends View implements KeyEvent.Callback {

	KeyLogView(Context context) {
		super(context);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("101",".............keyCode..."+keyCode);
		return super.onKeyDown(keyCode, event);
	}
}
