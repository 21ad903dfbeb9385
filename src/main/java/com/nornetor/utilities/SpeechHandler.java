package com.nornetor.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds one TextToSpeech instance, created on demand, and keeps its engine, pitch and rate in
 * SharedPreferences under the SETTING_ keys.
 */
public class SpeechHandler implements TextToSpeech.OnInitListener {
	private TextToSpeech	m_TTS								= null;
	private float			m_lastSetPitch						= -1f;
	private float			m_lastSetSpeechRate					= -1f;
	private String			m_lastEngine						= null;
	private Activity		m_parentActivity					= null;
	private SharedPreferences	m_prefs							= null;
	private List<String>	m_unspokenText						= new ArrayList<String>();
	
	public static final String	SETTING_ENGINE					= "key_tts_engine";
	public static final String	SETTING_PITCH					= "key_speech_pitch";
	public static final String	SETTING_SPEECHRATE				= "key_speech_speed";
	public static final float	SETTING_MAX_PITCH				= 2.0f;
	public static final float	SETTING_MAX_SPEECHRATE			= 2.0f;
	public static int			SETTING_DEFAULT_PITCH			= 1;
	public static int			SETTING_DEFAULT_SPEECHRATE		= 1;
	
	public SpeechHandler(Activity parentActivity, SharedPreferences prefs)
	{
		this.m_parentActivity = parentActivity;
		this.m_prefs = prefs;
	}
	
	public boolean speak(String text)
	{
		boolean success = false;
		
		checkTTSExists();
				
		// Every apostrophe becomes a space, so "don't" is spoken as "don t".
		text = text.replace('\'', ' ');
		// QUEUE_ADD appends after anything already queued; abort() is the way to cut it short.
		success = (m_TTS.speak(text, TextToSpeech.QUEUE_ADD, null) == TextToSpeech.SUCCESS);
		// An instance that has just been created refuses text until onInit, so the text is kept
		// and spoken from there; false still tells that it was not queued now.
		if (!success)
		{
			m_unspokenText.add(text);
		}
		return success;		
	}
	
	public void abort()
	{
		m_unspokenText.clear();
		if (m_TTS != null)
		{
			m_TTS.stop();
		}
	}

	public void prepare()
	{
		checkTTSExists();
	}

	@Override
	public void onInit(int status) 
	{
		// Every new TextToSpeech instance calls back here, so the dialog can appear again after an
		// engine change.
		if (status == TextToSpeech.SUCCESS) 
		{
			// Get the language used on the phone.
			Locale deviceLanguage = Locale.getDefault();
			
			// Set the language the TTS should use if it exists. If the language doesn't exist
			// set the language to US English.
			if ((m_TTS != null) && (m_TTS.setLanguage(deviceLanguage) < TextToSpeech.LANG_AVAILABLE && m_TTS.setLanguage(Locale.US) < TextToSpeech.LANG_AVAILABLE)) 
			{
				// Define the click handler for the alert dialog.
				DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() 
				{
				    public void onClick(DialogInterface dialog, int which) 
				    {
				        switch (which)
				        {
				        case DialogInterface.BUTTON_POSITIVE:
				        	
				        	// Try to start the activity that installs the TTS data
				            Intent installIntent = new Intent();
				            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				            // Only the positive button starts the install activity; dismissing the
				            // dialog does nothing.
				            m_parentActivity.startActivity(installIntent);
				            break;
				        }
				    }
				};

				String messageString = m_parentActivity.getResources().getString(R.string.speech_noTTSInstalled);
				String okString = m_parentActivity.getResources().getString(R.string.speech_ok);
				// The dialog is skipped if either string cannot be loaded.
				if ((messageString != null) && (okString != null))
				{
					// Show alert dialog builder
					AlertDialog.Builder builder = new AlertDialog.Builder(m_parentActivity);
					builder.setMessage(messageString).setPositiveButton(okString, dialogClickListener).show();
				}
			}
			for (String text : m_unspokenText)
			{
				m_TTS.speak(text, TextToSpeech.QUEUE_ADD, null);
			}
		}
		m_unspokenText.clear();
	}
	
	/**
	 * Does nothing when the activity, its context or the preferences are null, and leaves any
	 * existing instance as it is.
	 */
	private void checkTTSExists()
	{
		// If the parent activity is not established, jump out here
		if ((m_parentActivity == null) || (m_parentActivity.getApplicationContext() == null) || (m_prefs == null))
		{
			return;
		}

		// Create and initiate text to speech if it isn't already
		if (m_TTS == null)
		{
			m_lastEngine = m_prefs.getString(SETTING_ENGINE, "");
			// An empty stored engine means the platform default. Its name is recorded so that
			// later comparisons in readPreferences match it.
			if (m_lastEngine.compareTo("") == 0)
			{
				m_TTS = new TextToSpeech(m_parentActivity.getApplicationContext(), this);
				m_lastEngine = m_TTS.getDefaultEngine();
			}
			else
			{
				m_TTS = new TextToSpeech(m_parentActivity.getApplicationContext(), this, m_lastEngine);
			}
			readPreferences();
		}
		else
		{
			if (readPreferences())
			{
				// The old instance is shut down before it is replaced, so its engine connection is
				// released.
				m_TTS.stop();
				m_TTS.shutdown();

				m_TTS = new TextToSpeech(m_parentActivity.getApplicationContext(), this, m_lastEngine);	
			}
		}

		// Pitch and rate are applied again on every call, because a newly created instance does
		// not carry them over.
		m_TTS.setPitch(m_lastSetPitch);
		m_TTS.setSpeechRate(m_lastSetSpeechRate);				
	}
	
	/**
	 * Reloads pitch and rate from the preferences, both defaulting to 1.0. Returns true only when
	 * the stored engine differs from m_lastEngine, and updates m_lastEngine when it does.
	 */
	private boolean readPreferences()
	{
		boolean differentEngine = false;
		
		if ((m_TTS != null) && (m_prefs != null))
		{
			String engine = m_prefs.getString(SETTING_ENGINE, m_TTS.getDefaultEngine()); 
			m_lastSetPitch = m_prefs.getFloat(SETTING_PITCH, SpeechHandler.SETTING_DEFAULT_PITCH);
			m_lastSetSpeechRate = m_prefs.getFloat(SETTING_SPEECHRATE, SpeechHandler.SETTING_DEFAULT_SPEECHRATE);
			
			if ((m_lastEngine == null) || (m_lastEngine.compareTo(engine) != 0))
			{
				m_lastEngine = engine;
				differentEngine = true;
			}			
		}
		
		return differentEngine;
	}
	
	public List<TextToSpeech.EngineInfo> getListOfEngines()
	{
		List<TextToSpeech.EngineInfo> engines = null;

		// Check if text to speech exists and instantiate it if it doesn't
		if (m_prefs != null)
		{
			checkTTSExists();
		}

		if (m_TTS != null)		
		{
			engines = m_TTS.getEngines();
		}
		
		return engines;
	}
	
	public String getFriendlyEngineName()
	{
		String friendlyName = new String();
		
		List<TextToSpeech.EngineInfo> engines = getListOfEngines();
		for (TextToSpeech.EngineInfo ei : engines)
		{
			if (m_lastEngine.compareTo(ei.name) == 0)
			{
				friendlyName = ei.label;
				break;
			}
		}
		
		return friendlyName;
	}

	public boolean setEngine(String engine)
	{
		boolean success = false;
		
		if (engine != null)
		{
			List<TextToSpeech.EngineInfo> engines = getListOfEngines();
			// Only names found among the installed engines are stored. An unknown name still
			// rebuilds the instance with the engine already stored, but returns false.
			for (TextToSpeech.EngineInfo ei : engines)
			{
				if (engine.compareTo(ei.name) == 0)
				{
					SharedPreferences.Editor edit = m_prefs.edit();
					edit.putString(SETTING_ENGINE, engine);
					edit.commit();
					success = true;
					break;
				}
				
			}
		
			if (m_TTS != null)
			{	
				m_TTS.stop();
				m_TTS.shutdown();
				// Nulling it makes checkTTSExists take the creation branch and read the newly
				// stored engine.
				m_TTS = null;
			}
			
			checkTTSExists();
			readPreferences();
		}
		
		return success;
	}
	
	public void setPitch(float pitch)
	{
		// Check if text to speech exists and instantiate it if it doesn't
		checkTTSExists();

		// Values outside 0 to 2 are ignored: they are neither stored nor applied.
		if ((pitch >= 0f) && (pitch <= SETTING_MAX_PITCH))
		{
			SharedPreferences.Editor edit = m_prefs.edit();
			edit.putFloat(SETTING_PITCH, pitch);
			edit.commit();
			
			readPreferences();	
			m_TTS.setPitch(m_lastSetPitch);
		}
	}

	public void setSpeechRate(float rate)
	{
		// Check if text to speech exists and instantiate it if it doesn't
		checkTTSExists();

		if ((rate >= 0f) && (rate <= SETTING_MAX_SPEECHRATE))
		{
			SharedPreferences.Editor edit = m_prefs.edit();
			edit.putFloat(SETTING_SPEECHRATE, rate);
			edit.commit();
			
			readPreferences();
			m_TTS.setSpeechRate(m_lastSetSpeechRate);
		}
	}

	public String getEngine()
	{
		// Check if text to speech exists and instantiate it if it doesn't
		checkTTSExists();

		return m_lastEngine;
	}
	
	public float getPitch()
	{
		// Check if text to speech exists and instantiate it if it doesn't
		checkTTSExists();

		return m_lastSetPitch;
	}

	public float getSpeechRate()
	{
		// Check if text to speech exists and instantiate it if it doesn't
		checkTTSExists();

		return m_lastSetSpeechRate;
	}
	
	public boolean isSpeaking()
	{
		boolean speaking = false;

		if (m_TTS != null)
		{
			speaking = m_TTS.isSpeaking();
		}
		
		return speaking;
	}
	
	public void close()
	{
		m_unspokenText.clear();
		if (m_TTS != null)
		{	
			m_TTS.stop();
			m_TTS.shutdown();
			m_TTS = null;
		}		
	}
	

}
