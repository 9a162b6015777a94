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
import com.meltalia.android.myutilities.InchFractions;
import com.meltalia.android.myutilities.MyMath;

/**
 * Works out an offset's distance between bends, h / sin θ, and its shrink, h · tan(θ/2), from the
 * entered height h and the selected bend angle θ.
 */
public class ConduitOffsetActivity extends ElecMenuActivity
{
	LinearLayout overallLayout;
	TextView distance;
	TextView shrink;
	Spinner angle;
	DoubleRangeEditText height;
	String fractionPrecision;
	int decimalPlaces;
	
	public static final double MIN_HEIGHT = 0.0;
	public static final double MAX_HEIGHT = 120.0;
	public static final double DEFAULT_HEIGHT = 6.0;
	
	/**
	 * Spinner positions equal enum ordinals because the adapter is filled in declaration order.
	 */
	private enum ANGLE
	{
		TEN("10\u00B0", 10.0),
		TWENTY_TWO_AND_A_HALF("22.5\u00B0", 22.5),
		THIRTY("30\u00B0", 30.0),
		FORTY_FIVE("45\u00B0", 45.0),
		SIXTY("60\u00B0", 60.0);
		
		String name;
		double degrees;
		
		private ANGLE(String name, double degrees)
		{
			this.name = name;
			this.degrees = degrees;
		}
		
		public String toString()
		{
			return name;
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conduit_offset);
		
		overallLayout = (LinearLayout)findViewById(R.id.offset_overall_layout);
		overallLayout.setOnClickListener(this);
		
		angle = (Spinner)findViewById(R.id.offset_angle);
		ArrayAdapter<String> angleAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		angleAdapter.setDropDownViewResource
		(
			android.R.layout.simple_spinner_dropdown_item
		);
		for (ANGLE a : ANGLE.values())
			angleAdapter.add(a.toString());
		angle.setAdapter(angleAdapter);
		angle.setSelection(ANGLE.THIRTY.ordinal(), true);
		angle.setOnItemSelectedListener(this);
		
		height = (DoubleRangeEditText)findViewById(R.id.offset_height);
		height.setUp("Height", MIN_HEIGHT, MAX_HEIGHT, DEFAULT_HEIGHT);
		height.setOnClickListener(this);
		height.setOnFocusChangeListener(this);
		
		distance = (TextView)findViewById(R.id.offset_distance);
		shrink = (TextView)findViewById(R.id.offset_shrink);
	}
	
	/**
	 * Solving here shows a precision chosen in Settings on return from there.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		doSolve();
	}
	
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id) 
	{
		doSolve();
    }

    public void onNothingSelected(AdapterView<?> parent) 
    {
    }

	@Override
	public void onFocusChange(View viewWithFocus, boolean hasFocus)
	{
		// Range-check only when the field loses focus, so the user is not interrupted while
		// typing.
		if (!viewWithFocus.hasFocus())
			((DoubleRangeEditText)viewWithFocus).rangeCheck(getApplicationContext());
	}
	
	public void onClick(View v)
	{
		// Tapping the text field clears it for fresh entry; any other tap hides the keyboard and
		// solves.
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
		fractionPrecision = prefs.getString(getString(R.string.pref_fraction_precision), InchFractions.SIXTEENTH);
		decimalPlaces = Integer.parseInt(prefs.getString(getString(R.string.pref_decimal_precision), InchFractions.DECIMAL_PRECISION_DEFAULT));
		// An empty or malformed height is reset to its default before it is read.
		double h = height.rangeCheckedValue(getApplicationContext());
		double theta = Math.toRadians(ANGLE.values()[angle.getSelectedItemPosition()].degrees);
		// For example, 6 in at 30° gives 12 in between bends and about 1.608 in of shrink.
		distance.setText(lengthText(h / Math.sin(theta)));
		shrink.setText(lengthText(h * Math.tan(theta / 2.0)));
	}
	
	/**
	 * Decimal inches, then inches and fractions; 1.6077 shows as 1.608" (1-5/8") at the defaults.
	 */
	private String lengthText(double length)
	{
		return " " + MyMath.roundPlaces(length, decimalPlaces) + "\"  ("
				+ InchFractions.lengthText(length, fractionPrecision) + "\") ";
	}

}
