/*
 * Builds a settings screen from XML preference resources, adding a second resource and fuller list
 * choices only when Enable.proFeatures() or Enable.fullFractions() return true. onCreate inflates
 * the screen, looks up the list and text preferences by key and fills their choices. onResume
 * applies the stored background to the window and list, then copies each stored value into its
 * preference's summary. Between onResume and onPause the activity listens for changes, and
 * onSharedPreferenceChanged refreshes only the summary, and for the background also the window, of
 * the key that changed.
 */
package com.meltalia.android.cecampacity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

	/**
	 * Public static key strings for stored ampacity settings; they are not final, so any class can
	 * reassign them.
	 */
	public static String DISCLAIMER_ACCEPTED = "disclaimerAccepted";
	public static String AMPACITY_CEC_TABLE = "ampacity_cec_Table";
	public static String AMPACITY_2005_08_TABLE = "ampacity_nec_05_08_Table"; 
	public static String AMPACITY_2011_TABLE = "ampacity_nec_2011_Table";
	public static String AMPACITY_CA_INS_TEMP = "ampacityCAInsulationTemperature";
	public static String AMPACITY_US_INS_TEMP = "ampacityUSInsulationTemperature";
	public static String AMPACITY_GAUGE = "ampacityGauge";
	public static String AMPACITY_NUM_CONDUCTORS = "ampacityNumberConductors";
	public static String AMPACITY_AMBIENT_POSITION = "ampacityAmbientPosition";
	public static String AMPACITY_AMBIENT_INT = "ampacityAmbientInt";
	public static String AMPACITY_ROOF_HEIGHT = "ampacityRoofHeight";
	public static String AMPACITY_STATE = "ampacityState";
	public static String AMPACITY_LOCATION = "ampacityLocation";
	public static String AMPACITY_CENTIGRADE = "ampacityCentigrade";
	public static String AMPACITY_AMBIENT_ET = "ampacityAmbientET";
	public static String AMPACITY_REQUIRED_AMPS_ET = "ampacityRequiredAmpsET";
	public static String AMPACITY_CONTINUOUS_BOOL = "ampacityContinuousBool";
	/**
	 * Preference objects found once in onCreate and reused by onResume and the change listener to
	 * rewrite their summaries.
	 */
	private ListPreference codePreference;
	private ListPreference backgroundPreference;
	private ListPreference openingPreference, decimalPrecision, fractionPrecision;
	private EditTextPreference emailPreference;
	/**
	 * Default shared preferences, reassigned on each onResume before the listener is registered,
	 * so change callbacks can read through it.
	 */
	SharedPreferences prefs;
	private PreferenceCategory appearanceCategory;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base resource must be inflated before the findPreference calls below, because
        // findPreference finds only preferences already on the screen; pro preferences are
        // appended after it.
        addPreferencesFromResource(R.xml.preferences);
        
        if (Enable.proFeatures()) {
        	addPreferencesFromResource(R.xml.pro_preferences);
        }
        
        codePreference = (ListPreference) findPreference(this.getString(R.string.code_pref));
        // Entries and entry values use the same array, so the stored value is the same text the
        // user picked.
        codePreference.setEntries(this.getResources().getStringArray(R.array.canadian_code_edition));
        codePreference.setEntryValues(this.getResources().getStringArray(R.array.canadian_code_edition));
        codePreference.setDialogTitle("Choose Code");
        
        // The stored background value is the displayed label text, which onResume later compares
        // with the background_yosemite string.
        backgroundPreference = (ListPreference) findPreference(this.getString(R.string.background_pref));
        
        if (Enable.proFeatures()) {
            backgroundPreference.setEntries(this.getResources().getStringArray(R.array.background_list));
            backgroundPreference.setEntryValues(this.getResources().getStringArray(R.array.background_list));
        	backgroundPreference.setDialogTitle("Choose Background");
        } else {
        	// Lite version offers a reduced background list
        	backgroundPreference.setEntries(this.getResources().getStringArray(R.array.lite_background_list));
        	backgroundPreference.setEntryValues(this.getResources().getStringArray(R.array.lite_background_list));
        	backgroundPreference.setDialogTitle("Choose Background (Black and Yosemite Phote require PRO version");
        }
        
        // The field keeps this object even after the lite branch removes it from its category, so
        // onResume can still set its summary.
        openingPreference = (ListPreference) findPreference(this.getString(R.string.home_activity_pref));

        emailPreference = (EditTextPreference) findPreference(this.getString(R.string.email_pref));
       
        
        fractionPrecision = (ListPreference) findPreference(this.getString(R.string.pref_fraction_precision));
        decimalPrecision = (ListPreference) findPreference(this.getString(R.string.pref_decimal_precision));
        
        // Precision choices depend on fullFractions rather than proFeatures, so these two switches
        // can differ.
        if (Enable.fullFractions()) {
        	fractionPrecision.setEntries(this.getResources().getStringArray(R.array.full_conduit_fraction_precision));
        	fractionPrecision.setEntryValues(this.getResources().getStringArray(R.array.full_conduit_fraction_precision));
        	fractionPrecision.setDialogTitle("Choose Fraction Precision");
        	
        	decimalPrecision.setEntries(this.getResources().getStringArray(R.array.full_conduit_decimal_precision));
        	decimalPrecision.setEntryValues(this.getResources().getStringArray(R.array.full_conduit_decimal_precision));
        	decimalPrecision.setDialogTitle("Choose Decimal Precision");
        } else {
        	// Lite version offers a reduced set of precision choices
        	fractionPrecision.setEntries(this.getResources().getStringArray(R.array.partial_conduit_fraction_precision));
        	fractionPrecision.setEntryValues(this.getResources().getStringArray(R.array.partial_conduit_fraction_precision));
        	fractionPrecision.setDialogTitle("Choose Fraction Precision");
        	
        	decimalPrecision.setEntries(this.getResources().getStringArray(R.array.partial_conduit_decimal_precision));
        	decimalPrecision.setEntryValues(this.getResources().getStringArray(R.array.partial_conduit_decimal_precision));
        	decimalPrecision.setDialogTitle("Choose Decimal Precision");
        }

        
        // Category looked up by a literal key; in the lite version the opening screen choice is
        // taken off the screen.
        appearanceCategory = (PreferenceCategory) findPreference("appearance_category");
        if (!Enable.proFeatures()) {
            appearanceCategory.removePreference(openingPreference);
        }
    }
	@Override
    protected void onResume() {
        super.onResume();
        // Fetched on each resume, and the background is reapplied so a value changed elsewhere
        // shows when the screen returns.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        
        // Falls back to the blue background string when nothing is stored;
        // ElecMenuActivity.getBackground turns the name into a drawable.
        String backgroundPref = prefs.getString(this.getString(R.string.background_pref),
        		this.getString(R.string.background_blue));
		getWindow().setBackgroundDrawable(ElecMenuActivity.getBackground(backgroundPref, this));

		
		// For Yosemite the list gets a half-transparent color; every other background gets a fully
		// transparent list, so the window drawable shows through.
		if (backgroundPref.equals(this.getString(R.string.background_yosemite))){
			this.getListView().setBackgroundColor(getResources().getColor(R.color.half_transparent));			
		} else {
			this.getListView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}
		
        // Summaries show the stored value, or the given prompt text when none is stored; the ""
        // prefix builds a new string from the result.
        openingPreference.setSummary("" + prefs.getString(this.getString(R.string.home_activity_pref), "Choose Opening Screen"));
        backgroundPreference.setSummary("" + prefs.getString(this.getString(R.string.background_pref), "Choose Background"));
                
        if (Enable.proFeatures()) {
        	emailPreference.setSummary("" + prefs.getString(this.getString(R.string.email_pref), 
        			this.getResources().getString(R.string.pref_summary_email)));
        } else {
        	emailPreference.setSummary("Pro version required to send results");
        }
        		
        if (Enable.fullFractions()) {
            fractionPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_fraction_precision), 
            		"Set fraction calclulation precision for conduit bends"));
	        // With a stored value of "2" the summary reads "2 places after the decimal point";
	        // with none stored, the fallback text is followed by the same suffix.
	        decimalPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_decimal_precision), 
	        		"Set decimal calclulation precision for conduit bends in")
	        		+ " places after the decimal point");
        } else {
            // The lite branch appends a Pro notice after the stored value or the fallback text.
            fractionPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_fraction_precision), 
            		"Set fraction calclulation precision for conduit bends") + " (Conduit Runner Pro can be set to 1/2, 1/4, 1/8, 1/16, see Menu/About)");
	        decimalPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_decimal_precision), 
	        		"Set decimal calclulation precision for conduit bends") + " (Conduit Runner Pro precision 0-4 places, see Menu/About)");
        }

        // Registered only after the summaries are set, and paired with the unregister in onPause.
        getPreferenceScreen().getSharedPreferences()
        .registerOnSharedPreferenceChangeListener(this);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stops callbacks while the screen is not in the foreground.
        getPreferenceScreen().getSharedPreferences()
        .unregisterOnSharedPreferenceChangeListener(this);
    }
    /**
     * Each key test stands alone and keys that match none of them are ignored; the home and
     * background summaries read from the passed preferences, the rest from the prefs field.
     */
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
        
        if (key.equals(this.getString(R.string.home_activity_pref))) {
        	// An empty default leaves a blank summary if the key has no value.
        	openingPreference.setSummary("" + sharedPreferences.getString(key, ""));
        }
        
        if (key.equals(this.getString(R.string.background_pref))) {
        	backgroundPreference.setSummary("" + sharedPreferences.getString(key, ""));
        
            // Repeats the onResume background logic so the new choice shows at once without
            // leaving the screen.
            String backgroundPref = prefs.getString(this.getString(R.string.background_pref),
            		this.getString(R.string.background_blue));
    		getWindow().setBackgroundDrawable(ElecMenuActivity.getBackground(backgroundPref, this));
    		
    		if (backgroundPref.equals(this.getString(R.string.background_yosemite))){
    			this.getListView().setBackgroundColor(getResources().getColor(R.color.half_transparent));
    		} else {
    			this.getListView().setBackgroundColor(getResources().getColor(android.R.color.transparent));
    		}
                      
        }

        // In the lite version the summary is a fixed notice whatever address is stored.
        if (key.equals(this.getString(R.string.email_pref))) {
        	if (Enable.proFeatures()) {
        		emailPreference.setSummary("" + prefs.getString(this.getString(R.string.email_pref), 
        			this.getResources().getString(R.string.pref_summary_email)));
        	} else {
        		emailPreference.setSummary("Pro version required to send results");
        	}
        }
        
        // Same summary text as onResume builds, so the display matches after a change.
        if (key.equals(this.getString(R.string.pref_fraction_precision))) {
        	if (Enable.fullFractions()) {
	            fractionPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_fraction_precision), 
	            		"Set fraction calclulation precision for conduit bends"));
	        } else {
	        	fractionPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_fraction_precision), 
	            		"Set fraction calclulation precision for conduit bends") + " (Conduit Runner Pro can be set to 1/2, 1/4, 1/8, 1/16, see Menu/About)");
	        }
        }
        // For "3" under fullFractions the summary becomes "3 places after the decimal point";
        // otherwise the Pro precision notice is appended.
        if (key.equals(this.getString(R.string.pref_decimal_precision))) {
        	if (Enable.fullFractions()) {
        	        decimalPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_decimal_precision), 
        	        		"Set decimal calclulation precision for conduit bends in")
        	        		+ " places after the decimal point");
            } else {
        		decimalPrecision.setSummary("" + prefs.getString(this.getString(R.string.pref_decimal_precision), 
        				"Set decimal calclulation precision for conduit bends") + " (Conduit Runner Pro precision 0-4 places, see Menu/About)");
        	}
        }
        
	}
}
