/*
 * Models a conduit as a material plus a trade size, and derives its cross-sectional and permitted
 * fill areas from internal diameters looked up in Chapter9Table4_2008. A diameter of zero or less
 * marks a size the material does not come in. Material and Size are enums whose declared order
 * matters: size scans walk Size.values() from smallest to largest, so the first entry that passes
 * is the smallest fit. sConduitSizeRequired ties this to Wire by totalling identical wires and
 * stepping one reused Conduit through every size until the permitted fill exceeds that total.
 */
package com.meltalia.android.myutilities;

public class Conduit {

	private Size size;
	private Material material;
	
	/**
	 * Each constant carries a lookup key equal to its constant name, a display name, an article
	 * number and two flags that are only stored here.
	 */
	public enum Material { 
		EMT("EMT", "Electrical Metallic Tubing", 358, true, false), 
		ENT("ENT", "Electrical Nonmetallic Tubing", 362, false, false), 
		FMC("FMC", "Flexible Metal Conduit", 348, false, false),
		IMC("IMC", "Intermediate Metal Conduit", 342, true, false),
		LFNC_B("LFNC_B", "Liquidtight Flexible Nonmetallic Conduit", 356, false, false), 
		LFNC_A("LFNC_A", "Liquidtight Flexible Nonmetallic Conduit", 356, false, false), 
		LFMC("LFMC", "Liquidtight Flexible Metal Conduit", 350, false, false), 
		RMC("RMC", "Rigid Metal Conduit", 344, true, false), 
		PVC_80("PVC_80", "Rigid PVC Conduit, Schedule 80", 352, true, false), 
		PVC_40("PVC_40", "Rigid PVC Conduit, Schedule 40", 352, true, false), 
		HDPE("HDPE", "HDPE Conduit", 353, false, true), 
		PVC_A("PVC_A", "Type A, Rigid PVC Conduit", 352, true, false),
		PVC_EB("PVC_EB", "Type EB, Rigid PVC Conduit", 352, true, false);
	
		public String name;
		public String fullName;
		public int NEC2008Article;
		boolean oneShotOK;
		boolean specialBendRadius;
		
		// Material Constructor
		Material(String theName, String theFullName, int NECArticle, boolean oneShot, boolean specialBendRadius) {
			this.name = theName;
			this.fullName = theFullName;
			this.NEC2008Article = NECArticle;
			this.oneShotOK = oneShot;
			this.specialBendRadius = specialBendRadius;
		}
		
		/**
		 * Matches on the name field, which toString also returns, so text produced by toString
		 * round-trips; unknown or null text falls back to EMT instead of failing.
		 */
		public static Material matlFromString(String text) {
			Material m = EMT;
		    for (Material mat : Material.values()) {
		        if (mat.name.equals(text)) {
		        	m = mat;
		        	break;
		        }
		    }
		    return m;
		}

		/**
		 * Any ordinal outside 0..12 yields EMT rather than throwing.
		 */
		public static Material matlFromOrdinal(int num) {
			Material theMaterial = EMT;
			for (Material mat : Material.values()) {
		        if (mat.ordinal() == num) {
		        	theMaterial = mat;
		        	break;
		        }
		    }
			return theMaterial;
		}

		/**
		 * Returns the trade size of the first size, in declared smallest-to-largest order, that
		 * has a positive diameter for this material.
		 */
		public String minimumSize() {
			String minSize = "no minimum size";
			for(Size s : Size.values()) {
				if (Chapter9Table4_2008.internalDiameter(this, s) > 0) {
					minSize = s.toString();
					break;
				}
			}
			return minSize;
		}
		
		/**
		 * Scans upward and remembers the last available size, stopping once two sizes in a row are
		 * missing after at least one hit; a single missing size between available ones is stepped
		 * over. If no size is found, the result stays "3/8" from M12.
		 */
		public String maximumSize() {
			Size maxSize = Size.M12;
			boolean biggerFound = false;
			int misses = 0;
			for(Size s : Size.values()) {
				// This check runs before the current size is tested, so after two misses the loop
				// ends even if this size would have been available.
				if (misses >= 2 && biggerFound) {
					break;
				}
				else if (Chapter9Table4_2008.internalDiameter(this, s) > 0) {
					misses = 0;
					maxSize = s;
					biggerFound = true;
				}
				else {
					++misses;
				}
			}
			String endResult = maxSize.toString();
			// Appends a fixed remark for PVC_EB only.
			if (this == Material.PVC_EB) {
				endResult += " (no 2-1/2)";
			}
			return endResult;
		}
		
		@Override
		public String toString() { return name; }
	};

	/**
	 * Constants are declared smallest first, and the sizing scans rely on that order to return the
	 * smallest size that fits.
	 */
	public enum Size {
		M12(12, "3/8",  0.375), 
		M16(16, "1/2",  0.500), 
		M21(21, "3/4",  0.750), 
		M27(27, "1",    1.000), 
		M35(35, "1-1/4",1.250), 
		M41(41, "1-1/2",1.500), 
		M53(53, "2",    2.000), 
		M63(63, "2-1/2",2.500), 
		M78(78, "3",    3.000), 
		M91(91, "3-1/2",3.500), 
		M103(103, "4",  4.000), 
		M129(129, "5",  5.000), 
		M155(155, "6",  6.000);
		
		int metricDesignator;
		public String tradeSize;
		double inches;
		
		Size(int metricDesignator, String tradeSize, double inches) {
			this.metricDesignator = metricDesignator;
			this.tradeSize = tradeSize;
			this.inches = inches;
		}
		
		@Override
		public String toString() {return tradeSize; }
	
		/**
		 * Matches trade-size text such as "1-1/4"; text that matches nothing gives M12.
		 */
		public static Size sizeFromString(String text) {
			Size s = M12;
		    for (Size size : Size.values()) {
		        if (size.tradeSize.equals(text)) {
		        	s = size;
		        	break;
		        }
		    }
		    return s;
		}
		
		/**
		 * Gives the nominal inches for a trade-size string, e.g. "2-1/2" gives 2.5, or 0 when
		 * nothing matches.
		 */
		public static double inchesFromString(String text) {
			double s = 0;
		    for (Size size : Size.values()) {
		        if (size.tradeSize.equals(text)) {
		        	s = size.inches;
		        	break;
		        }
		    }
		    return s;
		}
	
	};
	
	// Constructors
	public Conduit() { }
	
	public Conduit(Material mat, Size sz) { material = mat; size = sz; }
		
	/**
	 * Material and size must both be set before this or any area method is called, because the
	 * fields are passed straight to the table.
	 */
	public double internalDiameter() { return Chapter9Table4_2008.internalDiameter(material, size); }

	// Cross-sectional area, or -1 if this material has no such size
	public double area() {
		// Stays -1 when the table gives no positive diameter, which marks a size this material
		// lacks. Example: a diameter of 1.000 gives PI * 0.5 * 0.5 ≈ 0.785 before rounding.
		double areaSq = -1;
		if (Chapter9Table4_2008.internalDiameter(material, size) > 0) {
			areaSq = ( Math.PI * (Chapter9Table4_2008.internalDiameter(material, size) / 2) * 
				( Chapter9Table4_2008.internalDiameter(material, size) / 2) );
			areaSq = MyMath.roundThreeDecimals(areaSq);
		}	
		return areaSq;
	}

	// A nipple may be filled to 60% of the conduit cross sectional area.
	public double nippleArea() {
		double areaSq = -1;
		// Follows the same -1 convention as area(); a 1.000 diameter gives about 0.471 usable
		// square inches.
		if (internalDiameter() > 0) {
			areaSq = ( Math.PI * 0.6 * (internalDiameter()  / 2) * (internalDiameter() / 2) );
			areaSq = MyMath.roundThreeDecimals(areaSq);
		}	
		return areaSq;
	}

	// From NEC 2008 Chap 9 Table 1:  1 wire 53% of conduit cross sectional area.
	public double oneWireArea() {
		double wireArea = -1;
		if (internalDiameter() > 0) {
			// With a 1.000 diameter this allows about 0.416 square inches.
			wireArea = ( Math.PI * 0.53 * (internalDiameter()  / 2) * (internalDiameter() / 2) );
			wireArea = MyMath.roundThreeDecimals(wireArea);
		}	
		return wireArea;
	}

	// From NEC 2008 Chap 9 Table 1:  2 wires 31% of conduit cross sectional area.
	public double twoWiresArea() {
		double wireArea = -1;
		if (internalDiameter() > 0) {
			wireArea = ( Math.PI * 0.31 * (internalDiameter()  / 2) * (internalDiameter() / 2) );
			wireArea = MyMath.roundThreeDecimals(wireArea);
		}	
		return wireArea;
	}

	// From NEC 2008 Chap 9 Table 1:  3 or more wires 40% of conduit cross sectional area.
	public double threeOrMoreWiresArea() {
		double wireArea = -1;
		if (internalDiameter() > 0) {
			wireArea = ( Math.PI * 0.40 * (internalDiameter()  / 2) * (internalDiameter() / 2) );
			wireArea = MyMath.roundThreeDecimals(wireArea);
		}	
		return wireArea;
	}

	// Public getters and setters

	public String fullName() { return material.fullName; }
	
	public Material getMaterial() { return material; }
	
	public Size getSize() { return size; }
	
	public void setMaterial(Material mat) { material = mat; }

	public void setSize(Size sz) { size = sz; }

	@Override
	public String toString() {
		// Joins trade size and material key, e.g. "3/4 EMT"; throws if either field is still null.
		return size.toString() + " " + material.toString();
	}

	public static String sConduitSizeRequired(int wireCount, String theGauge, Wire.Insulation insOne, Conduit.Material theMaterial) {
		String theSize = "No Conduit Big Enough";
		
		// One Conduit is reused for every size, so only the size changes inside the loop.
		Conduit checkConduit = new Conduit(theMaterial, Conduit.Size.M12);
		
		Wire.Gauge gauge = Wire.Gauge.gaugeFromString(theGauge);
		
		Wire oneWire = new Wire(insOne, gauge);
		
		// Every wire shares one gauge and insulation, so the total is one wire's area times the
		// count.
		double allWiresArea = oneWire.area() * wireCount;
		
		// Sizes the material lacks give -1 from the fill methods, so a non-negative wire total
		// cannot pass the check below at those sizes.
		for(Conduit.Size s : Conduit.Size.values()) {
			checkConduit.setSize(s);

			double emptyConduit = 0;
			
			// from NEC2008 Chapter 9 Table 1
			if (wireCount < 2) {
				emptyConduit = checkConduit.oneWireArea();
			}
			else if (wireCount == 2) {
				emptyConduit = checkConduit.twoWiresArea();
			}
			else {
				emptyConduit = checkConduit.threeOrMoreWiresArea();
			}
			
			// The comparison is strict: a total exactly equal to the permitted area moves on to
			// the next size.
			if ( allWiresArea < emptyConduit) {
				theSize = s.toString();
				break;
			}

		}
		
		// Returns the fallback message when even the largest size is too small.
		return theSize;
	}
} // End Conduit Class
