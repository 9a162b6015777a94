package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltalia.android.myutilities.DoubleRangeEditText;

/**
 * Works out the minimum copper and aluminum bonding (equipment grounding) conductor from the
 * rating of the overcurrent device ahead of the circuit, for the code edition set in Settings.
 */
public class GroundSizeActivity extends ElecMenuActivity
{
	LinearLayout overallLayout;
	TextView codeLabel;
	TextView ratingAnswer;
	TextView copperAnswer;
	TextView aluminumAnswer;
	DoubleRangeEditText current;
	String code;
	
	public static final double MIN_CURRENT = 0.0;
	public static final double MAX_CURRENT = 10000.0;
	public static final double DEFAULT_CURRENT = 15.0;
	
	/**
	 * Rows of CEC 2009 Table 16 and NEC Table 250.122, by the rating not exceeded, in ascending
	 * order: CEC copper, CEC aluminum, NEC copper, NEC aluminum or copper-clad aluminum. The CEC
	 * table starts at 20 A, so its 15 A row repeats the 20 A sizes.
	 */
	private enum BONDING_CONDUCTOR
	{
		A15(15, "14 AWG", "12 AWG", "14 AWG", "12 AWG"),
		A20(20, "14 AWG", "12 AWG", "12 AWG", "10 AWG"),
		A30(30, "12 AWG", "10 AWG", "10 AWG", "8 AWG"),
		A40(40, "10 AWG", "8 AWG", "10 AWG", "8 AWG"),
		A60(60, "10 AWG", "8 AWG", "10 AWG", "8 AWG"),
		A100(100, "8 AWG", "6 AWG", "8 AWG", "6 AWG"),
		A200(200, "6 AWG", "4 AWG", "6 AWG", "4 AWG"),
		A300(300, "4 AWG", "2 AWG", "4 AWG", "2 AWG"),
		A400(400, "3 AWG", "1 AWG", "3 AWG", "1 AWG"),
		A500(500, "2 AWG", "1/0 AWG", "2 AWG", "1/0 AWG"),
		A600(600, "1 AWG", "2/0 AWG", "1 AWG", "2/0 AWG"),
		A800(800, "1/0 AWG", "3/0 AWG", "1/0 AWG", "3/0 AWG"),
		A1000(1000, "2/0 AWG", "4/0 AWG", "2/0 AWG", "4/0 AWG"),
		A1200(1200, "3/0 AWG", "250 kcmil", "3/0 AWG", "250 kcmil"),
		A1600(1600, "4/0 AWG", "350 kcmil", "4/0 AWG", "350 kcmil"),
		A2000(2000, "250 kcmil", "400 kcmil", "250 kcmil", "400 kcmil"),
		A2500(2500, "350 kcmil", "500 kcmil", "350 kcmil", "600 kcmil"),
		A3000(3000, "400 kcmil", "600 kcmil", "400 kcmil", "600 kcmil"),
		A4000(4000, "500 kcmil", "800 kcmil", "500 kcmil", "750 kcmil"),
		A5000(5000, "700 kcmil", "1000 kcmil", "700 kcmil", "1200 kcmil"),
		A6000(6000, "800 kcmil", "1250 kcmil", "800 kcmil", "1200 kcmil");
		
		int rating;
		String cecCopper;
		String cecAluminum;
		String necCopper;
		String necAluminum;
		
		private BONDING_CONDUCTOR(int rating, String cecCopper, String cecAluminum, String necCopper, String necAluminum)
		{
			this.rating = rating;
			this.cecCopper = cecCopper;
			this.cecAluminum = cecAluminum;
			this.necCopper = necCopper;
			this.necAluminum = necAluminum;
		}
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ground_size);
		
		overallLayout = (LinearLayout)findViewById(R.id.ground_overall_layout);
		overallLayout.setOnClickListener(this);
		
		codeLabel = (TextView)findViewById(R.id.ground_code);
		
		current = (DoubleRangeEditText)findViewById(R.id.ground_amps);
		current.setUp("Overcurrent Device", MIN_CURRENT, MAX_CURRENT, DEFAULT_CURRENT);
		current.setOnClickListener(this);
		current.setOnFocusChangeListener(this);
		
		ratingAnswer = (TextView)findViewById(R.id.ground_rating);
		copperAnswer = (TextView)findViewById(R.id.ground_copper);
		aluminumAnswer = (TextView)findViewById(R.id.ground_aluminum);
	}
	
	/**
	 * The code edition is read on every resume, so a change made in Settings shows on return.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		code = prefs.getString(this.getString(R.string.code_pref), this.getString(R.string.cec_2009));
		if (code.equals(this.getString(R.string.cec_2009)))
			codeLabel.setText(code + " " + getString(R.string.ground_cec_table));
		else
			codeLabel.setText(code + " " + getString(R.string.ground_nec_table));
		doSolve();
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
		}		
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
	
	/**
	 * The entered current is taken up to the next standard rating, so 47 A is sized as 50 A, by
	 * the first row not exceeded. Above 6000 A nextHigherBreaker gives 0 and every answer is NA.
	 */
	private void doSolve()
	{
		int rating = SharedEnum.nextHigherBreaker(current.rangeCheckedValue(getApplicationContext()));
		boolean cec = code.equals(this.getString(R.string.cec_2009));
		ratingAnswer.setText(getString(R.string.ground_na));
		copperAnswer.setText(getString(R.string.ground_na));
		aluminumAnswer.setText(getString(R.string.ground_na));
		for (BONDING_CONDUCTOR row : BONDING_CONDUCTOR.values())
			if (rating > 0 && row.rating >= rating)
			{
				ratingAnswer.setText(" "+ rating +" ");
				copperAnswer.setText(" "+ (cec ? row.cecCopper : row.necCopper) +" ");
				aluminumAnswer.setText(" "+ (cec ? row.cecAluminum : row.necAluminum) +" ");
				break;
			}
	}

}
