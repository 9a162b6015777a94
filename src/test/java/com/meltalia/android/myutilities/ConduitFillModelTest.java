/*
 * Plain JUnit tests of `ConduitFillModel`. Bundles are added by category, count, insulation and
 * gauge, or as a custom area. The model is then asked for the smallest conduit and nipple trade
 * sizes, how many wires fit a given conduit, the percent fill, the wire listing and the
 * explanatory notes. JUnit builds a new instance for each test, so each test starts with an empty
 * model, and `clear` and `popBundle` reset it between steps.
 */
package com.meltalia.android.myutilities;

import static org.junit.Assert.assertEquals;

import com.meltalia.android.myutilities.ConduitFillModel.FILLER_CATEGORY;

import org.junit.Test;

public class ConduitFillModelTest {

	ConduitFillModel fill = new ConduitFillModel(); // EMT
	Conduit halfInch = new Conduit(Conduit.Material.EMT, Conduit.Size.M16);

	@Test
	public void sizesConduitsAndNipplesCountsWiresAndPercentFill() {
		fill.addBundle(FILLER_CATEGORY.WIRES, 9, Wire.Insulation.THHN_, "12 AWG", 0, true);
		assertEquals("1/2", fill.conduitSizer());
		assertEquals(9, fill.howManyInConduit(halfInch));
		// The nipple takes more of the same wire than the conduit, 13 against 9, because a nipple
		// may fill a larger share of its area.
		assertEquals(13, fill.howManyInNipple(halfInch));
		fill.addBundle(FILLER_CATEGORY.WIRES, 1, Wire.Insulation.THHN_, "12 AWG", 0, true);
		assertEquals("3/4", fill.conduitSizer());
		assertEquals("1/2", fill.nippleSizer());
		fill.setHowFullConduitSize(Conduit.Size.M21);
		// 0.133 / 0.533 = 24.95, and the zero tolerance shows that the model itself rounds it to
		// 25.0.
		assertEquals(25.0, fill.howFullPercent(), 0); // 0.133 of 0.533 sq.in.
		// Bundles are listed newest first; each 12 AWG wire is 0.0133 sq.in., so nine come to
		// 0.1197.
		assertEquals("Total Wire Area: 0.133 sq.in.\n1 x 12 AWG (THHN, THWN, THWN-2) Wire(s)\n\u00A0\u00A0 - Area: 0.0133 sq.in.\n"
				+ "9 x 12 AWG (THHN, THWN, THWN-2) Wire(s)\n\u00A0\u00A0 - Area: 0.1197 sq.in.\n", fill.wireString());
		fill.clear();
		fill.addBundle(FILLER_CATEGORY.WIRES, 16, Wire.Insulation.THHN_, "10 AWG", 0, true);
		assertEquals("1", fill.conduitSizer());
		fill.clear();
		// 2.0 sq.cm. is 0.31 sq.in.; 3/4" takes 0.283 for one wire, 0.9 of it by Note 7
		fill.addBundle(FILLER_CATEGORY.CUSTOM, 1, null, null, 2.0, false);
		assertEquals("3/4", fill.conduitSizer());
	}

	@Test
	public void mixedBundlesGoByTotalAreaAndLikeWiresByNote7() {
		fill.addBundle(FILLER_CATEGORY.WIRES, 6, Wire.Insulation.THHN_, "10 AWG", 0, true);
		fill.addBundle(FILLER_CATEGORY.WIRES, 1, Wire.Insulation.THHN_, "14 AWG", 0, true);
		// Worked numbers: 6 x 0.0211 + 0.0097 = 0.1363 sq.in. for the mixed bundles.
		assertEquals("3/4", fill.conduitSizer()); // 0.1363 sq.in. is over 1/2"'s 0.122
		fill.popBundle();
		// 6 x 0.0211 = 0.1266 is also over 0.122, but 0.122 / 0.0211 = 5.8 counts as 6 wires.
		assertEquals("1/2", fill.conduitSizer());
		// The note records the division, the rounded-up count and the rule that allowed it.
		assertEquals("\n0.122 / 0.0211 = 5.8\n6 wires OK\nChap9 Table 1 Note 7", fill.conduitNote);
		fill.clear();
		fill.addBundle(FILLER_CATEGORY.WIRES, 19, Wire.Insulation.THHN_, "14 AWG", 0, true);
		assertEquals("1/2", fill.nippleSizer()); // its 60% is 0.182 sq.in.
		assertEquals("\n0.182 / 0.0097 = 18.8\n19 wires OK\nChap9 Table 1 Note 7", fill.nippleNote);
		// area returns -1 for an insulation and gauge pair that the table does not list.
		assertEquals(-1, Chap9Table5_2008.area(Wire.Insulation.THHN_, Wire.Gauge.M1250), 0);
	}
}
