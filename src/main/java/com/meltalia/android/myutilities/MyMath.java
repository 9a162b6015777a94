package com.meltalia.android.myutilities;

import java.text.DecimalFormat;

public class MyMath {	
	public MyMath() { }

	/**
	 * Set the number of decimals smartly, fewer decimals for a higher magnitude.
	 * 
	 * @param dVal
	 * The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to a number of decimals that fits its magnitude
	 */
	public static double roundSmart(double dVal) {
		// The thresholds compare the magnitude, so a negative value takes as many decimals as its
		// positive. For example, 1234.567 gives 1235.0, -1234.567 gives -1235.0 and 0.0123456
		// gives 0.01235.
		if (Math.abs(dVal) >= 1000.) return MyMath.roundNoDecimal(dVal);
		if (Math.abs(dVal) >= 100.) return MyMath.roundOneDecimal(dVal);
		if (Math.abs(dVal) >= 10.) return MyMath.roundTwoDecimals(dVal);
		if (Math.abs(dVal) >= 1.) return MyMath.roundThreeDecimals(dVal);
		if (Math.abs(dVal) >= 0.1) return MyMath.roundFourDecimals(dVal);
		return MyMath.roundFiveDecimals(dVal);
	}	

	/**
	 * Set the number of decimal places
	 * 
	 * @param dVal
	 * The value to set the number of decimals on
	 * @param iDecimalPlaces
	 * The number of decimal places, at most five
	 * 
	 * @return
	 * double rounded to the given number of decimal places
	 */
	public static double roundPlaces(double dVal, int iDecimalPlaces) {
		// Zero or negative counts give no decimals, and any count above four gives five.
		// roundSixDecimals is never reached from here.
		if (iDecimalPlaces <= 0) return MyMath.roundNoDecimal(dVal);
		if (iDecimalPlaces == 1) return MyMath.roundOneDecimal(dVal);
		if (iDecimalPlaces == 2) return MyMath.roundTwoDecimals(dVal);
		if (iDecimalPlaces == 3) return MyMath.roundThreeDecimals(dVal);
		if (iDecimalPlaces == 4) return MyMath.roundFourDecimals(dVal);
		return MyMath.roundFiveDecimals(dVal);
	}	

	/**
	 * Set the number of decimals to zero
	 * 
	 * @param dVal
	 * The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to no decimal places
	 */
	public static double roundNoDecimal(double dVal) {
		// DecimalFormat rounds half-even, so 2.5 becomes 2 and 3.5 becomes 4. It formats and reads
		// back with the default locale, decimal comma included, and the round... methods below
		// work the same way.
		try {
			DecimalFormat noDecimal = new DecimalFormat("#0");
			dVal = noDecimal.parse(noDecimal.format(dVal)).doubleValue();
		} catch (Exception e) { }
		return dVal;
	}	

	/**
	 * Set the number of decimals to one
	 * 
	 * @param 
	 * double The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to one decimal place
	 */
	public static double roundOneDecimal(double d) {
		try {
			DecimalFormat oneDecimal = new DecimalFormat("#0.#");
			d = oneDecimal.parse(oneDecimal.format(d)).doubleValue();
		} catch (Exception e) { }
		return d;
	}
	
	/**
	 * Set the number of decimals to two
	 * 
	 * @param 
	 * double The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to two decimal places
	 */
	public static double roundTwoDecimals(double d) {
		try {
			DecimalFormat twoDForm = new DecimalFormat("#0.##");
			d = twoDForm.parse(twoDForm.format(d)).doubleValue();
		} catch (Exception e) { }
		return d;
	}
	
	/**
	 * Set the number of decimals to three
	 * 
	 * @param 
	 * double The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to three decimal places
	 */
	public static double roundThreeDecimals(double d) {
		try {
			DecimalFormat threeDForm = new DecimalFormat("#0.###");
			d = threeDForm.parse(threeDForm.format(d)).doubleValue();
		} catch (Exception e) { }
		return d;
	}

	/**
	 * Set the number of decimals to four
	 * 
	 * @param 
	 * double The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to four decimal places
	 */
	public static double roundFourDecimals(double d) {
		try {
			DecimalFormat fourDForm = new DecimalFormat("#0.####");
			d = fourDForm.parse(fourDForm.format(d)).doubleValue();
		} catch (Exception e) { }
		return d;
	}
	
	/**
	 * Set the number of decimals to five
	 * 
	 * @param 
	 * double The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to five decimal places
	 */
	public static double roundFiveDecimals(double d) {
		try {
			DecimalFormat fiveDForm = new DecimalFormat("#0.#####");
			d = fiveDForm.parse(fiveDForm.format(d)).doubleValue();
		} catch (Exception e) { }
		return d;
	}
	
	/**
	 * Set the number of decimals to six
	 * 
	 * @param 
	 * double The value to set the number of decimals on
	 * 
	 * @return
	 * double rounded to six decimal places
	 */
	public static double roundSixDecimals(double d) {
		try {
			DecimalFormat sixDForm = new DecimalFormat("#0.######");
			d = sixDForm.parse(sixDForm.format(d)).doubleValue();
		} catch (Exception e) { }
		return d;
	}
	
	/**
	 * Round to an integer, halves away from zero
	 * 
	 * @param 
	 * double The value to round
	 * 
	 * @return
	 * int the rounded value
	 */
	public static int roundInt(double d) {
		// Shifting by half a unit before the truncating cast rounds halves away from zero: 2.5
		// gives 3 and -2.5 gives -3. Values beyond int range saturate at Integer.MIN_VALUE or
		// Integer.MAX_VALUE.
		d = d > 0 ? d + 0.5 : d - 0.5;
		return (int) d;
	}
	
	/**
	 * Gets the maximum value.
	 * 
	 * @param a
	 * double The first operand.
	 * @param b
	 * double The second operand.
	 * 
	 * @return
	 * double The max value of the operands.
	 */
	public static double max(double a, double b) {
		// Ties return a. Every comparison with NaN is false, so max(1, NaN) returns NaN while
		// max(NaN, 1) returns 1.
		return a >= b ? a : b;
	}

	/**
	 * Gets the maximum value.
	 * 
	 * @param a
	 * double The first operand.
	 * @param b
	 * double The second operand.
	 * @param c
	 * double The third operand.
	 * 
	 * @return
	 * double The max value of the operands.
	 */
	public static double max(double a, double b, double c) {
		// Each larger overload folds onto the next smaller one, so ties favour the leftmost
		// operand and the same NaN rule applies.
		return a >= max(b, c) ? a : max(b, c);
	}

	/**
	 * Gets the maximum value.
	 * 
	 * @param a
	 * double The first operand.
	 * @param b
	 * double The second operand.
	 * @param c
	 * double The third operand.
	 * @param d
	 * double The fourth operand.
	 * 
	 * @return
	 * double The max value of the operands.
	 */
	public static double max(double a, double b, double c, double d) {
		return a >= max(b, c, d) ? a : max(b, c, d);
	}
	
	/**
	 * Gets the maximum value.
	 * 
	 * @param a
	 * double The first operand.
	 * @param b
	 * double The second operand.
	 * @param c
	 * double The third operand.
	 * @param d
	 * double The fourth operand.
	 * @param e
	 * double The fifth operand.
	 * 
	 * @return
	 * double The max value of the operands.
	 */
	public static double max(double a, double b, double c, double d, double e) {
		return a >= max(b, c, d, e) ? a : max(b, c, d, e);
	}
	
	/**
	 * Gets the maximum value.
	 * 
	 * @param a
	 * double The first operand.
	 * @param b
	 * double The second operand.
	 * @param c
	 * double The third operand.
	 * @param d
	 * double The fourth operand.
	 * @param e
	 * double The fifth operand.
	 * @param f
	 * double The sixth operand.
	 * 
	 * @return
	 * double The max value of the operands.
	 */
	public static double max(double a, double b, double c, double d, double e, double f) {
		return a >= max(b, c, d, e, f) ? a : max(b, c, d, e, f);
	}
	
	/**
	 * Gets the maximum value.
	 * 
	 * @param a
	 * double The first operand.
	 * @param b
	 * double The second operand.
	 * @param c
	 * double The third operand.
	 * @param d
	 * double The fourth operand.
	 * @param e
	 * double The fifth operand.
	 * @param f
	 * double The sixth operand.
	 * @param g
	 * double The seventh operand.
	 * 
	 * @return
	 * double The max value of the operands.
	 */
	public static double max(double a, double b, double c, double d, double e, double f, double g) {
		return a >= max(b, c, d, e, f, g) ? a : max(b, c, d, e, f, g);
	}

	/**
	 * Gets the maximum value.
	 * 
	 * @param a
	 * double The first operand.
	 * @param b
	 * double The second operand.
	 * @param c
	 * double The third operand.
	 * @param d
	 * double The fourth operand.
	 * @param e
	 * double The fifth operand.
	 * @param f
	 * double The sixth operand.
	 * @param g
	 * double The seventh operand.
	 * @param h
	 * double The eighth operand.
	 * 
	 * @return
	 * double The max value of the operands.
	 */
	public static double max(double a, double b, double c, double d, double e, double f, double g, double h) {
		return a >= max(b, c, d, e, f, g, h) ? a : max(b, c, d, e, f, g, h);

	}

	public static double centigradeToFahrenheit(double degreesCentigrade) {
		return 1.8 * degreesCentigrade + 32;
	}
	
	public static double fahrenheitToCentigrade(double degreesFahrenheit) {
		return (degreesFahrenheit - 32.) / 1.8;
	}
	
	public static int intCentigradeToFahrenheit(int degreesCentigrade) {
		// Adding 32.5 or 31.5 instead of 32 rounds half away from zero before the truncating cast.
		// For example, 37 C gives 66.6 + 32.5 = 99.1, so 99, and -20 C gives -36 + 31.5 = -4.5, so
		// -4.
		return degreesCentigrade * 1.8 + 32.5 > 0 ? (int) (degreesCentigrade * 1.8 + 32.5) : (int) (degreesCentigrade * 1.8 + 31.5);
	}
	
	public static int intFahrenheitToCentigrade(int degreesFahrenheit) {
		// Same rounding on the other scale. 100 F gives 37.78 + 0.5 = 38.28, so 38, and 0 F gives
		// -17.78 - 0.5 = -18.28, so -18.
		return (degreesFahrenheit - 32.) / 1.8 + 0.5 > 0 ? (int) ((degreesFahrenheit - 32.) / 1.8 + 0.5) : (int) ((degreesFahrenheit - 32.) / 1.8 - 0.5);
	}
	
	/**
	 * return the temperature in the units indicated
	 * @param degreesCentigrade
	 * @return temperature in the units indicated
	 */
	public static double cToFahrenheit(double degreesCentigrade) {
		// The c-to methods and their inverses do no rounding. This one gives the same value as
		// centigradeToFahrenheit.
		return 32.0 + (9.0 * degreesCentigrade / 5.0);
	}
	public static double cToKelvin(double degreesCentigrade) {
		return 273.15 + degreesCentigrade;
	}
	public static double cToRankine(double degreesCentigrade) {
		// 0 C gives 491.67, the offset rankineToC subtracts.
		return (273.15 + degreesCentigrade) * 9.0 / 5.0;
	}
	public static double cToDelisle(double degreesCentigrade) {
		// The Delisle scale runs backwards: 100 C gives 0 and 0 C gives 150.
		return (100 - degreesCentigrade) * 3.0 / 2.0;
	}
	public static double cToNewton(double degreesCentigrade) {
		// 0.33 is the ratio 33/100 that newtonToC inverts, so 100 C gives 33.
		return degreesCentigrade * 0.33;
	}
	public static double cToReaumur(double degreesCentigrade) {
		return degreesCentigrade * 0.8;
	}
	public static double cToRomer(double degreesCentigrade) {
		return degreesCentigrade * 21.0 / 40.0 + 7.5;
	}

	/**
	 * return the C equivalent
	 * @param degreesFahrenheit
	 * @return degree C equivalent
	 */
	public static double fahrenheitToC(double degreesFahrenheit) {
		return 5.0 * (degreesFahrenheit - 32.0) / 9.0;
	}
	
	public static double kelvinToC(double kelvin) {
		return kelvin - 273.15;
	}
	
	public static double rankineToC(double rankine) {
		return 5.0 * (rankine - 491.67) / 9.0;
	}
	
	public static double delisleToC(double delisle) {
		return 100.0 - (2.0 * delisle / 3.0);
	}
	
	public static double newtonToC(double newton) {
		return 100.0 * newton / 33.0;
	}
	
	public static double reaumurToC(double reaumur) {
		return 5.0 * reaumur / 4.0;
	}
	
	public static double romerToC(double romer) {
		return 40.0 * (romer - 7.5) / 21.0;
	}

}
