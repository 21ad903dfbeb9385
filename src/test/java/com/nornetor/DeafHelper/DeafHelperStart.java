/*
 * A single test used as a runner. It finds the launcher activity through the package manager's
 * launch intent instead of naming it, so it starts whatever the manifest marks as the launcher.
 * Its findings go to standard output as lines with fixed prefixes, and the decor view is drawn
 * into a bitmap of its laid-out size.
 */
package com.nornetor.DeafHelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host's part of starting the app (README: the start command): starts the launcher activity
 * on a phone with Google Play services, lets its clock run past the start-up delay, prints the
 * menu, the conversation and any dialog, and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeafHelperStart
{
	@Test
	public void start() throws Exception
	{
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		// The stubbed GooglePlayServicesUtil checks for this package, so the Play services dialog
		// stays away.
		shadowOf(pm).installPackage(services);

		Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// asSubclass throws if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Two seconds of simulated time let work posted with a delay at start-up run before
		// anything is printed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		MenuBuilder menu = new MenuBuilder(activity);
		// Only onPrepareOptionsMenu fills the empty menu, so the titles printed are the items that
		// call adds.
		activity.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
		{
			MenuItem item = menu.getItem(i);
			System.out.println("menu: " + item.getTitle());
		}
		ListView list = (ListView) activity.findViewById(R.id.ListView);
		// getChildCount counts only the rows laid out on screen, not every sentence in the
		// adapter.
		for (int i = 0; i < list.getChildCount(); i++)
		{
			System.out.println("row: " + ((TextView) list.getChildAt(i).findViewById(R.id.itemText)).getText());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// isShowing leaves out a dialog that was already dismissed.
		if (dialog != null && dialog.isShowing())
		{
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		}

		View screen = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this needs setup to have laid out the
		// window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new android.graphics.Canvas(bitmap));
		// A relative path, so a target folder must exist under the working directory;
		// try-with-resources closes the file even if compress throws.
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png"))
		{
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/screenshot.png");
	}
}
