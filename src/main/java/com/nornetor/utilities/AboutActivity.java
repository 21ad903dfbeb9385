/*
 * Reads a raw text resource into an Intent extra, and the activity started by that Intent shows
 * the extra in a TextView. The whole text goes through the Intent as one String.
 */
package com.nornetor.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a text, read from a raw resource by createAboutActivityIntent.
 */
public class AboutActivity extends Activity
{
	private static final String	ABOUT_TEXT	= "AboutText";

	/**
	 * Returns null when the raw resource can't be read.
	 */
	public static Intent createAboutActivityIntent(Context context, Resources resources, int rawId)
	{
		Intent intent = null;

		try
		{
			InputStream stream = resources.openRawResource(rawId);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length;
			// Reads up to 1 KB at a time until read returns -1 at the end of the resource.
			while ((length = stream.read(buffer)) > 0)
			{
				text.write(buffer, 0, length);
			}
			stream.close();

			intent = new Intent(context, AboutActivity.class);
			// The bytes are decoded only after the whole resource is read, so a multi-byte UTF-8
			// character that is split across two reads still decodes as one.
			intent.putExtra(ABOUT_TEXT, text.toString("UTF-8"));
		}
		catch (IOException | Resources.NotFoundException e)
		{
			// An unreadable text leaves the intent null.
		}

		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutpreview);

		TextView textView = (TextView) findViewById(R.id.TextView_AboutText);
		// getStringExtra gives null when the activity is started without the extra, and the
		// TextView then shows nothing.
		textView.setText(getIntent().getStringExtra(ABOUT_TEXT));
	}
}
