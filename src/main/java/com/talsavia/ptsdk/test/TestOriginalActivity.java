/*
 * Event-logging test screen like TestActivity, but built on GrapeBaseOriginalActivity with a
 * payment layout and with one button that opens TestActivity. Touch, generic motion and key events
 * are printed to Logcat and to a text view, key events first going through the library's key
 * mapper, which is reached by PTLoader reflection.
 */
package com.talsavia.ptsdk.test;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarilio.ddz.R;
import com.talsavia.ptsdk.activity.GrapeBaseOriginalActivity;
import com.talsavia.ptsdk.i.PTLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TestOriginalActivity extends GrapeBaseOriginalActivity {
	private static final String TAG = "TestOriginalActivity";
	
	private TextView mTextViewInfo;
	private TextView mTextViewKeyStat;
	private TextView mTextPuTaoPackageName;
	
	private ImageView mImageViewTest;
	
	private Button mButton;
	
	/**
	 * Indexes 0 to 3 hold up, down, left and right, as printDpadStat prints them.
	 */
	private int mKeyStat[] = new int[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pt_payment_1080_yinghua_px);
		// The log helpers accept a null info view and then write only to Logcat.
		mTextViewInfo = (TextView)findViewById(demo.talsavia.ptsdk.R.id.tv_info);
		mTextViewKeyStat = (TextView)findViewById(demo.talsavia.ptsdk.R.id.tv_keystat);
		mTextPuTaoPackageName = (TextView)findViewById(demo.talsavia.ptsdk.R.id.textPackageNames);
		
		mButton = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_mouse);
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opens TestActivity, which in turn has a button leading back here.
				startActivity(new Intent(TestOriginalActivity.this, TestActivity.class));
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
	}
	
	/**
	 * Logs, then returns whatever the default touch handling returns.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    printMotionEventLog(TAG, event, mTextViewInfo);
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
	    printGenericMotionEventLog(TAG, event, mTextViewInfo);
		return super.onGenericMotionEvent(event);
	}
	
	/**
	 * Consuming each key without calling super means BACK does not close this screen through the
	 * default key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		printKeyEventLog(TAG, event, mTextViewInfo);
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		printKeyEventLog(TAG, event, mTextViewInfo);
		return true;
	}
	
	/**
	 * Joins the four counters into four lines for the key-status view.
	 */
	private void printDpadStat(){
		StringBuffer sb = new StringBuffer();
		sb.append("Dpad Up: " + mKeyStat[0] + "\n");
		sb.append("Dpad Down: " + mKeyStat[1] + "\n");
		sb.append("Dpad Left: " + mKeyStat[2] + "\n");
		sb.append("Dpad Right: " + mKeyStat[3] + "\n");
		mTextViewKeyStat.setText(sb.toString());
	}
	
	private void print7() {
		
	}
	
	public static boolean isTrue() {
		return true;
	}
	
	/**
	 * The header names device and source, then each pointer index gets its id, x, y and pressure;
	 * with three pointers the loop writes Index=0 to Index=2.
	 */
	public static void printMotionEventLog(String TAG, MotionEvent event,TextView view) {
	    final int count = event.getPointerCount();
	    
	    StringBuffer info = new StringBuffer();
	    info.append("Receive Motion: " + "DeviceId=" + event.getDeviceId() + "src=" + event.getSource() + " ---------------\n");
	    for(int i = 0;i < count;i ++) {
	       final int id = event.getPointerId(i);
	       info.append("Index=" + i + ", id=" + id
	                    + ", x=" + event.getX(i) + ", y=" + event.getY(i)
	                    + ", pressure=" + event.getPressure(i) + "\n");
	    }
	    info.append("Ext: index=" + event.getActionIndex() + ", action=" + event.getActionMasked() + "\n-------------------------------\n");
	    Log.i(TAG, info.toString());
	    
	    if(view != null) {
	        view.setText(info);
	    }
	 }
	
	public static void printGenericMotionEventLog(String TAG, MotionEvent ev,TextView view) {
	    
	    MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
	    // Only pointer index 0 is inspected for its tool type, and the axis reads without an index
	    // also come from the first pointer.
	    ev.getPointerProperties(0, p);
	    Log.v(TAG,"devid:"+ev.getDeviceId()+", src:"+ev.getSource()+", ToolType:"+p.toolType+", Action:"+ev.getAction());
	    Log.v(TAG,"Pointer Count:"+ev.getPointerCount());
	    Log.v(TAG,"["+ev.getDeviceId()+"][X]:"+ev.getAxisValue(MotionEvent.AXIS_X)+"|"+ev.getAction());
	    Log.v(TAG,"["+ev.getDeviceId()+"][Y]:"+ev.getAxisValue(MotionEvent.AXIS_Y)+"|"+ev.getAction());
	    Log.v(TAG,"["+ev.getDeviceId()+"][Z]:"+ev.getAxisValue(MotionEvent.AXIS_Z)+"|"+ev.getAction());
	    Log.v(TAG,"["+ev.getDeviceId()+"][RZ]:"+ev.getAxisValue(MotionEvent.AXIS_RZ)+"|"+ev.getAction());
	    Log.v(TAG,"["+ev.getDeviceId()+"][HATX]:"+ev.getAxisValue(MotionEvent.AXIS_HAT_X)+"|"+ev.getAction());
	    Log.v(TAG,"["+ev.getDeviceId()+"][HATY]:"+ev.getAxisValue(MotionEvent.AXIS_HAT_Y)+"|"+ev.getAction());
	    Log.v(TAG,"["+ev.getDeviceId()+"][LTRIGGER]:"+ev.getAxisValue(MotionEvent.AXIS_LTRIGGER)+"|"+ev.getAction());
	    Log.v(TAG,"["+ev.getDeviceId()+"][RTRIGGER]:"+ev.getAxisValue(MotionEvent.AXIS_RTRIGGER)+"|"+ev.getAction());
	    if(view != null) {
	        view.setText("---GenericMotionEvent---");
	    }
	 }
	
	public static void printKeyEventLog(String TAG, KeyEvent event,TextView view) {
	    
		// Logs the mapped key code under a fixed tag before the event details are built.
		Log.e("@@@@#####", "" + mapKey(event));
		
	    final String info = "Receive Key: " + "DeviceID=" + event.getDeviceId() 
	                         + ", source=" + event.getSource()
	                         + ", KeyCode=" + event.getKeyCode()
	                         + ", ScanCode=" + event.getScanCode()
	                         + ", Action=" + event.getAction();
	    Log.i(TAG, info);
	    
	    if(view != null) {
	        view.setText(info);
	    }
	}
	
	private static int mapKey(KeyEvent keyEvent) {
	    // Resolves InputDeviceManager's static getInstance and its mapKeySmartly(KeyEvent) by name
	    // on every call, then calls the latter on the singleton; a null result fails on unboxing
	    // to int.
	    Method methodMapKeySmartly = PTLoader.getMethod("com.talsavia.ptsdk.core.device.InputDeviceManager", "mapKeySmartly", PTLoader.getClass("android.view.KeyEvent"));
	        
	    Method methodGetInstance = PTLoader.getMethod("com.talsavia.ptsdk.core.device.InputDeviceManager", "getInstance",null);
	    Object objInstance = PTLoader.callMethod(null, methodGetInstance, null);
	    
	    return (Integer) PTLoader.callMethod(objInstance, methodMapKeySmartly, keyEvent);
	}
	
	private static String getDataPaths(String path) {
		// The static game-data path is read with a null receiver and the argument is appended with
		// no separator: a field "/data" and a path "/a" give "/data/a".
		Field fieldGameDataPath = PTLoader.getField("com.talsavia.ptsdk.core.common.GlobalData", "mGameDataPath");
		Object gameDataPath = PTLoader.callField(null, fieldGameDataPath);
		return (String) gameDataPath + path;
	}
}
