package com.meltalia.android.cecampacity;

public class SharedEnum {
	
	/**
	 * Entries are listed in ascending rating order. The nextHigher methods rely on this order to
	 * return the first rating that is at least the current.
	 */
	public static enum STANDARD_BREAKER {
		B15("15 Amp", 15), 						B20("20 Amp", 20), 						B25("25 Amp", 25),							B30("30 Amp", 30),
		B35("35 Amp", 35), 						B40("40 Amp", 40), 						B45("45 Amp", 45),							B50("50 Amp", 50), 						B60("60 Amp", 60),
		B70("70 Amp", 70), 						B80("80 Amp", 80), 						B90("90 Amp", 90),							B100("100 Amp", 100), 					B110("110 Amp", 110),
		B125("125 Amp", 125), 					B150("150 Amp", 150), 					B175("175 Amp", 175),						B200("200 Amp", 200), 					B225("225 Amp", 225),
		B250("250 Amp", 250), 					B300("300 Amp", 300), 					B350("350 Amp", 350),						B400("400 Amp", 400), 					B450("450 Amp", 450),
		B500("500 Amp", 500), 					B600("600 Amp", 600),					B700("700 Amp", 700),						B800("800 Amp", 800), 					B1000("1000 Amp", 1000),
		B1200("1200 Amp", 1200),				B1600("1600 Amp", 1600), 				B2000("2000 Amp", 2000),					B2500("2500 Amp", 2500),				B3000("3000 Amp", 3000),
		B4000("4000 Amp", 4000),				B5000("5000 Amp", 5000), 				B6000("6000 Amp", 6000);
		
		String name;
		int rating;
		private STANDARD_BREAKER(final String name, final int rating) {
			this.name = name;
			this.rating = rating;
		}
		
		@Override
		public String toString() {
			// Lists show the label with its unit, not the constant name.
			return name;
		}
	}
	
	/**
	 * These are fuse ratings below 15 A. nextHigherFuse searches them before the breaker table.
	 */
	public static enum ADDL_SMALL_STD_FUSE {
		F1("1 Amp", 1),
		F3("3 Amp", 3), 
		F6("6 Amp", 6), 
		F10("10 Amp", 10);
		
		String name;
		int rating;
		private ADDL_SMALL_STD_FUSE(final String name, final int rating) {
			this.name = name;
			this.rating = rating;
		}
		
		@Override
		public String toString() {
			return name;
		}
	}
	
	public static enum ADDL_LARGE_STD_FUSE {
		F601("601 Amp", 601);
		
		String name;
		int rating;
		private ADDL_LARGE_STD_FUSE(final String name, final int rating) {
			this.name = name;
			this.rating = rating;
		}
		
		@Override
		public String toString() {
			return name;
		}
	}
	
	/**
	 * This returns the smallest fuse or breaker rating that is at least current. For example, 0.5
	 * gives 1, 6 gives 6, 7 gives 10, 12.5 gives 15 and 600.5 gives 601. A value above 6000 gives
	 * 0, and so does NaN, because every comparison with NaN is false.
	 */
	public static int nextHigherFuse(double current) {
		for (ADDL_SMALL_STD_FUSE size : ADDL_SMALL_STD_FUSE.values()) {
			if (size.rating >= current) {
				return size.rating;
			}
		}
		for (STANDARD_BREAKER size : STANDARD_BREAKER.values()) {
			if (size.rating >= current) {
				// The 601 A fuse lies between the 600 and 700 A breakers.
				for (ADDL_LARGE_STD_FUSE fuse : ADDL_LARGE_STD_FUSE.values()) {
					if (fuse.rating >= current && fuse.rating < size.rating) {
						return fuse.rating;
					}
				}
				return size.rating;
			}
		}
		return 0; //no listed rating is high enough
	}
	
	/**
	 * Same as nextHigherFuse but with breakers only, so anything up to 15, including 5, gives 15.
	 * A value above 6000 gives 0.
	 */
	public static int nextHigherBreaker(double current) {
		for (STANDARD_BREAKER size : STANDARD_BREAKER.values()) {
			if (size.rating >= current) {
				return size.rating;
			}
		}
		return 0; //no listed rating is high enough
	}

}
