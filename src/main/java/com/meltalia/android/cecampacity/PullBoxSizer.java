/*
 * Collects pull-box entries from three input sections (conduit runs, wires leaving through the
 * back, and multi-wire cables) and passes each one to a PullBoxModel as a pull. After every add or
 * undo it shows the model's list of pulls, and solving or emailing appends the model's box
 * dimensions. Each section's panel is shown or hidden by its own button, and a Boolean flag
 * records whether that panel is visible. The cable-gauge spinner controls the cable-wires spinner:
 * choosing a gauge rebuilds the list of wire counts and keeps the earlier count when it still
 * fits.
 */
package com.meltalia.android.cecampacity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltalia.android.myutilities.Conduit;
import com.meltalia.android.myutilities.Wire;

/**
 * The same instance listens for clicks, long clicks and spinner selections, so each handler checks
 * which view called it before acting.
 */
public class PullBoxSizer extends ElecMenuActivity implements View.OnLongClickListener {
	
	LinearLayout overallLayout;
	
	/**
	 * Holds every pull added so far; add, undo, clear, solve and email all act on this single
	 * model.
	 */
	PullBoxModel  pullBoxModel;
	
	Animation sectionAppear;
	
	/**
	 * Each flag must match its panel's visibility as first laid out, because the show buttons only
	 * flip the flag; the raceway flag starts true, so the first press of its button hides the
	 * panel.
	 */
	Boolean racewayShown, backWireShown, cableShown;
	
	Button showRaceway, addRaceway;
	LinearLayout racewayInput;
	Spinner conduitNumber, conduitSize;
	RadioButton conduitTop, conduitBottom, conduitRight, conduitLeft;
	CheckBox outBack, outTop, outBottom, outLeft, outRight;
	
	Button showBack, addBack;
	LinearLayout backWireInput;
	Spinner backWireSize;
	
	/**
	 * Lowest back-wire entry offered in the spinner; entries with a lower ordinal are left out.
	 */
	PullBoxModel.BACK_WIRE     smallestBackWire;
	
	Button showCable, addCable;
	LinearLayout cableInput;
	Spinner cableSize, cableNumber;
	RadioButton cableTop, cableBottom, cableRight, cableLeft;
	/**
	 * One-based wire count last chosen for a cable, kept so a change of gauge can restore it.
	 */
	int chosenCableWires;
	Spinner cableWires;
	Wire.Gauge   smallestCableAWG; //used to limit the gauges offered in the drop down.
	
	Button  solve, undo, clear, email, help, goPro;
	
	TextView answer;
	
	String answerText;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pull_box_sizer);
		overallLayout = (LinearLayout) findViewById(R.id.overall_layout);
		// A tap on the empty background solves and a long press opens help (see onClick and
		// onLongClick).
		overallLayout.setOnClickListener(this);
		overallLayout.setOnLongClickListener(this);
		
		pullBoxModel = new PullBoxModel();
		
		racewayShown = true;
		backWireShown = false;
		cableShown = false;
		chosenCableWires = 1;
		smallestBackWire = PullBoxModel.BACK_WIRE.A_4_3;
		smallestCableAWG = Wire.Gauge.A4;
		
		showRaceway = (Button) findViewById(R.id.pull_show_raceway);
		showRaceway.setOnClickListener(this);
		racewayInput = (LinearLayout) findViewById(R.id.pull_raceway_input);
		addRaceway = (Button) findViewById(R.id.pull_add_raceway);
		addRaceway.setOnClickListener(this);
		
		conduitNumber = (Spinner) findViewById(R.id.pull_number_raceways);
		ArrayAdapter<String> conduitNumberAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw); 
		conduitNumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Offers counts 1 to 9; a selected position is turned back into a count by adding 1.
		for (int n = 1; n < 10; n++) {
			conduitNumberAdapter.add("" + n);
		}
		conduitNumber.setAdapter(conduitNumberAdapter);
		conduitNumber.setOnItemSelectedListener(this);
		
		conduitSize = (Spinner) findViewById(R.id.pull_size_raceways);
		ArrayAdapter<String> conduitSizeAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		conduitSizeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (Conduit.Size size : Conduit.Size.values()) {
			conduitSizeAdapter.add(size.toString());
		}
		conduitSize.setAdapter(conduitSizeAdapter);
		conduitSize.setOnItemSelectedListener(this);
		
		conduitTop = (RadioButton) findViewById(R.id.pull_in_top);
		// Top is checked so a direction is always chosen; the add handlers also fall back to TOP.
		conduitTop.setChecked(true);
		conduitBottom = (RadioButton) findViewById(R.id.pull_in_bottom);
		conduitRight = (RadioButton) findViewById(R.id.pull_in_right);
		conduitLeft = (RadioButton) findViewById(R.id.pull_in_left);
		
		outBack = (CheckBox) findViewById(R.id.pull_out_back);
		outTop = (CheckBox) findViewById(R.id.pull_out_top);
		outBottom = (CheckBox) findViewById(R.id.pull_out_bottom);
		outLeft = (CheckBox) findViewById(R.id.pull_out_left);
		outRight = (CheckBox) findViewById(R.id.pull_out_right);
		
		showBack = (Button) findViewById(R.id.pull_show_back);
		showBack.setOnClickListener(this);
		backWireInput = (LinearLayout) findViewById(R.id.pull_back_input);
		addBack = (Button) findViewById(R.id.pull_add_back);
		addBack.setOnClickListener(this);
		backWireSize = (Spinner) findViewById(R.id.pull_back_wire_size);
		ArrayAdapter<String> wireAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		wireAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		// NA is added before the loop so it is the first entry and the default selection.
		wireAdapter.add(PullBoxModel.BACK_WIRE.NA.toString());
		for (PullBoxModel.BACK_WIRE wireSize : PullBoxModel.BACK_WIRE.values()) {
			if (wireSize.ordinal() >= smallestBackWire.ordinal()) {
				wireAdapter.add(wireSize.toString());
			}
		}
		backWireSize.setAdapter(wireAdapter);
		backWireSize.setOnItemSelectedListener(this);
		
		showCable = (Button) findViewById(R.id.pull_show_cable);
		showCable.setOnClickListener(this);
		cableInput = (LinearLayout) findViewById(R.id.pull_cable_input);
		addCable = (Button) findViewById(R.id.pull_add_cable);
		addCable.setOnClickListener(this);
		cableWires = (Spinner) findViewById(R.id.pull_cable_wires); //populated later, in response to gauge spinner
		cableWires.setOnItemSelectedListener(this);
		cableSize = (Spinner) findViewById(R.id.pull_cable_size);
		ArrayAdapter<String> cableAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		cableAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (Wire.Gauge wireSize : Wire.Gauge.values()) {
			// Only gauges from smallestCableAWG upward are listed, so spinner position p stands
			// for the gauge with ordinal p + smallestCableAWG.ordinal(); onItemSelected depends on
			// this offset.
			if (wireSize.ordinal() >= smallestCableAWG.ordinal()) {
				cableAdapter.add(wireSize.toString());
			}
		}
		cableSize.setAdapter(cableAdapter);
		cableSize.setOnItemSelectedListener(this);
		cableNumber = (Spinner) findViewById(R.id.pull_cable_number);
		ArrayAdapter<String> cableNumberAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		cableNumberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (int n = 1; n < 10; n++) {
			cableNumberAdapter.add("" + n);
		}
		cableNumber.setAdapter(cableNumberAdapter);
		cableNumber.setOnItemSelectedListener(this);
		cableTop = (RadioButton) findViewById(R.id.pull_cable_in_top);
		cableTop.setChecked(true);
		cableBottom = (RadioButton) findViewById(R.id.pull_cable_in_bottom);
		cableRight = (RadioButton) findViewById(R.id.pull_cable_in_right);
		cableLeft = (RadioButton) findViewById(R.id.pull_cable_in_left);
		
		clear = (Button) findViewById(R.id.pull_clear);
		clear.setOnClickListener(this);
		undo = (Button) findViewById(R.id.pull_undo);
		undo.setOnClickListener(this);
		solve = (Button) findViewById(R.id.pull_solve);
		solve.setOnClickListener(this);
		email = (Button) findViewById(R.id.pull_email);
		email.setOnClickListener(this);
		help = (Button) findViewById(R.id.pull_help);
		help.setOnClickListener(this);
		goPro = (Button) findViewById(R.id.pull_go_pro);
		goPro.setOnClickListener(this);
		
		answer = (TextView) findViewById(R.id.pull_answer);
		
		sectionAppear = AnimationUtils.loadAnimation(this, R.anim.section_appear);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clears any section-appear animation still running on the three panels while the activity
		// is paused.
		racewayInput.clearAnimation();
		backWireInput.clearAnimation();
		cableInput.clearAnimation();
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
		if (parent == cableWires) {
			// Selected positions start at 0, so position 2 is stored as 3 wires.
			chosenCableWires = cableWires.getSelectedItemPosition() + 1;
		}
		if(parent == cableSize) {
			//the largest number of wires per cable depends on the chosen gauge
			int maxNumberWires = 7;
			int spinnerPosition = 0;
			// Each test turns a gauge into its spinner position by subtracting the same offset
			// used to fill cableSize. The tests are separate ifs, so the last one that matches
			// sets the maximum, and the >= test gives 4 to M1750 and every gauge listed after it.
			if (position == Wire.Gauge.A12.ordinal() - smallestCableAWG.ordinal()) {
				maxNumberWires = 9;
			}
			if (position == Wire.Gauge.A10.ordinal() - smallestCableAWG.ordinal()) {
				maxNumberWires = 17;
			}
			if (position == Wire.Gauge.M1250.ordinal() - smallestCableAWG.ordinal()) {
				maxNumberWires = 6;
			}
			if (position == Wire.Gauge.M1500.ordinal() - smallestCableAWG.ordinal()) {
				maxNumberWires = 5;
			}
			if (position >= Wire.Gauge.M1750.ordinal() - smallestCableAWG.ordinal()) {
				maxNumberWires = 4;
			}
			ArrayAdapter<String> cableWiresAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
			cableWiresAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
			for (int n = 1; n <= maxNumberWires; n++) {
				cableWiresAdapter.add("" + n);
				// If the earlier count exceeds the new maximum, spinnerPosition stays 0. For
				// example, a count of 5 with a maximum of 4 selects "1".
				if (n == chosenCableWires) { //sets spinner selection to default to previously chosen value
					spinnerPosition = n - 1;
				}
			}
			cableWires.setAdapter(cableWiresAdapter);
			cableWires.setSelection(spinnerPosition, true);
			return;
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// An empty selection needs no action; every field keeps its last value.
		return;
		
	}
	
	public boolean onLongClick(View v) {
		boolean consumed = false;
		// Only the background layout registers this listener; returning true consumes the long
		// press so it is not handled again as a click.
		if (v == overallLayout) {
			handleHelp();
			consumed = true;
		}
		return consumed;
	}

	public void onClick(View v) {
		if (v == showRaceway) {
			handleShowRaceway();
		}
		if (v == addRaceway) {
			handleAddRaceway();
		}
		if (v == showBack) {
			handleShowBackWire();
		}
		if (v == addBack) {
			handleAddBackWire();
		}
		if (v == showCable) {
			handleShowCable();
		}
		if (v == addCable) {
			handleAddCable();
		}
		// The background tap and the solve button do the same thing.
		if (v == solve || v == overallLayout) {
			handleSolve();
		}
		if (v == undo) {
			handleUndo();
		}
		if (v == clear) {
			// Clearing the model as well as the text means later adds start from an empty list of
			// pulls.
			answerText = "";
			answer.setText(answerText);
			pullBoxModel.clearPulls();
		}
		if (v == email) {
			handleSend();
		}
		if (v == help) {
			handleHelp();
		}
		if (v == goPro) {
			handleGoPro();
		}
	}

	private void handleShowRaceway() {
		if (racewayShown) {
			racewayInput.setVisibility(View.GONE);
		} else {
			racewayInput.setVisibility(View.VISIBLE);
			racewayInput.startAnimation(sectionAppear);
		}
		// Flipped after the branch, so the next press does the opposite.
		racewayShown = !racewayShown;
	}

	private void handleAddRaceway() {
		// Reads each input's current value only at the moment Add is pressed, so changing an input
		// later does not change pulls already added.
		int inputNumberConduits = conduitNumber.getSelectedItemPosition() + 1; //otherwise 1st position is #0.
		String inputConduitSize = conduitSize.getSelectedItem().toString();
		// The if/else chain checks bottom, then left, then right; if none of them is checked the
		// wall stays TOP.
		PullBoxModel.WALL inWall = PullBoxModel.WALL.TOP;
		if(conduitBottom.isChecked()) {
			inWall = PullBoxModel.WALL.BOTTOM;
		} else if (conduitLeft.isChecked()) {
			inWall = PullBoxModel.WALL.LEFT;
		} else if (conduitRight.isChecked()) {
			inWall = PullBoxModel.WALL.RIGHT;
		} //top is the default.
		// All three kinds of pull share one addPull signature: a raceway pull fills the count,
		// size, entry wall and five exit flags, and passes null for the back wire, 0 wires and
		// null for the cable gauge.
		pullBoxModel.addPull(inputNumberConduits, inputConduitSize, inWall, 
				outBack.isChecked(), outTop.isChecked(), outBottom.isChecked(), 
				outLeft.isChecked(), outRight.isChecked(), null, 0, null);
		answer.setText(pullBoxModel.wirePullsText());
	}
	
	private void handleShowBackWire() {
		if (backWireShown) {
			backWireInput.setVisibility(View.GONE);
		} else {
			backWireInput.setVisibility(View.VISIBLE);
			backWireInput.startAnimation(sectionAppear);
		}
		backWireShown = !backWireShown;
	}
	
	private void handleAddBackWire() {
		// A back-wire pull sends only the chosen back-wire text; the count is 0, the raceway
		// fields are null or false, and there is no cable data.
		pullBoxModel.addPull(0, null, null, false, false, false, false, false, backWireSize.getSelectedItem().toString(), 
				0, null);
		answer.setText(pullBoxModel.wirePullsText());
	}

	private void handleShowCable() {
		if (cableShown) {
			cableInput.setVisibility(View.GONE);
		} else {
			cableInput.setVisibility(View.VISIBLE);
			cableInput.startAnimation(sectionAppear);
		}
		cableShown = !cableShown;
	}
	
	private void handleAddCable() {
		PullBoxModel.WALL cableWall = PullBoxModel.WALL.TOP;
		if(cableBottom.isChecked()) {
			cableWall = PullBoxModel.WALL.BOTTOM;
		} else if (cableLeft.isChecked()) {
			cableWall = PullBoxModel.WALL.LEFT;
		} else if (cableRight.isChecked()) {
			cableWall = PullBoxModel.WALL.RIGHT;
		} //top is the default.
		// A cable pull sends the cable count, the entry wall, the wires per cable and the gauge
		// text, each count converted from a zero-based position; the raceway size and back wire
		// are null.
		pullBoxModel.addPull(cableNumber.getSelectedItemPosition() + 1, null, cableWall, false, false, false,
				false, false, null, cableWires.getSelectedItemPosition() + 1, cableSize.getSelectedItem().toString());
		answer.setText(pullBoxModel.wirePullsText());
	}
	
	private void handleSolve() {
		// Solving only reads the model, so it can be repeated without changing any pulls.
		answer.setText(pullBoxModel.wirePullsText() + pullBoxModel.boxDimensions());
	}
	
	private void handleUndo() {
		// Removes the most recent pull in the model, then redraws the list so the screen matches
		// it.
		pullBoxModel.removeLastPull();
		answer.setText(pullBoxModel.wirePullsText());
	}
	
	private void handleSend() {
		// Runs the solve branch of onClick so the screen shows the same text that goes into the
		// email.
		onClick(solve); //updates answer
		String emailSubject = "Pull Box Sizing";
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
		// The body is built from the model again, not read from the answer view, and uses the same
		// two texts as handleSolve.
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, pullBoxModel.wirePullsText() + pullBoxModel.boxDimensions());		
		// A chooser lets the user pick any app that accepts ACTION_SEND with plain text.
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}
	
	private void handleHelp() {
		// Reached from the help button and from a long press on the background.
		startActivity(new Intent(this, PullBoxHelp.class));
	}
	
	private void handleGoPro() {
		// Opens the store page for the package named in this market URI through a VIEW intent.
		Uri uri = Uri.parse("market://details?id=com.example.android.proapp");
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
