/*
 * Holds fixed feature switches as private static flags that are read only through the static
 * accessors. Nothing in this class assigns them after initialisation, so each accessor returns the
 * same value for the whole run.
 */
package com.meltalia.android.cecampacity;

import android.app.Activity;

public class Enable extends Activity{

	private static boolean PRO_ENABLED = true;
	private static boolean ALL_CODES = true;
	private static boolean FULL_EWP = true;
	private static boolean FULL_CONDUIT = false;
	private static boolean ALL_CONDUIT_FRACTIONS = false;
	private static boolean TEST_MODE = false;
	
	// public API
	
	public static boolean proFeatures() {
		return PRO_ENABLED;
	}
	
	public static boolean fullConduit() {
		return FULL_CONDUIT;
	}
	
	public static boolean allCodes() {
		return ALL_CODES;
	}
	
	public static boolean fullElectricalWiringPro() {
		return FULL_EWP;
	}

	public static boolean fullFractions() {
		return ALL_CONDUIT_FRACTIONS;
	}
	
	public static boolean testMode() {
		return TEST_MODE;
	}
}
