/*
 * Entry screen that shows a disclaimer on first run and then forwards to the screen named by the
 * home activity preference. Acceptance is stored under Preferences.DISCLAIMER_ACCEPTED. Once it is
 * set, onCreate forwards at once, and the onPause and onResume pair finishes this screen when the
 * user comes back to it. startTheActivity maps the preference value to a tab container and passes
 * the value on as the activityExtra extra.
 */
package com.meltalia.android.cecampacity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

public class FirstActivity extends ElecMenuActivity {
	
	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	public static final int DISCLAIMER_DIALOG = 1;
	String TAG = "StartActivity";
	boolean killMe = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activity);
        
        // have the disclaimer been accepted
        boolean previouslyAccepted = prefs.getBoolean(Preferences.DISCLAIMER_ACCEPTED, false);
        
        // Without prior acceptance nothing is forwarded here; the Accept button does the
        // forwarding instead.
        if(!previouslyAccepted)
        	showDialog(DISCLAIMER_DIALOG);
        else
        	startTheActivity();
    }
	
	@Override
	public void onResume() {
		super.onResume();
		
		// killMe is set in onPause once the disclaimer is accepted, so coming back here after the
		// forwarded screen finishes this one instead of showing it, while a return to the
		// disclaimer keeps it open.
		if(killMe) {
			finish();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		killMe = prefs.getBoolean(Preferences.DISCLAIMER_ACCEPTED, false);
	}
	
	/**
	 * Returns true only when the preference names a known screen. An empty or unrecognised value
	 * falls back to the chooser and returns false, though the chooser is still started.
	 */
	private boolean startTheActivity() {
		boolean response = false;
		Intent launchIntent;
		
		// get the activity we are supposed to start from
		String activityToStart = prefs.getString(getString(R.string.home_activity_pref), "");
				
		// start the right activity
		
		
		// choosers
		if(activityToStart.equals(getString(R.string.activity_opening_chooser))) {
			// The explicit chooser choice returns true, unlike the fallback below that starts the
			// same screen.
			launchIntent = new Intent(FirstActivity.this, ChooserScreenActivity.class);
			response = true;
		}
		
		// ampacity
		else if(activityToStart.equals(getString(R.string.activity_ampacity_calc))
				|| activityToStart.equals(getString(R.string.activity_ampacity_size))
				|| activityToStart.equals(getString(R.string.activity_ground_size_calc))) {
			// Example: a stored value equal to activity_ampacity_size opens AmpacityTabs with that
			// same value in activityExtra.
			launchIntent = new Intent(FirstActivity.this, AmpacityTabs.class);
			launchIntent.putExtra("activityExtra", activityToStart);
			response = true;
		}
		
		// conduit bends
		else if(activityToStart.equals(getString(R.string.activity_conduit_bend_offset))
				|| activityToStart.equals(getString(R.string.activity_conduit_bend_three_saddle))) {
			launchIntent = new Intent(FirstActivity.this, ConduitBendTabs.class);
			launchIntent.putExtra("activityExtra", activityToStart);
			response = true;
		}
		
		// transformer
		else if(activityToStart.equals(getString(R.string.activity_transformer_size))
				|| activityToStart.equals(getString(R.string.activity_transformer_fault))
				|| activityToStart.equals(getString(R.string.activity_delta_wye))) {
			launchIntent = new Intent(FirstActivity.this, TransformerTabs.class);
			launchIntent.putExtra("activityExtra", activityToStart);
			response = true;
		}
		
		// others
		else if(activityToStart.equals(getString(R.string.activity_pire_wheel))
				|| activityToStart.equals(getString(R.string.activity_awg_metric))
				|| activityToStart.equals(getString(R.string.activity_cover_reqt))
				|| activityToStart.equals(getString(R.string.activity_temperature_cnvt))
				|| activityToStart.equals(getString(R.string.activity_parallel_load))) {
			launchIntent = new Intent(FirstActivity.this, OtherTabs.class);
			launchIntent.putExtra("activityExtra", activityToStart);
			response = true;
		}
		
		// anything else
		else {
			launchIntent = new Intent(FirstActivity.this, ChooserScreenActivity.class);
		}
		
		// start the Activity
		startActivity(launchIntent);
		
		return response;
	}
	
	/**
	 * Asks user to accept or decline this app's disclaimer when the app runs for the first time
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder;
        // The app title goes between the two disclaimer parts, with a space before it and none
        // after.
        String appDisclaimer = getString(R.string.disclaimer1) + " "
        			+ getString(R.string.about_title_text) + getString(R.string.disclaimer2);
        switch(id) {
            case DISCLAIMER_DIALOG:
                builder = new AlertDialog.Builder(this);
                // Not cancelable, so the back key cannot dismiss the dialog and the user must
                // press one of the two buttons.
                builder.setMessage(appDisclaimer)
                       .setCancelable(false)
                       .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                                // The flag is committed before forwarding, so the onPause that
                                // follows reads true and this screen finishes when the user
                                // returns.
                                prefsEditor.putBoolean(Preferences.DISCLAIMER_ACCEPTED, true);
                                prefsEditor.commit();
                                startTheActivity();
                           }
                       })
                       .setNegativeButton("Decline", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                                // Declining finishes the screen without storing anything, so the
                                // disclaimer appears again on the next launch.
                                finish();
                           }
                       });
                dialog = builder.create();
                break;
            // Any other id yields null, so no dialog is shown.
            default:
                break;
        }
        return dialog;
    }
}
