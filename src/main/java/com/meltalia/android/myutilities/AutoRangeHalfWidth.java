/*
 * Compound view for entering and showing a quantity as a mantissa field plus a metric-prefix
 * spinner running from nano to giga, while keeping the full value in base units. populate must run
 * before anything else: it inflates the layout, stores the labels and routes every listener to the
 * parent ElecActivity. getInputValue multiplies the mantissa by the prefix's multiplier and stores
 * the product. Both it and setValue then call normalizeDisplay, which rewrites the field and
 * spinner so the mantissa lies between 1 and 999. getExistingValue returns the stored value
 * without reading the controls.
 */
package com.meltalia.android.myutilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class AutoRangeHalfWidth extends RelativeLayout
{
	TextView label;
	String name;
	String abbrevName;
	String units;
	String abbrevUnits;
	DoubleRangeEditText etMantissa;
	
	Spinner spnrUnits;
	
	ElecActivity parentActivity;
	private double value;
	
	/**
	 * Lower and upper limits handed to the mantissa field's range checking.
	 */
	private static double MIN_AUTORANGE = 1;
	private static double MAX_AUTORANGE = 999999;
	
	private enum PREFIX
	{
		NANO("n", 0.000000001),
		MICRO("µ", 0.000001),
		MILLI("m", 0.001),
		NONE("", 1.0),
		KILO("K", 1000.0),
		MEGA("M", 1000000.0),
		GIGA("G", 1000000000.0);
		
		private String symbol;
		private double multiplier;
		
		private PREFIX(String abbrev, double multiplier)
		{
			this.symbol = abbrev;
			this.multiplier = multiplier;
		}
		
		public String toString()
		{
			return this.symbol;
		}
		
		/**
		 * Maps a spinner position to its multiplier. An unmatched position returns -1.0, which
		 * makes the product in getInputValue negative.
		 */
		public static double getMultiplier(int position)
		{
			for (PREFIX s : PREFIX.values())
				if (position == s.ordinal())
					return s.multiplier;
			return -1.0;
		}
	}
	
	public AutoRangeHalfWidth(ElecActivity parent, String name, String abbrevName, String units, String abbrevUnits, double value)
	{
		super(parent);
		populate(parent, name, abbrevName, units, abbrevUnits, value);
	}
	/**
	 * The context-only constructors do not call populate, so the caller must call it before any
	 * other method.
	 */
	public AutoRangeHalfWidth(Context context)
	{
		super(context);
	}

	public AutoRangeHalfWidth(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public AutoRangeHalfWidth(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public void populate(ElecActivity parent, String name, String abbrevName, String units, String abbrevUnits, double initialValue)
	{
		this.parentActivity = parent;
		this.name = name;
		this.abbrevName = abbrevName;
		this.units= units;
		this.abbrevUnits = abbrevUnits;
		value = initialValue;

		LayoutInflater.from(parentActivity).inflate(R.layout.autorange_half_width, this, true);
		
		label = (TextView)findViewById(R.id.label);
		label.setText(name);
		
		etMantissa = (DoubleRangeEditText)findViewById(R.id.et_mantissa);
		// The text is written before setUp, and setUp also receives the initial value.
		etMantissa.setText(""+value);
		etMantissa.setUp(name, MIN_AUTORANGE, MAX_AUTORANGE, initialValue);
		etMantissa.setOnClickListener(parentActivity);
		etMantissa.setOnFocusChangeListener(parentActivity);
		
		int defaultPosition = 0;
		spnrUnits = (Spinner)findViewById(R.id.spnr_units);
		ArrayAdapter<String> unitAdapter = new ArrayAdapter<String>(parentActivity, R.layout.trans_spnr_cntr_txtvw);
		unitAdapter.setDropDownViewResource
		(
			android.R.layout.simple_spinner_dropdown_item
		);

		// Each item is the prefix symbol followed by the unit, so with "A" the list reads nA, µA,
		// mA, A, KA and so on. NONE is the only empty symbol, so it becomes the default, at
		// position 3.
		for (PREFIX s : PREFIX.values())
		{
			unitAdapter.add(s.toString() + abbrevUnits);
			if (s.toString().equals(""))
				defaultPosition = s.ordinal();
		}
		spnrUnits.setAdapter(unitAdapter);
		spnrUnits.setSelection(defaultPosition);
		spnrUnits.setOnItemSelectedListener(parentActivity);	
	}
	
	public double getInputValue()
	{
		// For example, a mantissa of 1500 with "m" selected gives 1.5. normalizeDisplay then shows
		// 1.5 and selects the bare unit.
		value = etMantissa.value() * PREFIX.getMultiplier(spnrUnits.getSelectedItemPosition());
		normalizeDisplay(value);
		return value;
	}
	
	public double getExistingValue()
	{
		return value;
	}
	
	public void setValue(double newValue)
	{
		value = newValue;
		normalizeDisplay(value);
	}
	
	private void normalizeDisplay(double newValue)
	{
		// Math.floor rounds down, giving a 1 to 999 mantissa: 1500 gives 3, shown as 1.5 K; 0.002
		// gives -3, shown as 2.0 m; 0.5 gives -1, shown as 500.0 m. Zero, or results outside -21
		// to 23, match no case, so the mantissa becomes 0 and the spinner is left as it was.
		int baseTenLog = (int)Math.floor(Math.log10(newValue)); 
		double newMag = 0.0;
		switch(baseTenLog)
		{
		case -21:
		case -20:
		case -19:
		case -18:
		case -17:
		case -16:
		case -15:
		case -14:
		case -13:
		case -12:
		case -11:
		case -10:
		case -9:
		case -8:
		case -7:
			newMag = newValue*1E9;
			spnrUnits.setSelection(PREFIX.NANO.ordinal());
			break;
		case -6:
		case -5:
		case -4:
			newMag = newValue*1E6;
			spnrUnits.setSelection(PREFIX.MICRO.ordinal());
			break;
		case -3:
		case -2:
		case -1:
			newMag = newValue*1E3;
			spnrUnits.setSelection(PREFIX.MILLI.ordinal());
			break;
		case 0:
		case 1:
		case 2:
			newMag = newValue;
			spnrUnits.setSelection(PREFIX.NONE.ordinal());
			break;
		case 3:
		case 4:
		case 5:
			newMag = newValue/1E3;
			spnrUnits.setSelection(PREFIX.KILO.ordinal());
			break;
		case 6:
		case 7:
		case 8:
			newMag = newValue/1E6;
			spnrUnits.setSelection(PREFIX.MEGA.ordinal());
			break;
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			newMag = newValue/1E9;
			spnrUnits.setSelection(PREFIX.GIGA.ordinal());
			break;
		}
		// Only the displayed mantissa is rounded to three decimals; value keeps full precision.
		etMantissa.setText(""+MyMath.roundThreeDecimals(newMag));
    	etMantissa.rangeCheckedValue(parentActivity);
	}
}
