/*
 * Catalogs cable sizes as two enums, ROMEX and COMMS. Each constant carries a display label, a
 * cross-section shape, and a width and height in inches. Each enum maps an ordinal or a label back
 * to a constant, with a fixed default when nothing matches, and derives a cross-section area in
 * square inches from the shared private SHAPE.
 */
package com.meltalia.android.myutilities;

public class OtherCables {

	public enum ROMEX {
		/**
		 * RECT entries give the width and height of the flat cable; ROUND entries give the
		 * diameter as the width and leave the height at 0, which area ignores for them.
		 */
		FOURTEEN_2	("14-2", SHAPE.RECT, .360, .162),
		TWELVE_2  	("12-2", SHAPE.RECT, .410, .179),
		TEN_2			("10-2", SHAPE.RECT, .494, .210),
		EIGHT_2		("8-2", SHAPE.RECT, .612, .269),
		SIX_2			("6-2", SHAPE.RECT, .683, .304),
		FOURTEEN_3("14-3", SHAPE.ROUND, .307, 0),
		TWELVE_3  ("12-3", SHAPE.ROUND, .347, 0),
		TEN_3			("10-3", SHAPE.ROUND, .422, 0),
		EIGHT_3		("8-3", SHAPE.ROUND, .565, 0),
		SIX_3			("6-3", SHAPE.ROUND, .650, 0),
		FOUR_3		("4-3", SHAPE.ROUND, .814, 0),
		TWO_3			("2-3", SHAPE.ROUND, .952, 0),
		FOURTEEN_4("14-4", SHAPE.ROUND, .336, 0),
		TWELVE_4  ("12-4", SHAPE.ROUND, .381, 0);
		
		String name;
		SHAPE shape;
		double width_inches;
		double height_inches;
		
		ROMEX(String _name, SHAPE _shape, double _width_inches, double _height_inches) {
			name = _name;
			shape = _shape;
			width_inches = _width_inches;
			height_inches = _height_inches;
		}
		
		/**
		 * Walks the constants in declaration order, so any ordinal outside 0 to 13 returns
		 * FOURTEEN_2 instead of throwing.
		 */
		public static ROMEX cableFromOrdinal(int ordinal) {
			ROMEX answer = ROMEX.FOURTEEN_2;
			for (ROMEX cable : ROMEX.values()) {
				if (cable.ordinal() == ordinal) {
					answer = cable;
					break;
				}
			}
			return answer;
		}
		
		/**
		 * Matches the label such as "12-3", not the constant name TWELVE_3; no match, null
		 * included, returns FOURTEEN_2.
		 */
		public static ROMEX cableFromString(String name) {
			ROMEX answer = ROMEX.FOURTEEN_2;
			for (ROMEX cable : ROMEX.values()) {
				if (cable.name.equals(name)) {
					answer = cable;
					break;
				}
			}
			return answer;
		}
		
		/**
		 * ROUND treats the width as a diameter, so 12-3 gives PI × 0.1735 × 0.1735 ≈ 0.0946, while
		 * RECT 14-2 gives 0.360 × 0.162 = 0.05832.
		 */
		public static double area(ROMEX cable) {
			double ans = 0;
			switch(cable.shape) {
				case RECT:
					ans = cable.width_inches * cable.height_inches;
					break;
				case ROUND:
					ans = Math.PI * (cable.width_inches / 2) * (cable.width_inches / 2);
					break;
			}
			return ans;
		}
		
		@Override
		public String toString() {
			return name;
		}
	}
	
	public enum COMMS {
		CAT5E	 	("CAT-5E", 			SHAPE.ROUND, .220, 0),
		CAT6	 	("CAT-6", 			SHAPE.ROUND, .250, 0),
		RG6U	 	("RG-6/U", 			SHAPE.ROUND, .270, 0),
		RG6Q	 	("RG-6/UQ", 		SHAPE.ROUND, .298, 0),		
		RG11U 	("RG-11/U", 		SHAPE.ROUND, .412, 0),
		RG58U 	("RG-58/U", 		SHAPE.ROUND, .195, 0),
		RG59U 	("RG-59/U", 		SHAPE.ROUND, .242, 0),
		RG60U 	("RG-60/U", 		SHAPE.ROUND, .425, 0),
		RG174U 	("RG-174/U", 		SHAPE.ROUND, .100, 0),
		RG213U 	("RG-213/U", 		SHAPE.ROUND, .405, 0);
		
		String name;
		SHAPE shape;
		double width_inches;
		double height_inches;
		
		COMMS(String _name, SHAPE _shape, double _width_inches, double _height_inches) {
			name = _name;
			shape = _shape;
			width_inches = _width_inches;
			height_inches = _height_inches;
		}
		
		/**
		 * As in ROMEX, ordinals here run 0 to 9, and an unknown ordinal or label falls back to
		 * RG6U.
		 */
		public static COMMS cableFromOrdinal(int ordinal) {
			COMMS answer = COMMS.RG6U;
			for (COMMS cable : COMMS.values()) {
				if (cable.ordinal() == ordinal) {
					answer = cable;
					break;
				}
			}
			return answer;
		}
		
		public static COMMS cableFromString(String name) {
			COMMS answer = COMMS.RG6U;
			for (COMMS cable : COMMS.values()) {
				if (cable.name.equals(name)) {
					answer = cable;
					break;
				}
			}
			return answer;
		}
		
		public static double area(COMMS cable) {
			double ans = 0;
			switch(cable.shape) {
				case RECT:
					ans = cable.width_inches * cable.height_inches;
					break;
				case ROUND:
					ans = Math.PI * (cable.width_inches / 2) * (cable.width_inches / 2);
					break;
			}
			return ans;
		}
		
		@Override
		public String toString() {
			return name;
		}
	}

	private enum SHAPE { RECT, ROUND; }
}
