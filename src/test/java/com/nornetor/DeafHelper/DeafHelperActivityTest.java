/*
 * Robolectric tests of DeafHelperActivity. They drive it through its menu, its list, the speech
 * recognizer shadow and the preferences file that SettingsActivity writes. Before each test a
 * phone is set up with Play services and a recognition service. Each test starts the activity
 * through an ActivityController and moves the paused main looper's clock by hand, so delayed work
 * such as listening restarts and the ear animation runs only when idle is called. The helpers
 * press menu items, feed recognition results and read the list adapter's items back as strings.
 */
package com.nornetor.DeafHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nornetor.utilities.AboutActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

/**
 * NATIVE graphics draw real bitmaps, which the ear-colour check reads pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeafHelperActivityTest
{
	/**
	 * The application context, so the preferences and system services the tests touch are the same
	 * ones the activity uses.
	 */
	private final Context m_context = RuntimeEnvironment.getApplication();
	/**
	 * Kept so tests can pause, resume or recreate the most recently started activity.
	 */
	private ActivityController<DeafHelperActivity> m_controller;

	/** A phone with Google Play services and a speech recognition service. */
	@Before
	public void setUpPhone() throws Exception
	{
		ShadowPackageManager pm = shadowOf(m_context.getPackageManager());
		// The stubbed GooglePlayServicesUtil counts Play services as present when this package is
		// installed.
		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		pm.installPackage(services);
		// A service that answers RecognitionService.SERVICE_INTERFACE is what makes speech
		// recognition available.
		ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
		pm.addServiceIfNotPresent(recognizer);
		pm.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
	}

	private SharedPreferences prefs()
	{
		// The same file name that SettingsActivity sets, so writes here reach the activity.
		return m_context.getSharedPreferences("deafhelper_preferences", Context.MODE_PRIVATE);
	}

	private static void idle(long milliseconds)
	{
		// Runs the main-looper tasks that fall due within that much simulated time; under the
		// paused looper, delayed work never runs without this.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	private DeafHelperActivity start()
	{
		m_controller = Robolectric.buildActivity(DeafHelperActivity.class).setup();
		// Lets work posted with a delay of up to 1100 ms at start-up run before the test looks at
		// anything.
		idle(1100);
		return m_controller.get();
	}

	/** Starts the app past its first-launch question. */
	private DeafHelperActivity startAgain()
	{
		// commit, not apply, so the flag is written before the activity reads it.
		prefs().edit().putBoolean(m_context.getString(R.string.settings_launchedFull), true).commit();
		return start();
	}

	private static Menu menu(DeafHelperActivity activity)
	{
		Menu menu = new MenuBuilder(activity);
		// Only onPrepareOptionsMenu is called on the empty menu, so the items found are the ones
		// that call adds.
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	private static String listenTitle(DeafHelperActivity activity)
	{
		return menu(activity).findItem(R.id.action_start).getTitle().toString();
	}

	private static void click(DeafHelperActivity activity, int id)
	{
		// clickMenuItem hands the item to the activity's selection callback, and idle(100) then
		// runs whatever the click posted.
		shadowOf(activity).clickMenuItem(id);
		idle(100);
	}

	/** Presses Listen and returns the recognizer, which has just been asked to listen. */
	private static ShadowSpeechRecognizer listen(DeafHelperActivity activity)
	{
		click(activity, R.id.action_start);
		return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
	}

	private static void hear(ShadowSpeechRecognizer recognizer, String[] alternatives, float[] scores)
	{
		Bundle results = new Bundle();
		// The two arrays are parallel: scores[i] belongs to alternatives[i], so they must have the
		// same length.
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<String>(Arrays.asList(alternatives)));
		results.putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, scores);
		recognizer.triggerOnResults(results);
		// Runs whatever the result handler posted, so the new row is in the adapter before the
		// caller reads it.
		idle(10);
	}

	private DeafHelperActivity conversation(boolean reverseScroll, String... sentences)
	{
		prefs().edit().putBoolean("reversescroll", reverseScroll).commit();
		DeafHelperActivity activity = startAgain();
		ShadowSpeechRecognizer recognizer = listen(activity);
		for (String sentence : sentences)
		{
			// A single alternative per sentence, so its 0.5 score never competes with another.
			hear(recognizer, new String[] { sentence }, new float[] { 0.5f });
		}
		return activity;
	}

	private static List<String> rows(DeafHelperActivity activity)
	{
		// Reads the adapter rather than the visible children, so rows that are off screen count
		// too.
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.ListView)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	private static TextView row(DeafHelperActivity activity, int position)
	{
		ListView list = (ListView) activity.findViewById(R.id.ListView);
		// A null convertView builds a fresh row that is not the one on screen, but it carries
		// everything getView sets.
		return (TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.itemText);
	}

	@Test
	public void startsStoppedWithItsMenuAndShowsPlayServicesDialogOnlyWithoutThem()
	{
		// Removed before the start, so the Play services check fails.
		shadowOf(m_context.getPackageManager()).removePackage("com.google.android.gms");
		DeafHelperActivity activity = startAgain();

		assertEquals(ActionBar.NAVIGATION_MODE_LIST, activity.getSupportActionBar().getNavigationMode());
		Menu menu = menu(activity);
		assertEquals(7, menu.size());
		assertEquals("Listen", menu.findItem(R.id.action_start).getTitle().toString());
		// Play services' error dialog is the only one, because startAgain skips the first-launch
		// question.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		PackageInfo services = new PackageInfo();
		services.packageName = "com.google.android.gms";
		shadowOf(m_context.getPackageManager()).installPackage(services);
		// With the package back, a second start adds no dialog, so the count of shown dialogs
		// stays at 1.
		startAgain();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void firstLaunchAsksOnceAndYesOpensTheStore()
	{
		DeafHelperActivity activity = start();
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(m_context.getString(R.string.news), shadowOf(question).getTitle());
		assertEquals(m_context.getString(R.string.launchFull), shadowOf(question).getMessage());
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		// No starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		start();
		// A second start asks nothing new: the latest alert dialog is still the first question.
		assertSame(question, ShadowAlertDialog.getLatestAlertDialog());

		// Clearing the file brings the question back.
		prefs().edit().clear().commit();
		activity = start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("play.google.com", store.getData().getHost());
	}

	@Test
	public void listenShowsBestAlternativesCyclesTheEarAndListensAgainUntilStopped()
	{
		DeafHelperActivity activity = startAgain();
		ShadowSpeechRecognizer recognizer = listen(activity);
		// Kept to spot a new listening request by identity, since each request carries a new
		// Intent object.
		Intent asked = recognizer.getLastRecognizerIntent();
		assertEquals("Stop", listenTitle(activity));

		// Ready: the ear steps green, amber, red, blue (the whole ear), 500 ms a step.
		recognizer.triggerOnReadyForSpeech(new Bundle());
		int[] ear = new int[4];
		for (int i = 0; i < ear.length; i++)
		{
			// 510 ms is one 500 ms step plus a margin, so each pass sees the next colour.
			idle(510);
			BitmapDrawable icon = (BitmapDrawable) menu(activity).findItem(R.id.action_indicator).getIcon();
			ear[i] = icon.getBitmap().getPixel(24, 24);
		}
		// The first sample comes one step after ready, so the reads start at the second colour,
		// and the fourth wraps back to the first.
		assertEquals(Arrays.toString(new int[] { 0xFFFFC107, 0xFFF44336, 0xFF2196F3, 0xFF4CAF50 }), Arrays.toString(ear));

		// The best-scored alternative wins wherever it sits: 0.9 picks the second, "hello world",
		// and below, 0.8 picks the first, "good morning".
		hear(recognizer, new String[] { "hello word", "hello world" }, new float[] { 0.2f, 0.9f });
		idle(600);
		// 600 ms after a result, listening has been asked for again with a new Intent.
		assertNotSame(asked, recognizer.getLastRecognizerIntent());
		recognizer.triggerOnReadyForSpeech(new Bundle());
		hear(recognizer, new String[] { "good morning", "good mourning" }, new float[] { 0.8f, 0.1f });
		// With reverse scroll unset, rows keep the order in which they arrived.
		assertEquals(Arrays.asList("hello world", "good morning"), rows(activity));

		idle(600);
		recognizer.triggerOnReadyForSpeech(new Bundle());
		asked = recognizer.getLastRecognizerIntent();
		// A no-match error also leads to a new request after the same wait.
		recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
		idle(600);
		assertNotSame(asked, recognizer.getLastRecognizerIntent());

		click(activity, R.id.action_start);
		assertEquals("Listen", listenTitle(activity));
		asked = recognizer.getLastRecognizerIntent();
		idle(2000);
		// After Stop, 2000 ms brings no new request.
		assertSame(asked, recognizer.getLastRecognizerIntent());
	}

	@Test
	public void rowsTakeTheTextSizeNewestFirstWhenReversedAndShadeWhenDragged()
	{
		// The large setting reads back as 40 px, since Robolectric's default density and font
		// scale are 1.
		prefs().edit().putString("fontsize", m_context.getString(R.string.large)).commit();
		DeafHelperActivity activity = conversation(true, "one", "two");
		// Reverse scroll puts the newest sentence first.
		assertEquals(Arrays.asList("two", "one"), rows(activity));

		TextView text = row(activity, 0);
		assertEquals(40f, text.getTextSize(), 0.01f);
		// The touch listener sits on the row, the TextView's parent, where CustomTextSizeAdapter
		// puts it.
		View row = (View) text.getParent();
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
		// A move 100 px left of the down point shades the text and shifts its left padding by the
		// same amount, to -100.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 10, 0));
		assertEquals(0x00BBBBBB, ((ColorDrawable) text.getBackground()).getColor());
		assertEquals(-100, text.getPaddingLeft());
		// Lifting the finger resets both the shade and the padding.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 10, 0));
		assertEquals(0x00FFFFFF, ((ColorDrawable) text.getBackground()).getColor());
		assertEquals(0, text.getPaddingLeft());
	}

	@Test
	public void clearEmptiesTheConversation()
	{
		DeafHelperActivity activity = conversation(false, "one", "two");
		click(activity, R.id.action_clear);
		assertEquals(0, rows(activity).size());
	}

	@Test
	public void copyPutsTheConversationOldestFirstOnTheClipboardInEitherOrder()
	{
		for (boolean reverseScroll : new boolean[] { false, true })
		{
			DeafHelperActivity activity = conversation(reverseScroll, "one", "two");
			click(activity, R.id.action_copy);
			ClipboardManager clipboard = (ClipboardManager) m_context.getSystemService(Context.CLIPBOARD_SERVICE);
			// Oldest first, with a newline after every sentence including the last, whether the
			// rows are shown reversed or not.
			assertEquals("one\ntwo\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
			assertEquals("Text copied to clipboard", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void settingsChangesReachTheMainScreenAtOnce()
	{
		DeafHelperActivity activity = conversation(false, "one", "two");
		click(activity, R.id.action_settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
		// Built from the intent the menu started, so the screen writes to the file the activity
		// reads.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

		((ListPreference) settings.findPreference("fontsize")).setValue(m_context.getString(R.string.extraextralarge));
		((CheckBoxPreference) settings.findPreference("reversescroll")).setChecked(true);
		idle(10);
		// extraextralarge reads back as 60 px at density 1.
		assertEquals(60f, row(activity, 0).getTextSize(), 0.01f);
		assertEquals(Arrays.asList("two", "one"), rows(activity));
		hear(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()), new String[] { "three" }, new float[] { 0.5f });
		// A sentence heard after the change goes on top, so the new order applies to new rows too.
		assertEquals(Arrays.asList("three", "two", "one"), rows(activity));
	}

	@Test
	public void aboutShowsTheAboutText()
	{
		DeafHelperActivity activity = startAgain();
		click(activity, R.id.action_about);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		// The id comes from the utilities package's R, where the about layout lives.
		TextView text = (TextView) about.findViewById(com.nornetor.utilities.R.id.TextView_AboutText);
		assertTrue(text.getText().toString().startsWith("Deaf Helper\n\nDeaf Helper listens"));
	}

	@Test
	public void exitFinishes()
	{
		DeafHelperActivity activity = startAgain();
		click(activity, R.id.action_exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void conversationSurvivesRotation()
	{
		conversation(false, "one", "two");
		// recreate saves the state, destroys the activity and builds a new one, and get() then
		// returns the new instance.
		m_controller.recreate();
		idle(100);
		assertEquals(Arrays.asList("one", "two"), rows(m_controller.get()));
	}

	@Test
	public void pauseAndStopEndTheTickAndTheMuteAndResumeStartsThem()
	{
		DeafHelperActivity activity = startAgain();
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		ShadowSpeechRecognizer recognizer = listen(activity);
		Intent asked = recognizer.getLastRecognizerIntent();
		// Listening mutes the music stream.
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		m_controller.pause();
		idle(2000);
		// While paused, 2000 ms brings no new request, and the music stream is unmuted.
		assertSame(asked, recognizer.getLastRecognizerIntent());
		assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		m_controller.resume();
		idle(100);
		// Resume asks for listening again and mutes once more.
		assertNotSame(asked, recognizer.getLastRecognizerIntent());
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
		click(activity, R.id.action_start);
		// After Stop, the check is on the system stream, not the music one.
		assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
	}
}
