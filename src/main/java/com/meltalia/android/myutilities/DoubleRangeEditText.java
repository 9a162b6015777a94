/*
 * Keeps one decimal number in an editable text field and repairs the text in place. A setup method
 * stores a label, bounds and a fallback value. A range-check method then resets malformed text,
 * clamps the number into [min, max] with a toast, and writes the result back, after which value,
 * zeroValue or rangeCheckedValue read it as a double. Setup must come first, since every check
 * reads name, min, max and initial.
 */
package com.meltalia.android.myutilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class DoubleRangeEditText extends EditText
{
	String name;
	double max;
	double min;
	/**
	 * Fallback for malformed or empty text; setUpNoInitial leaves it as it was, so it is 0.0 if
	 * setUp never ran.
	 */
	double initial;
	double theDefault;
	
	
	public DoubleRangeEditText(Context context) 
	{
		super(context);
	}

	public DoubleRangeEditText(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	public DoubleRangeEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public void setUp(String nameOfField, double minimum, double maximum, double initialValue)
	{
		name=nameOfField;
		min=minimum;
		max=maximum;
		initial=initialValue;
		setText(""+initial);
	}
	
	/**
	 * A value above max but no more than max*100 is taken as a percentage and divided by 100: with
	 * bounds 0 to 1, input 45 becomes 0.45 while 250 becomes 1. The min check runs after this, so
	 * a scaled result below min is raised to min.
	 */
	public void rangeCheckForPercent(Context callingActivityContext)
	{
		String textInput=this.getText().toString();
		//filters out malformed numbers like "", ".", "-", "-.", "1.2.3", "--1" and "1-2"
		if ( textInput.equals("") || textInput.equals(".") || textInput.equals("-") || textInput.equals("-.") || ((textInput.replaceAll("[^.]","")).length()>1) || ((textInput.replaceAll("[^-]","")).length()>1) || (textInput.indexOf("-", 1)>0) )
		{
			this.setText(""+initial);
			Toast.makeText(callingActivityContext, "Illegal input, set "+name+" to default:  "+initial, Toast.LENGTH_SHORT).show();
		}
		else
		{
			double value=Double.parseDouble(textInput);
			if (value>max || value<min)
			{
				Toast.makeText(callingActivityContext, name+": "+min+" - "+max, Toast.LENGTH_SHORT).show();
				if (value>max)
				{
				    if (value <= max*100.0)
				            value=value/100.0;
				    else
				            value=max;
				}
				if (value<min)
				    	value= min;
			}
			// Valid text is rewritten as well, after passing through MyMath.roundFourDecimals.
			this.setText(""+MyMath.roundFourDecimals(value));
		}
	}
	
	/**
	 * Same filter as rangeCheckForPercent, but out-of-range numbers are only clamped to the nearer
	 * bound.
	 */
	public void rangeCheck(Context callingActivityContext)
	{
		String textInput=this.getText().toString();
		//filters out malformed numbers like "", ".", "-", "-.", "1.2.3", "--1" and "1-2"
		if ( textInput.equals("") || textInput.equals(".") || textInput.equals("-") || textInput.equals("-.") || ((textInput.replaceAll("[^.]","")).length()>1) || ((textInput.replaceAll("[^-]","")).length()>1) || (textInput.indexOf("-", 1)>0) )
		{
			this.setText(""+initial);
			Toast.makeText(callingActivityContext, "Illegal input, set "+name+" to default:  "+initial, Toast.LENGTH_SHORT).show();
		}
		else
		{
			double value=Double.parseDouble(textInput);
			if (value>max || value<min)
			{
				Toast.makeText(callingActivityContext, name+": "+min+" - "+max, Toast.LENGTH_SHORT).show();
				if (value>max)
				    value=max;
				if (value<min)
					value=min;
			}
			this.setText(""+MyMath.roundFourDecimals(value));
		}
	}
	
	// if empty, set to the initial value
	public double value()
	{
		double returnValue;
		String textInput=this.getText().toString();
		if ( textInput.equals(""))
		{
			returnValue=initial;
			this.setText(""+initial);
		}
		else
		{
			returnValue=Double.parseDouble(textInput);
		}
		return returnValue;
	}
	
	public double rangeCheckedValue(Context callingActivityContext )
	{
		// Running the check first means value parses text that has already been repaired or reset.
		this.rangeCheck(callingActivityContext);
		return this.value();
		
	}
	
	@Override
	public String toString()
	{
		return (this.getText().toString());
	}
	
	/**
	 * Leaves both the text and initial untouched, so the field may start blank.
	 */
	public void setUpNoInitial(String nameOfField, double minimum, double maximum, double theDefaultValue)
	{
		name=nameOfField;
		min=minimum;
		max=maximum;
		theDefault=theDefaultValue;
	}
	
	// allow an empty result
		public void rangeCheckBlankOK(Context callingActivityContext)
		{
			String textInput=this.getText().toString();
			//filters out malformed numbers like ".", "-", "-.", "1.2.3", "--1" and "1-2"
			if ( textInput.equals("") || textInput.equals(".") || textInput.equals("-") || textInput.equals("-.") || ((textInput.replaceAll("[^.]","")).length()>1) || ((textInput.replaceAll("[^-]","")).length()>1) || (textInput.indexOf("-", 1)>0) )
			{
				// Empty text is treated as malformed but kept without a toast, which lets the
				// field stay blank.
				if (!textInput.equals(""))
				{
					this.setText("");
					Toast.makeText(callingActivityContext, "Illegal input, set "+name+" to empty", Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				double value=Double.parseDouble(textInput);
				if (value>max || value<min)
				{
					Toast.makeText(callingActivityContext, name+": "+min+" - "+max, Toast.LENGTH_SHORT).show();
					if (value>max)
					    {
					    	if (value<=max*100.0)
					    		value=value/100.0;
					    	else
					    		value=max;
					    }
					if (value<min)
						value=min;
				}
				this.setText(""+MyMath.roundFourDecimals(value));
			}
			
		}
	
	/**
	 * Reads empty text as 0 and, unlike value, writes nothing back.
	 */
	public double zeroValue()
	{
		double returnValue=0;
		String textInput=this.getText().toString();
		if ( !(textInput.equals("") ))
		{
			returnValue=Double.parseDouble(textInput);
		}
		
		return returnValue;
	}
}
