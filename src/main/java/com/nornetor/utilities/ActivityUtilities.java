/*
 * Static helpers an activity calls after it has set its layout. setupAdverts looks the view up
 * with findViewById, so before setContentView it finds nothing and quietly does nothing.
 */
package com.nornetor.utilities;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class ActivityUtilities
{
	/**
	 * Shows Google Play services' own error dialog, with the given request code, when they are
	 * not available.
	 */
	public static void checkPlayServices(Activity activity, int requestCode)
	{
		int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (result != ConnectionResult.SUCCESS)
		{
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result, activity, requestCode);
			// getErrorDialog can give null for an error the user has no way to resolve, and then
			// nothing is shown.
			if (dialog != null)
			{
				dialog.show();
			}
		}
	}

	/**
	 * Loads an advert into the AdView with the given id, if the activity has one.
	 */
	public static void setupAdverts(Activity activity, int adViewId)
	{
		// The cast throws if the id belongs to a view of another type.
		AdView adView = (AdView) activity.findViewById(adViewId);
		if (adView != null)
		{
			adView.loadAd(new AdRequest.Builder().build());
		}
	}
}
