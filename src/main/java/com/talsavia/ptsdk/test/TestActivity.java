/*
 * Test screen for an input and payment library: it logs every touch, generic motion and key event
 * to Logcat and to a text view, and its buttons open other test activities or reach library
 * internals through PTLoader reflection. Key events are also passed through the library's key
 * mapper before logging. The reflective helpers look classes and members up by name on each call,
 * so a renamed library member fails only at run time.
 */
package com.talsavia.ptsdk.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarilio.ddz.R;
import com.talsavia.ptsdk.activity.GrapeBaseActivity;
import com.talsavia.ptsdk.activity.MainCore;
import com.talsavia.ptsdk.i.PTLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class TestActivity extends GrapeBaseActivity {
	private static final String TAG = "TestActivity";
	
	private TextView mTextViewInfo;
	private TextView mTextViewKeyStat;
	private TextView mTextPuTaoPackageName;
	
	private ImageView mImageViewTest;
	
	private Button mButton;
	
	private Button mBtnToNativeActivity;
	private Button mBtnToOriginalActivity;
	
	private Button mBtnShotScreen;
	
	private Button mBtnMouseOff;
	private Button mBtnMouseON;
	private Button mBtnReportPay;
	private Button mBtnMenu;
	
	/**
	 * Indexes 0 to 3 hold up, down, left and right, in the order printDpadStat prints them.
	 */
	private int mKeyStat[] = new int[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress);

		new MainCore();

		mTextViewInfo = (TextView)findViewById(demo.talsavia.ptsdk.R.id.tv_info);
		mTextViewKeyStat = (TextView)findViewById(demo.talsavia.ptsdk.R.id.tv_keystat);
		mTextPuTaoPackageName = (TextView)findViewById(demo.talsavia.ptsdk.R.id.textPackageNames);
		
		mImageViewTest = (ImageView)findViewById(demo.talsavia.ptsdk.R.id.iv_test0);
		// Returning true claims every touch on the image, so it receives the whole gesture; the
		// toast shows only on ACTION_DOWN.
		mImageViewTest.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					Toast.makeText(TestActivity.this, "Image is clicked", Toast.LENGTH_SHORT).show();
				}
				return true;
			}
		});
		// Opens TestActivity2; the next two buttons open the native and original test screens the
		// same way.
		mButton = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_test0);
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(TestActivity.this, TestActivity2.class));
			}
		});
		
		mBtnToNativeActivity = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_toNative);
		mBtnToNativeActivity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(TestActivity.this, TestNativeActivity.class));
			}
		});
		mBtnToOriginalActivity = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_toOriginal);
		mBtnToOriginalActivity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(TestActivity.this, TestOriginalActivity.class));
			}
		});
		
		mBtnShotScreen = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_ShotScreen);
		mBtnShotScreen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			    // Both fields are static, so PTLoader.callField gets a null receiver; the first
			    // must hold an Integer and the second an Activity, or the unboxing and cast throw.
			    Field fieldKeyThumbl = PTLoader.getField("com.talsavia.ptsdk.core.common.GrapeCode", "GPCODE_KEY_THUMBL");
			    int grapeCodeKeyThumbl = (Integer) PTLoader.callField(null, fieldKeyThumbl);
			    Log.e("grapeCodeKeyThumbl", "-" + grapeCodeKeyThumbl);
			    
				Field field = PTLoader.getField("com.talsavia.ptsdk.core.common.GlobalData", "mCurActivity");
				Object objInstance = PTLoader.callField(null, field);
				String path = ((Activity)objInstance).getFilesDir().getAbsolutePath();
				Toast.makeText(TestActivity.this, path, Toast.LENGTH_LONG).show();
			}
		});
		mBtnMouseOff = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_mouse_off);
		mBtnMouseOff.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		mBtnMouseON = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_mouse_on);
		mBtnMouseON.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			}
		});
		mBtnReportPay = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_report_pay);
		mBtnReportPay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Reports a payment with the fixed values 1, 2 and 3 for result, amount and price.
				countlyReportPay(1, 2, 3);
			}
		});
		mBtnMenu = (Button)findViewById(demo.talsavia.ptsdk.R.id.btn_menu);
		mBtnMenu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sends a synthetic MENU key-up through normal dispatch, so if no view consumes
				// it, it reaches onKeyUp below and is logged.
				dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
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
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	    // Logs first, then leaves the default touch handling unchanged.
	    printMotionEventLog(TAG, event, mTextViewInfo);
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
	    printGenericMotionEventLog(TAG, event, mTextViewInfo);
		return super.onGenericMotionEvent(event);
	}
	
	/**
	 * Returning true without calling super consumes every key, BACK included, so the default back
	 * handling never runs on this screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		printKeyEventLog(TAG, event, mTextViewInfo);
		return true;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Key-up events are logged the same way and are consumed too.
		printKeyEventLog(TAG, event, mTextViewInfo);
		return true;
	}
	
	/**
	 * Writes the four counters as one line each into the key-status view.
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
	 * Builds a header, one line per pointer index and a footer; a two-finger touch gives lines for
	 * Index=0 and Index=1, each with its pointer id, position and pressure.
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
	    
	    // With a null view the output goes only to Logcat.
	    if(view != null) {
	        view.setText(info);
	    }
	 }
	
	public static void printGenericMotionEventLog(String TAG, MotionEvent ev,TextView view) {
	    
	    MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
	    // Reads the properties of pointer index 0, so the event needs at least one pointer.
	    ev.getPointerProperties(0, p);
	    Log.v(TAG,"devid:"+ev.getDeviceId()+", src:"+ev.getSource()+", ToolType:"+p.toolType+", Action:"+ev.getAction());
	    Log.v(TAG,"Pointer Count:"+ev.getPointerCount());
	    // Each axis line is tagged with the device id and ends with the raw action, so lines from
	    // several devices can be told apart.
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
	    
		// The key mapper runs and is logged before the event details, so a failure inside it stops
		// the rest of this method.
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
	    // Both methods are looked up on each call; getInstance is static and called with a null
	    // receiver, and its result becomes the receiver for mapKeySmartly. The mapped value must
	    // be a non-null Integer, or unboxing throws.
	    Method methodMapKeySmartly = PTLoader.getMethod("com.talsavia.ptsdk.core.device.InputDeviceManager", "mapKeySmartly", PTLoader.getClass("android.view.KeyEvent"));
	        
	    Method methodGetInstance = PTLoader.getMethod("com.talsavia.ptsdk.core.device.InputDeviceManager", "getInstance",null);
	    Object objInstance = PTLoader.callMethod(null, methodGetInstance, null);
	    
	    return (Integer) PTLoader.callMethod(objInstance, methodMapKeySmartly, keyEvent);
	}
	
	private static String getDataPaths(String path) {
		// Reads a static path field and appends the argument; string concatenation turns a null
		// field into the text "null" in front of the path.
		Field fieldGameDataPath = PTLoader.getField("com.talsavia.ptsdk.core.common.GlobalData", "mGameDataPath");
		Object gameDataPath = PTLoader.callField(null, fieldGameDataPath);
		return (String) gameDataPath + path;
	}
	
	private static void countlyReportPay(int result, int amount, int price) {
	    // Looks the static method up by its three int parameters and calls it with a null
	    // receiver.
	    Method methodReportPay = PTLoader.getMethod("com.talsavia.ptsdk.analyser.StatisticsAnalysis", "reportPay",int.class,int.class,int.class);
	    PTLoader.callMethod(null, methodReportPay, result,amount,price);
	}
}
