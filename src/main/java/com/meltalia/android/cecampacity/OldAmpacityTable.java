package com.meltalia.android.cecampacity;

import com.meltalia.android.myutilities.WireTypes;

/**
 * The NEC 2005/2008 tables 310.16 to 310.21 as OldAmpacityModel reads them, taken from
 * AmpacityModel. Ampacity and ambientCorrection have a row for each OldAmpacityModel.tableColumn
 * result: 310.16 and 310.17 Cu 60, 75, 90°C, Al 60, 75, 90°C (0-11), 310.18 and 310.19 Cu 150,
 * 200°C, Ni 250°C, Al 150°C (12-19), 310.20 Cu 75, 90°C, Al 75, 90°C (20-23), 310.21 Cu bare,
 * covered, AAC bare, covered (24-27).
 */
public class OldAmpacityTable {

	public static final String[] gaugeRef = gauges();
	public static final String[] AAC_ALUM_310_21_GAUGES = AmpacityModel.AAC_310_21_SIZES;

	// A row's entries follow gaugeRef, and AAC_ALUM_310_21_GAUGES in the 310.21 aluminum rows.
	public static final int[][] Ampacity = new int[28][];
	// A row's entries follow LowerAmbientTemps (310.16, 310.17, 310.20) or UpperAmbientTemps
	// (310.18, 310.19); the 310.21 rows hold only their 40°C base.
	public static final double[][] ambientCorrection = new double[28][];

	static {
		int row = 0;
		for (int table = 0; table < AmpacityModel.NEC_2005_2008.length; table++) {
			double[][] factors = AmpacityModel.NEC_2005_2008_AMBIENT[table];
			for (int column = 0; column < AmpacityModel.NEC_2005_2008[table].length; column++) {
				Ampacity[row] = AmpacityModel.NEC_2005_2008[table][column];
				ambientCorrection[row] = new double[factors.length];
				for (int i = 0; i < factors.length; i++) {
					ambientCorrection[row][i] = factors[i][AmpacityModel.NEC_AMBIENT_COLUMNS[table][column]];
				}
				row++;
			}
		}
		Ampacity[26] = AmpacityModel.AAC_310_21[0];
		Ampacity[27] = AmpacityModel.AAC_310_21[1];
	}

	private static String[] gauges() {
		String[] gauges = new String[WireTypes.Gauge.values().length];
		for (WireTypes.Gauge gauge : WireTypes.Gauge.values()) {
			gauges[gauge.ordinal()] = gauge.toString();
		}
		return gauges;
	}
}
