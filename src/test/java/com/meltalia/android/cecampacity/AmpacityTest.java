/*
 * Robolectric tests that drive the ampacity screens as a user would: each sets the code edition in
 * the default preferences, opens a screen, selects spinner items, clicks and types, then checks
 * the shown text. The helpers idle the main looper after acting, so queued work runs before the
 * next assertion. Later tests exercise the tab host's long presses, the test-mode ambient table
 * listing and OldAmpacityModel's lookups directly.
 */
package com.meltalia.android.cecampacity;

import static com.meltalia.android.cecampacity.AppStart.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostWithIndicators.class)
public class AmpacityTest {

	/**
	 * The edition is committed synchronously before the screen is started, so the new value is
	 * already stored when the screen opens; the tests pass "CEC 2009", "NEC 2008" or "NEC 2011".
	 */
	static <T extends Activity> T open(String code, int screen) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(string(R.string.code_pref), code).commit();
		return AppStart.screen(screen);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static void select(Activity a, int spinner, String label) {
		Spinner s = a.findViewById(spinner);
		int position = ((ArrayAdapter<String>) s.getAdapter()).getPosition(label);
		// A label missing from the adapter gives -1; asserting here fails with the label as the
		// message instead of selecting a bad position.
		assertTrue(label, position >= 0);
		s.setSelection(position);
		// Idling lets the work queued by the selection run, so the screen has updated before the
		// test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a field, types into it and taps the background, as a user does. */
	static void enter(Activity a, int field, String value, int background) {
		click(a, field);
		((EditText) a.findViewById(field)).setText(value);
		click(a, background);
	}

	@Test
	public void sizeToAmpsCecWithFactorsMailAndReturn() {
		AmpacityActivity a = open("CEC 2009", R.string.activity_ampacity_calc);
		// The defaults give 30 A and a continuous 24.0, which is 80 % of it.
		assertEquals("30.0A\n(24.0)", text(a, R.id.amp_answer));
		assertTrue(text(a, R.id.amp_insul_types).contains("RW90"));
		select(a, R.id.amp_number_conductors_spinner, "4-6");
		select(a, R.id.amp_ambient_spinner, "36-40\u00B0C, 96-104\u00B0F");
		// 30 A × 0.8 for 4-6 conductors × 0.91 for 36-40°C is 21.84, shown as 21.8, and 80 % of
		// that is 17.47, shown as 17.5.
		assertEquals("21.8A\n(17.5)", text(a, R.id.amp_answer));
		assertEquals("30A x 0.8 0.91", text(a, R.id.amp_base) + " " + text(a, R.id.amp_num_corr) + " " + text(a, R.id.amp_ambient_corr));

		click(a, R.id.amp_send_button);
		// The started activity carries the mail intent in EXTRA_INTENT, as a chooser does, so the
		// mail text is read from that inner intent.
		Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("AMPACITY = 21.8 AMPS\n(Continuous: 17.5A"));

		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnPause(a);
		// Pausing and then reopening checks that the spinner choice and its answer outlast the
		// pause.
		a = open("CEC 2009", R.string.activity_ampacity_calc);
		assertEquals("4-6", ((Spinner) a.findViewById(R.id.amp_number_conductors_spinner)).getSelectedItem());
		assertEquals("21.8A\n(17.5)", text(a, R.id.amp_answer));
	}

	@Test
	public void freeAirAfterFourConductorsTakesNoCountFactor() {
		AmpacityActivity a = open("NEC 2008", R.string.activity_ampacity_calc);
		assertEquals(View.VISIBLE, a.findViewById(R.id.amp_roof_spinner).getVisibility());
		select(a, R.id.amp_number_conductors_spinner, "4-6");
		// 24.0 is 30 A × 0.8 for 4-6 conductors; after the switch to T17 the count factor is
		// hidden and 40.0 stands without it.
		assertEquals("24.0A", text(a, R.id.amp_answer));
		select(a, R.id.amp_table_spinner, AmpacityModel.NEC_2005_2008TABLE_NAMES.T17.toString());
		assertEquals("40.0A", text(a, R.id.amp_answer));
		assertEquals(View.GONE, a.findViewById(R.id.amp_num_corr).getVisibility());
		// 310.21 has no ambient correction
		select(a, R.id.amp_table_spinner, AmpacityModel.NEC_2005_2008TABLE_NAMES.T21.toString());
		assertEquals("98.0A", text(a, R.id.amp_answer));
		assertEquals(View.GONE, a.findViewById(R.id.amp_ambient_corr).getVisibility());
	}

	@Test
	public void rooftopAddsToEnteredAmbientAndLocation() {
		AmpacityActivity a = open("NEC 2011", R.string.activity_ampacity_calc);
		select(a, R.id.amp_roof_spinner, OldAmpacityModel.RoofAdj_310_15_B_2_c.ninety300.toString());
		// The ninety300 rooftop choice adds 17 to the 30 in the ambient field, giving 47.
		assertEquals(" + 17 = 47", text(a, R.id.amp_ambient_summary));
		assertEquals("24.6A\n(19.7)", text(a, R.id.amp_answer));
		click(a, R.id.amp_ambient_scale_button);
		// In °F the same ambient is 86 and the adder is 30, so 116; the answer stays 24.6 because
		// only the scale changed.
		assertEquals(" + 30 = 116", text(a, R.id.amp_ambient_summary));
		assertEquals("24.6A\n(19.7)", text(a, R.id.amp_answer));
		enter(a, R.id.amp_ambient_edit_text, "160", R.id.amp_overall_layout);
		// 160°F plus the 30 adder is 190°F, for which no correction is given, so the answer and
		// the factor both read NA.
		assertEquals("NA", text(a, R.id.amp_answer));
		assertEquals("NA", text(a, R.id.amp_ambient_corr));

		click(a, R.id.amp_city_button);
		select(a, R.id.amp_location_spinner, "Phoenix 107");
		assertEquals("21.3A\n(17.0)", text(a, R.id.amp_answer));
		click(a, R.id.amp_overall_layout);
		// Phoenix's 107 plus the 30 adder gives 137.
		assertEquals(" + 30 = 137", text(a, R.id.amp_ambient_summary));
		// back in °C, the typed 160°F returns as 71°C
		click(a, R.id.amp_ambient_scale_button);
		click(a, R.id.amp_city_button);
		// (160 − 32) × 5/9 is 71.1, shown as 71, and 71 + 17 = 88.
		assertEquals("71 + 17 = 88", text(a, R.id.amp_ambient_edit_text) + text(a, R.id.amp_ambient_summary));
	}

	@Test
	public void ampsToSizeNominalContinuousAndNone() {
		AmpWireSizeActivity a = open("NEC 2008", R.string.activity_ampacity_size);
		assertEquals("14 AWG", text(a, R.id.as_answer));
		enter(a, R.id.as_ampacity_edit_text, "28", R.id.as_overall_layout);
		// 28 A needs 12 AWG, whose base ampacity is 30 A.
		assertEquals("12 AWG 30A 30.0A", text(a, R.id.as_answer) + " " + text(a, R.id.as_base) + " " + text(a, R.id.as_ampacity_answer));
		click(a, R.id.as_continuous_button);
		// Continuous divides 28 by 0.8, so 35.0 A is required and 10 AWG is given.
		assertEquals("10 AWG 35.0A", text(a, R.id.as_answer) + " " + text(a, R.id.as_continuous_answer));
		select(a, R.id.as_number_conductors_spinner, "4-6");
		// With the 0.8 count factor and continuous still on, 8 AWG is shown carrying 44.0 A,
		// enough for the 35.0 needed.
		assertEquals("8 AWG x 0.8 44.0A", text(a, R.id.as_answer) + " " + text(a, R.id.as_num_corr) + " " + text(a, R.id.as_ampacity_answer));
		// Continuous is turned off again so the next entries are sized at their nominal value.
		click(a, R.id.as_continuous_button);
		enter(a, R.id.as_ampacity_edit_text, "11", R.id.as_overall_layout);
		// the column's first size, 18 AWG at 14A x 0.8
		assertEquals("18 AWG", text(a, R.id.as_answer));
		enter(a, R.id.as_ampacity_edit_text, "2000", R.id.as_overall_layout);
		// No size in the column carries 2000 A, so both size and base read NA.
		assertEquals("NA NA", text(a, R.id.as_answer) + " " + text(a, R.id.as_base));
	}

	@Test
	public void ampsToSizeRooftopLocationAndScale() {
		AmpWireSizeActivity a = open("NEC 2008", R.string.activity_ampacity_size);
		select(a, R.id.as_roof_spinner, OldAmpacityModel.RoofAdj_310_15_B_2_c.ninety300.toString());
		// 0.82 is the correction shown for the 47°C total.
		assertEquals(" + 17 = 47 0.82", text(a, R.id.as_ambient_summary) + " " + text(a, R.id.as_ambient_corr));
		enter(a, R.id.as_ambient_edit_text, "30", R.id.as_overall_layout);
		click(a, R.id.as_ambient_scale_button);
		click(a, R.id.as_city_button);
		select(a, R.id.as_location_spinner, "Phoenix 107");
		assertEquals("12 AWG", text(a, R.id.as_answer));
		// the typed 30°C returns as 86°F
		click(a, R.id.as_city_button);
		assertEquals("86 + 30 = 116", text(a, R.id.as_ambient_edit_text) + text(a, R.id.as_ambient_summary));
		// 86 + 30 = 116 is the typed ambient plus the °F rooftop adder, and without Phoenix's 107
		// the size falls back to 14 AWG.
		assertEquals("14 AWG", text(a, R.id.as_answer));
	}

	@Test
	public void tabLongPressesOpenTheScreens() {
		TabActivity host = AppStart.host(R.string.activity_ampacity_calc);
		// Tabs 0 and 1 are the ampacity and wire size screens; each long press starts its screen
		// outside the tabs, which is then checked at its defaults.
		host.getTabHost().getTabWidget().getChildAt(0).performLongClick();
		AmpacityActivity calc = AppStart.start(shadowOf(host).getNextStartedActivity());
		assertEquals("30.0A\n(24.0)", text(calc, R.id.amp_answer));
		host.getTabHost().getTabWidget().getChildAt(1).performLongClick();
		AmpWireSizeActivity size = AppStart.start(shadowOf(host).getNextStartedActivity());
		assertEquals("14 AWG", text(size, R.id.as_answer));
	}

	@Test
	public void testModeListsEachAmbientTableShape() {
		// The test-mode activity prints each ambient table's name followed by lines of two
		// numbers; only the start, one boundary between tables and the end are checked.
		String shapes = text(Robolectric.buildActivity(TemporaryTest.class).setup().get(), R.id.answer);
		assertTrue(shapes.startsWith("\nCEC_AmbientCorrection:\n1, 3\n"));
		assertTrue(shapes.contains("\n13, 3\n\nnec_2005_2008_20_AmbientCorr\n1, 2\n"));
		assertTrue(shapes.endsWith("\nnec_2011_20_AmbientCorr\n1, 2\n2, 2\n3, 2\n4, 2\n5, 2\n6, 2\n7, 2\n8, 2\n9, 2\n10, 2\n11, 2\n12, 2\n13, 2\n14, 2\n15, 2"));
	}

	@Test
	public void oldModelListsColumnSizesAndAmbientBands() {
		OldAmpacityModel old = new OldAmpacityModel();
		// columnGauges returns the column's sizes and fills old.columnAmpacities in step with
		// them, so the ampacities are read only after this call.
		ArrayList<String> sizes = old.columnGauges(OldAmpacityModel.NecTable.a_310_16_18, OldAmpacityModel.NecColumn.copper90);
		assertEquals(Arrays.asList("18 AWG", "16 AWG", "14 AWG"), sizes.subList(0, 3));
		assertEquals(Arrays.asList(14, 18, 25), old.columnAmpacities.subList(0, 3));
		assertEquals("2000 kcmil 750", sizes.get(29) + " " + old.columnAmpacities.get(29));
		// 954 kcmil has no covered rating
		sizes = old.columnGauges(OldAmpacityModel.NecTable.AL_310_21, OldAmpacityModel.NecColumn.ALUM_COVERED);
		// The covered aluminum column lists 19 sizes.
		assertEquals(19, sizes.size());
		assertEquals("1033.5 kcmil 1017", sizes.get(15) + " " + old.columnAmpacities.get(15));

		int copper90 = OldAmpacityModel.tableColumn(OldAmpacityModel.NecTable.a_310_16_18, OldAmpacityModel.NecColumn.copper90);
		// A delta of 0 demands the exact table factor: 0.96 at 33°C and 0.41 at 170°F for 90°C
		// copper.
		assertEquals(.96, OldAmpacityModel.LowerAmbientTemps.adjustmentCentigradeTemp(copper90, 33), 0);
		assertEquals(.41, OldAmpacityModel.LowerAmbientTemps.adjustmentFahrenheitTemp(copper90, 170), 0);
		int copper200 = OldAmpacityModel.tableColumn(OldAmpacityModel.NecTable.a_310_17_19, OldAmpacityModel.NecColumn.copper200);
		assertEquals(.97, OldAmpacityModel.UpperAmbientTemps.adjustmentCentigradeTemp(copper200, 45), 0);
		// 230°C lies outside the upper ambient table, and -1 comes back instead of a factor.
		assertEquals(-1, OldAmpacityModel.UpperAmbientTemps.adjustmentCentigradeTemp(copper200, 230), 0);
	}
}
