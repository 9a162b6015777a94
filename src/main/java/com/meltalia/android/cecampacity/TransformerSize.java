/*
 * Works out a transformer's kVA rating from a chosen voltage, a single- or three-phase setting and
 * a current, and shows the result rounded to two decimals. onCreate connects the voltage spinner,
 * the phase button, the current field and the outer layout to this activity's listeners. Tapping a
 * text field clears it. Tapping anything else hides the keyboard and solves. After the first
 * solve, solvedBefore makes each later spinner change solve again straight away.
 */
package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltalia.android.myutilities.DoubleRangeEditText;
import com.meltalia.android.myutilities.IntegerRangeEditText;
import com.meltalia.android.myutilities.MyMath;
import com.meltalia.android.myutilities.TwoWayButton;

public class TransformerSize extends ElecMenuActivity
{
	LinearLayout overallLayout;
	/**
	 * Starts false and is set only by doSolve, so spinner selections made before the first solve
	 * do not compute anything, including the one made in onCreate.
	 */
	boolean solvedBefore;
	TextView answer;
	Spinner voltage;
	TwoWayButton onePhase;
	IntegerRangeEditText current;
	
	public static final int MIN_CURRENT = 0;
	public static final int MAX_CURRENT = 10000;
	public static final int DEFAULT_CURRENT = 10;
	
	private enum VOLTAGE
	{
		TWELVE(12),
		EIGHTEEN(18),
		TWENTY_FOUR(24),
		FORTY_EIGHT(48),
		ONE_TWENTY(120),
		TWO_OH_EIGHT(208),
		TWO_THIRTY(230),
		TWO_FORTY(240),
		TWO_SEVENTY_SEVEN(277),
		FOUR_FIFTEEN(415),
		FOUR_EIGHTY(480);
		
		int voltage;
		
		private VOLTAGE(int voltage)
		{
			this.voltage = voltage;
		}
		
		public String toString()
		{
			return "" + voltage;
		}
		
		/**
		 * Finds the constant whose ordinal equals the spinner position. Any position with no match
		 * falls back to 120 V, for example -1 when nothing is selected.
		 */
		public static double voltageFromOrdinal(int position)
		{
			for (VOLTAGE v : VOLTAGE.values())
				if (v.ordinal() == position)
					return v.voltage;
			return ONE_TWENTY.voltage;
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transformer_size);
	
		solvedBefore = false;
		
		overallLayout = (LinearLayout)findViewById(R.id.xsize_overall_layout);
		overallLayout.setOnClickListener(this);
		
		voltage = (Spinner)findViewById(R.id.xsize_voltage);
		ArrayAdapter<String> voltageAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		voltageAdapter.setDropDownViewResource
		(
			android.R.layout.simple_spinner_dropdown_item
		);
		// Items are added in enum order, so each spinner position equals a VOLTAGE ordinal, which
		// voltageFromOrdinal relies on.
		for (VOLTAGE v : VOLTAGE.values())
			voltageAdapter.add(v.toString());
		voltage.setAdapter(voltageAdapter);
		voltage.setSelection(VOLTAGE.ONE_TWENTY.ordinal(), true);
		voltage.setOnItemSelectedListener(this);

		onePhase = (TwoWayButton)findViewById(R.id.xsize_phase);
		onePhase.setUp("1 phase", "3 phase");
		onePhase.setOnClickListener(this);
		
		current = (IntegerRangeEditText)findViewById(R.id.xsize_amps);
		current.setUp("Offset", MIN_CURRENT, MAX_CURRENT, DEFAULT_CURRENT);
		current.setOnClickListener(this);
		current.setOnFocusChangeListener(this);
		
		answer = (TextView)findViewById(R.id.xsize_answer);
	}
	
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
		if (solvedBefore)
			doSolve();
    }

    public void onNothingSelected(AdapterView<?> parent) 
    {
    }

	@Override
	public void onFocusChange(View viewWithFocus, boolean hasFocus)
	{
		// The range check runs only when the field loses focus. It reads the view's own focus
		// state rather than the hasFocus argument.
		if (!viewWithFocus.hasFocus())
		{
			if (viewWithFocus instanceof DoubleRangeEditText)
				((DoubleRangeEditText)viewWithFocus).rangeCheck(getApplicationContext());
			if (viewWithFocus instanceof IntegerRangeEditText)
				((IntegerRangeEditText)viewWithFocus).rangeCheck(getApplicationContext());
		}		
	}
	
	public void onClick(View v)
	{
		// The toggle comes before the EditText test, so a tap on the phase button still reaches
		// the solve branch with the new phase.
		if (v == onePhase)
			onePhase.toggle();
		
		if (v instanceof EditText)
			((EditText)v).setText("");
		else
		{
			InputMethodManager imm = (InputMethodManager)getSystemService
					(
						INPUT_METHOD_SERVICE
					);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	
			doSolve();
		}
	}
	
	private void doSolve()
	{
		double v = VOLTAGE.voltageFromOrdinal(voltage.getSelectedItemPosition());
		// Three-phase power carries a √3 factor. For example, 208 V, 3 phase and 100 A give 208 ×
		// 1.732 × 100 / 1000 ≈ 36.03 kVA, while 120 V, 1 phase and 10 A give 1.2 kVA.
		double sqrtPhase = (onePhase.isTrue() ? 1.0 : Math.sqrt(3.0));
		double c = current.value();
		double kVA = MyMath.roundTwoDecimals(v*sqrtPhase*c/1000.0);
		answer.setText(" "+ kVA +" ");
		solvedBefore = true;
	}

}
