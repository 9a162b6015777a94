/*
 * Keeps eight temperature fields in step by taking the value of the field the user last picked,
 * turning it into Celsius, and writing every other scale from that Celsius value. onCreate binds
 * each field with the same bounds, registers this activity as the click and focus listener, makes
 * Celsius the starting source and runs solve once. Tapping a field clears it and marks it as the
 * source; tapping the background layout runs solve and hides the keyboard. The shared celsius
 * field is the hub: each do* method must set it before calling the set* methods, because they read
 * it.
 */
package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.meltalia.android.myutilities.DoubleRangeEditText;
import com.meltalia.android.myutilities.MyMath;

public class TemperatureConvertActivity extends ElecMenuActivity
{
	/**
	 * Every field is set up with the same bounds, MIN to MAX, whatever its scale, so temperatures
	 * below zero are taken on every scale.
	 */
	private static final int MIN = -999999999;
	private static final int MAX = 999999999;

	/**
	 * Background layout; a tap on it is what triggers a recompute in onClick.
	 */
	RelativeLayout overallLayout;

    /**
     * One field per scale; whichever is the source is read by its do* method and the other seven
     * are rewritten.
     */
    DoubleRangeEditText etCelsius;
    DoubleRangeEditText etFahrenheit;
    DoubleRangeEditText etKelvin;
    DoubleRangeEditText etRankine;
    DoubleRangeEditText etDelisle;
    DoubleRangeEditText etNewton;
    DoubleRangeEditText etReaumur;
    DoubleRangeEditText etRomer;
    
    /**
     * Field whose value solve() converts next; updated by clicks and by focus gains, and starts as
     * Celsius.
     */
    View lastFocus;
    
    /**
     * Every conversion passes through this value, kept unrounded so the derived scales are not
     * built from two-decimal text.
     */
    double celsius = 0;
    
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
		super.onCreate( savedInstanceState );
    	
    	setContentView( R.layout.temperature_conversion );

		//*****************************************************************************************
    	// Set up the on-screen objects
    	//
    	overallLayout = ( RelativeLayout ) findViewById( R.id.overall_layout );
    	// Without this registration a tap outside the fields would neither recompute nor close the
    	// keyboard.
    	overallLayout.setOnClickListener( this );
		
    	etCelsius = (( DoubleRangeEditText ) findViewById( R.id.et_celsius ));
    	etCelsius.setUp( "Celsius", MIN, MAX, 0 );
    	etCelsius.setOnClickListener( this );
    	etCelsius.setOnFocusChangeListener( this );
		
    	etFahrenheit = (( DoubleRangeEditText ) findViewById( R.id.et_fahrenheit ));
    	etFahrenheit.setUp( "Fahrenheit", MIN, MAX, 0 );
    	etFahrenheit.setOnClickListener( this );
    	etFahrenheit.setOnFocusChangeListener( this );
		
    	etKelvin = (( DoubleRangeEditText ) findViewById( R.id.et_kelvin ));
    	etKelvin.setUp( "Kelvin", MIN, MAX, 0 );
    	etKelvin.setOnClickListener( this );
    	etKelvin.setOnFocusChangeListener( this );
		
    	etRankine = (( DoubleRangeEditText ) findViewById( R.id.et_rankine ));
    	etRankine.setUp( "Rankine", MIN, MAX, 0 );
    	etRankine.setOnClickListener( this );
    	etRankine.setOnFocusChangeListener( this );
		
    	etDelisle = (( DoubleRangeEditText ) findViewById( R.id.et_delisle ));
    	etDelisle.setUp( "Delisle", MIN, MAX, 0 );
    	etDelisle.setOnClickListener( this );
    	etDelisle.setOnFocusChangeListener( this );
		
    	etNewton = (( DoubleRangeEditText ) findViewById( R.id.et_newton ));
    	etNewton.setUp( "Newton", MIN, MAX, 0 );
    	etNewton.setOnClickListener( this );
    	etNewton.setOnFocusChangeListener( this );
		
    	etReaumur = (( DoubleRangeEditText ) findViewById( R.id.et_reaumur ));
    	etReaumur.setUp( "Réaumer", MIN, MAX, 0 );
    	etReaumur.setOnClickListener( this );
    	etReaumur.setOnFocusChangeListener( this );
		
    	etRomer = (( DoubleRangeEditText ) findViewById( R.id.et_romer ));
    	etRomer.setUp( "Rømer", MIN, MAX, 0 );
    	etRomer.setOnClickListener( this );
    	etRomer.setOnFocusChangeListener( this );
		
		//*****************************************************************************************
    	// The "focus" on start-up will be Celsius
    	//
		lastFocus = etCelsius;
		
		//*****************************************************************************************
    	// Calculate and fill in the correct values
    	//
		solve();
    }
    
    
	/*********************************************************************************************
	**********************************************************************************************
	**
	**  Event Handlers
	**
	**********************************************************************************************
	*********************************************************************************************/

    //*********************************************************************************************
	// onClick( View ) -- Event Handler
	//

	@Override
	public void onClick( View v )
	{
		// Not an else-if on purpose: the layout is not an EditText, so after solving it also falls
		// into the else branch that hides the keyboard.
		if( v == overallLayout )
			solve();
		if( v instanceof EditText )
		{
			(( EditText ) v).setText( "" );
			// The cleared field becomes the source, so the next solve reads what the user types
			// into it.
			lastFocus = v;
		}
		else
		{
	    	// Any view's window token serves here, since the keyboard is hidden for the whole
	    	// window.
	    	InputMethodManager imm = ( InputMethodManager ) getSystemService( INPUT_METHOD_SERVICE );
	    	imm.hideSoftInputFromWindow( etCelsius.getWindowToken(), 0 );
		}
	}

	@Override
	public void onFocusChange( View v, boolean hasFocus )
	{
		// Losing focus leaves lastFocus alone, so solve still reads the last field the user
		// entered.
		if( v instanceof EditText && hasFocus )
			lastFocus = v;
	}
    
    private void solve()
    {
    	// The chain picks the do* method for the source field; the fields are distinct objects, so
    	// at most one branch runs, and none runs if lastFocus is some other view.
    	if( lastFocus == etCelsius )
    		doCelsius();
    	
    	if( lastFocus == etFahrenheit )
    		doFahrenheit();
    	
    	if( lastFocus == etKelvin )
    		doKelvin();
    	
    	if( lastFocus == etRankine )
    		doRankine();
    	
    	if( lastFocus == etDelisle )
    		doDelisle();
    	
    	if( lastFocus == etNewton )
    		doNewton();
    	
    	if( lastFocus == etReaumur )
    		doReaumur();
    	
    	if( lastFocus == etRomer )
    		doRomer();
    }
    
    private void doCelsius()
    {
    	// The Celsius field is the source here, so its own text is left as typed and only the
    	// other seven are written.
    	celsius = etCelsius.rangeCheckedValue( this );
    	setFahrenheit();
    	setKelvin();
    	setRankine();
    	setDelisle();
    	setNewton();
    	setReaumur();
    	setRomer();
    }
    
    private void doFahrenheit()
    {
    	// Example: 212 °F gives (212 − 32) × 5 / 9 = 100 °C; the Celsius field shows it rounded
    	// while the exact value feeds the set* calls.
    	celsius = ( etFahrenheit.rangeCheckedValue( this ) - 32 ) * 5 / 9;
    	( etCelsius ).setText( "" + MyMath.roundTwoDecimals( celsius ));
    	setKelvin();
    	setRankine();
    	setDelisle();
    	setNewton();
    	setReaumur();
    	setRomer();
    }
    
    private void doKelvin()
    {
    	// Example: 300 K gives 300 − 273.15 = 26.85 °C.
    	celsius = etKelvin.rangeCheckedValue( this ) - 273.15;
    	( etCelsius ).setText( "" + MyMath.roundTwoDecimals( celsius ));
    	setFahrenheit();
    	setRankine();
    	setDelisle();
    	setNewton();
    	setReaumur();
    	setRomer();
    }
    
    private void doRankine()
    {
    	// Example: 671.67 °R gives (671.67 − 491.67) × 5 / 9 = 100 °C.
    	celsius = ( etRankine.rangeCheckedValue( this ) - 491.67 ) * 5 / 9;
    	( etCelsius ).setText( "" + MyMath.roundTwoDecimals( celsius ));
    	setFahrenheit();
    	setKelvin();
    	setDelisle();
    	setNewton();
    	setReaumur();
    	setRomer();
    }
    
    private void doDelisle()
    {
    	double delisle = etDelisle.rangeCheckedValue( this );
    	// Delisle runs backwards: 0 De gives 100 °C and 150 De gives 0 °C.
    	celsius = 100 - 2 * delisle / 3;
    	( etCelsius ).setText( "" + MyMath.roundTwoDecimals( celsius ));
    	setFahrenheit();
    	setKelvin();
    	setRankine();
    	setNewton();
    	setReaumur();
    	setRomer();
    }
    
    private void doNewton()
    {
    	double newton = etNewton.rangeCheckedValue( this );
    	// Example: 33 N gives 100 × 33 / 33 = 100 °C.
    	celsius = 100 * newton / 33;
    	( etCelsius ).setText( "" + MyMath.roundTwoDecimals( celsius ));
    	setFahrenheit();
    	setKelvin();
    	setRankine();
    	setDelisle();
    	setReaumur();
    	setRomer();
    }
    
    private void doReaumur()
    {
    	double reaumur = etReaumur.rangeCheckedValue( this );
    	// Example: 80 °Ré gives 5 × 80 / 4 = 100 °C.
    	celsius = 5 * reaumur / 4;
    	( etCelsius ).setText( "" + MyMath.roundTwoDecimals( celsius ));
    	setFahrenheit();
    	setKelvin();
    	setRankine();
    	setDelisle();
    	setNewton();
    	setRomer();
    }
    
    private void doRomer()
    {
    	// Example: 60 °Rø gives (60 − 7.5) × 40 / 21 = 100 °C.
    	celsius = ( etRomer.rangeCheckedValue( this ) - 7.5 ) * 40 / 21;
    	( etCelsius ).setText( "" + MyMath.roundTwoDecimals( celsius ));
    	setFahrenheit();
    	setKelvin();
    	setRankine();
    	setDelisle();
    	setNewton();
    	setReaumur();
    }
    
    /**
     * Each set* method reads the shared celsius, so it is only correct after a do* method has set
     * it; example: 100 °C gives 32 + 180 = 212.
     */
    private void setFahrenheit()
    {
    	( etFahrenheit ).setText( "" + MyMath.roundTwoDecimals( 32 + celsius * 9 / 5 ));
    }
    
    private void setKelvin()
    {
    	( etKelvin ).setText( "" + MyMath.roundTwoDecimals( celsius + 273.15 ));
    }
    
    private void setRankine()
    {
    	( etRankine ).setText( "" + MyMath.roundTwoDecimals(( celsius + 273.15 ) * 9 / 5 ));
    }
    
    /**
     * Inverse of doDelisle: 0 °C gives (100 − 0) × 3 / 2 = 150 De.
     */
    private void setDelisle()
    {
    	( etDelisle ).setText( "" + MyMath.roundTwoDecimals(( 100 - celsius ) * 3 / 2 ));
    }
    
    /**
     * 0.33 is 33 / 100, the inverse of doNewton; 100 °C gives 33 N.
     */
    private void setNewton()
    {
    	( etNewton ).setText( "" + MyMath.roundTwoDecimals( celsius * 0.33 ));
    }
    
    /**
     * 0.8 is 4 / 5, the inverse of doReaumur; 100 °C gives 80 °Ré.
     */
    private void setReaumur()
    {
    	( etReaumur ).setText( "" + MyMath.roundTwoDecimals( celsius * 0.8 ));
    }
    
    /**
     * Inverse of doRomer: 100 °C gives 52.5 + 7.5 = 60 °Rø.
     */
    private void setRomer()
    {
    	( etRomer ).setText( "" + MyMath.roundTwoDecimals( celsius * 21 / 40 + 7.5 ));
    }
}
