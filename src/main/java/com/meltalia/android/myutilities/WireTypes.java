/*
 * Holds insulation types and conductor gauges as two enums whose constants carry display labels.
 * Lookups map an ordinal or a label back to a constant and fall back to a fixed default when
 * nothing matches. An instance stores only a gauge.
 */
package com.meltalia.android.myutilities;

/**
 * This class holds wire insulation types and gauges.
 */
public class WireTypes {
	public enum Insulation {
		RFH_2_			("RFH-2, FFH-2"),
		RHH_			("RHH, RHW, RHW-2,(USE-2 typical)"),
		RHH_STAR_		("RHH*, RHW*, RHW-2*"),
		SF_2_			("SF-2, SFF-2"),
		SF_1_			("SF-1, SFF-1"),
		RFH_1			("RFH-1"),
		XF_				("XF, XFF"),
		TF_				("TF, TFF"),
		TW_				("TW,THHW,THW,THW-2"),
		TFN_			("TFN, TFFN"),
		THHN_			("THHN, THWN, THWN-2"),
		PF_				("PF,PGFF,PGF,PFF,PTF,PAF,PTFF,PAFF"),
		TFE_			("TFE, PFAH"),
		FEP_			("FEP, FEPB"),
		PFA				("PFA"),
		Z				("Z"),
		ZF_				("ZF, ZFF"),
		XHHW_			("XHHW, XHHW-2, XHH"),
		ZW				("ZW"),
		KF_2_			("KF-2, KFF-2"),
		KF_1_			("KF-1, KFF-1"),
		
		C_BARE			("COMPACT BARE"),
		C_THHN			("COMPACT THHN"),
		C_THHW			("COMPACT THHW"),
		C_THW			("COMPACT THW"),
		C_XHHW			("COMPACT XHHW"),
		BARE_SOLID		("BARE SOLID"),
		BARE_STRANDED	("BARE STRANDED"),
		C_RHH_STAR_		("COMPACT RHH**,RHW**,USE");
		
		String name;
		
		Insulation(String _name) {
			name = _name;
		}

		/**
		 * Ordinals follow declaration order, so reordering or inserting constants changes what a
		 * stored ordinal maps to; an out-of-range ordinal returns THHN_.
		 */
		public static Insulation insulationFromOrdinal(int ordinal) {
			Insulation answer = Insulation.THHN_;
			for (Insulation a : Insulation.values()) {
				if (a.ordinal() == ordinal) {
					answer = a;
					break;
				}
			}
			return answer;
		}
		
		/**
		 * Compares against the display label, for example "THHN, THWN, THWN-2". The argument is
		 * the receiver of equals, so it must not be null, and an unmatched label returns THHN_.
		 */
		public static Insulation insulationFromString(String name) {
			Insulation answer = Insulation.THHN_;
			for (Insulation a : Insulation.values()) {
				if (name.equals(a.toString())) {
					answer = a;
					break;
				}
			}
			return answer;
		}
		

		/**
		 * extend the toString() function
		 */
		@Override
		public String toString() {
			return name;
		}
	}

	/**
	 * Declared from 18 AWG through 4/0 AWG, then 250 to 2000 kcmil; gaugeFromString matches the
	 * label, not the constant name.
	 */
	public enum Gauge {
		A18		("18 AWG"),
		A16		("16 AWG"),
		A14		("14 AWG"),
		A12		("12 AWG"),
		A10		("10 AWG"),
		A8		("8 AWG"),
		A6		("6 AWG"),
		A4		("4 AWG"),
		A3		("3 AWG"),
		A2		("2 AWG"),
		A1		("1 AWG"),
		A0		("1/0 AWG"),
		A00		("2/0 AWG"),
		A000	("3/0 AWG"),
		A0000	("4/0 AWG"),
		M250	("250 kcmil"),
		M300	("300 kcmil"),
		M350	("350 kcmil"),
		M400	("400 kcmil"),
		M500	("500 kcmil"),
		M600	("600 kcmil"),
		M700	("700 kcmil"),
		M750	("750 kcmil"),
		M800	("800 kcmil"),
		M900	("900 kcmil"),
		M1000	("1000 kcmil"),
		M1250	("1250 kcmil"),
		M1500	("1500 kcmil"),
		M1750	("1750 kcmil"),
		M2000	("2000 kcmil");

		String name;
		
		Gauge(String _name) {
			name = _name;
		}

		/**
		 * extend the toString() function
		 */
		@Override
		public String toString() {
			return name;
		}

		/**
		 * convert a string to a gauge
		 * @param string
		 * @return the matching gauge, A18 if none matches
		 */
		public static Gauge gaugeFromString(String string) { 
			// The argument is passed to equals here, so a null or unknown string yields A18
			// instead of throwing.
			Gauge answer = Gauge.A18;
			for (Gauge g : values()) {
				if (g.toString().equals(string)) {
					answer = g;
					break;
				}
			}
			return answer;
		}
	}

	/**
	 * Package-private, so code in this package reads it directly; the no-argument constructor
	 * leaves it null.
	 */
	Gauge gauge;
	
	WireTypes() {
		
	}
	
	/**
	 * create a new wire definition; only the gauge is kept
	 * @param insulation
	 * @param gauge
	 */
	WireTypes(Insulation insulation, Gauge gauge) {
		this.gauge = gauge;
	}
}
