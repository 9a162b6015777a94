package com.meltalia.android.cecampacity;

/**
 * Burial cover tables and the spinner label enums for them. Table rows and columns follow enum
 * constant order, because DepthActivity fills spinners from values() and uses the selected
 * positions directly as [row][column] indexes.
 */
public class Depth {
	
	//values from NEC Table 300.5, -1 = not applicable
	public static int BURIAL_MM_300_5[][] = {
		// 	  WIRING METHOD:		Direct Burial		RMG/IMC Conduit		Other Raceway		Limited Res	Irrigation/Landscape
		// 	  LOCATION:
		new int[] {	/* ALL LOCATIONS NOT SPECIFIED BELOW				*/	600,		150,		450,				300,			150},
		new int[] {	/* IN TRENCH BELOW 2in. CONCRETE					*/	450,		150,		300,				150,			150},
		new int[] {	/* UNDER A BUILDING, IN RACEWAY ONLY				*/		0,			0,			0,			 	  0,			  0},
		new int[] {	/* UNDER 4in. CONCRETE, CABLE/CONDUCTOR				*/	450,			-1,			-1,				150,			150},
		new int[] {	/* UNDER 4in. CONCRETE, RACEWAY						*/		-1,			100,		100,				100,			150},
		new int[] {	/* UNDER STREETS, HWYS, ROADS, ETC					*/	600,		600,		600,				600,			600},
		new int[] {	/* 1-2 FAMILY DWELLING DRIVEWAY/PARKING				*/	450,		450,		450,				300,			450},
		new int[] {	/* AIRPORT RUNWAYS AND ADJACENT AREAS				*/	450,		450,		450,				450,			450},
		new int[] {	/* ROCK OBSTRUCTION, CONCRETE/RACEWAY				*/		-1,			50,			50,				 50,			 50},
	};
	
	/**
	 * Get string representation of depth, "NA" when negative
	 */
	public static String depthString(int depth) {
		// Negative entries mark combinations the table does not cover. Zero is a real depth and
		// prints as "0". For example, -1 gives "NA" and 450 gives "450".
		return depth < 0 ? "NA" : "" + depth;
	}
	
	// inch values of NEC Table 300.5, -1 = not applicable
	public static int BURIAL_INCH_300_5[][] = {
		// 	  WIRING METHOD:		Direct Burial		RMG/IMC Conduit		Other Raceway		Limited Res	Irrigation/Landscape
		//LOCATION
		new int[] {	/* ALL LOCATIONS NOT SPECIFIED BELOW				*/	 24,	6,		18,		12,		6},
		new int[] {	/* IN TRENCH BELOW 2in. CONCRETE					*/	 18,	6,		12,		 6,		6},
		new int[] {	/* UNDER A BUILDING, IN RACEWAY ONLY				*/	  0,	0,		 0,		 0,		0},
		new int[] {	/* UNDER 4in. CONCRETE, CABLE/CONDUCTOR				*/	 18,	-1,		-1,		 6,		6},
		new int[] {	/* UNDER 4in. CONCRETE, RACEWAY						*/	 -1,	4,		 4,		 4,		6},
		new int[] {	/* UNDER STREETS, HWYS, ROADS, ETC					*/	 24,	24,		24,		24,		24},
		new int[] {	/* 1-2 FAMILY DWELLING DRIVEWAY/PARKING				*/	 18,	18,		18,		12,		18},
		new int[] {	/* AIRPORT RUNWAYS AND ADJACENT AREAS				*/	 18,	18,		18,		18,		18},
		new int[] {	/* ROCK OBSTRUCTION, CONCRETE/RACEWAY				*/	 -1,	2,		 2,		 2,		2},
		};

	
	/**
	 * Rows follow VOLTAGE_300_FIFTY order and columns follow the 300.50 condition enums. The mm
	 * and inch tables must keep the same shape, since both are read at the same indexes.
	 */
	public static int[][] BURIAL_MM_300_FIFTY = {
					 	//	WIRING METHOD:		DIRECT BURIAL			RIGID NONMETALLIC		RMG/IMC			THROUGH BUILD/SLAB	RUNWAYS/ADJ	STREETS,DRIVE/PARKING,ETC
							//VOLTAGE:				
							new int[] {	/*		> 600 V AND<=22kv								*/	750,		450,		150,		100,		   450,		 600,			},
							new int[] {	/*		> 22kv AND<= 40kv								*/	900,		600,		150,		100,		   450,		 600,			},
							new int[] {	/*		> 40 KV											*/	1000,		750,		150,		100,		   450,		 600,			},
							new int[] {	/*	ROCK OBSTRUCTION, CONCRETE/RACEWAY					*/ -1,			50,			50,			50,			  -1,		 50,			 },
					};
	
	// inch values of NEC Table 300.50, -1 = not applicable
	public static int[][] BURIAL_INCH_300_FIFTY = {
					 	//	WIRING METHOD:		DIRECT BURIAL			RIGID NONMETALLIC		RMG/IMC Conduit			THROUGH BUILD/SLAB		RUNWAYS/ADJACENT STREETS,DRIVE/PARKING,ETC
							//VOLTAGE:				
							new int[] {	/*		> 600 V AND<=22kv								*/	30,				18,				6,			4,			18,					24,						},
							new int[] {	/*		> 22kv AND<= 40kv								*/	36,				24,				6,			4,			18,					24,						 },
							new int[] {	/*		> 40 KV											*/	42,				30,				6,			4,			18,					24,						 },
							new int[] {	/*	ROCK OBSTRUCTION, CONCRETE/RACEWAY					*/ -1,				2,				2,			2,			-1,					2,						 },
					};
	
	
	/** 
	 *CEC 2009 TABLE 53: MINIMUM COVER IN MM
	 */
	public static int[][] BURIAL_MM_CEC_53 = {
		// 	               C1		C2			C3		C4			C5		C6
		// 	        <=750v,NON	V>750V,NON	<=750V,V	V>750V,V	ROCK	UNDER SLAB>=100mm
			new int[] {	 600,	750,		900,	1000,	150,		600		},		//CABLE/WIRE, NO METAL SHEATH
			new int[] {	 450,	750,		600,	1000,	150,		450		},		//CABLE/WIRE, METAL SHEATH/ARMOUR
			new int[] {	 450,	750,		600,	1000,	150,		0		},		//RACEWAY
	};
	
	
	/** types of wiring methos */
	public static enum WIRING_METHOD_300_5 {
		/**
		 * Order sets the column index in BURIAL_MM_300_5 and BURIAL_INCH_300_5. Five constants for
		 * five columns, so inserting or reordering shifts every lookup.
		 */
		C1("Direct Burial Cables/Conductors"),
		C2("Rigid or Intermediate Metal Conduit"),
		C3("NonMetal Rcwy no Concrete/Other"),
		C4("Resi Branch ckt ≤120V, ≤20A, w/GFCI"),
		C5("Irrig./Lites ≤30V, UF/Other Identified");
		String name;
		WIRING_METHOD_300_5(String n) {
			name = n;
		}
		/**
		 * Spinners show this label. Lookups use only the position, so the text can change freely.
		 */
		public String toString() {
			return name;
		}
	}
	
	/** voltage 300.50 */
	public static enum VOLTAGE_300_FIFTY {
		/**
		 * Order sets the row index in both 300.50 tables, with N2 as the last row.
		 */
		R1(">600, ≤22k Volts"),
		R2(">22k, ≤40k Volts"),
		R3(">40k Volts"),
		N2("Rock obstruction, concrete /raceway");
		String name;
		VOLTAGE_300_FIFTY(String n) {
			name = n;
		}
		public String toString() {
			return name;
		}
	}
	
	/** conditions 300.50 */
	public static enum NEC_2005_CONDITION_300_FIFTY {
		/**
		 * Order sets the column index in both 300.50 tables, C1 to C6.
		 */
		C1("Direct Burial Cable"),
		C2("Rigid Nonmetallic Conduit"),
		C3("Rigid or Intermediate Metal Conduit"),
		C4("Under building or 4\" slab"),
		C5("Cables airport runways/adjacent"),
		C6("Thoroughfares, parking, etc");
		String name;
		NEC_2005_CONDITION_300_FIFTY(String n) {
			name = n;
		}
		public String toString() {
			return name;
		}
	}
	
	/** conditions 300.50 */
	public static enum NEC_2011_CONDITION_300_FIFTY {
		/**
		 * Only labels differ from the 2005 enum. Positions must stay aligned because both editions
		 * read the same tables.
		 */
		C1("Direct Burial Cable"),
		C2("RTRC, PVC or HDPE"),
		C3("Rigid or Intermediate Metal Conduit"),
		C4("Under building or 4\" slab"),
		C5("Cables airport runways/adjacent"),
		C6("Thoroughfares, parking, etc");
		String name;
		NEC_2011_CONDITION_300_FIFTY(String n) {
			name = n;
		}
		public String toString() {
			return name;
		}
	}
	
	/**Conditions for 53 conditional */
	public static enum CONDITION_CEC_53 {
		/**
		 * Order sets the column index in BURIAL_MM_CEC_53, matching its C1 to C6 header.
		 */
		C1("≤750V, non-vehicular"),
		C2(">750V, non-vehicular"),
		C3("≤750V, Vehicular"),
		C4(">750V, Vehicular"),
		C5("Located in rock"),
		C6("Under slab, ≥100mm");
		
		String name;
		CONDITION_CEC_53(String n) {
			name = n;
		}
		public String toString() {
			return name;
		}
		
	}
	
	/** locations 300.5 2005 */
	public static enum NEC_2005_LOCATION_300_5 {
		/**
		 * Order sets the row index in the 300.5 tables. R4A and R4B are separate rows, so N5 is
		 * index 8.
		 */
		R1("All locations non spec'd below"),
		R2("Trench below 2\" concrete"),
		R3("Under a building, raceway only"),
		R4A("4\" concrete, cable/conductor"),
		R4B("4\" concrete, raceway"),
		R5("Under streets, hwy, roads, etc"),
		R6("1-2 family dwelling driveway/parking"),
		R7("Airport runways & adjacent areas"),
		N5("Rock obstruction, concrete /raceway");
		
		String name;
		
		NEC_2005_LOCATION_300_5(String n) {
			name = n;
		}
		public String toString() {
			return name;
		}
	}
	
	/** locations 300.5 2011 */
	public static enum NEC_2011_LOCATION_300_5 {
		/**
		 * Same nine positions as the 2005 list, so both read the same rows.
		 */
		R1("All locations non spec'd below"),
		R2("Trench below 2\" concrete"),
		R3("Under a building, raceway only"),
		R4A("4\" concrete, cable/conductor"),
		R4B("4\" concrete, raceway, MC OR MI"),
		R5("Under streets, hwy, roads, etc"),
		R6("1-2 family dwelling driveway/parking"),
		R7("Airport runways & adjacent areas"),
		N5("Rock obstruction, concrete /raceway");
		
		String name;
		
		NEC_2011_LOCATION_300_5(String n) {
			name = n;
		}
		public String toString() {
			return name;
		}
	}
	
	/** wiring methods CEC table 53 */
	public static enum WIRING_METHOD_CEC_53 {
		/**
		 * Order sets the row index in BURIAL_MM_CEC_53.
		 */
		R1("Cable/wire, no metal sheath etc."),
		R2("Cable/wire, metal sheath/armour"),
		R3("Raceway");
		
		String name;
		
		WIRING_METHOD_CEC_53(String n) {
			name = n;
		}
		public String toString() {
			return name;
		}
	}
}
