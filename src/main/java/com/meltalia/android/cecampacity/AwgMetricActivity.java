package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltalia.android.myutilities.MyMath;
import com.meltalia.android.myutilities.WireTypes;

/**
 * Shows a conductor size's diameter and cross-section in mm and mm², and in inches and kcmil.
 */
public class AwgMetricActivity extends ElecMenuActivity
{
	/**
	 * One kcmil, a thousand circular mils, in mm².
	 */
	public static final double MM2_PER_KCMIL = 0.5067;
	public static final double MM_PER_INCH = 25.4;
	
	Spinner gauge;
	TextView diameterMm;
	TextView areaMm2;
	TextView diameterInch;
	TextView areaKcmil;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.awg_metric);
		
		gauge = (Spinner)findViewById(R.id.awg_gauge);
		ArrayAdapter<String> gaugeAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		gaugeAdapter.setDropDownViewResource
		(
			android.R.layout.simple_spinner_dropdown_item
		);
		// Added in enum order, so a spinner position is the gauge's ordinal.
		for (WireTypes.Gauge g : WireTypes.Gauge.values())
			gaugeAdapter.add(g.toString());
		gauge.setAdapter(gaugeAdapter);
		gauge.setOnItemSelectedListener(this);
		
		diameterMm = (TextView)findViewById(R.id.awg_diameter_mm);
		areaMm2 = (TextView)findViewById(R.id.awg_area_mm2);
		diameterInch = (TextView)findViewById(R.id.awg_diameter_inch);
		areaKcmil = (TextView)findViewById(R.id.awg_area_kcmil);
	}
	
	/**
	 * AWG n gives d = 0.127 mm · 92^((36 - n) / 39), with 1/0 as 0, 2/0 as -1 and so on; for
	 * example 12 AWG gives 2.053 mm and 3.309 mm². A kcmil size is an area, and its diameter is
	 * that of a round conductor of that area.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
	{
		// "12 AWG", "1/0 AWG" or "500 kcmil": the size is the part before the space.
		String name = WireTypes.Gauge.values()[position].toString();
		String size = name.substring(0, name.indexOf(' '));
		double mm;
		double mm2;
		
		if (name.endsWith("kcmil"))
		{
			mm2 = Double.parseDouble(size) * MM2_PER_KCMIL;
			mm = Math.sqrt(4 * mm2 / Math.PI);
		}
		else
		{
			int n = size.endsWith("/0") ? 1 - Integer.parseInt(size.substring(0, 1)) : Integer.parseInt(size);
			mm = 0.127 * Math.pow(92, (36 - n) / 39.0);
			mm2 = Math.PI * mm * mm / 4;
		}
		
		diameterMm.setText(MyMath.roundSmart(mm) + " mm");
		areaMm2.setText(MyMath.roundSmart(mm2) + " mm²");
		diameterInch.setText(MyMath.roundSmart(mm / MM_PER_INCH) + " in");
		areaKcmil.setText(MyMath.roundSmart(mm2 / MM2_PER_KCMIL) + " kcmil");
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}
