package com.meltalia.android.myutilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

public class IntegerRangeEditText extends EditText {
	int min;
	int max;
	int initial;
	String name;
	
	public IntegerRangeEditText(Context context) {
		super(context);
   }

   public IntegerRangeEditText(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public IntegerRangeEditText(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }
   
   /**
    * Must run before rangeCheck or value. Until then min, max and initial are 0 and name is null.
    * initial is not checked against min and max.
    */
   public void setUp(String name, int min, int max, int initial) {
   	this.name = name;
   	this.min = min;
   	this.max = max;
   	this.initial = initial;
   	setText("" + initial);
   }
   
   /**
    * Converts only the bounds and the default. The displayed text keeps its old value until setUp
    * or rangeCheck rewrites it.
    */
   public void fahrenheitToCentigrade() {
   	min = MyMath.intFahrenheitToCentigrade(min);
   	max = MyMath.intFahrenheitToCentigrade(max);
   	initial = MyMath.intFahrenheitToCentigrade(initial);
   }
   
   public void centigradeToFahrenheit() {
   	min = MyMath.intCentigradeToFahrenheit(min);
   	max = MyMath.intCentigradeToFahrenheit(max);
   	initial = MyMath.intCentigradeToFahrenheit(initial);
   }
   
   public void rangeCheck(Context callingActivityContext) {
   	// verify that user input is a number in the (min, max) range
   	String inputText = getText().toString();
   	if (inputText.equals("") ||
   			inputText.equals(".") ||
   			inputText.replaceAll("[^.]","").length() > 1 ||
   			inputText.replaceAll("[^-]","").length() > 1 ||
   			// dash or minus sign for negative input must be in the first position
   			inputText.indexOf("-",1) > 0) {
   		this.setText("" + initial);
   		Toast.makeText(callingActivityContext, "Illegal input, set " + name + " to default:  " + initial, Toast.LENGTH_SHORT).show(); 
   	} else {
   		// Text that passes the checks above but is not an int, such as "2.5", a lone "-" or a
   		// number beyond int range, is illegal input too and is set to the default.
   		int inputInt = -1;
   		try {
   			inputInt = Integer.parseInt(inputText);
   		} catch (Exception e) {
   			this.setText("" + initial);
   			Toast.makeText(callingActivityContext, "Illegal input, set " + name + " to default:  " + initial, Toast.LENGTH_SHORT).show();
   			return;
   		}
   		// Both bounds are inclusive, so a value equal to min or max is kept without a message.
   		if (inputInt > max || inputInt < min) {
   			Toast.makeText(callingActivityContext, 
   					name + ": " + min + " - " + max, Toast.LENGTH_SHORT).show(); 
  				if (inputInt > max) {
   				inputInt = max;
   			}
   			if (inputInt < min) {
   				inputInt = min;
   			}
   		}
   		this.setText("" + inputInt);
   	}
   }

   public int value() {
   	String inputText = getText().toString();
   	// Only empty text falls back to initial. Other unparsable text returns -1 and is left on
   	// screen.
   	if (!inputText.equals("")) {
   		int inputInt = -1;
   		try {
   			inputInt = Integer.parseInt(inputText);
   		} catch (Exception e) {
   			// not an integer, keep -1
   		}
   		return inputInt;
   	} else {
   		this.setText("" + initial);
   		return initial;
   	}
   }

   public int rangeCheckedValue(Context callingActivityContext) {
   	// rangeCheck runs first so that value() reads text already replaced by an in-range integer.
   	rangeCheck(callingActivityContext);
   	return value();
   }

   @Override
   public String toString() {
  		return getText().toString();
   }
}
