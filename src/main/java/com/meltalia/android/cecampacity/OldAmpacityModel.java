/*
 * Turns user choices of conductor table, insulation column, conductor count, roof distance and
 * ambient temperature into rows, indexes and factors of OldAmpacityTable. Each enum is found by
 * its exact display string and falls back to a fixed default when nothing matches. tableColumn
 * maps a table and column pair to a row of OldAmpacityTable.Ampacity. columnGauges walks that row
 * to build matching lists of gauges and ampacities. The temperature enums pick a column of
 * ambientCorrection by their own ordinal.
 */
package com.meltalia.android.cecampacity;

import java.util.ArrayList;

public class OldAmpacityModel {

	/**
	 * Rebuilt on every columnGauges call and index-aligned with the list that call returns; it is
	 * null until the first call and holds only the latest column.
	 */
	public ArrayList<Integer> columnAmpacities;

	/**
	 * Walks the Ampacity row for this table and column, keeping each gauge with a positive
	 * ampacity, so element i of the result pairs with columnAmpacities element i.
	 */
	public ArrayList<String> columnGauges(NecTable table, NecColumn column) {
		ArrayList<String> theList = new ArrayList<String>();
		columnAmpacities = new ArrayList<Integer>();
		// Only AL_310_21 takes gauge names from its own AAC array; every other table uses
		// gaugeRef, and the loop runs to that array's length, so the chosen Ampacity row must be
		// at least that long.
		if(table.equals(NecTable.AL_310_21)) {
			for(int j = 0; j < OldAmpacityTable.AAC_ALUM_310_21_GAUGES.length; j++) {
				int tableEntry = OldAmpacityTable.Ampacity[tableColumn(table, column)][j];
				// A zero entry means the size is not listed for this column; skipping it in both
				// lists together keeps them aligned.
				if(tableEntry > 0) {
					columnAmpacities.add(tableEntry);
					theList.add(OldAmpacityTable.AAC_ALUM_310_21_GAUGES[j]);
				}
			}
		}
		else {
			for(int j = 0; j < OldAmpacityTable.gaugeRef.length; j++) {
				int tableEntry = OldAmpacityTable.Ampacity[tableColumn(table, column)][j];
				if(tableEntry > 0) {
					columnAmpacities.add(tableEntry);
					theList.add(OldAmpacityTable.gaugeRef[j]);
				}
			}
		}
		return theList;
	}

	/**
	 * Display name, conductor type list and an index for each ampacity column; lookups elsewhere
	 * go through tableColumn rather than the index field.
	 */
	public enum NecColumn {
		copper60 (0, "60c Copper", "TW, TF"),
		copperConduit75 (1, "75c Copper", "RHW, THHW, THW, THWN, XHHW, USE, ZW"),
		copper90 (2, "90c Copper", "TBS, SA, SIS, FEP, FEPB, MI, RHH, RHW-2, THHN, THHW, THW-2, THWN-2, USE-2, XHH, XHHW, XHHW-2, ZW-2"),
		aluminum60 (3, "60c AL or Cu/AL", "TW, TF"),
		aluminumConduit75 (4, "75c AL or Cu/AL", "RHW, THHW, THW, THWN, XHHW, USE"),
		aluminum90 (5, "90c AL or Cu/AL", "TBS, SA, SIS, THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHH, XHHW, XHHW-2, ZW-2"),
		copper150 (6, "150c Copper", "Z"),
		copper200 (7, "200c Copper", "FEP, FEPB, PFA, SA"),
		nickel250 (8, "250c Ni or Ni/Cu", "PFAH, TFE"),
		aluminum150 (9, "150c AL or Cu/AL", "Z"),
		/**
		 * The trailing space in this name and in the three that follow is what tells them apart
		 * from copperConduit75, copper90 and the aluminum 75 and 90 columns, because
		 * columnFromString matches by exact equals.
		 */
		copperNoConduit75 (10, "75c Copper ", "RHW, THHW, THW, THWN, XHHW, ZW"),
		copperMessenger90 (11, "90c Copper ", "MI, THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHHW, XHHW-2, ZW-2"),
		aluminumNoConduit75(12, "75c AL or Cu/AL ","RHW, THW, THWN, THHW, XHHW"),
		aluminumMessenger90(13, "90c AL OR Cu/AL ","THHN, THHW, RHH, XHHW, RHW-2, XHHW-2, THW-2, THWN-2, USE-2, ZW-2"),
		//310.21, used only NEC310.21
		COPPER_BARE(14, "Bare Copper","BARE COPPER WIRE"),
		COPPER_COVERED(14, "Covered Copper","COVERED COPPER WIRE"),
		ALUM_BARE(15, "Bare Aluminum","BARE AAC ALUMINUM WIRE"),
		ALUM_COVERED(14, "Covered Aluminum", "COVERED AAC ALUMINUM WIRE");

		int index;
		String name;
		String conductorList;
		NecColumn(int index, String name, String conductors) {
			this.index = index;
			this.name  = name;
			this.conductorList = conductors;
		}
		/**
		 * Linear search on the display name; an unknown or mistyped name quietly gives copper60
		 * rather than null.
		 */
		public static NecColumn columnFromString(String colName) {
			for (NecColumn aCol: NecColumn.values()) {
				if(aCol.name.equals(colName)) {
					return aCol;
				}
			}
			return copper60;
		}
		@Override public String toString() {
			return name;
		}
	}

	public enum NecTable {
		/**
		 * The eleven flags are positional, in constructor order, and mark which column groups a
		 * table offers; conduitRoofAdjust is true only for the 310.16/18 table.
		 */
		a_310_16_18 ("Conductors (310.16/18)", true, true, true, true, true, true, false, false, false, false, true),
		a_310_17_19 ("Free Air (310.17/19)", true, false, true, true, true, true, true, false, false, false, false),
		a_310_20 ("On Messenger(310.20)", false, false, false, false, false, false, true, true, false, false, false),
		CU_310_21 ("CU-Bare/Covered(310.21),40c etc", false, false, false, false, false, false, false, false, true, false, false),
		AL_310_21 ("AL-Bare/Covered(310.21),40c etc", false, false, false, false, false, false, false, false, false, true, false);

		String name;
		Boolean columns60;
		Boolean columnsConduit75;
		Boolean columns90;
		Boolean columns150;
		Boolean column200;
		Boolean column250;
		Boolean columnsNoConduit75;
		Boolean columnsMessenger90;
		Boolean columnCu_310_21;
		Boolean columnAl_310_21;
		Boolean conduitRoofAdjust;
		NecTable(
				String name,
				Boolean columns60,
				Boolean columnsConduit75,
				Boolean columns90,
				Boolean columns150,
				Boolean column200,
				Boolean column250,
				Boolean columnsNoConduit75,
				Boolean columnsMessenger90,
				Boolean columnCu_310_21,
				Boolean columnAl_310_21,
				Boolean conduitRoofAdjust
				) {
			this.name = name;
			this.columns60 = columns60;
			this.columnsConduit75 = columnsConduit75;
			this.columns90 = columns90;
			this.columns150 = columns150;
			this.column200 = column200;
			this.column250 = column250;
			this.columnsNoConduit75 = columnsNoConduit75;
			this.columnsMessenger90 = columnsMessenger90;
			this.columnCu_310_21 = columnCu_310_21;
			this.columnAl_310_21 = columnAl_310_21;
			this.conduitRoofAdjust = conduitRoofAdjust;
		}

		/**
		 * An unknown name gives the 310.16/18 table.
		 */
		public static NecTable tableFromString(String tableName) {
			for (NecTable aTable: NecTable.values()) {
				if(aTable.name.equals(tableName)) {
					return aTable;
				}
			}
			return a_310_16_18;

		}

		@Override public String toString() {
			return name;
		}
	}

	/**
	 * Example of the fall-through: a_310_16_18 with copperNoConduit75 misses the first switch and
	 * returns 7 from the 310.17/19 group, while a_310_20 with copper60 finds no later match and
	 * ends at the final return 0.
	 */
	public static int tableColumn(NecTable table, NecColumn column) {
		// a column not found in a table falls through to the tables that follow it
		switch (table) {
		case a_310_16_18:
			switch(column) {
				case copper60:
					return 0;
				case copperConduit75:
					return 1;
				case copper90:
					return 2;
				case aluminum60:
					return 3;
				case aluminumConduit75:
					return 4;
				case aluminum90:
					return 5;
				case copper150:
					return 12;
				case copper200:
					return 13;
				case nickel250:
					return 14;
				case aluminum150:
					return 15;
				default:
					break;
			}
		case a_310_17_19:
			switch(column) {
			case copper60:
				return 6;
			case copperNoConduit75:
				return 7;
			case copper90:
				return 8;
			case aluminum60:
				return 9;
			case aluminumNoConduit75:
				return 10;
			case aluminum90:
				return 11;
			case copper150:
				return 16;
			case copper200:
				return 17;
			case nickel250:
				return 18;
			case aluminum150:
				return 19;
			default:
				break;
			}
		case a_310_20:
			switch(column) {
			case copperNoConduit75:
				return 20;
			case copperMessenger90:
				return 21;
			case aluminumNoConduit75:
				return 22;
			case aluminumMessenger90:
				return 23;
			default:
				break;
			}
		case CU_310_21:
			switch(column) {
			case COPPER_BARE:
				return 24;
			case COPPER_COVERED:
				return 25;
			default:
				break;
			}
		case AL_310_21:
			switch(column) {
				case ALUM_BARE:
					return 26;
				case ALUM_COVERED:
					return 27;
				default:
					break;
			}
			// Only reached when the AL_310_21 group did not match either; it leaves the outer
			// switch so the result is row 0.
			break;
		default:
			// Reached by no constant, since every NecTable value has its own case; a null table
			// throws NullPointerException at the switch instead.
			return 0;
		}
		return 0;

	}

	/**
	 * Count-based derating factors for 310.15(B)(2)(a), looked up by the spinner's display string.
	 */
	public enum QtyAdjustment_310_15_B_2_a {
		one3("1-3", 1),
		four6("4-6", .8),
		seven9("7-9", .7),
		ten20("10-20", .5),
		twentyone30("21-30", .45),
		thirtyone40("31-40", .4),
		fortyoneAbove("41 & above", .35);

		String name;
		double adjFactor;
		QtyAdjustment_310_15_B_2_a(String name, double adjFactor) {
			this.name = name;
			this.adjFactor = adjFactor;
		}
		public static QtyAdjustment_310_15_B_2_a qtyStateFromString(String anAdj){
			for (QtyAdjustment_310_15_B_2_a aState: QtyAdjustment_310_15_B_2_a.values()) {
				if(aState.name.equals(anAdj)) {
					return aState;
				}
			}
			return one3;
		}
		/**
		 * Unknown text returns 1, a factor that leaves an ampacity unchanged; for example "7-9"
		 * gives 0.7, so 100 amps scaled by it becomes 70.
		 */
		public static double qtyAdjustDoubleFromString(String anAdj) {
			for (QtyAdjustment_310_15_B_2_a aState: QtyAdjustment_310_15_B_2_a.values()) {
				if(aState.name.equals(anAdj)) {
					return aState.adjFactor;
				}
			}
			return 1;
		}

		@Override public String toString() {
			return name;
		}
	}


	/**
	 * Temperature adders for 310.15(B)(2)(c), held in both scales so callers can pick one without
	 * converting.
	 */
	public enum RoofAdj_310_15_B_2_c {
		na("na",0,0),
		zero13("0-13mm, 0 - 1/2\"", 33, 60),
		thirteen90(">13-90mm,1/2 - 3-1/2\"", 22, 40),
		ninety300(">90-300mm,3-1/2 - 12\"", 17, 30),
		threehundred900(">300-900mm,12-36\"", 14, 25);

		String name;
		int centigradeAdder;
		int fahrenheitAdder;
		RoofAdj_310_15_B_2_c(String aname, int cAdjust, int fAdjust) {
			name = aname;
			centigradeAdder = cAdjust;
			fahrenheitAdder = fAdjust;
		}
		public static RoofAdj_310_15_B_2_c roofStateFromString(String adjString) {
			for (RoofAdj_310_15_B_2_c aState: RoofAdj_310_15_B_2_c.values()) {
				if(aState.name.equals(adjString)) {
					return aState;
				}
			}
			// An unknown string gives na, whose adders are both 0.
			return na;
		}
		public static int centigradeFromName(String adjString) {
			for (RoofAdj_310_15_B_2_c aState: RoofAdj_310_15_B_2_c.values()) {
				if(aState.name.equals(adjString)) {
					return aState.centigradeAdder;
				}
			}
			return 0;
		}
		public static int fahrenheitFromName(String adjString) {
			for (RoofAdj_310_15_B_2_c aState: RoofAdj_310_15_B_2_c.values()) {
				if(aState.name.equals(adjString)) {
					return aState.fahrenheitAdder;
				}
			}
			return 0;
		}
		/**
		 * The adder of the row at a spinner position, in the current scale. na and unknown
		 * positions give 0.
		 */
		public static int addDegrees(int position, boolean centigrade) {
			// Matches by ordinal, so declaration order must follow the spinner order; position 2
			// gives thirteen90, that is 22 in centigrade or 40 in Fahrenheit, and a negative or
			// out-of-range position gives 0.
			for (RoofAdj_310_15_B_2_c aState: RoofAdj_310_15_B_2_c.values()) {
				if(aState.ordinal() == position) {
					return centigrade ? aState.centigradeAdder : aState.fahrenheitAdder;
				}
			}
			return 0;
		}

		@Override public String toString() {
			return name;
		}
	}

	/**
	 * Ambient ranges whose ordinal is the column index into ambientCorrection, so reordering the
	 * constants changes which factor a temperature gets.
	 */
	public enum LowerAmbientTemps {
		TWENTYONE25("21-25c, 70-77F", 21, 25, 70, 77),
		TWENTYSIX30("26-30c, 78-86F", 26, 30, 78, 86),
		THIRTYONE354("31-35, 87-95F", 31, 35, 87, 95),
		THIRTYSIX40("36-40c, 96-104F", 36, 40, 96, 104),
		FORTYONE45("41-45c, 105-133F", 41, 45, 105, 113),
		FORTYSIX50("46-50c, 114-122F", 46, 50, 114, 122),
		FIFTYONE55("51-55c, 123-131F", 51, 55, 123, 131),
		FIFTYSIX60("56-60c, 132-140F", 56, 60, 132, 140),
		SIXTYONE70("61-70c, 141-158F", 61, 70, 141, 158),
		SEVENTYONE80("71-80c, 159-176F", 71, 80, 159, 176);

		String name;
		int centLowerBound;
		int centUpperBound;
		int fahrLowerBound;
		int fahrUpperBound;
		LowerAmbientTemps(String name, int cLow, int cHigh, int fLow, int fHigh) {
			this.name = name;
			this.centLowerBound = cLow;
			this.centUpperBound = cHigh;
			this.fahrLowerBound = fLow;
			this.fahrUpperBound = fHigh;
		}

		public static LowerAmbientTemps lowerAmbientTempFromString(String name) {
			for (LowerAmbientTemps tempLimit : LowerAmbientTemps.values()) {
				if(tempLimit.name.equals(name)) {
					return tempLimit;
				}
			}
			return TWENTYONE25;
		}
		/**
		 * Returns -1 as a sentinel when realTemp is below 21 or above 80; for example table 3 and
		 * 33 degrees match THIRTYONE354, ordinal 2, and return ambientCorrection[3][2].
		 */
		public static double adjustmentCentigradeTemp(int table, int realTemp) {
			double factor = -1;
			if(realTemp >= TWENTYONE25.centLowerBound) {
				for (LowerAmbientTemps tempLimit : LowerAmbientTemps.values()) {
					if(realTemp >= tempLimit.centLowerBound && realTemp <= tempLimit.centUpperBound) {
						factor = OldAmpacityTable.ambientCorrection[table][tempLimit.ordinal()];
						return factor;
					}
				}
			}
			return factor;

		}
		/**
		 * Same search on the Fahrenheit bounds; 100 falls in THIRTYSIX40, ordinal 3, while 60 or
		 * 200 return -1.
		 */
		public static double adjustmentFahrenheitTemp(int table, int realTemp) {
			double factor = -1;
			if(realTemp >= TWENTYONE25.fahrLowerBound) {
				for (LowerAmbientTemps tempLimit : LowerAmbientTemps.values()) {
					if(realTemp >= tempLimit.fahrLowerBound && realTemp <= tempLimit.fahrUpperBound) {
						factor = OldAmpacityTable.ambientCorrection[table][tempLimit.ordinal()];
						return factor;
					}
				}
			}
			return factor;

		}

		@Override public String toString() {
			return name;
		}

	}

	/**
	 * A second range set that shares ambientCorrection with LowerAmbientTemps and also indexes it
	 * by ordinal, so the table row passed in decides which set the columns belong to.
	 */
	public enum UpperAmbientTemps {
		FORTY("40C, 104F", 40, 40, 104, 104),
		FORTYONE50("41-50c, 105-122F", 41, 50, 105, 122),
		FIFTYONE60("51-60c, 123-140F", 51, 60, 123, 140),
		SIXTYONE70("61-70c, 141-158F", 61, 70, 141, 158),
		SEVENTYONE80("71-80c, 159-176F", 71, 80, 159, 176),
		EIGHTONE90("81-90c, 177-194F", 81, 90, 177, 194),
		NINETYONE("91-100c, 195-212F", 91, 100, 195, 212),
		ONEHUNDREDONE120("101-120c, 213-248F", 101, 120, 213, 248),
		ONETWENTYONE140("121-140c, 249-284F", 121, 140, 249, 284),
		ONEFORTYONE160("141-160c, 285-320F", 141, 160, 285, 320),
		ONESIXTYONE180("161-180c, 321-356F", 161, 180, 321, 356),
		ONEEIGHTYONE200("181-200c, 357-392F", 181, 200, 357, 392),
		TWOHUNDREDONE225("201-225c, 393-437F", 201, 225, 393, 437);
		String name;
		int centLowerBound;
		int centUpperBound;
		int fahrLowerBound;
		int fahrUpperBound;
		UpperAmbientTemps(String aName, int cLow, int cHigh, int fLow, int fHigh) {
			name = aName;
			centLowerBound = cLow;
			centUpperBound = cHigh;
			fahrLowerBound = fLow;
			fahrUpperBound = fHigh;
		}

		public static UpperAmbientTemps upperAmbientTempFromString(String name) {
			for(UpperAmbientTemps tempLimit : UpperAmbientTemps.values()) {
				if(tempLimit.name.equals(name)) {
					return tempLimit;
				}
			}
			return FORTY;
		}

		/**
		 * FORTY covers only 40, so 39 returns -1, as does anything above 225.
		 */
		public static double adjustmentCentigradeTemp(int table, int realTemp) {
			double factor = -1;
			if(realTemp >= FORTY.centLowerBound) {
				for (UpperAmbientTemps tempLimit : UpperAmbientTemps.values()) {
					if(realTemp >= tempLimit.centLowerBound && realTemp <= tempLimit.centUpperBound) {
						factor = OldAmpacityTable.ambientCorrection[table][tempLimit.ordinal()];
						return factor;
					}
				}
			}
			return factor;

		}
		public static double adjustmentFahrenheitTemp(int table, int realTemp) {
			double factor = -1;
			if(realTemp >= FORTY.fahrLowerBound) {
				for (UpperAmbientTemps tempLimit : UpperAmbientTemps.values()) {
					if(realTemp >= tempLimit.fahrLowerBound && realTemp <= tempLimit.fahrUpperBound) {
						factor = OldAmpacityTable.ambientCorrection[table][tempLimit.ordinal()];
						return factor;
					}

				}
			}
			return factor;

		}

		@Override public String toString() {
			return name;
		}

	}

	/**
	 * Adding 0.5 before the int cast rounds a positive result to the nearest degree; 100F gives
	 * 37.78 + 0.5 = 38.28, which becomes 38.
	 */
	public static int fahrToCelsius(int fahr) {
		return (int)(((fahr - 32.0) / 1.8) + .5);
	}

	/**
	 * Same rounding in the other direction; 38C gives 68.4 + 32 + 0.5 = 100.9, which becomes 100.
	 */
	public static int celsiusToFahr(int celsius) {
		return (int)((celsius * 1.8) + 32 + .5);
	}

}
