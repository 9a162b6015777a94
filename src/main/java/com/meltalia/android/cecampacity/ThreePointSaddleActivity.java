package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltalia.android.myutilities.DoubleRangeEditText;
import com.meltalia.android.myutilities.InchFractions;
import com.meltalia.android.myutilities.MyMath;
import com.meltalia.android.myutilities.TwoWayButton;

/**
 * Works out a three-point saddle over an obstacle of height h: the distance from the centre mark
 * to each outer mark, h / sin(outer), and the shrink, h · tan(outer/2). The outer bends are half
 * the centre bend.
 */
public class ThreePointSaddleActivity extends ElecMenuActivity
{
	LinearLayout overallLayout;
	TextView distance;
	TextView shrink;
	TwoWayButton centre45;
	DoubleRangeEditText height;
	String fractionPrecision;
	int decimalPlaces;
	
	public static final double MIN_HEIGHT = 0.0;
	public static final double MAX_HEIGHT = 120.0;
	public static final double DEFAULT_HEIGHT = 2.0;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.three_saddle);
		
		overallLayout = (LinearLayout)findViewById(R.id.saddle_overall_layout);
		overallLayout.setOnClickListener(this);
		
		centre45 = (TwoWayButton)findViewById(R.id.saddle_centre);
		centre45.setUp("45\u00B0 centre, 22.5\u00B0 outer", "60\u00B0 centre, 30\u00B0 outer");
		centre45.setOnClickListener(this);
		
		height = (DoubleRangeEditText)findViewById(R.id.saddle_height);
		height.setUp("Height", MIN_HEIGHT, MAX_HEIGHT, DEFAULT_HEIGHT);
		height.setOnClickListener(this);
		height.setOnFocusChangeListener(this);
		
		distance = (TextView)findViewById(R.id.saddle_distance);
		shrink = (TextView)findViewById(R.id.saddle_shrink);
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
		// Toggle before doSolve below so the result uses the new centre bend.
		if (v == centre45)
			centre45.toggle();
		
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
		double outer = Math.toRadians(centre45.isTrue() ? 22.5 : 30.0);
		// For example, 2 in with a 60° centre gives 4 in to each outer mark and about 0.536 in of
		// shrink.
		distance.setText(lengthText(h / Math.sin(outer)));
		shrink.setText(lengthText(h * Math.tan(outer / 2.0)));
	}
	
	/**
	 * Decimal inches, then inches and fractions; 0.5359 shows as 0.536" (9/16") at the defaults.
	 */
	private String lengthText(double length)
	{
		return " " + MyMath.roundPlaces(length, decimalPlaces) + "\"  ("
				+ InchFractions.lengthText(length, fractionPrecision) + "\") ";
	}

}
