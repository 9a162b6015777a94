/*
 * Converts decimal inch lengths to and from fractional-inch text at four precisions: halves,
 * quarters, eighths and sixteenths. Each precision is an enum whose constants, in ascending order,
 * pair a label such as 3/8 with its decimal length. Its closestFraction rounds a fractional part
 * to the nearest label, and its inchAndNFractionFromDecimal method joins the whole inches with
 * that label. The static methods at the bottom compare a precision string with HALF, QUARTER and
 * EIGHTH and dispatch to the matching enum, sending any other string to sixteenths.
 */
package com.meltalia.android.myutilities;

import java.util.ArrayList;

public class InchFractions 
{
	/**
	 * Matches none of the four precision labels, so passing it to the static methods selects
	 * sixteenths.
	 */
	public static final String DECIMAL_PRECISION_DEFAULT="3";
	public static final String HALF="1/2";
	public static final String QUARTER="1/4";
	public static final String EIGHTH="1/8";
	public static final String SIXTEENTH="1/16";
	/**
	 * Sentinel that closestFraction returns when the part rounds up to the next whole inch; the
	 * conversion methods consume it by incrementing the whole part instead of appending it.
	 */
	public static final String ROUND_UP_ONE="PLUS_ONE";
	
	
	public enum FRACTIONAL_INCHES_2
	{
		ZERO("0/2", 0.0),
		ONE_HALF("1/2", 0.50);
		
		/**
		 * Label returned by toString, so lists and results show 1/2 rather than the constant name.
		 */
		String name;
		double length;
		
		FRACTIONAL_INCHES_2(String name, double length)
		{
			this.name=name;
			this.length=length;
		}
		
		/**
		 * Finds the constant at the given position and returns its length; an ordinal outside the
		 * constants returns 0.0, the same as ZERO.
		 */
		public static double lengthFromOrdinal(int ordinal)
		{
			double returnValue=0.0;
			
			for (FRACTIONAL_INCHES_2 item : FRACTIONAL_INCHES_2.values())
			{
				if (item.ordinal()==ordinal)
				{
					returnValue=item.length;
					break;
				}
			}
			return returnValue;
		}
		
		
		public static String closestFraction(double decimalValueBetween0and1)
		{
			String returnString="";
			
			// Boundaries sit halfway between neighbouring steps, so a part from 0.25 rounds to 1/2
			// and one from 0.75 rounds up to a whole inch, while anything below 0.25 gives an
			// empty string.
			if ( decimalValueBetween0and1 < 0.25)
			{
				;
			}
			else if (decimalValueBetween0and1 < 0.75)
			{
				returnString=ONE_HALF.toString();
			}
			else 
			{
				returnString=ROUND_UP_ONE;
			}
			return returnString;
		}
		
		public static String inchAnd2FractionFromDecimal(double decimalInches)
		{
			// The cast truncates toward zero, so a negative length gives parts of at most zero and
			// an empty result: -1.3 gives whole -1 and part -0.3.
			int wholePart=(int)decimalInches;
			double fractionPart=decimalInches-wholePart;
			String returnString="";
			// After a round-up the part is set to 0, which closestFraction maps to the empty
			// string, so only the whole number remains: 1.8 gives 2.
			if (closestFraction(fractionPart).equals(ROUND_UP_ONE))
			{
				wholePart=wholePart+1;
				fractionPart=0;
			}
			if (wholePart>0)
				returnString=returnString+wholePart;
			if (!(closestFraction(fractionPart).equals("")))
			{
				// The hyphen joins whole and fraction, as in 2-1/2; with no whole inches only the
				// fraction is returned, and a length of 0 returns an empty string.
				if (wholePart>0)
					returnString=returnString+"-";
				returnString=returnString+closestFraction(fractionPart);
			}
			
			return returnString;
		}
		
		@Override
		public String toString()
		{
			return name;
		}
	}
	
	public enum FRACTIONAL_INCHES_4
	{
		ZERO("0/4", 0.0),
		ONE_QUARTER("1/4", 0.25),
		ONE_HALF("1/2", 0.50),
		THREE_QUARTERS("3/4", 0.75);
		
		String name;
		double length;
		
		FRACTIONAL_INCHES_4(String name, double length)
		{
			this.name=name;
			this.length=length;
		}
		
		public static double lengthFromOrdinal(int ordinal)
		{
			double returnValue=0.0;
			
			for (FRACTIONAL_INCHES_4 item : FRACTIONAL_INCHES_4.values())
			{
				if (item.ordinal()==ordinal)
				{
					returnValue=item.length;
					break;
				}
			}
			return returnValue;
		}
		
		
		public static String closestFraction(double decimalValueBetween0and1)
		{
			String returnString="";
			
			// Thresholds are the midpoints 0.125, 0.375, 0.625 and 0.875; for example 0.3 lies
			// below 0.375 and gives 1/4.
			if ( decimalValueBetween0and1 < 0.125)
			{
				;
			}
			else if (decimalValueBetween0and1 < 0.375)
			{
				returnString=ONE_QUARTER.toString();
			}
			else if (decimalValueBetween0and1 < 0.625)
			{
				returnString=ONE_HALF.toString();
			}
			else if (decimalValueBetween0and1 < (0.75+0.125))
			{
				returnString=THREE_QUARTERS.toString();
			}
			else
			{
				returnString=ROUND_UP_ONE;
			}
			
			return returnString;
		}
		
		/**
		 * Example: 2.3 splits into 2 and about 0.3, which rounds to 1/4, giving 2-1/4; 2.9 rounds
		 * up to 3.
		 */
		public static String inchAnd4FractionFromDecimal(double decimalInches)
		{
			int wholePart=(int)decimalInches;
			double fractionPart=decimalInches-wholePart;
			String returnString="";
			if (closestFraction(fractionPart).equals(ROUND_UP_ONE))
			{
				wholePart=wholePart+1;
				fractionPart=0;
			}
			if (wholePart>0)
				returnString=returnString+wholePart;
			if (!(closestFraction(fractionPart).equals("")))
			{
				if (wholePart>0)
					returnString=returnString+"-";
				returnString=returnString+closestFraction(fractionPart);
			}
			
			return returnString;
		}
		
		
		@Override
		public String toString()
		{
			return name;
		}
	}
	
	public enum FRACTIONAL_INCHES_8
	{
		ZERO("0/8", 0.0),
		ONE_EIGHTH("1/8", 0.125),
		ONE_QUARTER("1/4", 0.25),
		THREE_EIGHTHS("3/8", 0.375),
		ONE_HALF("1/2", 0.50),
		FIVE_EIGHTHS("5/8", 0.625),
		THREE_QUARTERS("3/4", 0.75),
		SEVEN_EIGHTHS("7/8", 0.875);
		
		String name;
		double length;
		
		FRACTIONAL_INCHES_8(String name, double length)
		{
			this.name=name;
			this.length=length;
		}
		
		public static double lengthFromOrdinal(int ordinal)
		{
			double returnValue=0.0;
			
			for (FRACTIONAL_INCHES_8 item : FRACTIONAL_INCHES_8.values())
			{
				if (item.ordinal()==ordinal)
				{
					returnValue=item.length;
					break;
				}
			}
			return returnValue;
		}
		
		
		public static String closestFraction(double decimalValueBetween0and1)
		{
			String returnString="";
			
			// Each eighth step covers one sixteenth on either side; 0.45 falls between 0.4375 and
			// 0.5625 and gives 1/2.
			if ( decimalValueBetween0and1 < 0.0625)
			{
				;
			}
			else if (decimalValueBetween0and1 < 0.1875)
			{
				returnString=ONE_EIGHTH.toString();
			}
			else if (decimalValueBetween0and1 < 0.3125)
			{
				returnString=ONE_QUARTER.toString();
			}
			else if (decimalValueBetween0and1 < 0.4375)
			{
				returnString=THREE_EIGHTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.5625)
			{
				returnString=ONE_HALF.toString();
			}
			else if (decimalValueBetween0and1 < 0.6875)
			{
				returnString=FIVE_EIGHTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.8125)
			{
				returnString=THREE_QUARTERS.toString();
			}
			else if (decimalValueBetween0and1 < 0.9375)
			{
				returnString=SEVEN_EIGHTHS.toString();
			}
			else 
			{
				returnString=ROUND_UP_ONE;
			}
			
			return returnString;
		}
		
		
		
		
		/**
		 * Example: 0.97 gives 1, because its part passes 0.9375 and rounds up.
		 */
		public static String inchAnd8FractionFromDecimal(double decimalInches)
		{
			int wholePart=(int)decimalInches;
			double fractionPart=decimalInches-wholePart;
			String returnString="";
			if (closestFraction(fractionPart).equals(ROUND_UP_ONE))
			{
				wholePart=wholePart+1;
				fractionPart=0;
			}
			if (wholePart>0)
				returnString=returnString+wholePart;
			if (!(closestFraction(fractionPart).equals("")))
			{
				if (wholePart>0)
					returnString=returnString+"-";
				returnString=returnString+closestFraction(fractionPart);
			}
			
			return returnString;
		}
		
		@Override
		public String toString()
		{
			return name;
		}
	}
	
	public enum FRACTIONAL_INCHES_16
	{
		ZERO("0/16", 0.0),
	    ONE_SIXTEENTH("1/16", 0.0625),
		ONE_EIGHTH("1/8", 0.125),
	    THREE_SIXTEENTHS("3/16", 0.1875),
		ONE_QUARTER("1/4", 0.25),
	    FIVE_SIXTEENTHS("5/16", 0.3125),
		THREE_EIGHTHS("3/8", 0.375),
	    SEVEN_SIXTEENTHS("7/16", 0.4375),
		ONE_HALF("1/2", 0.50),
	    NINE_SIXTEENTHS("9/16", 0.5625),
		FIVE_EIGHTHS("5/8", 0.625),
	    ELEVEN_SIXTEENTHS("11/16", 0.6875),
		THREE_QUARTERS("3/4", 0.75),
	    THIRTEEN_SIXTEENTHS("13/16", 0.8125),
		SEVEN_EIGHTHS("7/8", 0.875),
		FIFTEEN_SIXTEENTHS("15/16", 0.9375);
		
		String name;
		double length;
		
		FRACTIONAL_INCHES_16(String name, double length)
		{
			this.name=name;
			this.length=length;
		}
		
		public static double lengthFromOrdinal(int ordinal)
		{
			double returnValue=0.0;
			
			for (FRACTIONAL_INCHES_16 item : FRACTIONAL_INCHES_16.values())
			{
				if (item.ordinal()==ordinal)
				{
					returnValue=item.length;
					break;
				}
			}
			return returnValue;
		}
		
		
		public static String closestFraction(double decimalValueBetween0and1)
		{
			String returnString="";
			
			// Sixteenth steps use boundaries one thirty-second away; a part below 0.03125 is
			// dropped, and one at 0.96875 or more rounds up.
			if ( decimalValueBetween0and1 < 0.03125)
			{
				;
			}
			else if (decimalValueBetween0and1 < 0.09375)
			{
				returnString=ONE_SIXTEENTH.toString();
			}
			else if (decimalValueBetween0and1 < 0.15625)
			{
				returnString=ONE_EIGHTH.toString();
			}
			else if (decimalValueBetween0and1 < 0.21875)
			{
				returnString=THREE_SIXTEENTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.28125)
			{
				returnString=ONE_QUARTER.toString();
			}
			else if (decimalValueBetween0and1 < 0.34375)
			{
				returnString=FIVE_SIXTEENTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.40625)
			{
				returnString=THREE_EIGHTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.46875)
			{
				returnString=SEVEN_SIXTEENTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.53125)
			{
				returnString=ONE_HALF.toString();
			}
			else if (decimalValueBetween0and1 < 0.59375)
			{
				returnString=NINE_SIXTEENTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.65625)
			{
				returnString=FIVE_EIGHTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.71875)
			{
				returnString=ELEVEN_SIXTEENTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.78125)
			{
				returnString=THREE_QUARTERS.toString();
			}
			else if (decimalValueBetween0and1 < 0.84375)
			{
				returnString=THIRTEEN_SIXTEENTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.90625)
			{
				returnString=SEVEN_EIGHTHS.toString();
			}
			else if (decimalValueBetween0and1 < 0.96875)
			{
				returnString=FIFTEEN_SIXTEENTHS.toString();
			}
			else 
			{
				returnString=ROUND_UP_ONE;
			}
			
			return returnString;
		}
		
		public static String inchAnd16FractionFromDecimal(double decimalInches)
		{
			// Example: 3.2 splits into 3 and about 0.2, which lies between 0.15625 and 0.21875 and
			// gives 3-3/16.
			int wholePart=(int)decimalInches;
			double fractionPart=decimalInches-wholePart;
			String returnString="";
			if (closestFraction(fractionPart).equals(ROUND_UP_ONE))
			{
				wholePart=wholePart+1;
				fractionPart=0;
			}
			if (wholePart>0)
				returnString=returnString+wholePart;
			if (!(closestFraction(fractionPart).equals("")))
			{
				if (wholePart>0)
					returnString=returnString+"-";
				returnString=returnString+closestFraction(fractionPart);
			}
			
			return returnString;
		}
		
		
		@Override
		public String toString()
		{
			return name;
		}
	}
	
	public static double decimalSize(String decimalPrecision, int ordinalOfLength)
	{
		double returnValue=0.0;
		
		
		// The precision string must equal a label constant exactly; SIXTEENTH and every unmatched
		// string land in the final branch. Example: QUARTER with ordinal 3 returns 0.75.
		if (decimalPrecision.equals(HALF))
		{
			returnValue=FRACTIONAL_INCHES_2.lengthFromOrdinal(ordinalOfLength);
		}
		else if (decimalPrecision.equals(QUARTER))
		{
			returnValue=FRACTIONAL_INCHES_4.lengthFromOrdinal(ordinalOfLength);
		}
		else if (decimalPrecision.equals(EIGHTH))
		{
			returnValue=FRACTIONAL_INCHES_8.lengthFromOrdinal(ordinalOfLength);
		}
		else
		{
			returnValue=FRACTIONAL_INCHES_16.lengthFromOrdinal(ordinalOfLength);
		}
		
		return returnValue;
	}
	
	public static String lengthText(double length, String decimalPrecision)
	{
		String retVal="";
		// Uses the same dispatch as decimalSize; for example, 5.6 at EIGHTH gives 5-5/8, since 0.6
		// lies between 0.5625 and 0.6875.
		if (decimalPrecision.equals(HALF))
		{
			retVal=FRACTIONAL_INCHES_2.inchAnd2FractionFromDecimal(length);
		}
		else if (decimalPrecision.equals(QUARTER))
		{
			retVal=FRACTIONAL_INCHES_4.inchAnd4FractionFromDecimal(length);
		}
		else if (decimalPrecision.equals(EIGHTH))
		{
			retVal=FRACTIONAL_INCHES_8.inchAnd8FractionFromDecimal(length);
		}
		else
		{
			retVal=FRACTIONAL_INCHES_16.inchAnd16FractionFromDecimal(length);
		}
		return retVal;
	}
	
	public static ArrayList<String> fractionArray(String decimalPrecision)
	{
		// Lists every label of the chosen precision, the zero entry included, so quarters give
		// 0/4, 1/4, 1/2 and 3/4. The index of an item equals the ordinal that decimalSize takes.
		ArrayList<String> retList=new ArrayList<String>();
		if (decimalPrecision.equals(HALF))
		{
			for (FRACTIONAL_INCHES_2 decimal : FRACTIONAL_INCHES_2.values())
			{
				retList.add(decimal.toString());
			}
 		}
		else if (decimalPrecision.equals(QUARTER))
		{
			for (FRACTIONAL_INCHES_4 decimal : FRACTIONAL_INCHES_4.values())
			{
				retList.add(decimal.toString());
			}
		}
		else if (decimalPrecision.equals(EIGHTH))
		{
			for (FRACTIONAL_INCHES_8 decimal : FRACTIONAL_INCHES_8.values())
			{
				retList.add(decimal.toString());
			}
		}
		else
		{
			for (FRACTIONAL_INCHES_16 decimal : FRACTIONAL_INCHES_16.values())
			{
				retList.add(decimal.toString());
			}
		}
		return retList;
	}
	
	
}
