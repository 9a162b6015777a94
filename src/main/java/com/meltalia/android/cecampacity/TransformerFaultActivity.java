package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltalia.android.myutilities.DoubleRangeEditText;
import com.meltalia.android.myutilities.IntegerRangeEditText;
import com.meltalia.android.myutilities.MyMath;
import com.meltalia.android.myutilities.TwoWayButton;

/**
 * Works out a transformer's full-load current and the largest fault current available at its
 * secondary, from the entered kVA, secondary voltage and percent impedance and the phase setting.
 */
public class TransformerFaultActivity extends ElecMenuActivity
{
	LinearLayout overallLayout;
	TextView fullLoadAnswer;
	TextView faultAnswer;
	DoubleRangeEditText kVA;
	IntegerRangeEditText voltage;
	DoubleRangeEditText impedance;
	TwoWayButton onePhase;
	
	public static final double MIN_KVA = 0.0;
	public static final double MAX_KVA = 100000.0;
	public static final double DEFAULT_KVA = 75.0;
	public static final int MIN_VOLTAGE = 1;
	public static final int MAX_VOLTAGE = 100000;
	public static final int DEFAULT_VOLTAGE = 208;
	public static final double MIN_IMPEDANCE = 0.1;
	public static final double MAX_IMPEDANCE = 100.0;
	public static final double DEFAULT_IMPEDANCE = 2.0;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transformer_fault);
		
		overallLayout = (LinearLayout)findViewById(R.id.xfault_overall_layout);
		overallLayout.setOnClickListener(this);
		
		kVA = (DoubleRangeEditText)findViewById(R.id.xfault_kva);
		kVA.setUp("kVA", MIN_KVA, MAX_KVA, DEFAULT_KVA);
		kVA.setOnClickListener(this);
		kVA.setOnFocusChangeListener(this);
		
		voltage = (IntegerRangeEditText)findViewById(R.id.xfault_voltage);
		voltage.setUp("Voltage", MIN_VOLTAGE, MAX_VOLTAGE, DEFAULT_VOLTAGE);
		voltage.setOnClickListener(this);
		voltage.setOnFocusChangeListener(this);
		
		impedance = (DoubleRangeEditText)findViewById(R.id.xfault_impedance);
		impedance.setUp("%Z", MIN_IMPEDANCE, MAX_IMPEDANCE, DEFAULT_IMPEDANCE);
		impedance.setOnClickListener(this);
		impedance.setOnFocusChangeListener(this);
		
		onePhase = (TwoWayButton)findViewById(R.id.xfault_phase);
		onePhase.setUp("1 phase", "3 phase");
		onePhase.setOnClickListener(this);
		
		fullLoadAnswer = (TextView)findViewById(R.id.xfault_full_load);
		faultAnswer = (TextView)findViewById(R.id.xfault_fault);
	}

	@Override
	public void onFocusChange(View viewWithFocus, boolean hasFocus)
	{
		// Range-check only when the field loses focus, so the user is not interrupted while
		// typing.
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
		// Toggle before doSolve below so the result uses the new phase.
		if (v == onePhase)
			onePhase.toggle();
		
		// Tapping a text field clears it for fresh entry; any other tap hides the keyboard and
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
	
	/**
	 * The fields are range-checked here too, because a field that still has focus has not been
	 * checked yet.
	 */
	private void doSolve()
	{
		double k = kVA.rangeCheckedValue(getApplicationContext());
		double v = voltage.rangeCheckedValue(getApplicationContext());
		double z = impedance.rangeCheckedValue(getApplicationContext());
		// Three phase divides by √3 as well; for example, 75 kVA at 208 V gives about 208.2 A, and
		// 25 kVA at 240 V single phase gives about 104.2 A.
		double sqrtPhase = (onePhase.isTrue() ? 1.0 : Math.sqrt(3.0));
		double fullLoad = k*1000.0/(v*sqrtPhase);
		// With an infinite primary only the impedance limits the fault: at 2 %Z, 208.2 A gives
		// about 10409 A.
		double fault = fullLoad*100.0/z;
		fullLoadAnswer.setText(" "+ MyMath.roundSmart(fullLoad) +" ");
		faultAnswer.setText(" "+ MyMath.roundSmart(fault) +" ");
	}

}
