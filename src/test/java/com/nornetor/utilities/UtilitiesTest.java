/*
 * Robolectric tests of SpeechHandler and TextUtils.padText. Two text-to-speech engines are
 * registered as services, and one is made the device default in secure settings. Each test gets a
 * fresh activity, a "speech" preferences file and a SpeechHandler built on them. The assertions
 * read back what the handler passed to the latest TextToSpeech instance or what it stored in the
 * preferences.
 */
package com.nornetor.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest
{
	private Activity m_activity;
	private SharedPreferences m_prefs;
	private SpeechHandler m_speech;

	/** Two installed engines, the first the device's default. */
	@Before
	public void setUp() throws Exception
	{
		m_activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowPackageManager pm = shadowOf(m_activity.getPackageManager());
		// Each engine is a service that answers the text-to-speech service action.
		IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		for (String name : new String[] { "org.example.voice", "org.example.other" })
		{
			ComponentName engine = new ComponentName(name, name + ".Engine");
			// substring(12) drops "org.example.", so the labels become "voice voice" and "other
			// voice".
			pm.addServiceIfNotPresent(engine).nonLocalizedLabel = name.substring(12) + " voice";
			pm.addIntentFilterForService(engine, filter);
		}
		// Makes org.example.voice the default, which getEngine reports while no choice is stored.
		Settings.Secure.putString(m_activity.getContentResolver(), Settings.Secure.TTS_DEFAULT_SYNTH, "org.example.voice");
		m_prefs = m_activity.getSharedPreferences("speech", Context.MODE_PRIVATE);
		m_speech = new SpeechHandler(m_activity, m_prefs);
	}

	private static ShadowTextToSpeech tts()
	{
		// The latest TextToSpeech created, which these tests take to be the handler's.
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	@Test
	public void speaksQueuedWithoutApostrophesAbortsAndCloses()
	{
		m_speech.abort();
		// Apostrophes become spaces: "don't stop" is spoken as "don t stop".
		assertTrue(m_speech.speak("don't stop"));
		assertEquals("don t stop", tts().getLastSpokenText());
		// Added behind earlier speech rather than flushing it.
		assertEquals(TextToSpeech.QUEUE_ADD, tts().getQueueMode());
		assertFalse(m_speech.isSpeaking());

		m_speech.abort();
		// abort stops the engine, and close shuts it down.
		assertTrue(tts().isStopped());
		m_speech.close();
		assertTrue(tts().isShutdown());
	}

	@Test
	public void choosesOnlyAnInstalledEngine()
	{
		assertEquals(2, m_speech.getListOfEngines().size());
		assertEquals("org.example.voice", m_speech.getEngine());

		assertTrue(m_speech.setEngine("org.example.other"));
		assertEquals("org.example.other", m_speech.getEngine());
		assertEquals("other voice", m_speech.getFriendlyEngineName());

		// An engine that is not installed is refused, and both the stored setting and the current
		// engine stay as they were.
		assertFalse(m_speech.setEngine("org.example.missing"));
		assertEquals("org.example.other", m_prefs.getString(SpeechHandler.SETTING_ENGINE, null));
		assertEquals("org.example.other", m_speech.getEngine());
	}

	@Test
	public void pitchAndRateStartAtTheStoredValuesAndKeepWithinZeroToTwo()
	{
		// Pitch starts at 1 when nothing is stored.
		assertEquals(1f, m_speech.getPitch(), 0f);
		m_prefs.edit().putFloat(SpeechHandler.SETTING_SPEECHRATE, 0.5f).commit();
		// A new handler reads the stored rate when it is built.
		assertEquals(0.5f, new SpeechHandler(m_activity, m_prefs).getSpeechRate(), 0f);

		m_speech.setPitch(1.5f);
		m_speech.setPitch(2.5f);
		m_speech.setSpeechRate(2f);
		m_speech.setSpeechRate(-1f);
		// Out-of-range values are ignored, not clamped: 2.5 leaves the pitch at 1.5 and -1 leaves
		// the rate at 2, while 2 itself is taken, so the upper bound is inclusive.
		assertEquals(1.5f, m_prefs.getFloat(SpeechHandler.SETTING_PITCH, 0f), 0f);
		assertEquals(1.5f, m_speech.getPitch(), 0f);
		assertEquals(2f, m_speech.getSpeechRate(), 0f);
	}

	@Test
	public void offersTheVoiceInstallOnlyWithoutTheLanguage()
	{
		m_speech.prepare();
		// The test delivers onInit itself, so the language check runs at a known point.
		tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With no language reported as available, init offers to install voice data.
		assertEquals(m_activity.getString(R.string.speech_noTTSInstalled), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(m_activity).getNextStartedActivity().getAction());

		// The reset clears the earlier dialog, so the null check below can only pass if this init
		// shows none.
		ShadowAlertDialog.reset();
		// Once Locale.US is reported available, a second init asks nothing.
		ShadowTextToSpeech.addLanguageAvailability(Locale.US);
		tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void padTextCentresWithTheOddSpaceOnTheLeft()
	{
		// "ab" in width 5 gets 2 spaces on the left and 1 on the right; in width 4 it gets one on
		// each side; text wider than the width comes back unchanged.
		assertEquals("  ab ", TextUtils.padText("ab", 5));
		assertEquals(" ab ", TextUtils.padText("ab", 4));
		assertEquals("abcdef", TextUtils.padText("abcdef", 4));
	}
}
