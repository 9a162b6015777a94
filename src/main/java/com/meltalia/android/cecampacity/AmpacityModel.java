/*
 * Holds the ampacity, ambient-correction and conductor-count tables of three code editions, and
 * hands one edition's tables to the screens through public fields. The constructor picks the
 * edition by comparing the code string with string resources. It stores per-table arrays that
 * tablePosition indexes by a table's label, in the edition's enum order. The setters then replace
 * their public lists with fresh ones for the chosen table. Size tables are written a line a size
 * and are turned at class load into [column][Gauge ordinal] arrays. The 2011 and CEC tables are
 * built from earlier ones and share every array they leave unchanged, so writing into
 * ampacityTable changes those static tables for every model.
 */
package com.meltalia.android.cecampacity;

import android.content.Context;

import com.meltalia.android.myutilities.WireTypes;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The ampacity tables of a code edition, with their conductor-count, ambient and rooftop
 * corrections, as the ampacity screens read them. Sizes run in WireTypes.Gauge order, and a
 * 0 ampacity or factor means the table gives none.
 */
public class AmpacityModel {

	// The ambient field takes °C or °F, up to the 225°C (437°F) row of the 150-250°C tables.
	public static final int MIN_AMBIENT = -40;
	public static final int MAX_AMBIENT = 450;
	public static final int DEFAULT_AMBIENT = 30;
	public static final int MIN_AMPACITY = 1;
	public static final int MAX_AMPACITY = 2000;
	public static final int DEFAULT_AMPACITY = 20;

	/**
	 * The constant order is the table position: names() lists the labels in this order, and
	 * CEC_2009, CEC_COUNTED and the per-table arrays built in the constructor are read at the same
	 * index, which makes Tables 2 and 4 the counted ones.
	 */
	public enum CEC_2009TABLE_NAMES {
		T1("Table 1: Cu, Free Air"),
		T2("Table 2: Cu, Raceway or Cable"),
		T3("Table 3: Al, Free Air"),
		T4("Table 4: Al, Raceway or Cable");

		String name;
		CEC_2009TABLE_NAMES(String name) {
			this.name = name;
		}
		@Override public String toString() {
			return name;
		}
	}

	/**
	 * Constant order must match the table index of NEC_2005_2008, NEC_COLUMNS, NEC_TYPES,
	 * NEC_COUNTED and the ambient arrays: T16 is position 0 and T21 position 5.
	 */
	public enum NEC_2005_2008TABLE_NAMES {
		T16("310.16: Raceway, Cable, Earth"),
		T17("310.17: Free Air"),
		T18("310.18: 150-250\u00B0C, Raceway"),
		T19("310.19: 150-250\u00B0C, Free Air"),
		T20("310.20: On Messenger"),
		T21("310.21: Bare/Covered, Free Air");

		String name;
		NEC_2005_2008TABLE_NAMES(String name) {
			this.name = name;
		}
		@Override public String toString() {
			return name;
		}
	}

	/**
	 * Same positions as the 2005/2008 labels but different text, so a 2005/2008 label looked up in
	 * a 2011 model matches nothing and tablePosition falls back to table 0.
	 */
	public enum NEC_2011TABLE_NAMES {
		T16("310.15(B)(16): Raceway, Cable, Earth"),
		T17("310.15(B)(17): Free Air"),
		T18("310.15(B)(18): 150-250\u00B0C, Raceway"),
		T19("310.15(B)(19): 150-250\u00B0C, Free Air"),
		T20("310.15(B)(20): On Messenger"),
		T21("310.15(B)(21): Bare/Covered, Free Air");

		String name;
		NEC_2011TABLE_NAMES(String name) {
			this.name = name;
		}
		@Override public String toString() {
			return name;
		}
	}

	/**
	 * Column labels of every CEC table; the three entries line up with the three columns of each
	 * CEC_2009 table, with CEC_TYPES and with the three factor columns of CEC_AmbientCorrection.
	 */
	public static final String[] CEC_2009Temps = {"60\u00B0C", "75\u00B0C", "85-90\u00B0C"};
	// [0] aluminum, [1] copper (and nickel) columns
	public static final String[][] NECinsulationTemperatures = {
		{"60\u00B0C Al", "75\u00B0C Al", "90\u00B0C Al", "150\u00B0C Al", "Bare AAC", "Covered AAC"},
		{"60\u00B0C Cu", "75\u00B0C Cu", "90\u00B0C Cu", "150\u00B0C Cu", "200\u00B0C Cu", "250\u00B0C Ni", "Bare Cu", "Covered Cu"}
	};
	/**
	 * Aliases that let NEC_COLUMNS name each table's column labels; each NEC_COLUMNS row has as
	 * many entries as its table has int columns, so 310.18 lists Cu 150, Cu 200, Ni 250 and Al
	 * 150°C for its four columns.
	 */
	private static final String[] AL = NECinsulationTemperatures[0], CU = NECinsulationTemperatures[1];
	// The insulation columns of tables 310.16 to 310.21
	private static final String[][] NEC_COLUMNS = {
		{CU[0], CU[1], CU[2], AL[0], AL[1], AL[2]},
		{CU[0], CU[1], CU[2], AL[0], AL[1], AL[2]},
		{CU[3], CU[4], CU[5], AL[3]},
		{CU[3], CU[4], CU[5], AL[3]},
		{CU[1], CU[2], AL[1], AL[2]},
		{CU[6], CU[7], AL[4], AL[5]}
	};
	/**
	 * One entry per CEC column, in CEC_2009Temps order.
	 */
	private static final String[] CEC_TYPES = {"TW, TWU", "RW75, RWU75, TW75, TWU75, TWN75", "R90, RW90, RWU90, T90 NYLON, NMD90, AC90, ACWU90, TECK90"};
	/**
	 * Type lists reused by several NEC_TYPES entries; AIR_CU75 and AIR_AL75 differ only by ZW.
	 */
	private static final String TW = "TW, UF", AIR_CU75 = "RHW, THHW, THW, THWN, XHHW, ZW", AIR_AL75 = "RHW, THHW, THW, THWN, XHHW",
			CU90 = "TBS, SA, SIS, FEP, FEPB, MI, RHH, RHW-2, THHN, THHW, THW-2, THWN-2, USE-2, XHH, XHHW, XHHW-2, ZW-2",
			AL90 = "TBS, SA, SIS, THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHH, XHHW, XHHW-2, ZW-2";
	/**
	 * Same shape as NEC_COLUMNS, row for row and entry for entry, since getInsulationTypes reads
	 * [table][column] with the same column index as ampacityColumns.
	 */
	private static final String[][] NEC_TYPES = {
		{TW, "RHW, THHW, THW, THWN, XHHW, USE, ZW", CU90, TW, "RHW, THHW, THW, THWN, XHHW, USE", AL90},
		{TW, AIR_CU75, CU90, TW, AIR_AL75, AL90},
		{"Z", "FEP, FEPB, PFA, SA", "PFAH, TFE", "Z"},
		{"Z", "FEP, FEPB, PFA, SA", "PFAH, TFE", "Z"},
		{AIR_CU75, "MI, THHN, THHW, THW-2, THWN-2, RHH, RHW-2, USE-2, XHHW, XHHW-2, ZW-2",
			AIR_AL75, "THHN, THHW, RHH, XHHW, RHW-2, XHHW-2, THW-2, THWN-2, USE-2, ZW-2"},
		{"Bare copper", "Covered copper", "Bare AAC aluminum", "Covered AAC aluminum"}
	};

	// NEC 2005/2008 Table 310.16, 30°C: Cu 60, 75, 90°C, Al 60, 75, 90°C, a line a size from 18 AWG
	private static final int[][] NEC_310_16 = {
		{0, 0, 14, 0, 0, 0},				// 18 AWG
		{0, 0, 18, 0, 0, 0},				// 16
		{20, 20, 25, 0, 0, 0},				// 14
		{25, 25, 30, 20, 20, 25},			// 12
		{30, 35, 40, 25, 30, 35},			// 10
		{40, 50, 55, 30, 40, 45},			// 8
		{55, 65, 75, 40, 50, 60},			// 6
		{70, 85, 95, 55, 65, 75},			// 4
		{85, 100, 110, 65, 75, 85},			// 3
		{95, 115, 130, 75, 90, 100},		// 2
		{110, 130, 150, 85, 100, 115},		// 1
		{125, 150, 170, 100, 120, 135},		// 1/0
		{145, 175, 195, 115, 135, 150},		// 2/0
		{165, 200, 225, 130, 155, 175},		// 3/0
		{195, 230, 260, 150, 180, 205},		// 4/0
		{215, 255, 290, 170, 205, 230},		// 250 kcmil
		{240, 285, 320, 190, 230, 255},		// 300
		{260, 310, 350, 210, 250, 280},		// 350
		{280, 335, 380, 225, 270, 305},		// 400
		{320, 380, 430, 260, 310, 350},		// 500
		{355, 420, 475, 285, 340, 385},		// 600
		{385, 460, 520, 310, 375, 420},		// 700
		{400, 475, 535, 320, 385, 435},		// 750
		{410, 490, 555, 330, 395, 450},		// 800
		{435, 520, 585, 355, 425, 480},		// 900
		{455, 545, 615, 375, 445, 500},		// 1000
		{495, 590, 665, 405, 485, 545},		// 1250
		{520, 625, 705, 435, 520, 585},		// 1500
		{545, 650, 735, 455, 545, 615},		// 1750
		{560, 665, 750, 470, 560, 630}		// 2000
	};
	// Table 310.17, free air, 30°C: the same columns
	private static final int[][] NEC_310_17 = {
		{0, 0, 18, 0, 0, 0},				// 18 AWG
		{0, 0, 24, 0, 0, 0},				// 16
		{25, 30, 35, 0, 0, 0},				// 14
		{30, 35, 40, 25, 30, 35},			// 12
		{40, 50, 55, 35, 40, 40},			// 10
		{60, 70, 80, 45, 55, 60},			// 8
		{80, 95, 105, 60, 75, 80},			// 6
		{105, 125, 140, 80, 100, 110},		// 4
		{120, 145, 165, 95, 115, 130},		// 3
		{140, 170, 190, 110, 135, 150},		// 2
		{165, 195, 220, 130, 155, 175},		// 1
		{195, 230, 260, 150, 180, 205},		// 1/0
		{225, 265, 300, 175, 210, 235},		// 2/0
		{260, 310, 350, 200, 240, 275},		// 3/0
		{300, 360, 405, 235, 280, 315},		// 4/0
		{340, 405, 455, 265, 315, 355},		// 250 kcmil
		{375, 445, 505, 290, 350, 395},		// 300
		{420, 505, 570, 330, 395, 445},		// 350
		{455, 545, 615, 355, 425, 480},		// 400
		{515, 620, 700, 405, 485, 545},		// 500
		{575, 690, 780, 455, 540, 615},		// 600
		{630, 755, 855, 500, 595, 675},		// 700
		{655, 785, 885, 515, 620, 700},		// 750
		{680, 815, 920, 535, 645, 725},		// 800
		{730, 870, 985, 580, 700, 785},		// 900
		{780, 935, 1055, 625, 750, 845},	// 1000
		{890, 1065, 1200, 710, 855, 960},	// 1250
		{980, 1175, 1325, 795, 950, 1075},	// 1500
		{1070, 1280, 1445, 875, 1050, 1185},	// 1750
		{1155, 1385, 1560, 960, 1150, 1335}	// 2000
	};
	// Table 310.18, raceway or cable, 40°C: Cu 150, 200°C, Ni 250°C, Al 150°C, from 14 AWG
	private static final int[][] NEC_310_18 = {
		{34, 36, 39, 0},		// 14 AWG
		{43, 45, 54, 30},		// 12
		{55, 60, 73, 44},		// 10
		{76, 83, 93, 57},		// 8
		{96, 110, 117, 75},		// 6
		{120, 125, 148, 94},	// 4
		{143, 152, 166, 109},	// 3
		{160, 171, 191, 124},	// 2
		{186, 197, 215, 145},	// 1
		{215, 229, 244, 169},	// 1/0
		{251, 260, 273, 198},	// 2/0
		{288, 297, 308, 227},	// 3/0
		{332, 346, 361, 260}	// 4/0
	};
	// Table 310.19, free air, 40°C: the same columns
	private static final int[][] NEC_310_19 = {
		{46, 54, 59, 0},		// 14 AWG
		{60, 68, 78, 47},		// 12
		{80, 90, 107, 63},		// 10
		{106, 124, 142, 83},	// 8
		{155, 165, 205, 112},	// 6
		{190, 220, 278, 148},	// 4
		{214, 252, 327, 170},	// 3
		{255, 293, 381, 198},	// 2
		{293, 344, 440, 228},	// 1
		{339, 399, 532, 263},	// 1/0
		{390, 467, 591, 305},	// 2/0
		{451, 546, 708, 351},	// 3/0
		{529, 629, 830, 411}	// 4/0
	};
	// Table 310.20, on a messenger, 40°C: Cu 75, 90°C, Al 75, 90°C, from 8 AWG
	private static final int[][] NEC_310_20 = {
		{57, 66, 44, 51},		// 8 AWG
		{76, 89, 59, 69},		// 6
		{101, 117, 78, 91},		// 4
		{118, 138, 92, 107},	// 3
		{135, 158, 106, 123},	// 2
		{158, 185, 123, 144},	// 1
		{183, 214, 143, 167},	// 1/0
		{212, 247, 165, 193},	// 2/0
		{245, 287, 192, 224},	// 3/0
		{287, 335, 224, 262},	// 4/0
		{320, 374, 251, 292},	// 250 kcmil
		{359, 419, 282, 328},	// 300
		{397, 464, 312, 364},	// 350
		{430, 503, 339, 395},	// 400
		{496, 580, 392, 458},	// 500
		{553, 647, 440, 514},	// 600
		{610, 714, 488, 570},	// 700
		{638, 747, 512, 598},	// 750
		{660, 773, 532, 622},	// 800
		{704, 826, 572, 669},	// 900
		{748, 879, 612, 716}	// 1000
	};
	// Table 310.21, 40°C, 80°C conductor, 2 ft/s wind: each metal has its own sizes; bare, covered
	private static final String[] CU_310_21_SIZES = {"8 AWG", "6 AWG", "4 AWG", "2 AWG", "1/0 AWG", "2/0 AWG", "3/0 AWG",
			"4/0 AWG", "250 kcmil", "300 kcmil", "500 kcmil", "750 kcmil", "1000 kcmil"};
	/**
	 * Row 0 is bare and row 1 covered, the order NEC_COLUMNS gives 310.21; entry i belongs to
	 * CU_310_21_SIZES[i], so both arrays must keep equal length and order.
	 */
	private static final int[][] CU_310_21 = {
		{98, 124, 155, 209, 282, 329, 382, 444, 494, 556, 773, 1000, 1193},
		{103, 130, 163, 219, 297, 344, 401, 466, 519, 584, 812, 1050, 1253}
	};
	static final String[] AAC_310_21_SIZES = {"8 AWG", "6 AWG", "4 AWG", "2 AWG", "1/0 AWG", "2/0 AWG", "3/0 AWG", "4/0 AWG",
			"266.8 kcmil", "336.4 kcmil", "397.5 kcmil", "477 kcmil", "556.5 kcmil", "636 kcmil", "795 kcmil", "954 kcmil",
			"1033.5 kcmil", "1272 kcmil", "1590 kcmil", "2000 kcmil"};
	/**
	 * Entry i of each row belongs to AAC_310_21_SIZES[i]; the 0 in the covered row carries into
	 * the built table unchanged.
	 */
	static final int[][] AAC_310_21 = {
		{76, 96, 121, 163, 220, 255, 297, 346, 403, 468, 522, 588, 650, 709, 819, 920, 968, 1103, 1267, 1454},
		{80, 101, 127, 171, 231, 268, 312, 364, 423, 492, 548, 617, 682, 744, 860, 0, 1017, 1201, 1381, 1527}
	};

	// [table][insulation column][size]. The AAC sizes that are no WireTypes.Gauge size stay out.
	static final int[][][] NEC_2005_2008 = {
		bySize(0, NEC_310_16), bySize(0, NEC_310_17), bySize(2, NEC_310_18), bySize(2, NEC_310_19), bySize(5, NEC_310_20),
		{bySizeLabel(CU_310_21_SIZES, CU_310_21[0]), bySizeLabel(CU_310_21_SIZES, CU_310_21[1]),
			bySizeLabel(AAC_310_21_SIZES, AAC_310_21[0]), bySizeLabel(AAC_310_21_SIZES, AAC_310_21[1])}
	};
	// 2011 changed only the 60°C column of 310.15(B)(16): 14 AWG 15A, 12 AWG 20A, Al 12 AWG 15A.
	private static final int[][][] NEC_2011 = nec2011();
	// CEC 2009 Tables 1 to 4 give the 2011 figures of 310.15(B)(17) and (B)(16) from 14 AWG up.
	private static final int[][][] CEC_2009 = cec2009();

	// Ambient correction factors, a row an ambient (upper bounds below), a column an insulation temperature.
	// CEC Table 5A, 60, 75, 85-90°C, with the 30°C base row
	public static final double[][] CEC_AmbientCorrection = {
		{1, 1, 1}, {.91, .94, .96}, {.82, .88, .91}, {.71, .82, .87}, {.58, .75, .82}, {.41, .67, .76},
		{0, .58, .71}, {0, .47, .65}, {0, .33, .58}, {0, 0, .50}, {0, 0, .41}
	};
	/**
	 * Upper bound in °C of the CEC_AmbientCorrection row at the same index, 11 of each;
	 * setAmbientRowsTable walks both with one index, so the lengths must stay equal.
	 */
	private static final int[] CEC_AMBIENTS = {30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80};
	// Footer of 310.16 and 310.17, 60, 75, 90°C
	public static final double[][] nec_2005_2008_16_17_AmbientCorr = {
		{1.08, 1.05, 1.04}, {1, 1, 1}, {.91, .94, .96}, {.82, .88, .91}, {.71, .82, .87}, {.58, .75, .82},
		{.41, .67, .76}, {0, .58, .71}, {0, .33, .58}, {0, 0, .41}
	};
	/**
	 * Bounds of the 10 rows of both the 310.16/310.17 and the 310.20 factor tables, which must
	 * therefore keep 10 rows each.
	 */
	private static final int[] NEC_2005_2008_AMBIENTS = {25, 30, 35, 40, 45, 50, 55, 60, 70, 80};
	// Footer of 310.18 and 310.19, 150, 200, 250°C, with the 40°C base row
	public static final double[][] nec_2005_2008_18_19_AmbientCorr = {
		{1, 1, 1}, {.95, .97, .98}, {.90, .94, .95}, {.85, .90, .93}, {.80, .87, .90}, {.74, .83, .87},
		{.67, .79, .85}, {.52, .71, .79}, {.30, .61, .72}, {0, .50, .65}, {0, .35, .58}, {0, 0, .49}, {0, 0, .35}
	};
	/**
	 * Bounds of the 13 rows of nec_2005_2008_18_19_AmbientCorr.
	 */
	private static final int[] NEC_2005_2008_HIGH_AMBIENTS = {40, 50, 60, 70, 80, 90, 100, 120, 140, 160, 180, 200, 225};
	// Footer of 310.20, 75, 90°C, on the 310.16 rows
	public static final double[][] nec_2005_2008_20_AmbientCorr = {
		{1.20, 1.14}, {1.13, 1.10}, {1.07, 1.05}, {1, 1}, {.93, .95}, {.85, .89}, {.76, .84}, {.65, .77}, {.38, .63}, {0, .45}
	};
	// 2011 Table 310.15(B)(2)(a), 30°C: 60, 75, 90°C
	public static final double[][] nec_2011_16_17_AmbientCorr = {
		{1.29, 1.20, 1.15}, {1.22, 1.15, 1.12}, {1.15, 1.11, 1.08}, {1.08, 1.05, 1.04}, {1, 1, 1}, {.91, .94, .96},
		{.82, .88, .91}, {.71, .82, .87}, {.58, .75, .82}, {.41, .67, .76}, {0, .58, .71}, {0, .47, .65},
		{0, .33, .58}, {0, 0, .50}, {0, 0, .41}, {0, 0, .29}
	};
	/**
	 * Bounds of the 16 rows of nec_2011_16_17_AmbientCorr; the 30°C base row is index 4.
	 */
	private static final int[] NEC_2011_AMBIENTS = {10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80, 85};
	// 2011 Table 310.15(B)(2)(b), 40°C: 150, 200, 250°C
	public static final double[][] nec_2011_18_19_AmbientCorr = {
		{1.13, 1.09, 1.07}, {1.11, 1.08, 1.06}, {1.09, 1.06, 1.05}, {1.07, 1.05, 1.04}, {1.04, 1.03, 1.02},
		{1.02, 1.02, 1.01}, {1, 1, 1}, {.98, .98, .99}, {.95, .97, .98}, {.93, .95, .96}, {.90, .94, .95},
		{.88, .92, .94}, {.85, .90, .93}, {.83, .88, .91}, {.80, .87, .90}, {.74, .83, .87}, {.67, .79, .85},
		{.60, .75, .82}, {.52, .71, .79}, {.43, .66, .76}, {.30, .61, .72}, {0, .50, .65}, {0, .35, .58},
		{0, 0, .49}, {0, 0, .35}
	};
	/**
	 * Bounds of the 25 rows of nec_2011_18_19_AmbientCorr; the first 15 also serve 310.15(B)(20).
	 */
	private static final int[] NEC_2011_HIGH_AMBIENTS = {10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80,
			90, 100, 110, 120, 130, 140, 160, 180, 200, 225};
	// 2011 Table 310.15(B)(2)(b), 40°C: 75, 90°C, to 80°C
	public static final double[][] nec_2011_20_AmbientCorr = {
		{1.36, 1.26}, {1.31, 1.22}, {1.25, 1.18}, {1.20, 1.14}, {1.13, 1.10}, {1.07, 1.05}, {1, 1}, {.93, .95},
		{.85, .89}, {.76, .84}, {.65, .77}, {.53, .71}, {.38, .63}, {0, .55}, {0, .45}
	};
	// 310.21 takes no ambient correction: its 40°C base only
	private static final double[][] NO_AMBIENT_CORRECTION = {{1}};
	/**
	 * Paired with NO_AMBIENT_CORRECTION, this gives 310.21 a single row labelled ≤40°C, ≤104°F,
	 * which is also its base row.
	 */
	private static final int[] BASE_40 = {40};

	// For each table of an edition: its ambient factors and their rows
	static final double[][][] NEC_2005_2008_AMBIENT = {nec_2005_2008_16_17_AmbientCorr, nec_2005_2008_16_17_AmbientCorr,
		nec_2005_2008_18_19_AmbientCorr, nec_2005_2008_18_19_AmbientCorr, nec_2005_2008_20_AmbientCorr, NO_AMBIENT_CORRECTION};
	/**
	 * Indexed like NEC_2005_2008_AMBIENT; 310.20 uses the 30°C-based bounds, where its factor 1
	 * falls on the 36-40°C row.
	 */
	private static final int[][] NEC_2005_2008_AMBIENT_ROWS = {NEC_2005_2008_AMBIENTS, NEC_2005_2008_AMBIENTS,
		NEC_2005_2008_HIGH_AMBIENTS, NEC_2005_2008_HIGH_AMBIENTS, NEC_2005_2008_AMBIENTS, BASE_40};
	private static final double[][][] NEC_2011_AMBIENT = {nec_2011_16_17_AmbientCorr, nec_2011_16_17_AmbientCorr,
		nec_2011_18_19_AmbientCorr, nec_2011_18_19_AmbientCorr, nec_2011_20_AmbientCorr, NO_AMBIENT_CORRECTION};
	/**
	 * Arrays.copyOf keeps the first 15 bounds, 10 to 80°C, one for each row of
	 * nec_2011_20_AmbientCorr.
	 */
	private static final int[][] NEC_2011_AMBIENT_ROWS = {NEC_2011_AMBIENTS, NEC_2011_AMBIENTS,
		NEC_2011_HIGH_AMBIENTS, NEC_2011_HIGH_AMBIENTS, Arrays.copyOf(NEC_2011_HIGH_AMBIENTS, 15), BASE_40};
	// For each NEC table, the ambient factor column of each insulation column
	static final int[][] NEC_AMBIENT_COLUMNS = {{0, 1, 2, 0, 1, 2}, {0, 1, 2, 0, 1, 2}, {0, 1, 2, 0}, {0, 1, 2, 0},
		{0, 1, 0, 1}, {0, 0, 0, 0}};

	// Conductor-count corrections: CEC Table 5C for Tables 2 and 4, NEC for 310.16 and 310.18
	private static final String[] CEC_COUNT_ROWS = {"1-3", "4-6", "7-24", "25-42", "43 & above"};
	/**
	 * Factor i applies to CEC_COUNT_ROWS[i], so 4 to 6 conductors give 0.8.
	 */
	private static final double[] CEC_COUNT_FACTORS = {1, .8, .7, .6, .5};
	/**
	 * By table position: Tables 2 and 4, raceway or cable, take the count factors, and the
	 * free-air tables do not.
	 */
	private static final boolean[] CEC_COUNTED = {false, true, false, true};
	/**
	 * By table position: only 310.16 (position 0) and 310.18 (position 2) take the count factors.
	 */
	private static final boolean[] NEC_COUNTED = {true, false, true, false, false, false};

	// Locations for the rooftop ambient, each with its design temperature in °F
	private static final String[][] STATE_LOCATIONS = {
		{"AZ", "Flagstaff 82", "Phoenix 107", "Tucson 102", "Yuma 109"},
		{"CA", "Fresno 100", "Los Angeles 83", "Sacramento 98", "San Diego 80"},
		{"FL", "Miami 90", "Orlando 93", "Tampa 91"},
		{"NV", "Las Vegas 105", "Reno 93"},
		{"TX", "Dallas 99", "El Paso 98", "Houston 95", "San Antonio 98"}
	};

	/**
	 * Labels of the edition's tables in enum order, set by the constructor; tablePosition matches
	 * names against this list.
	 */
	public String[] ampacityTableName;
	/**
	 * Gauge labels in ordinal order, so a row index is the size index of every ampacityTable
	 * column.
	 */
	public ArrayList<String> ampacityRows;
	/**
	 * [table][insulation column][Gauge ordinal], pointing at a static table that other models also
	 * read.
	 */
	public int[][][] ampacityTable;
	/**
	 * Copy of the chosen table's column labels, null until setAmpacityColumns runs.
	 */
	public ArrayList<String> ampacityColumns;
	/**
	 * Count row labels, with their factors in numberCorrection at the same index; both stay null
	 * until setNumConductorRows runs.
	 */
	public ArrayList<String> numConductorRows;
	public ArrayList<Double> numberCorrection;
	public ArrayList<String> ambientRows;
	/**
	 * [insulation column][ambient row], the reverse of the static factor arrays, which run
	 * [row][factor column].
	 */
	public double[][] ambientTable;
	/**
	 * Upper bound of each ambient row in °C, and in the next list in °F, at the same index as
	 * ambientRows.
	 */
	public ArrayList<Integer> ambientMaxCentShadow;
	public ArrayList<Integer> ambientMaxFahrShadow;

	/**
	 * True only for CEC 2009; it picks the count rows in setNumConductorRows.
	 */
	private boolean cec;
	/**
	 * These per-table arrays are set once by the constructor and indexed by tablePosition.
	 */
	private String[][] columnNames;
	private String[][] insulationTypes;
	private double[][][] ambientCorrections;
	private int[][] ambientUpperBounds;
	private int[][] ambientColumns;
	private boolean[] counted;

	/**
	 * A code that matches neither the CEC 2009 nor the NEC 2011 string resource gets the 2005/2008
	 * tables; code must not be null, since equals is called on it.
	 */
	public AmpacityModel(Context context, String code) {
		ampacityRows = new ArrayList<String>();
		for (WireTypes.Gauge gauge : WireTypes.Gauge.values()) {
			ampacityRows.add(gauge.toString());
		}
		cec = code.equals(context.getString(R.string.cec_2009));
		if (cec) {
			ampacityTableName = names(CEC_2009TABLE_NAMES.values());
			ampacityTable = CEC_2009;
			// All four CEC tables share one column label set, type list, factor table and bound
			// list.
			columnNames = new String[][] {CEC_2009Temps, CEC_2009Temps, CEC_2009Temps, CEC_2009Temps};
			insulationTypes = new String[][] {CEC_TYPES, CEC_TYPES, CEC_TYPES, CEC_TYPES};
			ambientCorrections = new double[][][] {CEC_AmbientCorrection, CEC_AmbientCorrection, CEC_AmbientCorrection, CEC_AmbientCorrection};
			ambientUpperBounds = new int[][] {CEC_AMBIENTS, CEC_AMBIENTS, CEC_AMBIENTS, CEC_AMBIENTS};
			// Identity mapping: CEC column c uses factor column c.
			ambientColumns = new int[][] {{0, 1, 2}, {0, 1, 2}, {0, 1, 2}, {0, 1, 2}};
			counted = CEC_COUNTED;
		}
		else {
			if (code.equals(context.getString(R.string.nec_2011))) {
				ampacityTableName = names(NEC_2011TABLE_NAMES.values());
				ampacityTable = NEC_2011;
				ambientCorrections = NEC_2011_AMBIENT;
				ambientUpperBounds = NEC_2011_AMBIENT_ROWS;
			}
			else {
				ampacityTableName = names(NEC_2005_2008TABLE_NAMES.values());
				ampacityTable = NEC_2005_2008;
				ambientCorrections = NEC_2005_2008_AMBIENT;
				ambientUpperBounds = NEC_2005_2008_AMBIENT_ROWS;
			}
			// The NEC arrays fit both editions, because their tables keep the same positions and
			// columns.
			columnNames = NEC_COLUMNS;
			insulationTypes = NEC_TYPES;
			ambientColumns = NEC_AMBIENT_COLUMNS;
			counted = NEC_COUNTED;
		}
	}

	/**
	 * Takes a position rather than a label, unlike the other setters, and a position past the
	 * edition's table count throws; the new ArrayList copies the labels, so changing the list
	 * leaves the static label arrays alone.
	 */
	public void setAmpacityColumns(int tablePosition) {
		ampacityColumns = new ArrayList<String>(Arrays.asList(columnNames[tablePosition]));
	}

	public String getInsulationTypes(String table, int column) {
		// column indexes the same labels as ampacityColumns; a column past the table's row throws.
		return insulationTypes[tablePosition(table)][column];
	}

	/**
	 * The row of a size label, -1 for none.
	 */
	public int getSizeIndex(String size) {
		// Matches the exact Gauge label only.
		return ampacityRows.indexOf(size);
	}

	/**
	 * Fills the edition's conductor-count rows and factors, and says whether the table takes them.
	 */
	public boolean setNumConductorRows(String table) {
		// Fresh lists on each call, so a list handed out earlier keeps its rows.
		numConductorRows = new ArrayList<String>();
		numberCorrection = new ArrayList<Double>();
		if (cec) {
			for (int i = 0; i < CEC_COUNT_ROWS.length; i++) {
				numConductorRows.add(CEC_COUNT_ROWS[i]);
				numberCorrection.add(CEC_COUNT_FACTORS[i]);
			}
		}
		else {
			// NEC editions take their rows and factors from the OldAmpacityModel enum, in its
			// declaration order.
			for (OldAmpacityModel.QtyAdjustment_310_15_B_2_a qty : OldAmpacityModel.QtyAdjustment_310_15_B_2_a.values()) {
				numConductorRows.add(qty.toString());
				numberCorrection.add(qty.adjFactor);
			}
		}
		// The lists are filled even for a table that takes no count factor; only the return value
		// says whether to apply them.
		return counted[tablePosition(table)];
	}

	/**
	 * Fills the table's ambient rows, with each row's upper bound in °C and °F and each insulation
	 * column's factors, and returns the label of the row at the table's base ambient (factor 1).
	 */
	public String setAmbientRowsTable(String table) {
		int t = tablePosition(table);
		double[][] factors = ambientCorrections[t];
		int[] bounds = ambientUpperBounds[t];
		String baseRow = "";
		ambientRows = new ArrayList<String>();
		ambientMaxCentShadow = new ArrayList<Integer>();
		ambientMaxFahrShadow = new ArrayList<Integer>();
		// Sized [column][row], so every insulation column gets every ambient row, even where its
		// factor is 0.
		ambientTable = new double[ambientColumns[t].length][bounds.length];
		for (int i = 0; i < bounds.length; i++) {
			// Integer arithmetic truncates: 35°C gives 63 + 32 = 95°F, and 225°C gives 437°F.
			int fahrenheit = bounds[i] * 9 / 5 + 32;
			// The first row has no lower bound, for example ≤30°C, ≤86°F for CEC. Later rows start
			// one above the previous bound, and the °F start, previous × 9/5 + 33, is one above
			// the previous row's °F bound, so the 30 to 35°C step reads 31-35°C, 87-95°F.
			if (i == 0) ambientRows.add("\u2264" + bounds[i] + "\u00B0C, \u2264" + fahrenheit + "\u00B0F");
			else ambientRows.add((bounds[i - 1] + 1) + "-" + bounds[i] + "\u00B0C, " + (bounds[i - 1] * 9 / 5 + 33) + "-" + fahrenheit + "\u00B0F");
			ambientMaxCentShadow.add(bounds[i]);
			ambientMaxFahrShadow.add(fahrenheit);
			for (int column = 0; column < ambientColumns[t].length; column++) {
				// Maps the insulation column to its factor column, so column 3 of 310.18, Al
				// 150°C, reads factor column 0, the 150°C factors.
				ambientTable[column][i] = factors[i][ambientColumns[t][column]];
			}
			// Only factor column 0 is tested, and the last row with 1 there wins; for 2011
			// 310.15(B)(16) that is index 4, 26-30°C, 78-86°F.
			if (factors[i][0] == 1) baseRow = ambientRows.get(i);
		}
		return baseRow;
	}

	/**
	 * The locations of a state, each label ending in its design temperature in °F. Unknown states
	 * give none.
	 */
	public String[] getStateArray(String state) {
		for (String[] locations : STATE_LOCATIONS) {
			if (locations[0].equals(state)) {
				// Returns a copy without the leading state code; a null state matches no entry.
				return Arrays.copyOfRange(locations, 1, locations.length);
			}
		}
		return new String[0];
	}

	/**
	 * Unknown names give the first table.
	 */
	private int tablePosition(String table) {
		// indexOf gives -1 for no match, which Math.max turns into position 0.
		return Math.max(0, Arrays.asList(ampacityTableName).indexOf(table));
	}

	/**
	 * Labels in enum order, which is the table position order.
	 */
	private static String[] names(Enum<?>[] tables) {
		String[] names = new String[tables.length];
		for (int i = 0; i < tables.length; i++) {
			names[i] = tables[i].toString();
		}
		return names;
	}

	/**
	 * Turns a table written a line a size, starting at the size of that row, into its columns.
	 */
	private static int[][] bySize(int firstSize, int[][] lines) {
		// firstSize is the Gauge ordinal of the table's first line: 0 for 310.16 and 310.17, 2 for
		// 310.18 and 310.19, and 5 for 310.20. Sizes outside the table stay 0. The width comes
		// from the first line, so every line must be that wide, and firstSize plus the line count
		// must not pass the Gauge count; 310.18's first line {34, 36, 39, 0} lands at size 2 of
		// its four columns.
		int[][] columns = new int[lines[0].length][WireTypes.Gauge.values().length];
		for (int i = 0; i < lines.length; i++) {
			for (int column = 0; column < lines[i].length; column++) {
				columns[column][firstSize + i] = lines[i][column];
			}
		}
		return columns;
	}

	private static int[] bySizeLabel(String[] sizes, int[] amps) {
		int[] column = new int[WireTypes.Gauge.values().length];
		for (WireTypes.Gauge gauge : WireTypes.Gauge.values()) {
			// Exact label match: the entry at index i goes to the Gauge whose label equals
			// sizes[i], a Gauge missing from sizes stays 0, and a label that no Gauge has is
			// dropped.
			int i = Arrays.asList(sizes).indexOf(gauge.toString());
			if (i >= 0) column[gauge.ordinal()] = amps[i];
		}
		return column;
	}

	/**
	 * Runs during class initialisation and reads NEC_2005_2008, which is declared and filled
	 * before NEC_2011; CEC_2009 in turn reads NEC_2011, so these three declarations must keep
	 * their order.
	 */
	private static int[][][] nec2011() {
		// clone() copies one level only: here the outer array, then table 0's column array, then
		// the two columns written below. Every other array stays shared with NEC_2005_2008, which
		// these writes would otherwise change too.
		int[][][] tables = NEC_2005_2008.clone();
		tables[0] = tables[0].clone();
		tables[0][0] = tables[0][0].clone();
		tables[0][3] = tables[0][3].clone();
		// Column 0 is Cu 60°C and column 3 Al 60°C; size 2 is 14 AWG and size 3 is 12 AWG.
		tables[0][0][2] = 15;
		tables[0][0][3] = 20;
		tables[0][3][3] = 15;
		return tables;
	}

	/**
	 * CEC Tables 1 and 3 come from 310.15(B)(17), free air, and Tables 2 and 4 from (B)(16); the
	 * first three NEC columns are copper and the last three aluminum.
	 */
	private static int[][][] cec2009() {
		// Only the 90°C copper columns are cloned, since only they are zeroed at sizes 0 and 1;
		// the 60 and 75°C copper and all aluminum columns already hold 0 there and stay shared
		// with NEC_2011.
		int[][] freeAir = NEC_2011[1], raceway = NEC_2011[0];
		int[][][] tables = {
			{freeAir[0], freeAir[1], freeAir[2].clone()},
			{raceway[0], raceway[1], raceway[2].clone()},
			{freeAir[3], freeAir[4], freeAir[5]},
			{raceway[3], raceway[4], raceway[5]}
		};
		// no 18 and 16 AWG
		tables[0][2][0] = tables[0][2][1] = tables[1][2][0] = tables[1][2][1] = 0;
		return tables;
	}
}
