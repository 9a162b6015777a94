package com.meltalia.android.myutilities;

/**
 * This class represents a wire.
 */
public class Wire {
	/**
	 * RHH_ text here has a space after the last comma that WireTypes.Insulation.RHH_ lacks, so
	 * insulationFromString does not match one type's text to the other.
	 */
	public enum Insulation {
		RFH_2_			("RFH-2, FFH-2"),
		RHH_			("RHH, RHW, RHW-2, (USE-2 typical)"),
		RHH_STAR_		("RHH*, RHW*, RHW-2*"),
		SF_2_			("SF-2, SFF-2"),
		SF_1_			("SF-1, SFF-1"),
		RFH_1			("RFH-1"),
		XF_				("XF, XFF"),
		TF_				("TF, TFF"),
		TW_				("TW,THHW,THW,THW-2"),
		TFN_			("TFN, TFFN"),
		THHN_				("THHN, THWN, THWN-2"),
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
		 * Depends on constant order. An unmatched ordinal yields THHN_.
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
		 * Matches the display text. Unmatched text yields THHN_, and a null name throws
		 * NullPointerException because equals is called on it.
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
	 * Constants run from the smallest conductor to the largest, so ordinal order is size order.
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
			// A null string also yields A18, since equals on a display name returns false for it.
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
	
	private Insulation insulation;
	Gauge gauge;
	
	/**
	 * Leaves insulation and gauge null until the setters run.
	 */
	Wire() {
		
	}
	
	/**
	 * create a new wire definition
	 * @param insulation
	 * @param gauge
	 */
	Wire(Wire.Insulation insulation, Wire.Gauge gauge) {
		this.insulation = insulation;
		this.gauge = gauge;
	}
	
	/**
	 * Compute the conductor's area in square inches.  Rounds to four decimal places.
	 * @return area in square inches, -1 if an error occurs
	 */
	public double area() {
		// The diameter is already rounded to three decimals, and the area is rounded again to
		// four. For example, 0.1 in gives 0.00785, stored as 0.0079. A zero or negative diameter
		// returns -1.
		double ans = -1;
		double diameter = diameterInches();
		if (diameter > 0) {
			ans = Math.PI * (diameter / 2) * (diameter / 2);
			ans = MyMath.roundFourDecimals(ans);
		}
		return ans;
	}

	/**
	 * diameter in inches.  Rounds to three decimal places.
	 * @return diameter in inches
	 */
	public double diameterInches() {
		return MyMath.roundThreeDecimals(Chap9Table5_2008.diameterInches(insulation, gauge));
	}

	/**
	 * get the Gauge of this wire.
	 * @return the gauge
	 */
	public Gauge getGauge() {
		return gauge;
	}

	/**
	 * get the Insulation of this wire.
	 * @return the insulation
	 */
	public Insulation getInsulation() {
		return insulation;
	}
	
	/**
	 * This method sets the Gauge of this wire.
	 */
	public void setGauge(Gauge gauge) {
		this.gauge	= gauge;
	}

	/**
	 * This method sets the Insulation of this wire.
	 */
	public void setInsulation(Insulation insulation) {
		this.insulation = insulation;
	}

}
