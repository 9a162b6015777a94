/*
 * An Android screen that finds the smallest conductor size whose table ampacity, after correction
 * factors, meets a required current under the electrical code chosen in preferences. onResume
 * restores saved choices and builds the table spinner, and each selection then cascades: the table
 * rebuilds the roof/location, conductor-count and insulation-temperature spinners, and the
 * insulation choice builds the ambient layout, which opens the okToSolve gate and calls solve.
 * solve multiplies the base ampacity by the conductor-count and ambient factors, picks the first
 * passing size through getSizeIndex, fills the result views and builds fullText for e-mail. The
 * chosen* strings, the two ambient temperatures held in the current scale, roofAdder and okToSolve
 * are shared by all handlers, and onPause writes the choices back.
 */
package com.meltalia.android.cecampacity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltalia.android.myutilities.DoubleRangeEditText;
import com.meltalia.android.myutilities.IntegerRangeEditText;
import com.meltalia.android.myutilities.MyMath;
import com.meltalia.android.myutilities.TwoWayButton;
import com.meltalia.android.myutilities.WireTypes;

/**
 * The handlers overridden below receive every click, focus and selection listener registered in
 * onCreate, because this activity is passed as the listener each time; prefs and prefsEditor are
 * not declared here and come from the superclass chain.
 */
public class AmpWireSizeActivity extends ElecMenuActivity {
	
	//Layout Variables
	LinearLayout overallLayout;
	TextView codeLabel;
	Spinner tableSpinner;
	Spinner insTempSpinner;
	TextView insulationTypes;
	IntegerRangeEditText ampacityET;
	TwoWayButton continuous;
	TextView numberLabel;
	Spinner numberSpinner;
	TextView ambientLabel;
	Spinner ambientSpinner;
	IntegerRangeEditText ambientET;
	TextView ambientLocation;
	TwoWayButton centigrade;
	TextView ambientSummary;
	TextView roofLabel;
	Spinner roofSpinner;
	TextView cityLabel;
	TwoWayButton useAmbientET;
	Spinner stateSpinner;
	Spinner locationSpinner;
	TextView answerLabel;
	TextView answer;
	TextView continuousLabel;
	TextView continuousAnswer;
	TextView ampacityAnswer;
	TextView baseAnswer;
	TextView numCorrLabel;
	TextView numCorrAnswer;
	TextView ambientAnswer;
	Button emailButton;
	TextView comment;
	
	//Supporting Variables
	String[] locationArray;
	//----Navigation variables
    boolean okToSolve = false;
    /**
     * Cleared when the ambient field is clicked and set once its text has been parsed on the next
     * click elsewhere, so a typed value is read into enteredAmbient only once per edit.
     */
    boolean ambientRecovered = false;
	/**
	 * False only for the two table 21 variants, which have no ambient correction; solve then uses
	 * a factor of 1.
	 */
	boolean useAmbient = true;
	boolean locationMode = false;
	/**
	 * Set from model.setNumConductorRows for the chosen table; when false, solve uses a
	 * conductor-count factor of 1 and hides its views.
	 */
	boolean showNumConductors = true;
	/**
	 * True only for tables T16 and T18 under NEC 2008 or NEC 2011, the cases where roof height and
	 * location can drive the ambient temperature.
	 */
	boolean showRoof = true;

	//Data Variables
	int roofAdder = 0;
	/**
	 * Rebuilt in every onResume from the code preference, so a code change made elsewhere takes
	 * effect on return.
	 */
	AmpacityModel model;
	String code;
	String chosenTable;
	String chosenInsTemp;
	/**
	 * The typed ampacity, multiplied by 1.25 in solve when the load is continuous: 40 A becomes 50
	 * A.
	 */
	double ampacityNeeded;
	String chosenNumber;
	String tableDefaultAmbient;
	/**
	 * Last typed ambient, kept in the current scale so switching back from location mode can
	 * restore it.
	 */
	int enteredAmbient;
	/**
	 * The ambient actually used for correction, typed or taken from a location, always in the
	 * scale shown by the centigrade button.
	 */
	double discreteAmbient;
	String chosenAmbient;
	String chosenRoof;
	String chosenState;
	String chosenLocation;

	/**
	 * Plain-text report rebuilt on every solve and sent by handleSend.
	 */
	String fullText;
	
	//Solution Variables
	String neededGauge = "";
	/**
	 * Base table ampacity of the size found; solve multiplies it by the two factors for the shown
	 * total.
	 */
	int baseSolution = 0;
	double solution = 0;
	double numCorrSolution = 1;
	double ambientSolution = 1;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.amp_wire_size);
	    
        // Clicks on the background go to the else branch of onClick, which dismisses the keyboard,
        // commits the ambient text and re-solves.
        overallLayout = (LinearLayout)findViewById(R.id.as_overall_layout);
        overallLayout.setOnClickListener(this);

        codeLabel = (TextView)findViewById(R.id.as_code_version);
        
        tableSpinner = (Spinner)findViewById(R.id.as_table_spinner);
        tableSpinner.setOnItemSelectedListener(this);
        
        insTempSpinner = (Spinner)findViewById(R.id.as_insul_temp_spinner);
        insTempSpinner.setOnItemSelectedListener(this);
        
        insulationTypes = (TextView)findViewById(R.id.as_insul_types);
         
        ampacityET = (IntegerRangeEditText)findViewById(R.id.as_ampacity_edit_text);
        // Configures the field's label, allowed range and default value from the model constants.
        ampacityET.setUp("Ampacity", AmpacityModel.MIN_AMPACITY, AmpacityModel.MAX_AMPACITY,
        		AmpacityModel.DEFAULT_AMPACITY);
        ampacityET.setOnClickListener(this);
        ampacityET.setOnFocusChangeListener(this);
        
        continuous = (TwoWayButton)findViewById(R.id.as_continuous_button);
        continuous.setUp("continuous", "nominal");
        continuous.setOnClickListener(this);
        // This initial toggle is overwritten in onResume by the saved state.
        continuous.toggle();
        
        numberLabel = (TextView)findViewById(R.id.as_number_conductors_label);
        numberSpinner = (Spinner)findViewById(R.id.as_number_conductors_spinner);
        numberSpinner.setOnItemSelectedListener(this);
        
        ambientLabel = (TextView)findViewById(R.id.as_ambient_label);
        ambientSpinner = (Spinner)findViewById(R.id.as_ambient_spinner);
        ambientSpinner.setOnItemSelectedListener(this);
        
        ambientET = (IntegerRangeEditText)findViewById(R.id.as_ambient_edit_text);
        ambientET.setUp("Ambient Temp", AmpacityModel.MIN_AMBIENT, AmpacityModel.MAX_AMBIENT,
        		AmpacityModel.DEFAULT_AMBIENT);
        ambientET.setOnClickListener(this);
        ambientET.setOnFocusChangeListener(this);
        
        ambientLocation = (TextView)findViewById(R.id.as_ambient_location);
        
        centigrade = (TwoWayButton)findViewById(R.id.as_ambient_scale_button);
        // The first label is the true state, so centigrade.isTrue() means Celsius throughout this
        // class.
        centigrade.setUp("°C", "°F");
        centigrade.setOnClickListener(this);
        
        ambientSummary = (TextView)findViewById(R.id.as_ambient_summary);
        
        roofLabel = (TextView)findViewById(R.id.as_roof_label);
        roofSpinner = (Spinner)findViewById(R.id.as_roof_spinner);
        roofSpinner.setOnItemSelectedListener(this);
        
        cityLabel = (TextView)findViewById(R.id.as_city_label);
        useAmbientET = (TwoWayButton)findViewById(R.id.as_city_button);
        // True means the ambient is typed in ambientET; false means it comes from a chosen state
        // and location.
        useAmbientET.setUp("Enter Ambient Above", "Location Below->Ambient");
        useAmbientET.setOnClickListener(this);
        
        stateSpinner = (Spinner)findViewById(R.id.as_state_spinner);
        stateSpinner.setOnItemSelectedListener(this);
        
        locationSpinner = (Spinner)findViewById(R.id.as_location_spinner);
        locationSpinner.setOnItemSelectedListener(this);
        
        answerLabel = (TextView)findViewById(R.id.as_answer_label);
        answer = (TextView)findViewById(R.id.as_answer);
        
        continuousLabel = (TextView)findViewById(R.id.as_continuous_label);
        continuousAnswer = (TextView)findViewById(R.id.as_continuous_answer);
        
        ampacityAnswer = (TextView)findViewById(R.id.as_ampacity_answer);
        baseAnswer = (TextView)findViewById(R.id.as_base);
        
        numCorrLabel = (TextView)findViewById(R.id.as_num_corr_label);
        numCorrAnswer = (TextView)findViewById(R.id.as_num_corr);
        ambientAnswer = (TextView)findViewById(R.id.as_ambient_corr);
        
        emailButton = (Button)findViewById(R.id.as_send_button);
        emailButton.setOnClickListener(this);
        
        comment = (TextView)findViewById(R.id.as_comment);
	}

	@Override
	public void onResume() {
		super.onResume();		
		// The code string selects the preference keys and table names used below, defaulting to
		// CEC 2009.
		code = prefs.getString(getString(R.string.code_pref), getString(R.string.cec_2009));
		codeLabel.setText(code);
		model = new AmpacityModel(this, code);			

		//Recover Data
		if (code.equals(getString(R.string.cec_2009))) {
			// Each code family keeps its own saved table because their table names differ.
			chosenTable = prefs.getString(Preferences.AMPACITY_CEC_TABLE, 
					AmpacityModel.CEC_2009TABLE_NAMES.T2.toString());
		} else if (code.equals(getString(R.string.nec_2011))) {
			chosenTable = prefs.getString(Preferences.AMPACITY_2011_TABLE, 
					AmpacityModel.NEC_2011TABLE_NAMES.T16.toString());
		} else { //NEC 2005 or 2008
			chosenTable = prefs.getString(Preferences.AMPACITY_2005_08_TABLE, 
					AmpacityModel.NEC_2005_2008TABLE_NAMES.T16.toString());
		}

		// Insulation temperature labels differ between CEC and NEC, so each gets its own key and
		// default.
		if (code.equals(getString(R.string.cec_2009))) {
			chosenInsTemp = prefs.getString(Preferences.AMPACITY_CA_INS_TEMP,
					AmpacityModel.CEC_2009Temps[2]);
		} else { //NEC 2005, 08 OR 11
			chosenInsTemp = prefs.getString(Preferences.AMPACITY_US_INS_TEMP, 
					AmpacityModel.NECinsulationTemperatures[1][2]);
		}
		
		ampacityET.setText("" + prefs.getInt(Preferences.AMPACITY_REQUIRED_AMPS_ET, AmpacityModel.DEFAULT_AMPACITY));  
		
		continuous.setState(prefs.getBoolean(Preferences.AMPACITY_CONTINUOUS_BOOL, false));  

		chosenNumber = prefs.getString(Preferences.AMPACITY_NUM_CONDUCTORS,
				OldAmpacityModel.QtyAdjustment_310_15_B_2_a.one3.toString());
		
		// Points the model's ambient rows at the chosen table and returns that table's default
		// ambient label, used when none is saved.
		tableDefaultAmbient = model.setAmbientRowsTable(chosenTable);
		chosenAmbient = prefs.getString(Preferences.AMPACITY_AMBIENT_POSITION, 
				tableDefaultAmbient);
		
		enteredAmbient = prefs.getInt(Preferences.AMPACITY_AMBIENT_INT, AmpacityModel.DEFAULT_AMBIENT);
		ambientET.setText("" + enteredAmbient);
		
		chosenRoof = prefs.getString(Preferences.AMPACITY_ROOF_HEIGHT, "");
		
		chosenState = prefs.getString(Preferences.AMPACITY_STATE, "XX");
		chosenLocation = prefs.getString(Preferences.AMPACITY_LOCATION, "");
		
		centigrade.setState(prefs.getBoolean(Preferences.AMPACITY_CENTIGRADE, true));
		useAmbientET.setState(prefs.getBoolean(Preferences.AMPACITY_AMBIENT_ET, true));
		// In location mode the ambient is derived from the saved location label instead of the
		// typed value.
		if (useAmbientET.isTrue()) {
			discreteAmbient = enteredAmbient;
		} else {
			setDiscreteAmbientFromChosenLocation();
		}
		
		// Closes the gate so the spinner rebuilds triggered below cannot solve before the ambient
		// layout is built, which reopens it.
		okToSolve = false;  //Part 1 of 2 Solver Kill Switches
		// Starts the cascade: the table selection fires onItemSelected, which builds the remaining
		// spinners in order.
		buildTableSpinner(); 
	}

	/**
	 * Saves wire data to prefs
	 * - Does not save position or locationMode
	 */
    @Override
    protected void onPause() {
    	super.onPause();
    	// Hides the keyboard before storing so the screen is not left with it open.
    	dismissKeyboard();
    	
    	//Store Data
		if (code.equals(getString(R.string.cec_2009))) {
			prefsEditor.putString(Preferences.AMPACITY_CEC_TABLE, chosenTable);
		} else if(code.equals(getString(R.string.nec_2011))) {
			prefsEditor.putString(Preferences.AMPACITY_2011_TABLE, chosenTable);
		} else {
			prefsEditor.putString(Preferences.AMPACITY_2005_08_TABLE, chosenTable);
		}

		if (code.equals(getString(R.string.cec_2009))) {
			prefsEditor.putString(Preferences.AMPACITY_CA_INS_TEMP, chosenInsTemp);
		} else {

			prefsEditor.putString(Preferences.AMPACITY_US_INS_TEMP, chosenInsTemp);
		}

		
		// Stores the field's value as read through ampacityET.value(), not the raw text.
		prefsEditor.putInt(Preferences.AMPACITY_REQUIRED_AMPS_ET, ampacityET.value());
		prefsEditor.putBoolean(Preferences.AMPACITY_CONTINUOUS_BOOL, continuous.isTrue()); 
		prefsEditor.putString(Preferences.AMPACITY_NUM_CONDUCTORS, chosenNumber);
		prefsEditor.putString(Preferences.AMPACITY_AMBIENT_POSITION, chosenAmbient);
		// Saved under the same key onResume reads into enteredAmbient, so in location mode the
		// location-derived value is what returns; 34.4 is stored as 34.
		prefsEditor.putInt(Preferences.AMPACITY_AMBIENT_INT, MyMath.roundInt(discreteAmbient));
		prefsEditor.putString(Preferences.AMPACITY_ROOF_HEIGHT, chosenRoof);
		prefsEditor.putString(Preferences.AMPACITY_STATE, chosenState);
		prefsEditor.putString(Preferences.AMPACITY_LOCATION, chosenLocation); 
		prefsEditor.putBoolean(Preferences.AMPACITY_CENTIGRADE, centigrade.isTrue());
		prefsEditor.putBoolean(Preferences.AMPACITY_AMBIENT_ET, useAmbientET.isTrue());
		// All values are written in one commit after every put.
		prefsEditor.commit();
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
		// A table change closes the solve gate, then rebuilds the dependent spinners; the
		// insulation spinner's selection builds the ambient layout and reopens the gate.
		if (parent == tableSpinner) {
			chosenTable = tableSpinner.getSelectedItem().toString();
			okToSolve = false;  //Note the 2 step
			buildRoofLayout(); //Roof and Location
			buildNumConductorsSpinner();
			buildinsTempSpinner();
			// The returned default label is not needed here; the call only switches the model's
			// ambient rows to the new table.
			model.setAmbientRowsTable(chosenTable);
		}
		
		// The insulation column decides the insulation types text and which ambient rows have
		// factors, so both are rebuilt and buildAmbientLayout solves.
		if (parent == insTempSpinner) {
			chosenInsTemp = insTempSpinner.getSelectedItem().toString();
			buildInsulationTypes();
			buildAmbientLayout();
		}

		if (parent == numberSpinner) {
			// Selections made while the gate is closed only record the choice.
			chosenNumber = numberSpinner.getSelectedItem().toString(); //otherwise keep old chosenNumber
			if (okToSolve) {
				solve();
			}
		}
		
		if (parent == ambientSpinner) {
			chosenAmbient = ambientSpinner.getSelectedItem().toString();
			// Solves without the gate, since this spinner is only filled inside
			// buildAmbientLayout.
			solve();
		}
		
		if (parent == roofSpinner) {
			// The adder depends on both the row chosen and the scale, so it is looked up from the
			// spinner position with the current scale.
			roofAdder = OldAmpacityModel.RoofAdj_310_15_B_2_c.addDegrees(
					roofSpinner.getSelectedItemPosition(), centigrade.isTrue());
			ambientDisplayCleanUp();
			chosenRoof = roofSpinner.getSelectedItem().toString();
			// The roof choice switches between the discrete ambient spinner and numeric entry, so
			// the layout is rebuilt once the rest of the screen is ready.
			if (okToSolve) { //Part 2
				buildAmbientLayout();
			}
		}
		
		if (parent == stateSpinner) {
			chosenState = stateSpinner.getSelectedItem().toString();
			// Each state has its own list of locations, so the location spinner is refilled.
			buildLocationSpinner();
		}
				
		if (parent == locationSpinner) {
			chosenLocation = locationSpinner.getSelectedItem().toString();
			// The location label carries the ambient value, so the chosen location replaces
			// discreteAmbient before the display and solution update.
			setDiscreteAmbientFromChosenLocation();
			ambientDisplayCleanUp();
			if (okToSolve) {
				solve();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {}

	@Override
	public void onClick(View v) {
		if (v == continuous) {
			// Flips between continuous and nominal; solve applies or drops the 1.25 multiplier.
			continuous.toggle();
			if (okToSolve) {
				solve();
			}
		}
		
		if (v == centigrade) {
			centigrade.toggle();
			// The roof adder is looked up again for the new scale. discreteAmbient and
			// enteredAmbient are converted in place, so they always hold the current scale.
			roofAdder = OldAmpacityModel.RoofAdj_310_15_B_2_c.addDegrees(
					roofSpinner.getSelectedItemPosition(), centigrade.isTrue());
			if (centigrade.isTrue()) {
				discreteAmbient = MyMath.fahrenheitToCentigrade(discreteAmbient);
				enteredAmbient = MyMath.intFahrenheitToCentigrade(enteredAmbient);
				if (useAmbientET.isTrue()) {
					ambientET.setText("" + MyMath.roundInt(discreteAmbient));
				} else {
					ambientLocation.setText("" + MyMath.roundInt(discreteAmbient));
				}
			} else {
				discreteAmbient = MyMath.centigradeToFahrenheit(discreteAmbient);
				enteredAmbient = MyMath.intCentigradeToFahrenheit(enteredAmbient);
				if (useAmbientET.isTrue()) {
					ambientET.setText("" + MyMath.roundInt(discreteAmbient));
				} else {
					ambientLocation.setText("" + MyMath.roundInt(discreteAmbient));
				}
			}
			// Refreshes the location value and the ambient plus roof summary in the new scale.
			ambientDisplayCleanUp();
		}
		
		if (v == useAmbientET) {
			useAmbientET.toggle();
			if (useAmbientET.isTrue()) {
				// Returning to typed entry restores the last parsed value, converted to the current
				// scale.
				discreteAmbient = enteredAmbient;
				ambientET.setText("" + enteredAmbient);
				ambientET.setVisibility(View.VISIBLE);
				stateSpinner.setVisibility(View.GONE);
				locationSpinner.setVisibility(View.GONE);
				ambientLocation.setVisibility(View.GONE);
			} else {
				// Location mode hides typed entry and rebuilds the state and location spinners;
				// the location spinner's selection event is what reloads discreteAmbient through
				// onItemSelected.
				ambientET.setVisibility(View.GONE);
				ambientLocation.setVisibility(View.VISIBLE);
				buildStateSpinner();
			}
			ambientDisplayCleanUp();
		}
		
		if (v == ambientET) {
			// Clicking the ambient field marks its value as not yet read, so the next click
			// elsewhere parses it.
			ambientRecovered = false;
		}
		
		// Clicking any text field clears it for fresh typing; every other click commits pending
		// input and re-solves.
		if (v instanceof EditText) {
			((EditText) v).setText("");
		} else {
			dismissKeyboard();  //Dismisses keyboard if some other view is clicked
			// The range check runs before parsing so the text read next has been checked against
			// the field's limits.
			ambientET.rangeCheck(this);
			if (!ambientRecovered) {
				if (useAmbientET.isTrue()) {
					// Parsed only in typed-entry mode; in location mode the location sets the
					// ambient instead.
					enteredAmbient = Integer.parseInt(ambientET.getText().toString());
					discreteAmbient = enteredAmbient;
					ambientRecovered = true;
				}
			}
			ambientDisplayCleanUp();
			if (okToSolve) {
				solve();
			}
		}
		
		if (v == emailButton) {
			// The e-mail button also passes through the else branch above first, so fullText is
			// re-solved before it is sent.
			handleSend();
		}
	}

	@Override
  	public void onFocusChange(View v, boolean hasFocus) {
	  	// Checks the view's focus directly; either range-checked field type is validated when it
	  	// loses focus.
	  	if (!v.hasFocus()) {
	  		if(v instanceof DoubleRangeEditText) {
	  			((DoubleRangeEditText) v).rangeCheck(getApplicationContext());
	  		}
	  		if(v instanceof IntegerRangeEditText) {
	  			((IntegerRangeEditText) v).rangeCheck(getApplicationContext());
	  		}
	  	}
	}

	private void buildTableSpinner() {
		ArrayAdapter<String> tableAdapter = 
			new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw, model.ampacityTableName);
		tableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);			
		tableSpinner.setAdapter(tableAdapter);
		// Selecting the saved or default table triggers onItemSelected for tableSpinner, which
		// continues the cascade.
		tableSpinner.setSelection(tableAdapter.getPosition( //Either default or previously saved choice
				chosenTable), true);		
	}	
	
	private void buildRoofLayout() {
		
		// Only T16 and T18 under NEC 2008 and NEC 2011 use roof height and location; other tables
		// and codes hide these controls.
		if (//Define tables or codes that use roof and location
				(code.equals(getString(R.string.nec_2008)) && chosenTable.equals(
						AmpacityModel.NEC_2005_2008TABLE_NAMES.T16.toString())) 
				|| (code.equals(getString(R.string.nec_2008)) && chosenTable.equals(
						AmpacityModel.NEC_2005_2008TABLE_NAMES.T18.toString())) 
				|| (code.equals(getString(R.string.nec_2011)) && chosenTable.equals(
						AmpacityModel.NEC_2011TABLE_NAMES.T16.toString())) 
				|| (code.equals(getString(R.string.nec_2011)) && chosenTable.equals(
						AmpacityModel.NEC_2011TABLE_NAMES.T18.toString()))) {
			showRoof = true;
		} else {
			showRoof = false;
		}
		
		if (showRoof) {
			roofLabel.setVisibility(View.VISIBLE);
			roofSpinner.setVisibility(View.VISIBLE);
			cityLabel.setVisibility(View.VISIBLE);
			useAmbientET.setVisibility(View.VISIBLE);			
			
			//Ambient location
			ArrayAdapter<String> roofAdapter = 
				new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
			roofAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// One entry per roof enum constant in declared order, so a spinner position matches
			// the index passed to addDegrees.
			for (OldAmpacityModel.RoofAdj_310_15_B_2_c height : OldAmpacityModel.RoofAdj_310_15_B_2_c.values()) {
				roofAdapter.add(height.toString());
			}
			roofSpinner.setAdapter(roofAdapter);
			roofSpinner.setSelection(roofAdapter.getPosition(chosenRoof), true);
			
		} else {
			roofLabel.setVisibility(View.GONE);
			roofSpinner.setVisibility(View.GONE);
			cityLabel.setVisibility(View.GONE);
			useAmbientET.setVisibility(View.GONE);
		}
		// Called in both branches; buildLocationSpinner then shows or hides the state and location
		// controls.
		buildStateSpinner(); //Either Sets visibility GONE, or Builds Location at Preference	
	}
	
	private void buildStateSpinner() {
		String[] stateArray = 
			getResources().getStringArray(R.array.state);
		ArrayAdapter<String> stateAdapter = 
			new Abbrev2ArrayAdapter(this, R.layout.trans_spnr_cntr_txtvw, stateArray);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		stateSpinner.setAdapter(stateAdapter);
		// Matched against the full saved item text, not the abbreviation.
		stateSpinner.setSelection(stateAdapter.getPosition(chosenState), true);
		buildLocationSpinner();	
	}
	
	private void buildLocationSpinner() {
		// Location lists are shown only when roof correction applies and the ambient comes from a
		// location.
		if (showRoof && !useAmbientET.isTrue()) {
			stateSpinner.setVisibility(View.VISIBLE);
			locationSpinner.setVisibility(View.VISIBLE);
			ambientLocation.setVisibility(View.VISIBLE);
			// The first two characters of the state item are the key for the model's location
			// list, so every state item must be at least two characters long.
			locationArray = model.getStateArray(
					stateSpinner.getSelectedItem().toString().substring(0, 2));
			ArrayAdapter<String> locationAdapter = new ArrayAdapter<String>(this, 
					R.layout.trans_spnr_cntr_txtvw_14sp, locationArray);
			locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			locationSpinner.setAdapter(locationAdapter);
			locationSpinner.setSelection(locationAdapter.getPosition(chosenLocation), true);
		} else {
			stateSpinner.setVisibility(View.GONE);
			locationSpinner.setVisibility(View.GONE);
			ambientLocation.setVisibility(View.GONE);
		}
	}
	
	private void buildNumConductorsSpinner() {		
		// The model fills numConductorRows for the table and reports whether the table uses a
		// conductor-count correction.
		showNumConductors = model.setNumConductorRows( tableSpinner.getSelectedItem().toString());
		if (showNumConductors) {
			numberLabel.setVisibility(View.VISIBLE);
			numberSpinner.setVisibility(View.VISIBLE);
			numCorrLabel.setVisibility(View.VISIBLE);
			numCorrAnswer.setVisibility(View.VISIBLE);
		} else {
			numberLabel.setVisibility(View.GONE);
			numberSpinner.setVisibility(View.GONE);
			numCorrLabel.setVisibility(View.GONE);
			numCorrAnswer.setVisibility(View.GONE);
		}
		// The adapter is rebuilt even when hidden, so chosenNumber stays selected if a later table
		// shows it again.
		ArrayAdapter<String> numberAdapter = 
			new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw, model.numConductorRows);
		numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		numberSpinner.setAdapter(numberAdapter);
		numberSpinner.setSelection(numberAdapter.getPosition(chosenNumber), true);		
	}
	
	private void buildinsTempSpinner() {
		// The insulation temperature columns depend on the table position, so the model is updated
		// before the adapter reads ampacityColumns.
		model.setAmpacityColumns(tableSpinner.getSelectedItemPosition());
		ArrayAdapter<String> insTempAdapter = 
			new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw, model.ampacityColumns);
		insTempAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		insTempSpinner.setAdapter(insTempAdapter);
		insTempSpinner.setSelection(insTempAdapter.getPosition(chosenInsTemp), true);	
	}

	private void buildInsulationTypes() {
		insulationTypes.setText(model.getInsulationTypes(tableSpinner.getSelectedItem().toString(), 
				insTempSpinner.getSelectedItemPosition()));
	}
	
	private void buildAmbientLayout() {
		// Without roof correction, or with the roof set to na, the ambient is picked from the
		// table's discrete rows; otherwise it is a numeric temperature plus the roof adder.
		if (!showRoof || roofSpinner.getSelectedItem().toString().equals(
					OldAmpacityModel.RoofAdj_310_15_B_2_c.na.toString())) { //TRUE no roof correction required

			ArrayAdapter<String> ambientAdapter = 
				new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
			ambientAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// Only rows whose factor for the selected insulation column is above zero are offered.
			for (int i = 0; i < model.ambientRows.size(); i++) {
				String newLabel = model.ambientRows.get(i); //Start with Max Temp label
				if (model.ambientTable[insTempSpinner.getSelectedItemPosition()][i] > 0) {
					ambientAdapter.add(newLabel);
				}
			}
			ambientSpinner.setAdapter(ambientAdapter);
			ambientSpinner.setSelection(ambientAdapter.getPosition(chosenAmbient), true);
			
			ambientLabel.setVisibility(View.VISIBLE);
			ambientSpinner.setVisibility(View.VISIBLE);
			ambientET.setVisibility(View.GONE);
			centigrade.setVisibility(View.GONE);
			ambientSummary.setVisibility(View.GONE);
			useAmbientET.setVisibility(View.GONE);
			cityLabel.setVisibility(View.GONE);
			stateSpinner.setVisibility(View.GONE);
			locationSpinner.setVisibility(View.GONE);
			ambientLocation.setVisibility(View.GONE);
						
		} else { //FALSE Roof adder in action    
			// Roof mode shows the numeric ambient, the scale button and the summary of ambient
			// plus adder.
			ambientLabel.setVisibility(View.VISIBLE);
			ambientSpinner.setVisibility(View.GONE);
			ambientET.setVisibility(View.VISIBLE);
			centigrade.setVisibility(View.VISIBLE);
			ambientSummary.setVisibility(View.VISIBLE);
			useAmbientET.setVisibility(View.VISIBLE);
			cityLabel.setVisibility(View.VISIBLE);
			
			// In location mode the location controls replace the typed entry.
			if (!useAmbientET.isTrue()) {
				stateSpinner.setVisibility(View.VISIBLE);
				locationSpinner.setVisibility(View.VISIBLE);
				ambientLocation.setVisibility(View.VISIBLE);
				ambientET.setVisibility(View.GONE);
			}
		}
		
		// Both table 21 variants have no ambient correction, so every ambient control is hidden
		// regardless of the branch above.
		if (chosenTable.equals( //Two tables that have no ambient correction
				AmpacityModel.NEC_2005_2008TABLE_NAMES.T21.toString())
				|| chosenTable.equals( //Not using roof as adder in table.21
						AmpacityModel.NEC_2011TABLE_NAMES.T21.toString())) { 
			useAmbient = false;
			ambientLabel.setVisibility(View.GONE);
			ambientSpinner.setVisibility(View.GONE);
			ambientET.setVisibility(View.GONE);
			centigrade.setVisibility(View.GONE);
			ambientSummary.setVisibility(View.GONE);
			useAmbientET.setVisibility(View.GONE);
			cityLabel.setVisibility(View.GONE);
			stateSpinner.setVisibility(View.GONE);
			locationSpinner.setVisibility(View.GONE);
			ambientLocation.setVisibility(View.GONE);
		} else {
			useAmbient = true;
		}
		
		// The only place the solve gate opens; it follows the full layout build, so solve sees
		// consistent spinners.
		okToSolve = true;
		solve();
	}
	
	private void ambientDisplayCleanUp() {
		// For an ambient of 30 and a roof adder of 17 the summary reads " + 17 = 47".
		ambientLocation.setText("" + MyMath.roundInt(discreteAmbient));
		ambientSummary.setText(" + " + MyMath.roundInt(roofAdder) + " = " 
				+ MyMath.roundInt(discreteAmbient + roofAdder));		
	}	
	
	private void solve() {
		boolean outOfRange = false;
		
		ampacityNeeded = ampacityET.value();
		// The report starts with the amps as typed, before any continuous multiplier.
		fullText = "Ampacity Needed: " + MyMath.roundInt(ampacityNeeded) + "Amps";
		if (continuous.isTrue()) {
			ampacityNeeded *= 1.25; //Does not include Temp in formula
			continuousLabel.setVisibility(View.VISIBLE);
			continuousAnswer.setVisibility(View.VISIBLE);
			continuousAnswer.setText(MyMath.roundOneDecimal(ampacityNeeded) + "A");
			fullText += "\n(Continuous: " + ampacityNeeded + "A)"; 
		} else {
			continuousLabel.setVisibility(View.GONE);
			continuousAnswer.setVisibility(View.GONE);
		}		
		fullText += "\n\nTable = " + chosenTable + "\n" + chosenInsTemp;
		
		if (showNumConductors) {
			// The factor is taken from the model list at the same position as the selected
			// conductor-count row.
			numCorrSolution = model.numberCorrection.get(
					numberSpinner.getSelectedItemPosition()).doubleValue();
			numCorrLabel.setVisibility(View.VISIBLE);
			numCorrAnswer.setVisibility(View.VISIBLE);			
			numCorrAnswer.setText("x " + MyMath.roundSmart(numCorrSolution));
		} else {
			numCorrSolution = 1;  //Multiplied by 1 later
			numCorrLabel.setVisibility(View.GONE);
			numCorrAnswer.setVisibility(View.GONE);
		}
		
		if (useAmbient) {
			if (showRoof && 
					!roofSpinner.getSelectedItem().toString().equals(
							OldAmpacityModel.RoofAdj_310_15_B_2_c.na.toString())) {
				// With a roof adder the effective ambient is the sum, looked up against the row
				// maxima; a negative result means it is beyond every row.
				ambientSolution = getSpecificAmbientCorrection(discreteAmbient + roofAdder);
				if (ambientSolution < 0) {
					outOfRange = true;
					ambientAnswer.setText("NA");
				} else {
					ambientAnswer.setText("" + MyMath.roundSmart(ambientSolution));
				}
 			} else {
 				// Discrete mode indexes the factor table by insulation column and ambient spinner
 				// position.
 				ambientSolution = model.ambientTable[
 				    insTempSpinner.getSelectedItemPosition()][
 				                  ambientSpinner.getSelectedItemPosition()];
 				ambientAnswer.setText("" + MyMath.roundSmart(ambientSolution));
 			}
			ambientLabel.setVisibility(View.VISIBLE);
			ambientAnswer.setVisibility(View.VISIBLE);			
		} else {
			ambientSolution = 1;  //Multiplied by 1 later
			ambientLabel.setVisibility(View.GONE);
			ambientAnswer.setVisibility(View.GONE);
		}
		
		// With an out-of-range factor of -1 and a positive ampacity needed, every corrected value
		// is negative, so no size is found.
		int sizeIndex = getSizeIndex(ampacityNeeded);
		// getSizeIndex gives -1 when no size is large enough, so index 0 is a found size too.
		if (sizeIndex >= 0) {
			neededGauge = model.ampacityRows.get(sizeIndex);
			answer.setText(neededGauge);
			baseSolution = model.ampacityTable[tableSpinner.getSelectedItemPosition()][
			                      insTempSpinner.getSelectedItemPosition()][sizeIndex];
			baseAnswer.setText(baseSolution + "A");			
			fullText += "\n\n SIZE NEEDED: " + model.ampacityRows.get(sizeIndex);
			fullText += "\n\n" + baseSolution + "A  [Base Ampacity]";
			// The displayed ampacity is the base value scaled by both factors; 30 A × 0.8 × 0.91
			// gives 21.8 A.
			double adjustedAmpacity = numCorrSolution * ambientSolution * baseSolution;
			ampacityAnswer.setText(MyMath.roundOneDecimal(adjustedAmpacity) + "A");
			if (showNumConductors) {
				fullText += "\nx " + MyMath.roundSmart(numCorrSolution) 
					+ "  [" + chosenNumber + " conductor(s)]";
			}			
			if (useAmbient) {
				if (showRoof && 
						!roofSpinner.getSelectedItem().toString().equals(OldAmpacityModel.RoofAdj_310_15_B_2_c.na.toString())) {
					if (ambientSolution < 0) {
						fullText += "\nAmbient out of Temperature Range";
					} else {
						fullText += "\nx " + MyMath.roundSmart(ambientSolution)
						+ " [" + (int) (discreteAmbient + roofAdder) + "°"
						+ ((centigrade.isTrue()) ? "C" : "F") + " = "
						+ (int) (discreteAmbient) + "(Ambient) + " + roofAdder + "(" + chosenRoof + ")" + "]";
					}
				} else {
					fullText += "\nx " + MyMath.roundSmart(ambientSolution)
					+ " [" + chosenAmbient + "]"; //w/No Roofs
				}
			}
			// Location mode adds the state abbreviation and location label, whose temperature is
			// in Fahrenheit.
			if (showRoof) {
				if (!useAmbientET.isTrue()) {
					fullText += "\n[" + chosenState.substring (0, 2) + ", " + chosenLocation +"°F]";
				} 
			}
		} else {
			ampacityAnswer.setText("NA");
			baseAnswer.setText("NA");
			fullText += "\n\n NO SIZE LARGE ENOUGH";
			answer.setText("NA");
			neededGauge = "";
		}		

		// An out-of-range ambient overrides any size found. The warning is put at the start of the
		// mailed text. The total is added only for a size found.
		if (outOfRange) {
			answer.setText("NA");
			fullText = "AMPACITY NA, Temperature out of Range" + fullText;
		} else if (sizeIndex >= 0) {
			fullText += "\n===\n" + MyMath.roundOneDecimal(baseSolution * numCorrSolution * ambientSolution) + "A [AMPACITY]";
		}
		
		// Under any code other than CEC 2009, sizes 18 through 10 AWG get an overcurrent
		// protection reminder; every other result clears it.
		if (!(code.equals(getString(R.string.cec_2009))) && //Tests for US Code and breaks AWG codes
				(neededGauge.equals(WireTypes.Gauge.A18.toString()) ||
				neededGauge.equals(WireTypes.Gauge.A16.toString()) ||
				neededGauge.equals(WireTypes.Gauge.A14.toString()) ||
				neededGauge.equals(WireTypes.Gauge.A12.toString()) ||
				neededGauge.equals(WireTypes.Gauge.A10.toString()))) {
			comment.setText("For 10AWG & smaller, be aware of 240.4(D) OCPD limitations");
		} else {
			comment.setText("");
		}
	}

	/**
	 * Returns index of the size that supports required ampacity after combining factors,
	 * or -1 if no size is large enough
	 */
	private int getSizeIndex(double ampacityNeeded) {
		// Both indexes come from the current spinner positions, so they must match the model's
		// table and column arrays.
		int tablePosition = tableSpinner.getSelectedItemPosition();
		int insTempPosition = insTempSpinner.getSelectedItemPosition();
		
		// Scans sizes in table order and returns the first whose corrected ampacity reaches the
		// need: with factors 0.8 and 0.91 and bases 20, 25, 30, the values are 14.56, 18.2, 21.84,
		// so a need of 20 gives index 2.
		for (int i = 0; i < model.ampacityTable[tablePosition][insTempPosition].length; i++) {
			double correctedAmpacity = numCorrSolution * ambientSolution
					* model.ampacityTable[tablePosition][insTempPosition][i];
			if (correctedAmpacity >= ampacityNeeded) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the required ambient correction value
	 */
	private double getSpecificAmbientCorrection(double ambient) {
		// The temperature is truncated toward zero, so 47.9 is compared as 47.
		int intAmbient = (int) ambient;
		if (centigrade.isTrue()) { //situation Celsius
			// Picks the first row whose maximum reaches the temperature: with maxima 30, 35, 40,
			// an ambient of 33 gives row 1 and that row's factor for the insulation column.
			for (int i = 0; i < model.ambientMaxCentShadow.size(); i++) {
				if (model.ambientMaxCentShadow.get(i).intValue() >= intAmbient) {
					return model.ambientTable[insTempSpinner.getSelectedItemPosition()][i];
				}
			}			
		} else { //situation Fahrenheit
			for (int i = 0; i < model.ambientMaxFahrShadow.size(); i++) {
				if (model.ambientMaxFahrShadow.get(i).intValue() >= intAmbient) {
					return model.ambientTable[insTempSpinner.getSelectedItemPosition()][i];
				}
			}
		}
		return -1; //signals out of range
	}
  	
    /** 
     * Sends an email chooser dialogue
     */
    private void handleSend() {
        // Without pro features a dialog with id 1 is shown instead of the e-mail chooser.
        if (Enable.proFeatures()) {

            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");

            //Get email address
            code = prefs.getString(getString(R.string.code_pref), getString(R.string.cec_2009));
            // The recipient is the e-mail preference, or empty if none is saved, leaving the
            // address to the chosen mail app.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{prefs.getString(getString(R.string.email_pref), "")});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Wire Ampacity");
            // Sends the text from the most recent solve.
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, fullText);
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } else {
            showDialog(1);
        }
    }
    
	private void dismissKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// The window token of ambientET belongs to the whole window, so this hides the keyboard
		// whichever field opened it.
		imm.hideSoftInputFromWindow(ambientET.getWindowToken(), 0);
	}
	
	public void setDiscreteAmbientFromChosenLocation() {
		// All digits in the location label are joined into one number, read as Fahrenheit, so the
		// label must carry only the temperature digits; a label ending in 95 gives 95, converted
		// when Celsius is shown.
		if (centigrade.isTrue()) {
			discreteAmbient = MyMath.fahrenheitToCentigrade(Integer.parseInt(
					chosenLocation.replaceAll("\\D", "")));
		} else {
			discreteAmbient = Integer.parseInt(chosenLocation.replaceAll("\\D", ""));
		}
	}
	
	/**
	 * Shows only the two letter abbreviation in the closed spinner
	 */
	private class Abbrev2ArrayAdapter extends ArrayAdapter<String> {
		/**
		 * Kept for building the closed-spinner views below.
		 */
		Context context;
		String[] objects;
		
		Abbrev2ArrayAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
			this.context = context;
			this.objects = objects;
			
		}
		
		/**
		 * Builds a fresh TextView with the first two characters of the item; the drop-down still
		 * uses the base adapter's full text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView returnView = new TextView(this.context);
			returnView.setText(objects[position].substring(0,2));
			return returnView;
		}		
	}

}
