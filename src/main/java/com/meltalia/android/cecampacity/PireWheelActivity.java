package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltalia.android.myutilities.AutoRangeHalfWidth;

/**
 * Ohm's law wheel: power P, current I, resistance R and voltage E. The two fields entered last
 * are read, and the other two are worked out from them with P = E·I and E = I·R.
 */
public class PireWheelActivity extends ElecMenuActivity
{
	LinearLayout overallLayout;
	AutoRangeHalfWidth power;
	AutoRangeHalfWidth current;
	AutoRangeHalfWidth resistance;
	AutoRangeHalfWidth voltage;
	
	/**
	 * The field entered last and the one entered before it; always two different fields.
	 */
	AutoRangeHalfWidth lastEntered;
	AutoRangeHalfWidth previousEntered;
	
	/**
	 * The defaults agree with each other (120 W = 120 V · 1 A, 120 Ω = 120 V / 1 A) and all show
	 * without a prefix, so any two of them give the other two.
	 */
	public static final double DEFAULT_POWER = 120;
	public static final double DEFAULT_CURRENT = 1;
	public static final double DEFAULT_RESISTANCE = 120;
	public static final double DEFAULT_VOLTAGE = 120;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pire_wheel);
		
		overallLayout = (LinearLayout)findViewById(R.id.pire_overall_layout);
		overallLayout.setOnClickListener(this);
		
		power = (AutoRangeHalfWidth)findViewById(R.id.pire_power);
		power.populate(this, "Power", "P", "Watts", "W", DEFAULT_POWER);
		
		current = (AutoRangeHalfWidth)findViewById(R.id.pire_current);
		current.populate(this, "Current", "I", "Amps", "A", DEFAULT_CURRENT);
		
		resistance = (AutoRangeHalfWidth)findViewById(R.id.pire_resistance);
		resistance.populate(this, "Resistance", "R", "Ohms", "" + '\u2126', DEFAULT_RESISTANCE);
		
		voltage = (AutoRangeHalfWidth)findViewById(R.id.pire_voltage);
		voltage.populate(this, "Voltage", "E", "Volts", "V", DEFAULT_VOLTAGE);
		
		// Voltage and current count as entered on start-up.
		previousEntered = current;
		lastEntered = voltage;
		
		solve();
	}
	
	@Override
	public void onClick(View v)
	{
		// Tapping a number clears it for fresh entry and makes its field one of the two read;
		// any other tap hides the keyboard and solves.
		if (v instanceof EditText)
		{
			((EditText)v).setText("");
			entered(v);
		}
		else
		{
			InputMethodManager imm = (InputMethodManager)getSystemService
					(
						INPUT_METHOD_SERVICE
					);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			solve();
		}
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// Losing focus is ignored, so the entered fields stay as they were.
		if (v instanceof EditText && hasFocus)
			entered(v);
	}
	
	/**
	 * A prefix is read with its number at the next solve, when the background is tapped. Solving
	 * here would run again on every prefix that solve itself sets.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
	{
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
	
	/**
	 * The number field sits directly in its AutoRangeHalfWidth, whose layout is a merge.
	 */
	private void entered(View numberField)
	{
		AutoRangeHalfWidth field = (AutoRangeHalfWidth)numberField.getParent();
		if (field != lastEntered)
		{
			previousEntered = lastEntered;
			lastEntered = field;
		}
	}
	
	private boolean isEntered(AutoRangeHalfWidth field)
	{
		return field == lastEntered || field == previousEntered;
	}
	
	/**
	 * Current and voltage are found first from whichever two are entered; then R = E / I and
	 * P = E·I. For example, 5 KΩ and 2 mA give 10 V and 20 mW.
	 */
	private void solve()
	{
		double p = isEntered(power) ? power.getInputValue() : 0;
		double i = isEntered(current) ? current.getInputValue() : 0;
		double r = isEntered(resistance) ? resistance.getInputValue() : 0;
		double e = isEntered(voltage) ? voltage.getInputValue() : 0;
		
		if (!isEntered(current) && !isEntered(voltage))
		{
			// P and R: P = I²R = E²/R
			i = Math.sqrt(p / r);
			e = Math.sqrt(p * r);
		}
		else if (!isEntered(current))
			i = isEntered(resistance) ? e / r : p / e;
		else if (!isEntered(voltage))
			e = isEntered(resistance) ? i * r : p / i;
		
		if (!isEntered(current))
			current.setValue(i);
		if (!isEntered(voltage))
			voltage.setValue(e);
		if (!isEntered(resistance))
			resistance.setValue(e / i);
		if (!isEntered(power))
			power.setValue(e * i);
	}
}
