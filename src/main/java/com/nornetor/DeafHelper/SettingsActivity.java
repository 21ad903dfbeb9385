/*
 * A preference screen whose values go to a named preferences file.
 */
package com.nornetor.DeafHelper;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the text size and the scroll order in the file that DeafHelperActivity reads.
 */
public class SettingsActivity extends PreferenceActivity
{
	@Override
	public void onCreate( Bundle savedInstanceState)
	{
		super.onCreate( savedInstanceState);
		// Set before inflating, or the preferences would bind to the default file.
		getPreferenceManager().setSharedPreferencesName( "deafhelper_preferences");
		addPreferencesFromResource( R.xml.settings);
	}
}
