package com.talsavia.ptsdk.test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import demo.talsavia.ptsdk.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TestScreensTest {
	private TestActivity a;

	@Before
	public void start() {
		a = Robolectric.buildActivity(TestActivity.class).setup().get();
	}

	private String info(Activity act) {
		return ((TextView) act.findViewById(R.id.tv_info)).getText().toString();
	}

	private String lastLog(String tag) {
		java.util.List<ShadowLog.LogItem> l = ShadowLog.getLogsForTag(tag);
		return l.isEmpty() ? null : l.get(l.size() - 1).msg;
	}

	private void touch(Activity act, View v) {
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		act.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, xy[0] + 2, xy[1] + 2, 0));
	}

	@Test
	public void keysShowAndLogMappedCode() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertTrue(info(a), info(a).startsWith("Receive Key: ") && info(a).contains("KeyCode=21") && info(a).endsWith("Action=0"));
		assertEquals("3", lastLog("@@@@#####"));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_THUMBL));
		assertTrue(info(a), info(a).contains("KeyCode=106") && info(a).endsWith("Action=1"));
		assertEquals("6", lastLog("@@@@#####"));
	}

	@Test
	public void touchAndJoystickShowInInfo() {
		touch(a, a.findViewById(R.id.tv_keystat));
		assertTrue(info(a), info(a).startsWith("Receive Motion: "));
		MotionEvent j = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);
		j.setSource(InputDevice.SOURCE_JOYSTICK);
		a.dispatchGenericMotionEvent(j);
		assertEquals("---GenericMotionEvent---", info(a));
	}

	@Test
	public void imageTouchToasts() {
		touch(a, a.findViewById(R.id.iv_test0));
		assertEquals("Image is clicked", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buttonsOpenScreens() {
		a.findViewById(R.id.btn_test0).performClick();
		assertEquals(TestActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.btn_toNative).performClick();
		assertEquals(TestNativeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.btn_toOriginal).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(TestOriginalActivity.class.getName(), i.getComponent().getClassName());
		TestOriginalActivity o = Robolectric.buildActivity(TestOriginalActivity.class, i).setup().get();
		o.findViewById(R.id.btn_mouse).performClick();
		assertEquals(TestActivity.class.getName(), shadowOf(o).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shotScreenToastsFilesPath() {
		a.findViewById(R.id.btn_ShotScreen).performClick();
		assertEquals(a.getFilesDir().getAbsolutePath(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reportPayLogs() {
		a.findViewById(R.id.btn_report_pay).performClick();
		assertEquals("reportPay: result=1, amount=2, price=3", lastLog("StatisticsAnalysis"));
	}

	@Test
	public void menuButtonSendsMenuKeyUp() {
		a.findViewById(R.id.btn_menu).performClick();
		assertTrue(info(a), info(a).startsWith("Receive Key: ") && info(a).contains("KeyCode=82") && info(a).endsWith("Action=1"));
		assertEquals("5", lastLog("@@@@#####"));
	}

	@Test
	public void originalScreenShowsPaymentLayoutAndLogsInput() {
		TestOriginalActivity o = Robolectric.buildActivity(TestOriginalActivity.class).setup().get();
		assertNotNull(o.findViewById(R.id.pt_payment_channel_huafei));
		o.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertTrue(info(o), info(o).startsWith("Receive Key: ") && info(o).contains("KeyCode=22"));
		assertEquals("4", lastLog("@@@@#####"));
		touch(o, o.findViewById(R.id.tv_keystat));
		assertTrue(info(o), info(o).startsWith("Receive Motion: "));
	}
}
