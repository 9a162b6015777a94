/*
 * Base for list screens that applies the saved background and fullscreen preferences on each
 * resume. It shares the options menu of ElecMenuActivity by calling its static helpers. prefs is
 * loaded once in onCreate and read again in onResume and onConfigurationChanged.
 */
package com.meltalia.android.cecampacity;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class ElecListActivity extends ListActivity {
	
	// selected screen background
	String backgroundPref;
	protected SharedPreferences prefs;
	LinearLayout listLayout;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so the no-title request has
        // to stay ahead of every setContentView call.
        super.onCreate(savedInstanceState);
        
        // get rid of the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// An empty default matches no background name, so the layout gets the fully transparent
		// colour.
		backgroundPref = prefs.getString(getString(R.string.background_pref), "");
		
		// On screens without list_layout this block fails, and the catch skips only the tint; the
		// window background and fullscreen steps still run.
		try {
			listLayout = (LinearLayout) findViewById(R.id.list_layout);
			
			if(backgroundPref.equals(getString(R.string.background_yosemite))) {
				listLayout.setBackgroundColor(getResources().getColor(R.color.half_transparent));
			}
			else {
				listLayout.setBackgroundColor(getResources().getColor(R.color.total_transparent));
			}
		}
		catch (Exception e) {
			// list_layout may be missing; ignore
		}
		
		getWindow().setBackgroundDrawable(ElecMenuActivity.getBackground(backgroundPref, this));
		
		// set full screen
		Window win = getWindow();
		// The flag is both set and cleared, so a preference change takes effect when the user
		// returns to a screen that already exists.
		boolean fullscreen = prefs.getBoolean(getString(R.string.fullscreen_pref), false);
		
		if(fullscreen) {
			win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
			win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} 
	}
	
	@Override
	public void onConfigurationChanged(Configuration c) {
		super.onConfigurationChanged(c);
		
		// Only the yosemite background is reloaded after a configuration change; other backgrounds
		// stay as onResume set them.
		backgroundPref = prefs.getString(getString(R.string.background_pref), "");
		
		// reload the background image
		if(backgroundPref.equals(getString(R.string.background_yosemite))) {
			getWindow().setBackgroundDrawable(ElecMenuActivity.getBackgroundImage(backgroundPref, this));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Delegates to the static helper so list and non-list screens show one menu.
		return ElecMenuActivity.onCreateOptionsMenu(menu, this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return ElecMenuActivity.onOptionsItemSelected(item, this);
	}
	
}
