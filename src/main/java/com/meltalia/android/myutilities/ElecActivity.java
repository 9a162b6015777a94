/*
 * Serves as an abstract base Activity that the app's screens extend for shared window setup,
 * preferences and dialogs. onCreate loads the default SharedPreferences into prefs. onResume reads
 * the background and fullscreen preferences from it each time the screen returns, so changes made
 * elsewhere appear on resume, and onConfigurationChanged swaps only the image background on
 * rotation. The static getBackground and getBackgroundImage map a preference string to a Drawable,
 * onCreateDialog builds the dialogs named by the int constants, and the listener methods only log
 * until a subclass overrides them.
 */
package com.meltalia.android.myutilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

/**
 * Base activity holding functions common to the app's activities.
 */
public abstract class ElecActivity extends Activity implements View.OnClickListener, AdapterView.OnItemSelectedListener, View.OnFocusChangeListener 
{
    // Debugging
	private static final String TAG = "ElecACtivity";
	
	/**
	 * Filled in onCreate, so subclasses may read it only after calling super.onCreate.
	 */
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor prefsEditor;
	protected String backgroundPref;
	/**
	 * Holds the application context rather than this activity.
	 */
	protected Context elecActivityContext;
	
	/**
	 * Dialog ids handled by onCreateDialog; any other id yields a null dialog.
	 */
	public static final int SORRY_NOT_PRO=1;
	public static final int TIPS_ALL_TEMPERATURE=2;
	public static final int TIPS_VOLTAGE_DROP=3;
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        // no title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // prefs and prefsEditor are set here once and reused by every later lifecycle call.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        
        elecActivityContext = this.getApplicationContext();
        
	
    }

    // have to do this in order to catch the preferences changing.
    @Override
    protected void onResume()
	{
        super.onResume();
   
        // An empty default, or any string that matches no background resource, makes getBackground
        // fall back to blue.
        backgroundPref=prefs.getString(this.getString(R.string.background_pref), "");
        this.getWindow().setBackgroundDrawable(getBackground(backgroundPref, this) );
        
        // apply the current fullscreen preference
        Window win = getWindow(); 
    	// The flag is cleared explicitly when the preference is off, because the window keeps a
    	// flag that an earlier resume set.
    	if (prefs.getBoolean(this.getString(R.string.fullscreen_pref), false))
    		win.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	else
    		win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
            
        // in case rotation of APP -->if config is changed, and is using an image for background,
        // then switch images.
        backgroundPref=prefs.getString(this.getString(R.string.background_pref), "");
        // Colour backgrounds look the same in either orientation, so only the image background
        // needs reloading for the new orientation.
        if ( backgroundPref.equals(this.getString(R.string.background_yosemite)) )
        {
	        this.getWindow().setBackgroundDrawable(getBackgroundImage(backgroundPref, this) );
        }

    }
    
	public static Drawable getBackground(String backgroundPref, Context c)
	{
		Drawable returnValue;
		
		// The preference holds the text of string resources, so each branch compares against the
		// resource read through the given context.
		if (backgroundPref.equals(c.getString(R.string.background_black)))
		{
			returnValue=new ColorDrawable(c.getResources().getColor(R.color.background_black));
		}
		else if (backgroundPref.equals(c.getString(R.string.background_green)))
		{
			returnValue=new ColorDrawable(c.getResources().getColor(R.color.background_green));
		}
		else if (backgroundPref.equals(c.getString(R.string.background_yosemite)))
		{
			returnValue=getBackgroundImage(backgroundPref, c);
		}
		else // blue is the default
		{
			returnValue=new ColorDrawable(c.getResources().getColor(R.color.background_blue));
		}
		return returnValue;
	}

public static Drawable getBackgroundImage(String backgroundPref, Context c)
	{
		Drawable returnValue;
		
		if (backgroundPref.equals(c.getString(R.string.background_yosemite)))
		{
			// Any orientation other than portrait, landscape included, takes the landscape image.
			if (c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			{
				returnValue=c.getResources().getDrawable(R.drawable.yosemite_power);
			}
			else
			{
				returnValue=c.getResources().getDrawable(R.drawable.yosemite_power_land);
			}
		}
		else
		{
			// Any preference other than the image one gets the same blue as getBackground's
			// default.
			returnValue=new ColorDrawable(c.getResources().getColor(R.color.background_blue));
		}
		return returnValue;
	}
	
	@Override
	protected Dialog onCreateDialog(int id)
    {
    	// these are overridden by the child class to suit it's needs
    	Dialog dialog;
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	
    	// The framework calls this the first time showDialog is used with an id. Each known id
    	// gets a cancelable message with one OK button that cancels it.
    	switch(id) {
		case SORRY_NOT_PRO:	
			builder.setMessage("Sorry, Feature only available in PRO version.")
			       .setCancelable(true)
			       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
			           public void onClick(final DialogInterface dialog, final int id) {
			        	   dialog.cancel();
			        }
			     });
			dialog = builder.create();
		break;
		case TIPS_ALL_TEMPERATURE:
			builder.setMessage(getResources().getString(R.string.dialog_tips_thermo)) 
	    		       .setCancelable(true)
	    		       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
	    		           public void onClick(final DialogInterface dialog, final int id) {
	    		        	   dialog.cancel();
	    		        }
	    		     });	
	    	dialog = builder.create();
		break;
		case TIPS_VOLTAGE_DROP:
			builder.setMessage(getResources().getString(R.string.dialog_tips_voltage_drop)) 
	    		       .setCancelable(true)
	    		       .setNegativeButton("OK", new DialogInterface.OnClickListener() {
	    		           public void onClick(final DialogInterface dialog, final int id) {
	    		        	   dialog.cancel();
	    		        }
	    		     });	
	    	dialog = builder.create();
		break;
		default:
			dialog = null;
       }
   	return dialog;	 
    }
	
		@Override
	public void onFocusChange(View v, boolean hasFocus) {
			// These listener stubs only log, so a subclass that registers itself as a listener
			// must override the callback it needs.
			Log.d(TAG, "onFocusChanged needs to be overridden...");
		}


		@Override
	public void onClick(View v) {
			Log.d(TAG, "onClick needs to be overridden...");
		}


		@Override
	public void onNothingSelected(AdapterView<?> parent) {
			Log.d(TAG, "onNothingSelected needs to be overridden...");
		}


		@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
				long id) {
		Log.d(TAG, "onItemSelected needs to be overridden...");
	}
}
