/*
 * An Android screen that works out a conductor's ampacity. It multiplies a base ampacity, found
 * from the chosen table, insulation temperature and size, by a conductor-count factor and an
 * ambient-temperature factor. Spinner selections cascade. The table rebuilds the roof,
 * conductor-count and insulation spinners; insulation rebuilds the gauge list; the gauge rebuilds
 * the ambient layout, which sets okToSolve and calls solve. The ambient comes either from a
 * discrete temperature-band spinner or from a typed or location-derived temperature plus a roof
 * adder. Choices are saved to preferences in onPause and restored in onResume, and solve builds
 * the fullText that handleSend emails.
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
 * The activity registers itself as the item-selection, click and focus listener of its own views,
 * so each handler below works out which view fired by comparing the source against the fields.
 */
public class AmpacityActivity extends ElecMenuActivity
{
/*	Collect data and make ClickListeners */
    TextView										codeLabel,
													cityLabel, ambientLocation,
													ambientLabel, ambientSummary,
													answerLabel, numberLabel,
													answer, baseAnswer, numCorrAnswer,
													ambientAnswer, roofLabel,
													numCorrLabel,
													insulationTypes,
													comment;
	LinearLayout 									overallLayout;
	Spinner 										tableSpinner, gaugeSpinner,
													insTempSpinner,
													ambientSpinner,
													numberSpinner,
													roofSpinner, stateSpinner,
													locationSpinner;
	TwoWayButton									centigrade,
													useAmbientET;
	IntegerRangeEditText							ambientET;
	Button											emailButton;

/*	Set up data places */
	AmpacityModel 									model;
	/**
	 * okToSolve stays false until buildAmbientLayout has finished the cascade, so handlers that
	 * can fire earlier do not read spinners that have no selection yet. ambientRecovered records
	 * whether the typed ambient has been parsed since the field was last tapped, and useAmbient is
	 * false for tables that get no ambient correction.
	 */
	boolean 										okToSolve,
													ambientRecovered, useAmbient,
													locationMode,
													showNumConductors, showRoof;
	/**
	 * roofAdder is the roof-height increase in degrees in the current scale, and enteredAmbient is
	 * the last typed ambient, also in the current scale.
	 */
	int                                             roofAdder, baseSolution, enteredAmbient;
	/**
	 * discreteAmbient is the ambient actually fed to the temperature lookup, taken from the typed
	 * value or the chosen location. The two correction fields hold 1 whenever their factor does
	 * not apply.
	 */
	double                                          solution, discreteAmbient, numCorrSolution,
													ambientSolution;
	/**
	 * The chosen strings mirror spinner selections by their display text, so rebuilt adapters can
	 * reselect them with getPosition and onPause can persist them.
	 */
	String                                          code,
                                                    chosenTable, chosenInsTemp, chosenGauge,
                                                    chosenNumber, chosenAmbient, chosenRoof,
	                                                chosenState, chosenLocation, tableDefaultAmbient,
													fullText;
	String[] 										locationArray;

    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ampacity);

	    overallLayout = (LinearLayout) this.findViewById(R.id.amp_overall_layout);
		overallLayout.setOnClickListener(this);
		codeLabel = (TextView) findViewById(R.id.amp_code_version);
        tableSpinner = (Spinner) findViewById(R.id.amp_table_spinner);
		tableSpinner.setOnItemSelectedListener(this);
		gaugeSpinner = (Spinner) findViewById(R.id.amp_size_spinner);
		gaugeSpinner.setOnItemSelectedListener(this);
		insTempSpinner = (Spinner) findViewById(R.id.amp_insul_temp_spinner);
		insTempSpinner.setOnItemSelectedListener(this);
		insulationTypes = (TextView) findViewById(R.id.amp_insul_types);
		numberLabel = (TextView) findViewById(R.id.amp_number_conductors_label);
		numberSpinner = (Spinner) findViewById(R.id.amp_number_conductors_spinner);
		numberSpinner.setOnItemSelectedListener(this);
		ambientLabel = (TextView) findViewById(R.id.amp_ambient_label);
		ambientSpinner = (Spinner) findViewById(R.id.amp_ambient_spinner);
		ambientSpinner.setOnItemSelectedListener(this);
		ambientET = (IntegerRangeEditText) findViewById(R.id.amp_ambient_edit_text);
		ambientET.setUp("Ambient Temp", AmpacityModel.MIN_AMBIENT, AmpacityModel.MAX_AMBIENT, AmpacityModel.DEFAULT_AMBIENT);
		ambientET.setOnClickListener(this);
		ambientET.setOnFocusChangeListener(this);
		ambientLocation = (TextView) findViewById(R.id.amp_ambient_location);
		centigrade = (TwoWayButton) findViewById(R.id.amp_ambient_scale_button);
		centigrade.setUp("\u00B0C", "\u00B0F");
		centigrade.setOnClickListener(this);
		ambientSummary = (TextView) findViewById(R.id.amp_ambient_summary);
		roofLabel = (TextView) findViewById(R.id.amp_roof_label);
		roofSpinner = (Spinner) findViewById(R.id.amp_roof_spinner);
		roofSpinner.setOnItemSelectedListener(this);
		cityLabel = (TextView) findViewById(R.id.amp_city_label);
		useAmbientET = (TwoWayButton) findViewById(R.id.amp_city_button);
		useAmbientET.setUp("Enter Ambient Above", "Location Below->Ambient");
		useAmbientET.setOnClickListener(this);
		stateSpinner = (Spinner) findViewById(R.id.amp_state_spinner);
		stateSpinner.setOnItemSelectedListener(this);
		locationSpinner = (Spinner) findViewById(R.id.amp_location_spinner);
		locationSpinner.setOnItemSelectedListener(this);
        answerLabel = (TextView) findViewById(R.id.amp_answer_label);
		answer = (TextView) findViewById(R.id.amp_answer);
		baseAnswer = (TextView) findViewById(R.id.amp_base);
		numCorrLabel = (TextView) findViewById(R.id.amp_num_corr_label);
		numCorrAnswer = (TextView) findViewById(R.id.amp_num_corr);
		ambientAnswer = (TextView) findViewById(R.id.amp_ambient_corr);
		emailButton = (Button) findViewById(R.id.amp_send_button);
		emailButton.setOnClickListener(this);
		comment = (TextView) findViewById(R.id.amp_comment);

/*		Initial values of the class variables */
		okToSolve = false;
		ambientRecovered = false;
		useAmbient = true;
		locationMode = false;
		showNumConductors = true;
		showRoof = true;
		roofAdder = 0;
		baseSolution = 0;
		solution = 0D;
		// Both factors start at 1 so that an unused correction leaves the product unchanged.
		numCorrSolution = 1D;
		ambientSolution = 1D;
    }

	@Override
	public void onResume()
	{
		super.onResume();
		// The code edition is read on every resume and the model is rebuilt for it, since each
		// edition has different tables.
		code = prefs.getString(this.getString(R.string.code_pref), this.getString(R.string.cec_2009));
		codeLabel.setText(code);
		model = new AmpacityModel(this, code);

		// Table names differ between code families, so the saved table is kept under a separate
		// key for each family.
		if (code.equals(this.getString(R.string.cec_2009))) chosenTable = prefs.getString(Preferences.AMPACITY_CEC_TABLE, AmpacityModel.CEC_2009TABLE_NAMES.T2.toString());
		else if (code.equals(this.getString(R.string.nec_2011))) chosenTable = prefs.getString(Preferences.AMPACITY_2011_TABLE, AmpacityModel.NEC_2011TABLE_NAMES.T16.toString());
		else chosenTable = prefs.getString(Preferences.AMPACITY_2005_08_TABLE, AmpacityModel.NEC_2005_2008TABLE_NAMES.T16.toString());
		if (code.equals(this.getString(R.string.cec_2009))) chosenInsTemp = prefs.getString(Preferences.AMPACITY_CA_INS_TEMP, AmpacityModel.CEC_2009Temps[2]);
		else chosenInsTemp = prefs.getString(Preferences.AMPACITY_US_INS_TEMP, AmpacityModel.NECinsulationTemperatures[1][2]);
		chosenGauge = prefs.getString(Preferences.AMPACITY_GAUGE, WireTypes.Gauge.A12.toString());
		chosenNumber = prefs.getString(Preferences.AMPACITY_NUM_CONDUCTORS, OldAmpacityModel.QtyAdjustment_310_15_B_2_a.one3.toString());
		// setAmbientRowsTable returns the table's default ambient row label, which serves as the
		// fallback when no ambient row has been saved.
		tableDefaultAmbient = model.setAmbientRowsTable(chosenTable);
		chosenAmbient = prefs.getString(Preferences.AMPACITY_AMBIENT_POSITION, tableDefaultAmbient);
		enteredAmbient = prefs.getInt(Preferences.AMPACITY_AMBIENT_INT, AmpacityModel.DEFAULT_AMBIENT);
		ambientET.setText(enteredAmbient + "");
		chosenRoof = prefs.getString(Preferences.AMPACITY_ROOF_HEIGHT, "");
		chosenState = prefs.getString(Preferences.AMPACITY_STATE, "XX");
		chosenLocation = prefs.getString(Preferences.AMPACITY_LOCATION, "");
		centigrade.setState(prefs.getBoolean(Preferences.AMPACITY_CENTIGRADE, true));
		useAmbientET.setState(prefs.getBoolean(Preferences.AMPACITY_AMBIENT_ET, true));

		// The ambient source follows the saved toggle: the typed value when it is true, otherwise
		// the temperature parsed from the saved location.
		if (useAmbientET.isTrue()) discreteAmbient = enteredAmbient;
		else setDiscreteAmbientFromChosenLocation();

		// Selecting the saved table in buildTableSpinner fires onItemSelected for the table
		// spinner, which starts the whole rebuild cascade again.
		okToSolve = false;
		buildTableSpinner();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		dismissKeyboard();
		// Preferences are written back under the same code-specific keys that onResume reads from.
		if (code.equals(this.getString(R.string.cec_2009))) prefsEditor.putString(Preferences.AMPACITY_CEC_TABLE, chosenTable);
		else if (code.equals(this.getString(R.string.nec_2011))) prefsEditor.putString(Preferences.AMPACITY_2011_TABLE, chosenTable);
		else prefsEditor.putString(Preferences.AMPACITY_2005_08_TABLE, chosenTable);
		if (code.equals(this.getString(R.string.cec_2009))) prefsEditor.putString(Preferences.AMPACITY_CA_INS_TEMP, chosenInsTemp);
		else prefsEditor.putString(Preferences.AMPACITY_US_INS_TEMP, chosenInsTemp);
		prefsEditor.putString(Preferences.AMPACITY_GAUGE, chosenGauge);
		prefsEditor.putString(Preferences.AMPACITY_NUM_CONDUCTORS, chosenNumber);
		prefsEditor.putString(Preferences.AMPACITY_AMBIENT_POSITION, chosenAmbient);
		// The ambient is stored rounded to an int, and it is whatever discreteAmbient currently
		// holds, whether typed or location-derived.
		prefsEditor.putInt(Preferences.AMPACITY_AMBIENT_INT, MyMath.roundInt(discreteAmbient));
		prefsEditor.putString(Preferences.AMPACITY_ROOF_HEIGHT, chosenRoof);
		prefsEditor.putString(Preferences.AMPACITY_STATE, chosenState);
		prefsEditor.putString(Preferences.AMPACITY_LOCATION, chosenLocation);
		prefsEditor.putBoolean(Preferences.AMPACITY_CENTIGRADE, centigrade.isTrue());
		prefsEditor.putBoolean(Preferences.AMPACITY_AMBIENT_ET, useAmbientET.isTrue());
		prefsEditor.commit();
	}

	public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
	{
		// Each rebuilt spinner fires its own selection, so a table change continues through
		// insulation, then gauge, then the ambient layout, and ends in solve.
		if (parent == tableSpinner)
		{
			chosenTable = tableSpinner.getSelectedItem().toString();
			okToSolve = false;
			buildRoofLayout();
			buildNumConductorsSpinner();
			buildinsTempSpinner();
			model.setAmbientRowsTable(chosenTable);
		}
		if (parent == insTempSpinner)
		{
			chosenInsTemp = insTempSpinner.getSelectedItem().toString();
			buildGaugeSpinner();
		}
		if (parent == gaugeSpinner)
		{
			chosenGauge = gaugeSpinner.getSelectedItem().toString();
			buildAmbientLayout();
		}
		if (parent == numberSpinner)
		{
			chosenNumber = numberSpinner.getSelectedItem().toString();
			// The conductor spinner can fire before a gauge exists, so solving waits for
			// okToSolve.
			if (okToSolve) solve();
		}
		if (parent == ambientSpinner)
		{
			chosenAmbient = ambientSpinner.getSelectedItem().toString();
			solve();
		}
		if (parent == roofSpinner)
		{
			// The adder depends on both the roof row position and the current scale, so it is also
			// recomputed when the scale toggles.
			roofAdder = OldAmpacityModel.RoofAdj_310_15_B_2_c.addDegrees(roofSpinner.getSelectedItemPosition(), centigrade.isTrue());
			ambientDisplayCleanUp();
			chosenRoof = roofSpinner.getSelectedItem().toString();
			// The ambient layout is rebuilt because the "na" roof row switches between the
			// discrete band spinner and a typed temperature.
			if (okToSolve) buildAmbientLayout();
		}
		if (parent == stateSpinner)
		{
			chosenState = stateSpinner.getSelectedItem().toString();
			buildLocationSpinner();
		}
		if (parent == locationSpinner)
		{
			chosenLocation = locationSpinner.getSelectedItem().toString();
			// A new location replaces discreteAmbient, converted to Celsius when that scale is
			// active.
			setDiscreteAmbientFromChosenLocation();
			ambientDisplayCleanUp();
			if (okToSolve) solve();
		}
	}

	public void onNothingSelected(AdapterView<?> parent)
	{
	}

	public void onClick(View v)
	{
		if (v == centigrade)
		{
			centigrade.toggle();
			// The roof adder must be re-read in the new scale before the summary is redrawn.
			roofAdder = OldAmpacityModel.RoofAdj_310_15_B_2_c.addDegrees(roofSpinner.getSelectedItemPosition(), centigrade.isTrue());
			// The stored and the typed ambient are converted to the new scale, and the stored one
			// is shown, rounded, in whichever field is currently its source.
			if (centigrade.isTrue())
			{
				discreteAmbient = MyMath.fahrenheitToCentigrade(discreteAmbient);
				enteredAmbient = MyMath.intFahrenheitToCentigrade(enteredAmbient);
				if (useAmbientET.isTrue()) ambientET.setText(MyMath.roundInt(discreteAmbient) + "");
				else ambientLocation.setText(MyMath.roundInt(discreteAmbient) + "");
			}
			else
			{
				discreteAmbient = MyMath.centigradeToFahrenheit(discreteAmbient);
				enteredAmbient = MyMath.intCentigradeToFahrenheit(enteredAmbient);
				if (useAmbientET.isTrue()) ambientET.setText(MyMath.roundInt(discreteAmbient) + "");
				else ambientLocation.setText(MyMath.roundInt(discreteAmbient) + "");
			}
			ambientDisplayCleanUp();
		}

		if (v == useAmbientET)
		{
			// Switching back to typed entry restores the last typed value as the ambient and hides
			// the location controls.
			useAmbientET.toggle();
			if (useAmbientET.isTrue())
			{
				discreteAmbient = enteredAmbient;
				ambientET.setText(enteredAmbient + "");
				ambientET.setVisibility(View.VISIBLE);
				stateSpinner.setVisibility(View.GONE);
				locationSpinner.setVisibility(View.GONE);
				ambientLocation.setVisibility(View.GONE);
			}
			else
			{
				ambientET.setVisibility(View.GONE);
				ambientLocation.setVisibility(View.VISIBLE);
				// Rebuilding the state spinner rebuilds and shows the location spinner, whose
				// selection then sets discreteAmbient from the location.
				buildStateSpinner();
			}
			ambientDisplayCleanUp();
		}

		if (v == ambientET) ambientRecovered = false; // blocks use of field data when "pressed"

		if (v instanceof EditText) ((EditText) v).setText(""); //EditText clear when "pressed"
		else
		{
			// Any click on a view that is not an EditText, including the layout background, the
			// toggles and the email button, commits the typed ambient and re-solves.
			dismissKeyboard();
			ambientET.rangeCheck(this);

			if (!ambientRecovered && useAmbientET.isTrue()) // one-time recovery of field data when enter is "pressed"
			{
				// The field is parsed only after rangeCheck has run on it.
				enteredAmbient = Integer.parseInt(ambientET.getText().toString());
				discreteAmbient = enteredAmbient;
				ambientRecovered = true;
			}
			ambientDisplayCleanUp();
			if (okToSolve) solve();
		}

		// The email is sent after the re-solve above, so fullText reflects the current inputs.
		if (v == emailButton) handleSend();
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		// Fields are range-checked when they lose focus, so a value left in a field is checked
		// even without a click elsewhere.
		if (!v.hasFocus())
		{
			if (v instanceof DoubleRangeEditText) ((DoubleRangeEditText) v).rangeCheck(getApplicationContext());
			if (v instanceof IntegerRangeEditText) ((IntegerRangeEditText) v).rangeCheck(getApplicationContext());
		}
	}

	private void buildTableSpinner()
	{
		ArrayAdapter<String> tableAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw, model.ampacityTableName);
		tableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tableSpinner.setAdapter(tableAdapter);
		tableSpinner.setSelection(tableAdapter.getPosition(chosenTable), true);
	}

	private void buildRoofLayout()
	{
		// The roof adjustment and the location-based ambient are offered only for the T16 and T18
		// tables of the NEC 2008 and NEC 2011 codes; every other table hides them.
		if ((code.equals(this.getString(R.string.nec_2008)) && chosenTable.equals(AmpacityModel.NEC_2005_2008TABLE_NAMES.T16.toString())) || (code.equals(this.getString(R.string.nec_2008)) && chosenTable.equals(AmpacityModel.NEC_2005_2008TABLE_NAMES.T18.toString())) || (code.equals(this.getString(R.string.nec_2011)) && chosenTable.equals(AmpacityModel.NEC_2011TABLE_NAMES.T16.toString())) || (code.equals(this.getString(R.string.nec_2011)) && chosenTable.equals(AmpacityModel.NEC_2011TABLE_NAMES.T18.toString()))) showRoof = true;
		else showRoof = false;

		if (showRoof)
		{
			roofLabel.setVisibility(View.VISIBLE);
			roofSpinner.setVisibility(View.VISIBLE);
			cityLabel.setVisibility(View.VISIBLE);
			useAmbientET.setVisibility(View.VISIBLE);

			ArrayAdapter<String> roofAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
			roofAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Entries are added in enum declaration order, so the roof spinner position lines up
			// with the position passed to addDegrees.
			for (OldAmpacityModel.RoofAdj_310_15_B_2_c height : OldAmpacityModel.RoofAdj_310_15_B_2_c.values())
			{
				roofAdapter.add(height.toString());
			}
			roofSpinner.setAdapter(roofAdapter);
			roofSpinner.setSelection(roofAdapter.getPosition(chosenRoof), true);
		}
		else
		{
			roofLabel.setVisibility(View.GONE);
			roofSpinner.setVisibility(View.GONE);
			cityLabel.setVisibility(View.GONE);
			useAmbientET.setVisibility(View.GONE);
		}
		// The state spinner is rebuilt on every table change so that location visibility follows
		// the new showRoof value.
		buildStateSpinner();
	}

	private void buildStateSpinner()
	{
		String[] stateArray = getResources().getStringArray(R.array.state);
		ArrayAdapter<String> stateAdapter = new Abbrev2ArrayAdapter(this, R.layout.trans_spnr_cntr_txtvw, stateArray);
		stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		stateSpinner.setAdapter(stateAdapter);
		stateSpinner.setSelection(stateAdapter.getPosition(chosenState), true);
		buildLocationSpinner();
	}

	/** Shows the locations of the chosen state when the ambient comes from a location, otherwise hides them */
	private void buildLocationSpinner()
	{
		if (showRoof && !useAmbientET.isTrue())
		{
			stateSpinner.setVisibility(View.VISIBLE);
			locationSpinner.setVisibility(View.VISIBLE);
			ambientLocation.setVisibility(View.VISIBLE);
			// The first two characters of the state entry are its abbreviation, which is also what
			// Abbrev2ArrayAdapter shows.
			locationArray = model.getStateArray(stateSpinner.getSelectedItem().toString().substring(0, 2));

			ArrayAdapter<String> locationAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw_14sp, locationArray);
			locationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			locationSpinner.setAdapter(locationAdapter);
			locationSpinner.setSelection(locationAdapter.getPosition(chosenLocation), true);
		}
		else
		{
			stateSpinner.setVisibility(View.GONE);
			locationSpinner.setVisibility(View.GONE);
			ambientLocation.setVisibility(View.GONE);
		}
	}

	private void buildNumConductorsSpinner()
	{
		// The model reports whether the selected table has conductor-count correction rows at all.
		showNumConductors = model.setNumConductorRows(tableSpinner.getSelectedItem().toString());

		if (showNumConductors)
		{
			numberLabel.setVisibility(View.VISIBLE);
			numberSpinner.setVisibility(View.VISIBLE);
			numCorrLabel.setVisibility(View.VISIBLE);
			numCorrAnswer.setVisibility(View.VISIBLE);
		}
		else
		{
			numberLabel.setVisibility(View.GONE);
			numberSpinner.setVisibility(View.GONE);
			numCorrLabel.setVisibility(View.GONE);
			numCorrAnswer.setVisibility(View.GONE);
		}

		// The adapter is filled even when hidden, so numberSpinner always has a position for solve
		// to read.
		ArrayAdapter<String> numberAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw, model.numConductorRows);
		numberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		numberSpinner.setAdapter(numberAdapter);
		numberSpinner.setSelection(numberAdapter.getPosition(chosenNumber), true);
	}

	private void buildinsTempSpinner()
	{
		// Insulation columns are chosen by table position, so the table spinner order has to match
		// the model's table order.
		model.setAmpacityColumns(tableSpinner.getSelectedItemPosition());
		ArrayAdapter<String> insTempAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw, model.ampacityColumns);
		insTempAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		insTempSpinner.setAdapter(insTempAdapter);
		insTempSpinner.setSelection(insTempAdapter.getPosition(chosenInsTemp), true);
	}

	private void buildGaugeSpinner()
	{
		insulationTypes.setText(model.getInsulationTypes(tableSpinner.getSelectedItem().toString(), insTempSpinner.getSelectedItemPosition()));
		String newLabel;
		ArrayAdapter<String> gaugeAdapter = new ArrayAdapter<String>(this,
				R.layout.trans_spnr_cntr_txtvw);
		gaugeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Only sizes with a positive ampacity in the selected column are listed. Spinner positions
		// can therefore differ from model rows, which is why solve looks the size up by its label.
		for (int i = 0; i < model.ampacityRows.size(); i++)
		{
			newLabel = model.ampacityRows.get(i);
			if (model.ampacityTable[tableSpinner.getSelectedItemPosition()][insTempSpinner.getSelectedItemPosition()][i] > 0)
				gaugeAdapter.add(newLabel);
		}

		gaugeSpinner.setAdapter(gaugeAdapter);
		gaugeSpinner.setSelection(gaugeAdapter.getPosition(chosenGauge), true);
	}

	private void buildAmbientLayout()
	{
		// The discrete ambient band spinner is used when the roof option is hidden or set to "na".
		// Otherwise the ambient is a temperature, typed or taken from a location.
		if (!showRoof || roofSpinner.getSelectedItem().toString().equals(OldAmpacityModel.RoofAdj_310_15_B_2_c.na.toString()))
		{
			String newLabel;
			ArrayAdapter<String> ambientAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
			ambientAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			for (int i = 0; i < model.ambientRows.size(); i++)
			{
				newLabel = model.ambientRows.get(i);
				// Only ambient rows with a positive factor in the selected insulation column are
				// listed.
				if (model.ambientTable[insTempSpinner.getSelectedItemPosition()][i] > 0)
					ambientAdapter.add(newLabel);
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
		}
		else
		{
			ambientLabel.setVisibility(View.VISIBLE);
			ambientSpinner.setVisibility(View.GONE);
			ambientET.setVisibility(View.VISIBLE);
			centigrade.setVisibility(View.VISIBLE);
			ambientSummary.setVisibility(View.VISIBLE);
			useAmbientET.setVisibility(View.VISIBLE);
			cityLabel.setVisibility(View.VISIBLE);
			// In location mode the typed field is hidden again after the block above has shown it.
			if (!useAmbientET.isTrue())
			{
				stateSpinner.setVisibility(View.VISIBLE);
				locationSpinner.setVisibility(View.VISIBLE);
				ambientLocation.setVisibility(View.VISIBLE);
				ambientET.setVisibility(View.GONE);
			}
		}

		// The T21 tables of both NEC families get no ambient correction, so every ambient control
		// is hidden and solve multiplies by 1.
		if (chosenTable.equals(AmpacityModel.NEC_2005_2008TABLE_NAMES.T21.toString()) || chosenTable.equals(AmpacityModel.NEC_2011TABLE_NAMES.T21.toString()))
		{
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
		}
		else useAmbient = true;

/*		Finally, data entry is complete and we can okay solving the ampacity */
		okToSolve = true;
		solve();
	}

	private void ambientDisplayCleanUp()
	{
		// For example, with an ambient of 30 and a roof adder of 17, the summary reads " + 17 =
		// 47".
		ambientLocation.setText(MyMath.roundInt(discreteAmbient) + "");
		ambientSummary.setText(" + " + MyMath.roundInt(roofAdder) + " = " + MyMath.roundInt(discreteAmbient + roofAdder));
	}

	private void solve()
	{
		int sizeIndex = 0;
        boolean outOfRange = false;

		// The gauge spinner is filtered, so the model row index is found from the label rather
		// than from the spinner position.
		sizeIndex = model.getSizeIndex(gaugeSpinner.getSelectedItem().toString());
		baseSolution = model.ampacityTable[tableSpinner.getSelectedItemPosition()][insTempSpinner.getSelectedItemPosition()][sizeIndex];
		baseAnswer.setText(baseSolution + "A");
		// fullText collects the report lines here; the ampacity header is prepended once the
		// product is known.
		fullText = "\nTable = " + chosenTable + "\n" + chosenGauge + ", " + chosenInsTemp + "\n\n" + baseSolution + "A  [Base Ampacity]";

		if (showNumConductors)
		{
			numCorrSolution = model.numberCorrection.get(numberSpinner.getSelectedItemPosition());
			numCorrLabel.setVisibility(View.VISIBLE);
			numCorrAnswer.setVisibility(View.VISIBLE);
			numCorrAnswer.setText("x " + MyMath.roundSmart(numCorrSolution));
			fullText += ("\nx " + MyMath.roundSmart(numCorrSolution) + "  [" + chosenNumber + " conductor(s)]");
		}
		else
		{
			// A table without the conductor-count correction multiplies by 1, not by the last
			// table's factor.
			numCorrSolution = 1D;
			numCorrLabel.setVisibility(View.GONE);
			numCorrAnswer.setVisibility(View.GONE);
		}

		if (useAmbient)
		{
			// With a roof height chosen, the factor is looked up from the ambient temperature plus
			// the adder. A negative result means the temperature lies above every band.
			if (showRoof && !roofSpinner.getSelectedItem().toString().equals(OldAmpacityModel.RoofAdj_310_15_B_2_c.na.toString()))
			{
				ambientSolution = getSpecificAmbientCorrection(discreteAmbient + roofAdder);
				if (ambientSolution < 0)
				{
					outOfRange = true;
					ambientAnswer.setText("NA");
					fullText += "\nAmbient out of Temperature Range";

				}
				else
				{
					fullText += ("\nx " + MyMath.roundSmart(ambientSolution) + " [" + (int) (discreteAmbient + roofAdder) + "\u00B0" + (centigrade.isTrue() ? "C" : "F") + " = " + (int) discreteAmbient + "(Ambient) + " + roofAdder + "(" + chosenRoof + ")]");
					ambientAnswer.setText("" + MyMath.roundSmart(ambientSolution));
				}
			}
			else
			{
				// Without a roof height, the factor is read directly at the band spinner's
				// position.
				ambientSolution = model.ambientTable[insTempSpinner.getSelectedItemPosition()][ambientSpinner.getSelectedItemPosition()];
				fullText += ("\nx " + MyMath.roundSmart(ambientSolution) + " [" + chosenAmbient + "]");
				ambientAnswer.setText("" + MyMath.roundSmart(ambientSolution));
			}
			ambientLabel.setVisibility(View.VISIBLE);
			ambientAnswer.setVisibility(View.VISIBLE);
		}
		else
		{
			ambientSolution = 1D;
			ambientLabel.setVisibility(View.GONE);
			ambientAnswer.setVisibility(View.GONE);
		}

        if (outOfRange)
	    {
		    answer.setText("NA");
		    fullText = "AMPACITY NA, Temperature out of Range" + fullText;
	    }
		else
		{
			// The answer is the product of the three values; for example, 30A × 0.8 × 0.91 =
			// 21.84, shown as 21.8A.
			solution = baseSolution * numCorrSolution * ambientSolution;
			// For NEC 2005, CEC 2009 and NEC 2011, a continuous value of solution / 1.25 is shown
			// in parentheses as well; 25A gives (20.0).
			answer.setText(MyMath.roundOneDecimal(solution)+ "A" + (code.equals(this.getString(R.string.nec_2005)) || code.equals(this.getString(R.string.cec_2009)) || code.equals(this.getString(R.string.nec_2011)) ? "\n(" + MyMath.roundOneDecimal(solution / 1.25) + ")" : ""));
			fullText = "AMPACITY = " + MyMath.roundOneDecimal(solution) + (code.equals(this.getString(R.string.nec_2005)) || code.equals(this.getString(R.string.cec_2009)) || code.equals(this.getString(R.string.nec_2011)) ? " AMPS\n(Continuous: " + MyMath.roundOneDecimal(solution / 1.25) + "A = " + MyMath.roundOneDecimal(solution) + " / 1.25)" : "") + "\n\n" + code + fullText;
		}
        
		// The location label is appended as it stands, with °F, because location temperatures are
		// Fahrenheit and are converted only for the calculation.
		if (showRoof && !useAmbientET.isTrue()) fullText += "\n[" + chosenState.substring(0, 2) + ", " + chosenLocation + "\u00B0F]";

		answerLabel.setText(code.equals(this.getString(R.string.nec_2005)) || code.equals(this.getString(R.string.cec_2009)) || code.equals(this.getString(R.string.nec_2011)) ? "AMPACITY\n(continous)" : "AMPACITY");
		// The small-conductor note is shown for sizes 18 through 10 under every code except CEC
		// 2009.
		if (!(code.equals(this.getString(R.string.cec_2009))) && (chosenGauge.equals(WireTypes.Gauge.A18.toString()) || chosenGauge.equals(WireTypes.Gauge.A16.toString()) || chosenGauge.equals(WireTypes.Gauge.A14.toString()) || chosenGauge.equals(WireTypes.Gauge.A12.toString()) || chosenGauge.equals(WireTypes.Gauge.A10.toString())))
			comment.setText("For 10AWG & smaller, be aware of 240.4(D) OCPD limitations");
		else comment.setText("");
	}

    /**
     * The ambient is truncated to an int, then the bands are scanned in order and the first one
     * whose upper limit is at least that value is used. Say the upper limits are 25, 30 and 35:
     * 31.6 becomes 31 and picks the third band's factor for the selected insulation column. Past
     * the last band, the method returns -1.
     */
    private double getSpecificAmbientCorrection(double ambient)
    {
	    int intAmbient = (int) ambient;

		if (centigrade.isTrue())
		{
			for (int i = 0; i < model.ambientMaxCentShadow.size(); i++)
			{
				if (model.ambientMaxCentShadow.get(i) >= intAmbient)
				{
					return model.ambientTable[insTempSpinner.getSelectedItemPosition()][i];
				}
			}
		}

//		FAHRENHEIT ONLY
		else
		{
			for (int i = 0; i < model.ambientMaxFahrShadow.size(); i++)
			{
				if (model.ambientMaxFahrShadow.get(i) >= intAmbient)
				{
					return model.ambientTable[insTempSpinner.getSelectedItemPosition()][i];
				}
			}
		}
	    return -1D;
    }

	private void handleSend()
	{
		// Emailing is limited to pro features; otherwise dialog 1 is shown.
		if (Enable.proFeatures())
		{
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("text/plain");
			code = prefs.getString(this.getString(R.string.code_pref), this.getString(R.string.cec_2009));
			// The recipient comes from the saved email preference, with an empty address when none
			// is set.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{prefs.getString(this.getString(R.string.email_pref), "")});
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Wire Ampacity");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, fullText);
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		}
		else showDialog(1);
	}

	private void dismissKeyboard()
	{
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window token of the ambient field is used because hiding the soft keyboard needs a
		// token from a view in this window.
		imm.hideSoftInputFromWindow(ambientET.getWindowToken(), 0);
	}

	public void setDiscreteAmbientFromChosenLocation()
	{
		// All non-digit characters are stripped from the location label, so only its digits
		// remain. That number is treated as Fahrenheit and converted when Celsius is active.
		if (centigrade.isTrue())
			discreteAmbient = MyMath.fahrenheitToCentigrade(Integer.parseInt(chosenLocation.replaceAll("\\D", "")));
		else discreteAmbient = Integer.parseInt(chosenLocation.replaceAll("\\D", ""));
	}

	/**
	 * In the closed state the adapter shows only the first two characters of each state entry; the
	 * drop-down, which is not overridden, still lists the full entries.
	 */
	private class Abbrev2ArrayAdapter extends ArrayAdapter<String>
	{
		Context context;
		String[] objects;

		Abbrev2ArrayAdapter(Context context, int textViewResourceId, String[] objects)
		{
			super(context, textViewResourceId, objects);
			this.context = context;
			this.objects = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A new TextView is created on each call and convertView is not reused.
			TextView returnView = new TextView(context);
			returnView.setText(objects[position].substring(0, 2));
			return returnView;
		}
	}
}
