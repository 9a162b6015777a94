/*
 * Converts between phase and line (load) values of three-phase delta and wye connections on one
 * Android screen. Each connection has four numeric fields, and only one set is visible at a time;
 * the image button switches between them. When a field loses focus with a positive value, a small
 * state machine records which one or two quantities the user supplied. Tapping the background
 * first folds in any still-focused field, then solves from that state and writes the derived
 * values into the remaining fields. The deltaState, wyeState and buttonState fields are shared by
 * the focus handlers, the solver, clear and the toggle.
 */
package com.meltalia.android.cecampacity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltalia.android.myutilities.DoubleRangeEditText;
import com.meltalia.android.myutilities.MyMath;

public class DeltaWye extends ElecMenuActivity {

	/**
	 * Which connection is shown; resId is the drawable that toggleImage puts on coilButton.
	 */
	private enum BUTTON_STATE {
		DELTA(R.drawable.delta_coil), WYE(R.drawable.wye_coil);

		int resId;

		BUTTON_STATE(int resId) {
			this.resId = resId;
		}
	};

	/**
	 * User-entered delta quantities. A single name means one value was entered. A pair means two,
	 * with the most recent entry named last. Phase and load current count as one kind, because
	 * each is derived from the other.
	 */
	private enum DELTA_STATE {
		INITIAL("INITIAL"), I_PHASE("I_PHASE"), I_LOAD("I_LOAD") ,VOLTS(
				"VOLTS"), KVA("KVA"), I_PHASE_VOLTS("I_PHASE_VOLTS"), I_PHASE_KVA(
				"I_PHASE_KVA"), I_LOAD_VOLTS("I_LOAD_VOLTS"), I_LOAD_KVA(
				"I_LOAD_KVA"), VOLTS_I_PHASE("VOLTS_I_PHASE"), KVA_I_PHASE(
				"KVA_I_PHASE"), VOLTS_I_LOAD("VOLTS_I_LOAD"), KVA_I_LOAD(
				"KVA_I_LOAD"), VOLTS_KVA("VOLTS_KVA"), KVA_VOLTS("KVA_VOLTS");

		String name;

		DELTA_STATE(String name) {
			this.name = name;
		}
	};
	
	/**
	 * Same scheme as DELTA_STATE, but for wye, where phase and load voltage are the
	 * interchangeable pair and current is a single quantity.
	 */
	private enum WYE_STATE {
       
		INITIAL("INITIAL"), V_PHASE("V_PHASE"), V_LOAD("V_LOAD") ,CURRENT(
				"CURRENT"), KVA("KVA"), V_PHASE_CURRENT("V_PHASE_CURRENT"), V_PHASE_KVA(
				"V_PHASE_KVA"), V_LOAD_CURRENT("V_LOAD_CURRENT"), V_LOAD_KVA(
				"V_LOAD_KVA"), CURRENT_V_PHASE("CURRENT_V_PHASE"), KVA_V_PHASE(
				"KVA_V_PHASE"), CURRENT_V_LOAD("CURRENT_V_LOAD"), KVA_V_LOAD(
				"KVA_V_LOAD"), CURRENT_KVA("CURRENT_KVA"), KVA_CURRENT("KVA_CURRENT");

		String name;

		WYE_STATE(String name) {
			this.name = name;
		}
		
	};

	/**
	 * Read by deltaOutput; changed only by onCreate, handleClear and updateDeltaState.
	 */
	DELTA_STATE deltaState;

	WYE_STATE wyeState;

	BUTTON_STATE buttonState;

	/**
	 * Delta inputs; all four feed updateDeltaState and are written by deltaOutput.
	 */
	DoubleRangeEditText iPhaseET;//current
	DoubleRangeEditText iLoadET;//current
	DoubleRangeEditText deltaVoltageET;
	DoubleRangeEditText deltaKVAET;
	
	/**
	 * Wye inputs; all four feed updateWyeState and are written by wyeOutput.
	 */
	DoubleRangeEditText vPhaseET;//voltage
	DoubleRangeEditText vLoadET;//voltage
	DoubleRangeEditText wyeCurrentET;
	DoubleRangeEditText wyeKVAET;

	TextView phaseCurrentLabel;
	TextView loadCurrentLabel;
	TextView phaseVoltageLabel;
	TextView loadVoltageLabel;
	

	ImageButton coilButton;
	
	Button clearButton;

	LinearLayout deltaInput;
	LinearLayout wyeInput;
	LinearLayout overallLayout;

	/**
	 * Bounds passed to every field's setUpNoInitial.
	 */
	private static final double MIN_ET = 0.0;
	private static final double MAX_ET = 9999999.0;
	private static final double DEFAULT_ET = 1.0;
	
	/**
	 * √3 to seven decimals, the ratio between line and phase values; for example, 10 A phase
	 * current gives 17.320508 A line current before rounding.
	 */
	private static final double SQRT3 = 1.7320508;	


	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delta_wye);



		// The background is clickable, and onClick turns a tap on it into handleSolve.
		overallLayout = (LinearLayout) findViewById(R.id.coil_window);
		overallLayout.setOnClickListener(this);
		

		deltaInput  = (LinearLayout) findViewById(R.id.coil_delta_input_section);
		wyeInput = (LinearLayout) findViewById(R.id.coil_wye_input_section);
	
		phaseCurrentLabel = (TextView) findViewById(R.id.coil_phase_current_label);	
		phaseCurrentLabel.setText(Html
				.fromHtml("I<sub><small>P<small></sub>: "));
		loadCurrentLabel = (TextView) findViewById(R.id.coil_load_current_label);	
		loadCurrentLabel.setText(Html
				.fromHtml("I<sub><small>L<small></sub>: "));
		phaseVoltageLabel = (TextView) findViewById(R.id.coil_phase_voltage_label);	
		phaseVoltageLabel.setText(Html
				.fromHtml("V<sub><small>P<small></sub>: "));
		loadVoltageLabel = (TextView) findViewById(R.id.coil_load_voltage_label);	
		loadVoltageLabel.setText(Html
				.fromHtml("V<sub><small>L<small></sub>: "));

		

		iPhaseET = (DoubleRangeEditText) findViewById(R.id.coil_phase_current);
		// Every field is set up the same way and routes clicks and focus changes to this
		// activity's onClick and onFocusChange.
		iPhaseET.setUpNoInitial("Phase Amps", MIN_ET, MAX_ET, DEFAULT_ET);
		
		iPhaseET.setOnClickListener(this);
		iPhaseET.setOnFocusChangeListener(this);

		iLoadET = (DoubleRangeEditText) findViewById(R.id.coil_load_current);
		iLoadET.setUpNoInitial("Load Amps", MIN_ET, MAX_ET, DEFAULT_ET);
		
		iLoadET.setOnClickListener(this);
		iLoadET.setOnFocusChangeListener(this);

		deltaVoltageET = (DoubleRangeEditText) findViewById(R.id.coil_delta_voltage);
		deltaVoltageET.setUpNoInitial("Voltage", MIN_ET, MAX_ET, DEFAULT_ET);
	
		deltaVoltageET.setOnClickListener(this);
		deltaVoltageET.setOnFocusChangeListener(this);

		deltaKVAET = (DoubleRangeEditText) findViewById(R.id.coil_delta_kva);
		deltaKVAET.setUpNoInitial("KVA", MIN_ET, MAX_ET, DEFAULT_ET);
	
		deltaKVAET.setOnClickListener(this);
		deltaKVAET.setOnFocusChangeListener(this);
		
		vPhaseET = (DoubleRangeEditText) findViewById(R.id.coil_phase_voltage);
		vPhaseET.setUpNoInitial("Phase Voltage", MIN_ET, MAX_ET, DEFAULT_ET);
		
		vPhaseET.setOnClickListener(this);
		vPhaseET.setOnFocusChangeListener(this);

		vLoadET = (DoubleRangeEditText) findViewById(R.id.coil_load_voltage);
		vLoadET.setUpNoInitial("Load Voltage", MIN_ET, MAX_ET, DEFAULT_ET);
		
		vLoadET.setOnClickListener(this);
		vLoadET.setOnFocusChangeListener(this);

		wyeCurrentET = (DoubleRangeEditText) findViewById(R.id.coil_wye_current);
		wyeCurrentET.setUpNoInitial("Current", MIN_ET, MAX_ET, DEFAULT_ET);
		
		wyeCurrentET.setOnClickListener(this);
		wyeCurrentET.setOnFocusChangeListener(this);

		wyeKVAET = (DoubleRangeEditText) findViewById(R.id.coil_wye_kva);
		wyeKVAET.setUpNoInitial("KVA", MIN_ET, MAX_ET, DEFAULT_ET);
		
		wyeKVAET.setOnClickListener(this);
		wyeKVAET.setOnFocusChangeListener(this);

		
		clearButton = (Button) findViewById(R.id.coil_clear);
		clearButton.setOnClickListener(this);

		coilButton = (ImageButton) findViewById(R.id.coil_coil_button);
		coilButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		coilButton.setOnClickListener(this);
		// Must agree with buttonState, which starts as DELTA below.
		coilButton.setImageResource(R.drawable.delta_coil);

		// Nothing entered yet, so solving in either connection does nothing until a positive value
		// has been recorded.
		deltaState = DELTA_STATE.INITIAL;
		wyeState = WYE_STATE.INITIAL;
		buttonState = BUTTON_STATE.DELTA;

	


	}



	@Override
	public void onClick(View view){
		// Tapping a numeric field blanks it for fresh typing. This does not change the state,
		// which only moves when the field later loses focus with a positive value.
		if (view instanceof DoubleRangeEditText) {
			((EditText) view).setText("");

		} else {
			// Any other view, including the background, clear and coil button, hides the keyboard
			// and range-checks all eight fields (blank allowed) before the specific action below
			// runs.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

			iPhaseET.rangeCheckBlankOK(getApplicationContext());
			iLoadET.rangeCheckBlankOK(getApplicationContext());
			deltaVoltageET.rangeCheckBlankOK(getApplicationContext());
			deltaKVAET.rangeCheckBlankOK(getApplicationContext());
			vPhaseET.rangeCheckBlankOK(getApplicationContext());
			vLoadET.rangeCheckBlankOK(getApplicationContext());
			wyeCurrentET.rangeCheckBlankOK(getApplicationContext());
			wyeKVAET.rangeCheckBlankOK(getApplicationContext());
		
	
		}

		if (view == coilButton) {
			
			toggleImage();
		}

		if (view == overallLayout) {
			handleSolve();
		}

		if (view == clearButton) {
			handleClear();
		}
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus){
		// Acts only when a numeric field has lost focus. The field is range-checked first, so the
		// state update reads the checked value.
		if ((!view.hasFocus()) && (view instanceof DoubleRangeEditText)) {
			((DoubleRangeEditText) view).rangeCheckBlankOK(getApplicationContext());

			if ((view == iPhaseET) || (view == iLoadET) || (view == deltaVoltageET)
					|| (view == deltaKVAET)) {
				updateDeltaState(view);
			}
			
			if ((view == vPhaseET) || (view == vLoadET) || (view == wyeCurrentET)
					|| (view == wyeKVAET)) {
				updateWyeState(view);
			}
		}
	}

	/**
	 * Clears only the visible connection; the hidden connection keeps its entries and state.
	 */
	private void handleClear() {

		if (buttonState == BUTTON_STATE.DELTA) {
			deltaState = DELTA_STATE.INITIAL;
			iPhaseET.setText("");
			iLoadET.setText("");
			deltaVoltageET.setText("");
			deltaKVAET.setText("");
		} else {
			wyeState = WYE_STATE.INITIAL;
			vPhaseET.setText("");
			vLoadET.setText("");
			wyeCurrentET.setText("");
			wyeKVAET.setText("");
		}

	}

	/**
	 * checkFocus runs first because a field that still has focus has not passed through
	 * onFocusChange, and its entry would otherwise be missing from the state used to solve.
	 */
	private void handleSolve() {
		checkFocus();
		if (buttonState == BUTTON_STATE.DELTA) {
			deltaOutput();
		} else {
			wyeOutput();
		}
	}

	/**
	 * Only the fields of the visible connection are considered, so a focused field in the hidden
	 * section is ignored.
	 */
	private void checkFocus() {
		if (buttonState == BUTTON_STATE.DELTA) {

			if (iPhaseET.hasFocus()) {
				updateDeltaState(iPhaseET);
			}
			if (iLoadET.hasFocus()) {
				updateDeltaState(iLoadET);
			}
			if (deltaVoltageET.hasFocus()) {
				updateDeltaState(deltaVoltageET);
			}
			if (deltaKVAET.hasFocus()) {
				updateDeltaState(deltaKVAET);
			}

		} else {

			if (vPhaseET.hasFocus()) {
				updateWyeState(vPhaseET);
			}
			if (vLoadET.hasFocus()) {
				updateWyeState(vLoadET);
			}
			if (wyeCurrentET.hasFocus()) {
				updateWyeState(wyeCurrentET);
			}
			if (wyeKVAET.hasFocus()) {
				updateWyeState(wyeKVAET);
			}

		}

	}

	/**
	 * Swaps which input section is visible and updates the button image from the new state's
	 * resId. Neither deltaState nor wyeState is touched, so entries survive switching back and
	 * forth.
	 */
	private void toggleImage() {

		switch (buttonState) {

		case DELTA:
			buttonState = BUTTON_STATE.WYE;
			deltaInput.setVisibility(View.GONE);
			wyeInput.setVisibility(View.VISIBLE);
			break;

		case WYE:
			buttonState = BUTTON_STATE.DELTA;
			deltaInput.setVisibility(View.VISIBLE);
			wyeInput.setVisibility(View.GONE);
			break;

		default:
			break;
		}

		coilButton.setImageResource(buttonState.resId);
	}

	/**
	 * Blank or zero entries leave the state unchanged. Otherwise the new quantity is combined with
	 * the most recent entry of a different kind, and any older one is dropped. For example,
	 * entering volts and then phase current gives VOLTS_I_PHASE; entering kVA next gives
	 * I_PHASE_KVA, so volts becomes an output.
	 */
	private void updateDeltaState(View view) {
		if ((view instanceof DoubleRangeEditText)
				&& ((DoubleRangeEditText) view).zeroValue() > 0.0) {

			// Phase current replaces any load current. States whose latest entry is volts keep
			// volts, and those whose latest is kVA keep kVA.
			if (view == iPhaseET) {
				switch (deltaState) {
				case INITIAL:
				case I_PHASE:
				case I_LOAD:
						deltaState = DELTA_STATE.I_PHASE;
						break;
				case VOLTS:
				case I_PHASE_VOLTS:
				case I_LOAD_VOLTS:
				case VOLTS_I_PHASE:
				case VOLTS_I_LOAD:
				case KVA_VOLTS:
					deltaState = DELTA_STATE.VOLTS_I_PHASE;
					break;
				case KVA:
				case I_PHASE_KVA:
				case I_LOAD_KVA:
				case KVA_I_PHASE:
				case KVA_I_LOAD:
				case VOLTS_KVA:
					deltaState = DELTA_STATE.KVA_I_PHASE;
					break;
				default:
					break;

				}
			}
			if (view == iLoadET) {
				switch (deltaState) {
				case INITIAL:
				case I_PHASE:
				case I_LOAD:
					deltaState = DELTA_STATE.I_LOAD;
					break;
				case VOLTS:
				case I_PHASE_VOLTS:
				case I_LOAD_VOLTS:
				case VOLTS_I_PHASE:
				case VOLTS_I_LOAD:
				case KVA_VOLTS:
					deltaState = DELTA_STATE.VOLTS_I_LOAD;
					break;
				case KVA:
				case I_PHASE_KVA:
				case I_LOAD_KVA:
				case KVA_I_PHASE:
				case KVA_I_LOAD:
				case VOLTS_KVA:
					deltaState = DELTA_STATE.KVA_I_LOAD;
					break;
				default:
					break;

				}
			}

			// Volts pairs with whichever of current or kVA was entered last. Entering volts again
			// after volts only reorders an existing pair.
			if (view == deltaVoltageET) {
				switch (deltaState) {
				case INITIAL:
				case VOLTS:
					deltaState = DELTA_STATE.VOLTS;
					break;
				case I_PHASE:
				case I_PHASE_VOLTS:
				case VOLTS_I_PHASE:
				case KVA_I_PHASE:
					deltaState = DELTA_STATE.I_PHASE_VOLTS;
					break;
				case I_LOAD:
				case I_LOAD_VOLTS:
				case VOLTS_I_LOAD:
				case KVA_I_LOAD:
					deltaState = DELTA_STATE.I_LOAD_VOLTS;
					break;
				case KVA:
				case I_PHASE_KVA:
				case I_LOAD_KVA:
				case VOLTS_KVA:
				case KVA_VOLTS:
					deltaState = DELTA_STATE.KVA_VOLTS;
					break;
				default:
					break;
				}

			}

			// Mirror of the volts case, with kVA as the new entry.
			if (view == deltaKVAET) {
				switch (deltaState) {
				case INITIAL:
				case KVA:
					deltaState = DELTA_STATE.KVA; 
					break;
				case I_PHASE:
				case I_PHASE_KVA:
				case VOLTS_I_PHASE:
				case KVA_I_PHASE:
					deltaState = DELTA_STATE.I_PHASE_KVA; 
					break;
				case I_LOAD:
				case I_LOAD_KVA:
				case VOLTS_I_LOAD:
				case KVA_I_LOAD:
					deltaState = DELTA_STATE.I_LOAD_KVA;
					break;
				case VOLTS:
				case I_PHASE_VOLTS:
				case I_LOAD_VOLTS:
				case VOLTS_KVA:
				case KVA_VOLTS:
					deltaState = DELTA_STATE.VOLTS_KVA;
					break;
				default:
					break;
				}

			}

		} 
	}

	/**
	 * Delta uses line current = phase current × √3 and kVA = 3 × phase current × volts / 1000.
	 * Values are rounded by MyMath.roundSmart before being written, and INITIAL falls to default
	 * and changes nothing.
	 */
	private void deltaOutput() {
		switch (deltaState) {
		case I_PHASE:
			iLoadET.setText("" +
					 MyMath.roundSmart(iPhaseET.zeroValue() * SQRT3));
			Log.d("C", "I_PHASE");
			break;
		case I_LOAD:
			iPhaseET.setText(""
					+ MyMath.roundSmart(iLoadET.zeroValue() / SQRT3));
			Log.d("C", "I_LOAD");
			break;
		case I_PHASE_VOLTS:
		case VOLTS_I_PHASE:
			iLoadET.setText("" +
					 MyMath.roundSmart(iPhaseET.zeroValue() * SQRT3));
			// For example, 10 A phase current at 480 V gives 3 × 10 × 480 / 1000 = 14.4 kVA.
			deltaKVAET.setText(""
					+ MyMath.roundSmart((iPhaseET.zeroValue()
							* deltaVoltageET.zeroValue() * 3.0 / 1000.0)));
			break;
		case I_PHASE_KVA:
		case KVA_I_PHASE:
			iLoadET.setText("" +
					MyMath.roundSmart(iPhaseET.zeroValue() * SQRT3));
			// Inverts the kVA formula: 14.4 kVA with 10 A gives 14.4 × 1000 / 30 = 480 V.
			deltaVoltageET.setText(""
					+ MyMath.roundSmart(deltaKVAET.zeroValue() * 1000.0
							/ (iPhaseET.value() * 3.0)));
			break;
		case I_LOAD_VOLTS:
		case VOLTS_I_LOAD:
			// Phase current is written first because the kVA line below reads it back from the
			// field, so kVA is computed from the rounded displayed phase current.
			iPhaseET.setText(""
					+ MyMath.roundSmart(iLoadET.zeroValue() / SQRT3));
			deltaKVAET.setText(""
					+ MyMath.roundSmart((iPhaseET.zeroValue()
							* deltaVoltageET.zeroValue() * 3.0 / 1000.0)));
			break;
		case I_LOAD_KVA:
		case KVA_I_LOAD:
			iPhaseET.setText("" +
					 MyMath.roundSmart(iLoadET.zeroValue() / SQRT3));
			// Depends on the phase current written just above, which is read through iPhaseET.
			deltaVoltageET.setText(""
					+ MyMath.roundSmart(deltaKVAET.zeroValue() * 1000.0
							/ (iPhaseET.value() * 3.0)));
			break;
		case VOLTS_KVA:
		case KVA_VOLTS:
			// For example, 14.4 kVA at 480 V gives 10 A phase current. The next line then derives
			// load current from that written value, so the order must stay.
			iPhaseET.setText("" + MyMath.roundSmart(deltaKVAET.zeroValue() * 1000.0
					/ (deltaVoltageET.value() * 3.0)));
			iLoadET.setText("" +
					 MyMath.roundSmart(iPhaseET.zeroValue() * SQRT3));
			break;
		default:
			break;

		}

	}
	
	/**
	 * Same transition rules as updateDeltaState, with phase and load voltage as the
	 * interchangeable pair and current as the single quantity. Only positive values move the
	 * state.
	 */
	private void updateWyeState(View view) {
		if ((view instanceof DoubleRangeEditText)
				&& ((DoubleRangeEditText) view).zeroValue() > 0.0) {

			if (view == vPhaseET) {
				switch (wyeState) {
				case INITIAL:
				case V_PHASE:
				case V_LOAD:
						wyeState = WYE_STATE.V_PHASE;
						break;
				case CURRENT:
				case V_PHASE_CURRENT:
				case V_LOAD_CURRENT:
				case CURRENT_V_PHASE:
				case CURRENT_V_LOAD:
				case KVA_CURRENT:
					wyeState = WYE_STATE.CURRENT_V_PHASE;
					break;
				case KVA:
				case V_PHASE_KVA:
				case V_LOAD_KVA:
				case KVA_V_PHASE:
				case KVA_V_LOAD:
				case CURRENT_KVA:
					wyeState = WYE_STATE.KVA_V_PHASE;
					break;
				default:
					break;

				}
			}
			if (view == vLoadET) {
				switch (wyeState) {
				case INITIAL:
				case V_PHASE:
				case V_LOAD:
					wyeState = WYE_STATE.V_LOAD;
					break;
				case CURRENT:
				case V_PHASE_CURRENT:
				case V_LOAD_CURRENT:
				case CURRENT_V_PHASE:
				case CURRENT_V_LOAD:
				case KVA_CURRENT:
					wyeState = WYE_STATE.CURRENT_V_LOAD;
					break;
				case KVA:
				case V_PHASE_KVA:
				case V_LOAD_KVA:
				case KVA_V_PHASE:
				case KVA_V_LOAD:
				case CURRENT_KVA:
					wyeState = WYE_STATE.KVA_V_LOAD;
					break;
				default:
					break;

				}
			}

			if (view == wyeCurrentET) {
				switch (wyeState) {
				case INITIAL:
				case CURRENT:
					wyeState = WYE_STATE.CURRENT;
					break;
				case V_PHASE:
				case V_PHASE_CURRENT:
				case CURRENT_V_PHASE:
				case KVA_V_PHASE:
					wyeState = WYE_STATE.V_PHASE_CURRENT;
					break;
				case V_LOAD:
				case V_LOAD_CURRENT:
				case CURRENT_V_LOAD:
				case KVA_V_LOAD:
					wyeState = WYE_STATE.V_LOAD_CURRENT;
					break;
				case KVA:
				case V_PHASE_KVA:
				case V_LOAD_KVA:
				case CURRENT_KVA:
				case KVA_CURRENT:
					wyeState = WYE_STATE.KVA_CURRENT;
					break;
				default:
					break;
				}

			}

			if (view == wyeKVAET) {
				switch (wyeState) {
				case INITIAL:
				case KVA:
					wyeState = WYE_STATE.KVA; 
					break;
				case V_PHASE:
				case V_PHASE_KVA:
				case CURRENT_V_PHASE:
				case KVA_V_PHASE:
					wyeState = WYE_STATE.V_PHASE_KVA; 
					break;
				case V_LOAD:
				case V_LOAD_KVA:
				case CURRENT_V_LOAD:
				case KVA_V_LOAD:
					wyeState = WYE_STATE.V_LOAD_KVA;
					break;
				case CURRENT:
				case V_PHASE_CURRENT:
				case V_LOAD_CURRENT:
				case CURRENT_KVA:
				case KVA_CURRENT:
					wyeState = WYE_STATE.CURRENT_KVA;
					break;
				default:
					break;
				}

			}

		} 
	}

	/**
	 * Wye uses line voltage = phase voltage × √3 and kVA = 3 × phase voltage × current / 1000. For
	 * example, 277 V phase at 10 A gives about 479.78 V line and 8.31 kVA before rounding.
	 */
	private void wyeOutput() {
		switch (wyeState) {
		case V_PHASE:
			vLoadET.setText("" +
					 MyMath.roundSmart(vPhaseET.zeroValue() * SQRT3));
			Log.d("C", "V_PHASE");
			break;
		case V_LOAD:
			vPhaseET.setText(""
					+ MyMath.roundSmart(vLoadET.zeroValue() / SQRT3));
			Log.d("C", "V_LOAD");
			break;
		case V_PHASE_CURRENT:
		case CURRENT_V_PHASE:
			vLoadET.setText("" +
					 MyMath.roundSmart(vPhaseET.zeroValue() * SQRT3));
			wyeKVAET.setText(""
					+ MyMath.roundSmart((vPhaseET.zeroValue()
							* wyeCurrentET.zeroValue() * 3.0 / 1000.0)));
			break;
		case V_PHASE_KVA:
		case KVA_V_PHASE:
			vLoadET.setText("" +
					MyMath.roundSmart(vPhaseET.zeroValue() * SQRT3));
			wyeCurrentET.setText(""
					+ MyMath.roundSmart(wyeKVAET.zeroValue() * 1000.0
							/ (vPhaseET.value() * 3.0)));
			break;
		case V_LOAD_CURRENT:
		case CURRENT_V_LOAD:
			// Phase voltage must be written before the kVA line, which reads it back from
			// vPhaseET.
			vPhaseET.setText(""
					+ MyMath.roundSmart(vLoadET.zeroValue() / SQRT3));
			wyeKVAET.setText(""
					+ MyMath.roundSmart((vPhaseET.zeroValue()
							* wyeCurrentET.zeroValue() * 3.0 / 1000.0)));
			break;
		case V_LOAD_KVA:
		case KVA_V_LOAD:
			vPhaseET.setText("" +
					 MyMath.roundSmart(vLoadET.zeroValue() / SQRT3));
			// Uses the phase voltage just derived from the load voltage.
			wyeCurrentET.setText(""
					+ MyMath.roundSmart(wyeKVAET.zeroValue() * 1000.0
							/ (vPhaseET.value() * 3.0)));
			break;
		case CURRENT_KVA:
		case KVA_CURRENT:
			// Phase voltage is derived first, and line voltage is then computed from that written,
			// rounded value.
			vPhaseET.setText("" + MyMath.roundSmart(wyeKVAET.zeroValue() * 1000.0
					/ (wyeCurrentET.value() * 3.0)));
			vLoadET.setText("" +
					 MyMath.roundSmart(vPhaseET.zeroValue() * SQRT3));
			break;
		default:
			break;

		}

	}

}
