/*
 * Continuously transcribes speech into a scrolling list, using a numbered state that a handler
 * loop steps every TIMER_INTERVAL ms. Choosing Listen moves the state to 2. drawFrame then mutes
 * the system and music streams, starts a recognizer request and waits in 3. The
 * RecognitionListener callbacks move the state through 4, 5 and 6, and drawFrame restarts
 * listening after a short wait in 3 or 6. Recognized sentences go into m_conversationText, whose
 * order follows m_reverseScroll, and replaceConversationText rebuilds the list adapter from it.
 * setButtonBitmap stores an indicator icon that onPrepareOptionsMenu applies to the action bar.
 */
package com.nornetor.DeafHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nornetor.utilities.AboutActivity;
import com.nornetor.utilities.ActivityUtilities;
import com.nornetor.utilities.DialogResultListener;
import com.nornetor.utilities.MessageUtilities;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DeafHelperActivity extends ActionBarActivity
  implements OnSharedPreferenceChangeListener,GestureDetector.OnGestureListener,DialogResultListener,OnTouchListener  {
	
	final private int 			 TIMER_INTERVAL = 50;		// Timer ticks every TIMER_INTERVAL milliseconds
	final private int 			 STARTUP_TIME = 1000;		// Short delay on start-up
	/**
	 * Time spent in state 6 (speech ended or error) before drawFrame issues a new request.
	 */
	final private int 			 LISTENER_ERROR_TIMEOUT = 500;
	/**
	 * Time spent in state 3 without onReadyForSpeech before drawFrame moves back to 2 and sends
	 * the request again.
	 */
	final private int 			 SPEECH_LISTENER_INTERVAL = 500;
	/**
	 * While in state 4, the indicator icon steps to the next image once this many ms of
	 * elapsedRealtime have passed.
	 */
	final private int 			 EAR_CHANGE_RATE = 500;
	/**
	 * Display cap used by replaceConversationText in normal order only; m_conversationText itself
	 * keeps every sentence.
	 */
	final private int 			 TEXTVIEW_MAX_LINES = 1000;

	private static final int	 ACTIVITY_LAUNCHFULL = 1;

	private int					 mWidth, mHeight;
	private boolean 			 m_visible        = true;
	/**
	 * Oldest sentence first when m_reverseScroll is false, newest first when it is true;
	 * addToConversationText and the reverse-scroll preference keep it in that order.
	 */
	private List<String>		 m_conversationText = new ArrayList<String>();
	private static final String  TEXT_CONTENTS = "TextContents";
	private boolean 			 m_reverseScroll = false;
	
	private final Handler 		 m_handler        = new Handler();
	private final Runnable 		 m_draw   		  = new Runnable() 
  {
    public void run() 
    {
      drawFrame();
    }
  };
  private OnGlobalLayoutListener m_globalLayoutListener = null;
	/**
	 * Static, so every instance of the activity shares the scaled drawables; setupButtonBitmaps
	 * replaces them whenever it runs.
	 */
	private static Drawable		m_fullButton = null;
	private static Drawable		m_button0 = null;
	private static Drawable		m_button1 = null;
	private static Drawable		m_button2 = null;
	private static Drawable		m_buttonBlank = null;
	private Drawable			m_indicatorIcon = null;
  /**
   * Current step of the indicator cycle that nextEar advances in state 4; onBeginningOfSpeech sets
   * it back to BUTTON_0.
   */
  private bitmapType			m_currentEar = bitmapType.BUTTON_0;
  private long 				m_lastEarUpdate = 0;
  private SpeechRecognizer 	m_speechRecognizer = null;
  private static AudioManager m_audioManager = null;
  /**
   * Last mute value passed on to the AudioManager, so mute() only calls the platform when the
   * requested value differs.
   */
  private boolean			m_muted = false;
  
  enum bitmapType
  {
    BUTTON_FULL,
    BUTTON_0,
    BUTTON_1,
    BUTTON_2,
    BUTTON_BLANK,
  }

	static class ViewHolder  
	{
	    protected TextView text;
	    protected CheckBox checkbox;
	    protected ImageView icon;

	    protected Model  model;
	    protected int   position = 0;
	    
	    private int color = Color.WHITE;
	    private int imageid;

	    public ViewHolder()
	    {
	    	
	    }
	    
	    public int getColor()
	    {
	    	return color;
	    }
	    
	    public int getImageId()
	    {
	    	return imageid;
	    }
	    
	    /**
	     * Forwards the flag to the model and picks the row colour: 0xFFFFFFB6 while running, white
	     * otherwise; both branches set the same image id.
	     */
	    public void setRunning( boolean running)
	    {
	    	model.setRunning( running);
	    	
	    	if( running)
	    	{
	    		color = 0xFFFFFFB6;
	    		imageid = R.drawable.ic_launcher;
	    	}
	    	else
	    	{
	    		imageid = R.drawable.ic_launcher;
	    		color = Color.WHITE;
	    	}
	    }
	}
	
	/**
	 * Text size for list rows; 30 matches the "normal" font size preference, and
	 * onSharedPreferenceChanged replaces it.
	 */
	private int					m_textSize = 30;		
	private GestureDetector		gestureScanner = null;
	private StateMachine  m_state  = new StateMachine();
	public OnGestureListener	m_gestureListener;
	public OnTouchListener		m_touchListener;
	
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) 
  {	  
	  super.onCreate(savedInstanceState);
	  
      ActionBar actionBar = getSupportActionBar();
      actionBar.setNavigationMode( ActionBar.NAVIGATION_MODE_LIST);

	  // Window size read through the deprecated Display getters.
	  mWidth = getWindowManager().getDefaultDisplay().getWidth();
		mHeight = getWindowManager().getDefaultDisplay().getHeight();

		gestureScanner = new GestureDetector(this, this);
		
	  setContentView( R.layout.main);
	  
    ListView listView = (ListView) findViewById(R.id.ListView);
    if( listView != null)
    {
    	listView.setOnTouchListener( this);

	    // The saved array is copied in its stored order. At this point m_reverseScroll still has
	    // its default false, because preferences are read further down.
	    if( savedInstanceState != null)
		{
		  String[] lastText = savedInstanceState.getStringArray( TEXT_CONTENTS);
		  for( int i = 0; i < lastText.length; i++)
		  {
			m_conversationText.add(lastText[i]);
		  }
		  
		  replaceConversationText( !m_reverseScroll);

		  // Restores the state machine; the changeState(1) at the end of onCreate then puts it
		  // back to stopped.
		  m_state.restore( savedInstanceState);
		}
    }
    m_audioManager = (AudioManager)getSystemService(AUDIO_SERVICE); 
    ActivityUtilities.checkPlayServices( this, 0);
    ActivityUtilities.setupAdverts( this, R.id.Advert_View);

    setVolumeControlStream( AudioManager.STREAM_MUSIC);
    
    getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
    		                  WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, 
      		                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
    SharedPreferences settings = getSharedPreferences( "deafhelper_preferences", MODE_PRIVATE);
		settings.registerOnSharedPreferenceChangeListener( this);
    // A null key makes the listener run both the font size branch and the reverse-scroll branch
    // once at start-up.
    onSharedPreferenceChanged( settings, null);

		final View myView = findViewById(R.id.main_layout);
		if( myView != null)
		{
	    // Runs once after the first layout pass: it builds the indicator drawables, shows a blank
	    // icon, shows the conversation scrolled to its end, and then unregisters itself.
	    m_globalLayoutListener = new OnGlobalLayoutListener()
	    {
	      @Override
	      public void onGlobalLayout()
	      {
	      	setupButtonBitmaps();
	      	setButtonBitmap( bitmapType.BUTTON_BLANK);

	      	replaceConversationText( true);

	        View myView = findViewById(R.id.main_layout);
	        if( myView != null)
	        {
	              ViewTreeObserver obs = myView.getViewTreeObserver();
	        		obs.removeGlobalOnLayoutListener( m_globalLayoutListener);
	        	m_globalLayoutListener = null;
	        }
	      }
	    };
	    
		  myView.getViewTreeObserver().addOnGlobalLayoutListener(m_globalLayoutListener);
		}
	    
    // Without a recognition service m_speechRecognizer stays null, so startListening and the
    // cancel calls do nothing.
    if( SpeechRecognizer.isRecognitionAvailable( this))
    {
    	m_speechRecognizer = SpeechRecognizer.createSpeechRecognizer( this);
    	if( m_speechRecognizer != null)
    	{
    		m_speechRecognizer.setRecognitionListener( new listener());
    	}
    }
    
    setupGestureListener();
    checkNoAdsVersion();

     // The loop starts in state 1 (stopped), and its first tick runs STARTUP_TIME ms later; after
     // that drawFrame keeps reposting itself.
     m_state.changeState( 1);
     m_handler.postDelayed( m_draw, STARTUP_TIME);
  }
  
	private void setupGestureListener()
	{
		// This listener is handed to each CustomTextSizeAdapter. It follows a horizontal drag on a
		// row, shifting the row's text left by the drag distance. Dragging more than 75 px either
		// way changes the background colour, and every event is consumed.
		m_touchListener = new OnTouchListener()
		{
			private ViewHolder viewHolder;
			private int padding = 0;
			private int initialx = 0;
			private int currentx = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
					padding = 0;
					initialx = (int) event.getX();
					currentx = (int) event.getX();
				}
				if (event.getAction() == android.view.MotionEvent.ACTION_MOVE) {
					currentx = (int) event.getX();
					// Positive for a drag to the right and negative for a drag to the left, in
					// pixels relative to where ACTION_DOWN landed.
					padding = currentx - initialx;
				}
				if ((event.getAction() == android.view.MotionEvent.ACTION_UP)
						|| (event.getAction() == android.view.MotionEvent.ACTION_CANCEL)) {
					padding = 0;
					initialx = 0;
					currentx = 0;
				}
				View textEdit = v.findViewById( R.id.itemText);
				if ( textEdit != null)
				{
					if( padding == 0)
					{
						textEdit.setBackgroundColor( 0x00FFFFFF);
					}
					if( padding > 75)
					{
						textEdit.setBackgroundColor( 0x00BBBBBB);
					}
					if( padding < -75)
					{
						textEdit.setBackgroundColor( 0x00BBBBBB);
						v.setBackgroundColor( 0x00BBBBBB);
					}
					// Only a left drag moves the text: a drag of -120 gives a left padding of
					// -120, while any right drag keeps padding 0.
					if ( padding < 0)
					{
						textEdit.setPadding(padding, 0, 0, 0);
					}
					else
					{
						textEdit.setPadding(0, 0, 0, 0);
					}
				}
				
				return true;
			}
		};
		
	}
  
	/**
	 * Decodes the five drawables and scales each to the height of R.drawable.button, keeping its
	 * aspect ratio. For example, with button at 80 px high and button0 at 50x40, button0 becomes
	 * 50*80/40 = 100 px wide and 80 px high.
	 */
	private void setupButtonBitmaps()
	{
		Bitmap bm = BitmapFactory.decodeResource( getResources(), R.drawable.button );
		int height = bm.getHeight();
		int width;

		if( bm != null )
		{
		    int originalWidth = bm.getWidth();
		    int originalHeight = bm.getHeight();
		    width = originalWidth * height / originalHeight;
		    
		    Bitmap scaledBitmap = Bitmap.createScaledBitmap( bm, width, height, true );
		    m_fullButton = new BitmapDrawable(scaledBitmap);
		}
		
		bm = BitmapFactory.decodeResource( getResources(), R.drawable.button0 );
		if( bm != null )
		{
		    int originalWidth = bm.getWidth();
		    int originalHeight = bm.getHeight();
		    width = originalWidth * height / originalHeight;
		    
		    Bitmap scaledBitmap = Bitmap.createScaledBitmap( bm, width, height, true );
		    m_button0 = new BitmapDrawable(scaledBitmap);
		}
		
		bm = BitmapFactory.decodeResource( getResources(), R.drawable.button1 );
		if( bm != null )
		{
		    int originalWidth = bm.getWidth();
		    int originalHeight = bm.getHeight();
		    width = originalWidth * height / originalHeight;
		    
		    Bitmap scaledBitmap = Bitmap.createScaledBitmap( bm, width, height, true );
		    m_button1 = new BitmapDrawable(scaledBitmap);
		}

		bm = BitmapFactory.decodeResource( getResources(), R.drawable.button2 );
		if( bm != null )
		{
		    int originalWidth = bm.getWidth();
		    int originalHeight = bm.getHeight();
		    width = originalWidth * height / originalHeight;
		    
		    Bitmap scaledBitmap = Bitmap.createScaledBitmap( bm, width, height, true );
		    m_button2 = new BitmapDrawable(scaledBitmap);
		}
		
		bm = BitmapFactory.decodeResource( getResources(), R.drawable.blank );
		if( bm != null )
		{
		    int originalWidth = bm.getWidth();
		    int originalHeight = bm.getHeight();
		    width = originalWidth * height / originalHeight;
		    
		    Bitmap scaledBitmap = Bitmap.createScaledBitmap( bm, width, height, true );
		    m_buttonBlank = new BitmapDrawable(scaledBitmap);
		}
	}
	
	/**
	 * If the chosen drawable was never built, the previous icon stays, but the menu is still
	 * refreshed.
	 */
	private void setButtonBitmap( bitmapType id)
	{
		switch( id)
		{
			case BUTTON_FULL:
			if( m_fullButton != null)
				m_indicatorIcon = m_fullButton;
			break;
			
		case BUTTON_0:
			if( m_button0 != null)
				m_indicatorIcon = m_button0;
			break;
			
		case BUTTON_1:
			if( m_button1 != null)
				m_indicatorIcon = m_button1;
			break;

		case BUTTON_2:
			if( m_button2 != null)
				m_indicatorIcon = m_button2;
			break;
			
		case BUTTON_BLANK:
			if( m_buttonBlank != null)
				m_indicatorIcon = m_buttonBlank;
			break;
		}
		
		// Causes onPrepareOptionsMenu to run again, which applies m_indicatorIcon to the
		// indicator item.
		invalidateOptionsMenu();
	}
	
	/**
	 * Cycles FULL → 0 → 1 → 2 → FULL. BLANK, and anything else, goes to FULL.
	 */
	private bitmapType nextEar( bitmapType current)
	{
		bitmapType newEar = bitmapType.BUTTON_FULL;
		
		switch( current)
		{
			case BUTTON_FULL:
			{
				setupButtonBitmaps();	// Reset bitmaps each time around
				newEar = bitmapType.BUTTON_0;
				break;
			}
			
			case BUTTON_0:
			{
				newEar = bitmapType.BUTTON_1;
				break;
			}
			
			case BUTTON_1:
			{
				newEar = bitmapType.BUTTON_2;
				break;
			}
			
			case BUTTON_2:
			{
				newEar = bitmapType.BUTTON_FULL;
				break;
			}
			
			default:
			{
				newEar = bitmapType.BUTTON_FULL;
				break;
			}
			
			
		}  
		
		return newEar;
	}
  
  // Save the current conversation:
  @Override
  protected void onSaveInstanceState( Bundle bundle)
  {
  	// Stores the sentences in their current list order, which is the order onCreate expects to
  	// read back.
  	String[] textContents = new String[ m_conversationText.size()];
  	int count = 0;
  	
  	Iterator<String> i = m_conversationText.iterator();
  	while( i.hasNext())
  	{
  		String sentence = i.next();
  		textContents[ count] = sentence;
  		count++;
  	}
  	bundle.putStringArray( TEXT_CONTENTS, textContents);

    m_state.store( bundle);
  }
    
	// Give the listview the latest conversation text:
	private void replaceConversationText( boolean scroll)
	{
		ListView lv = (ListView) findViewById(R.id.ListView);
		if( lv != null)
		{
			String[] conversationArray = null;

			if( m_conversationText != null)
			{
				// In normal order the oldest lines are dropped from the display: with 1005
				// sentences, linesToSkip is 5 and entries 5..1004 fill array slots 0..999. Reverse
				// order is shown uncapped.
				int linesToSkip = 0;
				
				if( !m_reverseScroll  && m_conversationText.size() > TEXTVIEW_MAX_LINES)
				{
					linesToSkip = m_conversationText.size() - TEXTVIEW_MAX_LINES;
				}
				
				int count = 0;
				conversationArray = new String[ m_conversationText.size() - linesToSkip];
				Iterator<String> i = m_conversationText.iterator();
				while( i.hasNext())
				{
					String sentence = i.next();
					if( count >= linesToSkip)
					{
						conversationArray[count - linesToSkip] = new String( sentence);
					}
					count++;
				}
			}
			
			CustomTextSizeAdapter adapter = new CustomTextSizeAdapter( this, conversationArray, m_textSize, m_touchListener);
			lv.setAdapter( adapter);
			
			if( scroll)
			{
				// Selecting the last row scrolls to the newest sentence in normal order; callers
				// pass !m_reverseScroll, because in reverse order the newest is already at the
				// top.
				lv.setSelection( adapter.getCount() - 1);
			}
	    }
	}
	
  	/**
  	 * Wraps each sentence in a Model, in stored order.
  	 */
  	public ArrayList<Model> getData() 
  	{
  		ArrayList<Model> list = new ArrayList<Model>();

  		for (int i = 0; i < m_conversationText.size(); ++i) 
  		{
  			Model model = new Model( m_conversationText.get( i));
  			list.add( model);
  		}
  		return list;
  	}
  	
	@Override
	public void onDestroy()
	{
    // The ad view, the draw loop and the recognizer are all released here, so no tick or callback
    // runs after destruction.
    AdView adView = (AdView) this.findViewById( R.id.Advert_View);
    if( adView != null)
    {
    		adView.destroy();
    }
		m_handler.removeCallbacks( m_draw);	
		
		if( m_speechRecognizer != null)
		{
			m_speechRecognizer.destroy();
		}

		super.onDestroy();
	}
  	
	@Override
  public void onResume()
  {
    super.onResume();
    // onPause removed the pending tick, so this call restarts the loop straight away.
    m_visible = true;
    
    drawFrame();

        AdView adView = (AdView) this.findViewById(R.id.Advert_View);
        if( adView != null)
        {
        	adView.resume();
        }

  }
	
	@Override
	public void onPause()
	{
		m_visible = false;
		m_handler.removeCallbacks( m_draw);
		// A request still waiting for the recognizer is muted; the next one mutes again on resume.
		mute( false);

		if( m_speechRecognizer != null)
		{
		    // Only states 3, 4 and 5 have a recognizer request in flight. After a cancel in state
		    // 3, the timeout in drawFrame sends a new request once the loop is running again.
		    if( (m_state.getState() == 3) ||
		    		(m_state.getState() == 4) ||
		    		(m_state.getState() == 5))
		    {
		    	m_speechRecognizer.cancel();
		    }
		}
        AdView adView = (AdView) this.findViewById(R.id.Advert_View);
        if( adView != null)
        {
        	adView.pause();
        }
		super.onPause();
	}
		
    /**
     * Builds a free-form recognition request that asks for up to five candidates; onResults picks
     * one of them.
     */
    private void startListening()
    {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra( RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,
                "voice.recognition.test");

        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);

        if( m_speechRecognizer != null)
        {
        	m_speechRecognizer.startListening(intent);
        }
    }
	    
 	/**
 	 * Recognizer callbacks that move the state machine. Readiness gives 4, speech start gives 5,
 	 * and end of speech, an error, partial or final results all give 6, which drawFrame turns into
 	 * a new request.
 	 */
 	class listener implements RecognitionListener          
 	{
 		@Override
 	    public void onReadyForSpeech(Bundle params)
 	    {
 			mute( false);
 			m_state.changeState( 4);
 			setButtonBitmap( bitmapType.BUTTON_0); 
       }
 	    @Override
 		public void onBeginningOfSpeech()
 		{
 			// Restarts the icon cycle at BUTTON_0. drawFrame only animates the icon in state 4, so
 			// it stays still while speech goes on.
 			m_currentEar = bitmapType.BUTTON_0;
 			setButtonBitmap( bitmapType.BUTTON_0);
 			m_state.changeState( 5);
 		}
         @Override
 		public void onRmsChanged(float rmsdB)
 		{
         }
         @Override
 		public void onBufferReceived(byte[] buffer)
 		{
 		}
         @Override
 		public void onEndOfSpeech()
 		{
 			m_state.changeState( 6);
 		}
         @Override
 		public void onError(int error)
 		{
         	// A busy error does not change the state. Any other error, no-match included, ends the
         	// request and moves to 6, so listening restarts after LISTENER_ERROR_TIMEOUT.
         	if( error != SpeechRecognizer.ERROR_RECOGNIZER_BUSY)
         	{
         		m_state.changeState( 6);
         	}
 		}
         @Override
 		public void onResults(Bundle results)                   
 		{
         	String str = new String();
 	    
         	if (results != null)
         	{ 
         		ArrayList<String> data = results.getStringArrayList( SpeechRecognizer.RESULTS_RECOGNITION);
         		float[] scores = null;
         		
         		if( data != null)
         		{
         			// Confidence scores are only read on SDK 14 and later; without them the first
         			// candidate is shown.
         			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
         			{
         				scores = results.getFloatArray( SpeechRecognizer.CONFIDENCE_SCORES);
         			}
         			int indexToDisplay = 0;
         			
         			if( scores != null)
         			{
         				// Picks the candidate with the highest confidence, so scores of [0.4, 0.9]
         				// display data.get(1).
         				float maxScore = -1.0f;
             		
         				for (int i = 0; i < data.size(); i++) 
         				{
         					if( scores[i] > maxScore)
         					{
         						maxScore = scores[i];
         						indexToDisplay = i;
         					}
         				}
         			}
         			if( data.size() > indexToDisplay)
         			{
         				str = data.get( indexToDisplay);
         			}
 		    
         			// An empty result adds nothing, but the state still moves to 6 below so that
         			// listening carries on.
         			if( str.length() > 0)
         			{
         				addToConversationText( str);
         				replaceConversationText( !m_reverseScroll);
         			}
         		}
 		    }
 			m_state.changeState( 6);
        }
 		@Override
 		public void onPartialResults(Bundle partialResults)
 		{
 			m_state.changeState( 6);
        }
 		@Override
 		public void onEvent(int eventType, Bundle params)
 		{
 		}
     } 
 	
	/**
	 * In reverse mode, the list is rebuilt with the new sentence in front: [b, a] plus c gives [c,
	 * b, a]. Otherwise the sentence is appended.
	 */
	void addToConversationText( String sentence)
	{
		if( m_reverseScroll)
		{
			List<String> list = new ArrayList<String>();
			list.add( sentence);
			for( int i = 0; i < m_conversationText.size(); i++)
			{
				list.add( m_conversationText.get(i));
			}
			m_conversationText.clear();
			m_conversationText = list;
		}
		else
		{
			m_conversationText.add( sentence);
		}
	}
	    
    public void mute( boolean shouldMute)
    {
     // Mutes add up on the platform, so only a change of m_muted reaches it and one unmute undoes it.
     if( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (shouldMute != m_muted))
     {
 		 if( m_audioManager != null)
 		 {
 			 m_audioManager.setStreamMute( AudioManager.STREAM_SYSTEM, shouldMute);
 	  		 m_audioManager.setStreamMute( AudioManager.STREAM_MUSIC, shouldMute);
 	  		 m_muted = shouldMute;
 		 }
     }
    }

  // States: 1 stopped, 2 start listening, 3 waiting for the recognizer,
  // 4 ready for speech, 5 speech begun, 6 speech ended, 7 cancel requested
  private void drawFrame()
  {
  	// Called on each handler tick. States 1 and 5 do nothing here; they wait for the menu or a
  	// recognizer callback.
  	long time;
  	
    switch( m_state.getState())
    {
	    // A request is only sent while the activity is visible, but the state still moves to 3.
	    // The 3 → 2 timeout then retries after SPEECH_LISTENER_INTERVAL.
	    case 2:
	    {
	    	if( m_visible)
	    	{
		    	// System and music streams stay muted from this request until onReadyForSpeech,
		    	// a stop or a pause unmutes them. Muting only happens on SDK 14 and later.
		    	mute( true);
	    		startListening();
	    	}

	    	m_state.changeState( 3);
	    	break;
	    }
    	
    	case 3:
    	{
        	if( m_state.timeInState() > SPEECH_LISTENER_INTERVAL)
        	{
        	    m_state.changeState( 2);           		
        	}
    		break;
    	}
    	case 6:
    	{
        	if( m_state.timeInState() > LISTENER_ERROR_TIMEOUT)
        	{
        	    m_state.changeState( 2);           		
        	}
    		break;
    	}
    	case 4:
    	{
    		time = SystemClock.elapsedRealtime();
    		// Steps the indicator icon at most once per EAR_CHANGE_RATE ms of elapsedRealtime
    		// while waiting for speech to start.
    		if( m_visible && (m_lastEarUpdate+EAR_CHANGE_RATE < time))
    		{
        	    m_currentEar = nextEar( m_currentEar);
        	    setButtonBitmap( m_currentEar);
        	    
    			m_lastEarUpdate = time;
    		}
    		break;
    	}
    	case 7:
    	{
    		// Cancels any request, unmutes, and refreshes the menu so the start item reads Listen
    		// again.
    		if( m_speechRecognizer != null)
    		{
        		m_speechRecognizer.cancel();
        		m_state.changeState( 1);
    		}
    		mute( false);
    		invalidateOptionsMenu();
    		break;
    	}
    }
    
    // Removing first keeps a single pending tick even when drawFrame is called directly, as
    // onResume does while a tick may still be queued.
    m_handler.removeCallbacks( m_draw);
   	if( m_visible)
   	{
   		m_handler.postDelayed( m_draw, TIMER_INTERVAL);
   	}
  }
  
  @Override
  public void onDialogResult( DialogResultListener.DialogType dialogType, int id, int result, String textResult)
  {
  	switch( dialogType)
  	{
  	case DIALOG_TYPE_YESNO:
  	{
  		// A positive answer to the first-launch dialog opens the store page; the case then falls
  		// through to default, which does nothing.
  		if( (id == ACTIVITY_LAUNCHFULL) && 
  			(result == DialogInterface.BUTTON_POSITIVE))
  		{
  			launchGooglePlay();
  		}
  	}
  	default:
  		break;
  	}
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) 
  {
      super.onActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public void onSharedPreferenceChanged( SharedPreferences sharedPreferences, String key)
  {
    // Maps the stored name to a size: small 20, normal 30, large 40, extra large 50, extra-extra
    // large 60. An unknown name keeps the current size, but the list is still rebuilt.
    if( (key == null) || (key.equalsIgnoreCase( "fontsize")))
    {
      ListView listView = (ListView) findViewById(R.id.ListView);
      if( listView != null)
      {
      	String settingString = sharedPreferences.getString("fontsize", getResources().getString( R.string.normal)); 
      	if( settingString != null)
      	{
      		if( settingString.compareTo( getResources().getString( R.string.small)) == 0) 
  	    		m_textSize = 20;
      		else if( settingString.compareTo( getResources().getString( R.string.normal)) == 0) 
      			m_textSize = 30;
      		else if( settingString.compareTo( getResources().getString( R.string.large)) == 0) 
      			m_textSize = 40;
      		else if( settingString.compareTo( getResources().getString( R.string.extralarge)) == 0) 
      			m_textSize = 50;
      		else if( settingString.compareTo( getResources().getString( R.string.extraextralarge)) == 0) 
      			m_textSize = 60;

      		replaceConversationText( !m_reverseScroll);
      	}
      }
    }
    
    if( (key == null) || (key.equalsIgnoreCase( "reversescroll")))
    {
    		// The stored order follows the setting, so a change turns the conversation round and
    		// shows it again. At start-up (null key) a restored conversation is already in the saved
    		// setting's order and the font size branch has just shown it.
    		boolean turnRound = (key != null) && (m_reverseScroll != sharedPreferences.getBoolean( "reversescroll", false));
    		m_reverseScroll = sharedPreferences.getBoolean( "reversescroll", false);

	      if( turnRound)
	      {
	      	Collections.reverse( m_conversationText);
	      	replaceConversationText( !m_reverseScroll);
	      }
    }
  }

	@Override
	public boolean onPrepareOptionsMenu( Menu menu) 
	{
		// The menu is rebuilt on each call, so changes to the title and the icon take effect when
		// invalidateOptionsMenu triggers this method.
		menu.clear();
		
	  getMenuInflater().inflate(R.menu.main, menu);

	  MenuItem itemIndicator = menu.findItem(R.id.action_indicator);
	  if( itemIndicator != null)
	  {
	  		itemIndicator.setIcon( m_indicatorIcon);
	  }
	  MenuItem itemStart = menu.findItem(R.id.action_start);
	  if( itemStart != null)
	  {
	  		String title;
  				// Any state other than 1 counts as running, so the item offers Stop.
  				if( m_state.getState() != 1)
  				{
	  				title = getResources().getString( R.string.stop);
  				}
  				else
  				{
  					title = getResources().getString( R.string.listen);
  				}
	  		itemStart.setTitle( title);
		}
	  
	  return true;
	}
  
  @Override
  public boolean onOptionsItemSelected( MenuItem item)
  {
    int id = item.getItemId();
    
    if( id == R.id.action_start)
    {
      // Listen moves the state to 2, and the next tick sends the request; Stop moves it to 7, and
      // the next tick cancels and returns to 1.
      if( m_state.getState() == 1)
      {
      	m_state.changeState( 2);
      }
      else
      {
    		m_state.changeState( 7);
      }
    }
    else if( id == R.id.action_exit)
    {
    		finish();
    }
    else if( id == R.id.action_settings)
    {
        Intent i = new Intent( this, SettingsActivity.class);
        startActivity(i);
    }
    else if( id == R.id.action_clear)
    {
    		// Clears both the sentences and the displayed list; the clear is not scrolled.
    		m_conversationText.clear();
      	replaceConversationText( false);
    }
    else if( id == R.id.action_about)
    {
        Intent intent = AboutActivity.createAboutActivityIntent( this, getResources(), R.raw.about);
        if( intent != null)
        {
            startActivity(intent);
        }
    }
    else if( id == R.id.action_copy)
    {                
        StringBuilder sb = new StringBuilder( 128);
        // The clipboard always gets the oldest sentence first, one per line, so reverse storage is
        // walked backwards.
        if( m_reverseScroll)
        {
            for ( int i = m_conversationText.size() - 1; i >= 0; i--) 
            {
               sb.append(m_conversationText.get( i));
               sb.append("\n");
            }            
        }
        else
        {
            for( int i = 0; i < m_conversationText.size(); i++)
            {
            		sb.append(m_conversationText.get( i));
            		sb.append("\n");
            }
        }
        String finalString = sb.toString();
        
	        ClipboardManager clipboard = (ClipboardManager) getSystemService( CLIPBOARD_SERVICE);
	        if( clipboard != null)
	        {
	            ClipData clip = ClipData.newPlainText("Conversation",finalString);
	            clipboard.setPrimaryClip(clip);
	        	    Toast.makeText(getApplicationContext(), "Text copied to clipboard", Toast.LENGTH_SHORT).show();
	        }
    }

    // Every item, handled here or not, is also passed to the superclass.
    return super.onOptionsItemSelected( item);
  }

	@Override
	public boolean onDown(MotionEvent motionEvent) {
		return false;
	}
	@Override
	public void onShowPress(MotionEvent motionEvent) {
		
	}
	@Override
	public boolean onSingleTapUp(MotionEvent motionEvent) {
		return false;
	}
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}
	@Override
	public void onLongPress(MotionEvent motionEvent) {
		
	}
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) 
	{
		return false;
	}

	/**
	 * Feeds list touches to the GestureDetector. Each gesture callback above returns false, so
	 * this returns whatever the detector reports for an unhandled gesture.
	 */
	@Override
    public boolean onTouch(View v, MotionEvent event) 
    {
	    if( gestureScanner != null)
	    {
	    		return gestureScanner.onTouchEvent( event);
	    }
	    else
	    {
	    		return false;
	    }
    }

	/**
	 * Runs only on the first launch. The flag is committed before the dialog appears, so the
	 * dialog is not shown again even if it is dismissed.
	 */
	private void checkNoAdsVersion()
	{
        SharedPreferences settings = getSharedPreferences( "deafhelper_preferences", MODE_PRIVATE);
        if( settings != null)
        {
        	boolean launchedAppBefore = settings.getBoolean( getResources().getString( R.string.settings_launchedFull), false);
        	if( !launchedAppBefore)
        	{
        		SharedPreferences.Editor editor = settings.edit();
        		editor.putBoolean( getResources().getString( R.string.settings_launchedFull), true);
        		editor.commit();

        		MessageUtilities.yesnoDialog( this, 
        									getResources().getString( R.string.news), 
        									getResources().getString( R.string.launchFull),
        									ACTIVITY_LAUNCHFULL, this);
			   }
        }
	}
			
	/**
	 * Opens the no-ads edition's store listing through an ACTION_VIEW intent.
	 */
	private void launchGooglePlay( )
	{
		Intent intent = new Intent( Intent.ACTION_VIEW);
		
		intent.setData( Uri.parse( "https://play.google.com/store/apps/details?id=com.nornetor.DeafHelperNoAds"));
		startActivity( intent);
	}
	
}
