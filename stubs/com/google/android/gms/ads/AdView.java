// Stand-in for Google Mobile Ads' AdView: an ad service is not rebuilt here. A plain, empty
// View that inflates from a layout and takes the calls the app makes; it shows no advert.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Ignores the request, unlike the real AdView, which fetches an advert.
	 */
	public void loadAd(AdRequest request)
	{
	}

	public void pause()
	{
	}

	public void resume()
	{
	}

	public void destroy()
	{
	}
}
