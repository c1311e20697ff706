/*
 * Builds whatever activity the package's launch intent names, takes it through the full lifecycle,
 * draws its decor view into a bitmap and writes that as a PNG.
 */
package com.drarilio.ddz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Starts the app's launcher activity and keeps its screen as target/start-screen.png. Run with -Dtest=StartApp. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class StartApp {
	@Test
	public void start() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		// This is null when the package declares no launcher activity, and then the next line
		// throws.
		Intent i = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
		Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
		View v = a.getWindow().getDecorView();
		// setup has laid the decor view out, so its size follows the 1280x720 dp qualifiers; a
		// zero width or height makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		File f = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start screen: " + f);
	}
}
