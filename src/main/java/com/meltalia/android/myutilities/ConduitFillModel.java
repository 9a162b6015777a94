/*
 * Collects what goes into a conduit as a stack of FillBundle entries with the newest at index 0,
 * and keeps countWires as the running sum of their quantities so the sizing rules can pick a fill
 * percentage without walking the list. conduitSizer and nippleSizer step one Conduit of the chosen
 * material through every size, smallest first, and return the first trade size that holds the
 * contents. howManyInConduit and howManyInNipple work the other way and count how many of the
 * newest bundle's items fit a given conduit. Sizing and counting calls also write conduitNote or
 * nippleNote as a side effect, so those fields are read after the call. The counting methods need
 * at least one bundle, because they read index 0 directly.
 */
package com.meltalia.android.myutilities;

import java.util.ArrayList;
import java.util.Iterator;

public class ConduitFillModel {
	
	public final static String NOT_AVAILABLE = "N/A";
	
	public enum FILLER_CATEGORY {
		WIRES								("Wire(s)"),
		ROMEX								("Romex"),
		COMMS								("Comms"),
		CUSTOM								("Custom");

		String name;

		FILLER_CATEGORY(String value) { name = value; }

		public String toString() { return name; }

		/**
		 * An ordinal with no matching constant yields WIRES.
		 */
		public static FILLER_CATEGORY categoryFromOrdinal(int num) {
			FILLER_CATEGORY theCategory = WIRES;
			for (FILLER_CATEGORY theOne : FILLER_CATEGORY.values()) {
				if (theOne.ordinal() == num) {
					theCategory = theOne;
					break;
				}
			}
			return theCategory;
		}

	};


	/**
	 * Index 0 is always the most recently added bundle: addBundle inserts there and popBundle
	 * removes from there.
	 */
	ArrayList<FillBundle> fillContents;
    
	/**
	 * The constructor does not set this, so setHowFullConduitSize must be called before
	 * howFullConduitArea or howFullPercent.
	 */
	Conduit.Size howFullConduitSize;
	
	Conduit.Material sizerConduitMaterial;
	
	/**
	 * Kept equal to the sum of bundle quantities by addBundle, popBundle and clear.
	 */
	int countWires;
	
	public String conduitNote;
	public String nippleNote;
	
	public Conduit.Material sizerConduitMaterial() {
		return sizerConduitMaterial; 
	}
	
	public void setSizerConduitMaterial(Conduit.Material mat) {
		sizerConduitMaterial = mat; 
	}

	
	public Conduit.Size howFullConduitSize() {
		return howFullConduitSize; 
	}
	
	public void setHowFullConduitSize(Conduit.Size s) {
		 howFullConduitSize = s;
	}

	public ConduitFillModel() {
		fillContents = new ArrayList<FillBundle>();
		sizerConduitMaterial = Conduit.Material.EMT;
		countWires = 0;
		conduitNote = "";
		nippleNote = "";
	}
	
	/**
	 * Uses only the newest bundle's single-item area; older bundles are ignored. A size the
	 * material lacks gives -1 from oneWireArea and so a count of 0.
	 */
	public int howManyInConduit(Conduit testConduit) {
		int theCount = 0;
		
		double fillerArea = fillContents.get(0).singleWireArea();
		
		conduitNote = "";
		
		// Nothing fits if one item exceeds the single-wire allowance.
		if (testConduit.oneWireArea() < fillerArea) {
			theCount = 0;
		}
		else if  (MyMath.roundOneDecimal(testConduit.twoWiresArea() / fillerArea ) < 1.800) {
			theCount = 1;
		}
		else {
			// add 0.2 so a fraction of 0.8 or more counts as a whole wire (Chap9 Table 1 Note 7)
			double fracCount = 0.200 + MyMath.roundOneDecimal(testConduit.threeOrMoreWiresArea()/fillerArea );
			// Example: 0.392 / 0.04 = 9.8, plus 0.2 gives 10.0, so ten items are allowed even
			// though their 0.4 total slightly exceeds the allowance.
			int wholeCount = (int)fracCount;
			
			// A remaining fraction of 0.2 or less means the count was rounded up or landed
			// exactly, so a note records the division behind it; otherwise conduitNote stays empty
			// from the reset above.
			if ( (fracCount - (int)fracCount ) <= 0.2) {
				conduitNote = "\n\nNOTE: " + testConduit.threeOrMoreWiresArea() + " / " + MyMath.roundFourDecimals(fillerArea)  + 
								" = " + MyMath.roundOneDecimal(fracCount - 0.2) + " (rounded), " + wholeCount + " wires OK, per Chap9 Table 1 Note 7\n";
			}
			theCount = (int)fracCount;
		}

		return theCount;
	}
	
	/**
	 * Works like howManyInConduit but always uses the nipple allowance, with no single- or
	 * two-item cases; the same 0.2 allowance and note apply.
	 */
	public int howManyInNipple(Conduit testConduit) {
		double fillerArea = fillContents.get(0).singleWireArea();
		nippleNote = "";

		// add 0.2 so a fraction of 0.8 or more counts as a whole wire (Chap9 Table 1 Note 7)
		double fracCount = 0.200 + MyMath.roundOneDecimal(testConduit.nippleArea()/fillerArea );
		int wholeCount = (int)fracCount;
		
		if ( (fracCount - (int)fracCount ) <= 0.2) {
			nippleNote = "\n\nNOTE: " + testConduit.nippleArea() + " / " + MyMath.roundFourDecimals(fillerArea)  + 
							" = " + MyMath.roundOneDecimal(fracCount - 0.2) + " (rounded), " + wholeCount + " wires OK, per Chap9 Table 1 Note 7\n";
		}

		return (int)fracCount;
	}
	
	/**
	 * Returns -1 when the chosen size does not exist for the material.
	 */
	public double howFullConduitArea() {
		Conduit sizedConduit = new Conduit(sizerConduitMaterial, this.howFullConduitSize());
		
		return sizedConduit.area();
	}
	
	/**
	 * Example: 0.2 sq.in. of wire in a conduit of 0.5 sq.in. gives 40.0.
	 */
	public double howFullPercent() {
		return MyMath.roundOneDecimal( 100.0 *
				totalWireArea()/howFullConduitArea() );
	}

	public String conduitSizer() {
		String theSize = NOT_AVAILABLE;		
		Conduit checkConduit = new Conduit(this.sizerConduitMaterial, Conduit.Size.M12);
				
		// When every bundle has the same item area, items can be counted as whole wires; mixed
		// bundles are compared by total area only.
		Boolean allOneSize = allWiresSameArea();
		
		double floatCount = countWires;

		for(Conduit.Size s : Conduit.Size.values()) {
			checkConduit.setSize(s);
			
			// from NEC2008 Chapter 9 Table 1
			double emptyConduit = 0.0;
			// The fill percentage is chosen from the total count across all bundles, not from any
			// single bundle.
			if (countWires < 2) {
				emptyConduit = checkConduit.oneWireArea();
			}
			else if (countWires == 2) {
				emptyConduit = checkConduit.twoWiresArea();
			}
			else {
				emptyConduit = checkConduit.threeOrMoreWiresArea();
			}
			
			if (allOneSize) {
				// from NEC2008 Chap 9 Table 1 Note 7, want #whole wires only if < 80% (i.e. 0.2 to make easier)
				double fracRatio = 0.2 + MyMath.roundOneDecimal(emptyConduit/fillContents.get(0).singleWireArea());
				
				// Example: an allowance of 0.392 and an item area of 0.04 give 9.8 + 0.2 = 10.0,
				// so ten wires pass at this size even though their 0.4 total is over the
				// allowance.
				if (fracRatio >= floatCount) {
					theSize = s.toString();
					// The note is written only when the whole-wire rounding was actually needed:
					// the fraction was rounded up and the total exceeds the allowance.
					if ((fracRatio - (int)fracRatio ) <= 0.2 && (this.totalWireArea()> emptyConduit)) {
						this.conduitNote = "\n" + emptyConduit + " / " + MyMath.roundFourDecimals(fillContents.get(0).singleWireArea())  + 
											" = " + MyMath.roundOneDecimal(fracRatio - 0.2) + "\n" + countWires + " wires OK\nChap9 Table 1 Note 7";
					}
					else {
						this.conduitNote = "";
					}
					break;
				}
			}
			else {
				// Mixed contents need the full total within the allowance; an exactly equal total
				// passes here.
				if ( totalWireArea() <= emptyConduit ) { 
					theSize = s.toString(); 
					this.conduitNote = "";
					break;
				}
			}
		}
		// If no size fits, the result is NOT_AVAILABLE and conduitNote keeps whatever value it had
		// before.
		return theSize;
		
	}
	
	
	/**
	 * Applies the nipple allowance for any item count, with the same whole-wire and total-area
	 * paths as conduitSizer.
	 */
	public String nippleSizer() {
		String theSize = NOT_AVAILABLE;		
		Conduit nipple = new Conduit(this.sizerConduitMaterial, Conduit.Size.M12);
				
		Boolean allOneSize = allWiresSameArea();
		
		double floatCount = countWires;

		for(Conduit.Size s : Conduit.Size.values()) {
			nipple.setSize(s);
			
			double emptyNipple = nipple.nippleArea();
			
			if (allOneSize) {
				// from NEC2008 Chap 9 Table 1 Note 7, want #whole wires only if < 80% (i.e. 0.2 to make easier)
				double fracRatio = 0.2 + MyMath.roundOneDecimal(emptyNipple/fillContents.get(0).singleWireArea());
				
				if (fracRatio >= floatCount) {
					theSize = s.toString();
					// Unlike conduitSizer, the note here depends only on the total exceeding the
					// nipple allowance, not on the remaining fraction.
					if ( (this.totalWireArea()> emptyNipple)) {
						this.nippleNote = "\n" + emptyNipple + " / " + MyMath.roundFourDecimals(fillContents.get(0).singleWireArea())  + 
											" = " + MyMath.roundOneDecimal(fracRatio - 0.2) + "\n" + countWires + " wires OK\nChap9 Table 1 Note 7";
					}
					else {
						this.nippleNote = "";
					}
					break;
				}
			}
			else {
				if ( totalWireArea() <= emptyNipple ) { 
					theSize = s.toString(); 
					this.nippleNote = "";
					break;
				}
			}
		}
		return theSize;
		
	}
	
	
	// Adds a bundle at the top of the list; customArea is used by CUSTOM bundles
	public void addBundle(FILLER_CATEGORY category, int quantity, Wire.Insulation insulation, String gaugeString, double customArea, boolean inInches)  {
		FillBundle atTop = new FillBundle(category, quantity, insulation, gaugeString, customArea, inInches);
		// Inserting at index 0 makes this the bundle read by the counting methods and
		// firstBundleString.
		fillContents.add(0, atTop );
		countWires += quantity;
	}
	
	public void popBundle()  {
		// Does nothing on an empty list; subtracting the removed quantity keeps countWires in
		// step.
		if (fillContents.size() >= 1) {
			countWires -= fillContents.get(0).quantity;
			fillContents.remove(0);
		}
	}
	
	/**
	 * Leaves conduitNote, nippleNote, material and sizes unchanged.
	 */
	public void clear() {
		countWires = 0;
		fillContents.clear();		
	}
	
	public String wireString() {
		String theString = "Total Wire Area: " + MyMath.roundFourDecimals(totalWireArea()) + " sq.in.\n";
		
		Iterator<FillBundle> itr = fillContents.iterator();

		while (itr.hasNext()) {
			FillBundle fb = itr.next();

			theString += fb.toString() + "\n\u00A0\u00A0 - Area: " + MyMath.roundFourDecimals(fb.bundleArea()) + " sq.in.\n";
		}
		return theString;
	}

	public String firstBundleString() {
		String theString = "";
		if	(fillContents.size() > 0) 
		theString = fillContents.get(0).singleWireString() + 
					" (" + MyMath.roundFourDecimals(fillContents.get(0).singleWireArea()) + " sq.in.)";
		else
			theString = "N/A";
		
		return theString;
	}
	
	/**
	 * Sums quantity times item area over all bundles; an empty list gives 0.0.
	 */
	public double totalWireArea() {
		double checkArea = 0.0;
		Iterator<FillBundle> itr = fillContents.iterator();

		while (itr.hasNext()) {
			FillBundle fb = itr.next();
			checkArea += fb.bundleArea();
		}
	
		return checkArea;
	}
	
	/**
	 * Item areas are rounded to four decimals before comparing, so tiny floating differences do
	 * not count as distinct sizes. An empty list reports false, which sends the sizers down the
	 * total-area path.
	 */
	public boolean allWiresSameArea() {
		boolean isSame = true;
		
		if (fillContents.size() > 0) {
			double startSize = MyMath.roundFourDecimals( fillContents.get(0).singleWireArea());
	
			Iterator<FillBundle> itr = fillContents.iterator();
	
			while (itr.hasNext()) {
				FillBundle fb = itr.next();
				double rowSize = MyMath.roundFourDecimals(fb.singleWireArea());

				if (rowSize != startSize) {
					isSame = false;
				}
			}
		}
		else {
			isSame = false;
		}

		return isSame;
	}
	        
	/**
	 * As a non-static inner class, it can only be created through a ConduitFillModel instance, as
	 * addBundle does.
	 */
	public class FillBundle {
		
		FILLER_CATEGORY category;
		
		int quantity;

		Wire.Insulation wireType;
		
		// any wire size string or ROMEX / COMMS cable name
		String sizeString;
		
		// Added to allow custom area
		double customArea;
		/**
		 * When false, customArea is taken as square centimetres.
		 */
		boolean inInches;
		
		// Handles any gauge or category
		FillBundle(FILLER_CATEGORY category, int quantity, Wire.Insulation wireType, String size, double customArea, boolean inInches) {
			this.category = category;
			this.quantity = quantity;
			this.wireType = wireType;
			this.sizeString = size;
			this.customArea = customArea;
			this.inInches = inInches;
		}
		
		public String toString() {
			return quantity + " x " + singleWireString();
		}
		
		/**
		 * Display text depends on the category: COMMS shows only the cable name, and CUSTOM shows
		 * the entered value with its unit label.
		 */
		public String singleWireString() {
			String theWire = "";
			
			switch (category) {
				case WIRES:
					theWire = sizeString + " (" + wireType.toString() + ") " + category.toString();
					break;
				case ROMEX:
					theWire = sizeString + " " + category.toString();
					break;
				case COMMS:
					theWire = ""+ sizeString;
					break;
				case CUSTOM:
					theWire = customArea + (inInches ? "sq.in. " : " cm. ")  + category.toString();
					break;
				default:
					theWire = "error, nothing in conduit";
					break;
			}
			
			return theWire;
		}
		
		/**
		 * Returns one item's area in square inches: wires from Chap9Table5_2008 by insulation and
		 * gauge, cables from OtherCables by name, and custom values converted when they are not in
		 * inches.
		 */
		public double singleWireArea() {
			double wArea = 0.0;
			
			switch (category) {
				case WIRES:
					wArea = Chap9Table5_2008.area(wireType, Wire.Gauge.gaugeFromString(sizeString));
					break;
				case ROMEX:
					wArea = OtherCables.ROMEX.area(OtherCables.ROMEX.cableFromString(sizeString));
					break;
				case COMMS:
					wArea = OtherCables.COMMS.area(OtherCables.COMMS.cableFromString(sizeString));
					break;
				case CUSTOM:
					// 6.4516 square centimetres make one square inch, so 12.9032 entered in
					// centimetres becomes 2.0.
					wArea = inInches ? customArea : customArea / 6.4516;
					break;
				default:
					wArea = 0.0;
					break;
			}
			
			return wArea;
		}

		/**
		 * Example: 3 items of 0.0211 give 0.0633.
		 */
		public double bundleArea() {		
			return quantity * this.singleWireArea();
		}
		
	}

	
	
}
