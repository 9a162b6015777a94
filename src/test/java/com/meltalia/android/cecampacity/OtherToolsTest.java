/*
 * Exercises the remaining tools, each reached through its tab from the app's start: a power,
 * current, resistance and voltage wheel, an AWG to metric table, burial cover depth by code
 * edition, a temperature converter over eight scales, and a parallel-resistance list. Helpers type
 * into fields, pick spinner positions and idle the main looper after each step so the screens'
 * listeners run before results are read.
 */
package com.meltalia.android.cecampacity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltalia.android.myutilities.WireTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostWithIndicators.class)
public class OtherToolsTest {

	/**
	 * Unit sign appended to resistance values in the expected texts.
	 */
	static final String OHM = "\u2126";
	/** Prefix spinner positions of AutoRangeHalfWidth: n, µ, m, none, K, M, G. */
	static final int MILLI = 2, NONE = 3, KILO = 4;

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void select(Activity a, int spinner, int position) {
		((Spinner) a.findViewById(spinner)).setSelection(position);
		idle();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/** A PIRE field as shown: mantissa and unit, e.g. "1.2 KW". */
	static String field(Activity a, int id) {
		View f = a.findViewById(id);
		return ((EditText) f.findViewById(R.id.et_mantissa)).getText() + " "
				+ ((Spinner) f.findViewById(R.id.spnr_units)).getSelectedItem();
	}

	/** Taps a field's number (which empties it), types and picks the prefix. */
	static void enter(Activity a, int id, String number, int prefix) {
		View f = a.findViewById(id);
		EditText mantissa = f.findViewById(R.id.et_mantissa);
		mantissa.performClick();
		mantissa.setText(number);
		((Spinner) f.findViewById(R.id.spnr_units)).setSelection(prefix);
		idle();
	}

	/**
	 * Commits the code edition; tests open the screen after calling it so the screen reads the new
	 * edition.
	 */
	static void setCode(int edition) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(AppStart.string(R.string.code_pref), AppStart.string(edition)).commit();
	}

	@Test
	public void pireWheelWorksOutTheOtherTwo() {
		Activity pire = AppStart.screen(R.string.activity_pire_wheel);
		enter(pire, R.id.pire_voltage, "120", NONE);
		enter(pire, R.id.pire_current, "10", NONE);
		// 120 V over 10 A gives 12 Ω, and 120 × 10 = 1200 W is shown with the K prefix as 1.2.
		click(pire, R.id.pire_overall_layout);
		assertEquals("12.0 " + OHM, field(pire, R.id.pire_resistance));
		assertEquals("1.2 KW", field(pire, R.id.pire_power));

		enter(pire, R.id.pire_resistance, "5", KILO);
		enter(pire, R.id.pire_current, "2", MILLI);
		// 5 kΩ with 2 mA gives 5000 × 0.002 = 10 V and 10 × 0.002 = 0.02 W, shown as 20.0 mW.
		click(pire, R.id.pire_overall_layout);
		assertEquals("10.0 V", field(pire, R.id.pire_voltage));
		assertEquals("20.0 mW", field(pire, R.id.pire_power));

		// An emptied field takes its default back: 120 V with 2 mA
		pire.findViewById(R.id.pire_voltage).findViewById(R.id.et_mantissa).performClick();
		click(pire, R.id.pire_overall_layout);
		assertEquals("120.0 V", field(pire, R.id.pire_voltage));
		// 120 V / 2 mA = 60000 Ω, shown as 60.0 with the K prefix.
		assertEquals("60.0 K" + OHM, field(pire, R.id.pire_resistance));

		// Power and voltage: 60 W at 120 V is half an amp, shown in mA
		enter(pire, R.id.pire_power, "60", NONE);
		click(pire, R.id.pire_overall_layout);
		assertEquals("500.0 mA", field(pire, R.id.pire_current));
		// Resistance then follows as 120 / 0.5 = 240 Ω.
		assertEquals("240.0 " + OHM, field(pire, R.id.pire_resistance));
	}

	@Test
	public void awgMetricShowsDiameterAndArea() {
		Activity awg = AppStart.screen(R.string.activity_awg_metric);
		// Positions come from the Gauge enum's ordinals, so the spinner is expected to list gauges
		// in enum order.
		select(awg, R.id.awg_gauge, WireTypes.Gauge.A12.ordinal());
		// 2.053 mm is 0.08081 in, and 80.81 mil squared is about 6530 circular mils, shown as 6.53
		// kcmil.
		assertEquals("2.053 mm", text(awg, R.id.awg_diameter_mm));
		assertEquals("3.309 mm²", text(awg, R.id.awg_area_mm2));
		assertEquals("0.08081 in", text(awg, R.id.awg_diameter_inch));
		assertEquals("6.53 kcmil", text(awg, R.id.awg_area_kcmil));
		select(awg, R.id.awg_gauge, WireTypes.Gauge.A0000.ordinal());
		assertEquals("107.2 mm²", text(awg, R.id.awg_area_mm2));
		select(awg, R.id.awg_gauge, WireTypes.Gauge.M500.ordinal());
		assertEquals("253.4 mm²", text(awg, R.id.awg_area_mm2));
		assertEquals("17.96 mm", text(awg, R.id.awg_diameter_mm));
		// 500 kcmil at about 0.5067 mm² per kcmil is 253.4 mm², a round wire of 17.96 mm.
		assertEquals("500.0 kcmil", text(awg, R.id.awg_area_kcmil));
	}

	@Test
	public void coverFollowsTheCodeEdition() {
		setCode(R.string.cec_2009);
		Activity cec = AppStart.screen(R.string.activity_cover_reqt);
		// Metal sheath, ≤750 V vehicular; mechanical protection takes 150 mm off, but not off rock
		select(cec, R.id.depth_row_spinner, 1);
		select(cec, R.id.depth_column_spinner, 2);
		assertEquals("600", text(cec, R.id.depth_mm_answer));
		click(cec, R.id.depth_mech_protect);
		assertEquals("450", text(cec, R.id.depth_mm_answer));
		select(cec, R.id.depth_column_spinner, 4);
		assertEquals("150", text(cec, R.id.depth_mm_answer));

		setCode(R.string.nec_2008);
		Activity nec = AppStart.screen(R.string.activity_cover_reqt);
		// The fresh screen's default selections give 600 mm, which the inch field shows as 24.
		idle();
		assertEquals("600", text(nec, R.id.depth_mm_answer));
		assertEquals("24", text(nec, R.id.depth_inch_answer));
		// Rigid metal conduit under 4" concrete, cable/conductor: not in Table 300.5
		select(nec, R.id.depth_row_spinner, 3);
		select(nec, R.id.depth_column_spinner, 1);
		assertEquals("NA", text(nec, R.id.depth_mm_answer));
		assertEquals("NA", text(nec, R.id.depth_inch_answer));
		// The button switches to Table 300.50, whose label it then shows, and the same row and
		// column give 750 mm or 30 in there.
		click(nec, R.id.depth_table_button);
		assertEquals(AppStart.string(R.string.table_300_fifty), text(nec, R.id.depth_table_button));
		assertEquals("750", text(nec, R.id.depth_mm_answer));
		assertEquals("30", text(nec, R.id.depth_inch_answer));
	}

	@Test
	public void temperatureConvertsFromAnyField() {
		Activity t = AppStart.screen(R.string.activity_temperature_cnvt);
		int[] fields = { R.id.et_celsius, R.id.et_fahrenheit, R.id.et_kelvin, R.id.et_rankine,
				R.id.et_delisle, R.id.et_newton, R.id.et_reaumur, R.id.et_romer };
		// Expected readings of 100 °C on each scale in field order; Delisle counts down from
		// boiling, so it reads 0.
		String[] at100C = { "100.0", "212.0", "373.15", "671.67", "0.0", "33.0", "80.0", "60.0" };
		for (int i = 0; i < fields.length; i++) {
			// 0 °C first, then 100 °C entered on field i's own scale
			for (int[] step : new int[][] { { 0, -1 }, { i, i } }) {
				EditText source = t.findViewById(fields[step[0]]);
				source.performClick();
				source.setText(step[1] < 0 ? "0" : at100C[step[1]]);
				click(t, R.id.overall_layout);
			}
			for (int j = 0; j < fields.length; j++)
				assertEquals("from field " + i, at100C[j], text(t, fields[j]));
		}
		// below zero; a lone minus sign takes the field's default, 0
		EditText celsius = t.findViewById(R.id.et_celsius), fahrenheit = t.findViewById(R.id.et_fahrenheit);
		celsius.performClick();
		celsius.setText("-40");
		click(t, R.id.overall_layout);
		// −40 is the same on both scales.
		assertEquals("-40.0", text(t, R.id.et_fahrenheit));
		fahrenheit.performClick();
		fahrenheit.setText("-");
		click(t, R.id.overall_layout);
		// The fahrenheit field is checked as 0.0, and 0 °F is (0 − 32) × 5/9 = −17.78 °C.
		assertEquals("0.0 -17.78", text(t, R.id.et_fahrenheit) + " " + text(t, R.id.et_celsius));
	}

	@Test
	public void parallelLoadsCombineAndRenumber() {
		Activity p = AppStart.screen(R.string.activity_parallel_load);
		LinearLayout rows = p.findViewById(R.id.resistor_list);
		// The two starting rows combine to 200 Ω; since deleting the first later leaves 250 Ω, it
		// must be 1000 Ω, as 1/1000 + 1/250 = 1/200.
		assertEquals("200.0 " + OHM, text(p, R.id.answer));

		// Add gives R3 of 0 Ω, which makes the whole 0
		click(p, R.id.add_resistor);
		// A zero resistor shorts the parallel combination, and the comment names the row
		// responsible.
		assertEquals("0 ", text(p, R.id.answer));
		assertEquals("(R3 = 0)", text(p, R.id.comment));

		// Deleting R1 renumbers the rest
		rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
		// Deleting shifts the rows up, so the zero row moves from index 2 to index 1 and is named
		// R2.
		idle();
		assertEquals("R1", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_r_number)).getText().toString());
		assertEquals("R2", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_r_number)).getText().toString());
		assertEquals("(R2 = 0)", text(p, R.id.comment));

		rows.getChildAt(1).findViewById(R.id.btn_delete).performClick();
		assertEquals("250.0 " + OHM, text(p, R.id.answer));
		rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
		// With every row deleted, the answer shows the single sign checked here and the long
		// answer returns to the directions.
		assertEquals("\u221E", text(p, R.id.answer));
		assertEquals(AppStart.string(R.string.parallel_load_directions), text(p, R.id.long_answer));
	}

	@Test
	public void tabsAndLongPressesOpenTheScreens() {
		int[] names = { R.string.activity_pire_wheel, R.string.activity_awg_metric, R.string.activity_cover_reqt,
				R.string.activity_temperature_cnvt, R.string.activity_parallel_load };
		Class<?>[] screens = { PireWheelActivity.class, AwgMetricActivity.class, DepthActivity.class,
				TemperatureConvertActivity.class, ParallelLoadActivity.class };
		for (int i = 0; i < names.length; i++) {
			TabActivity host = AppStart.host(names[i]);
			// The tab whose tag is the screen name must hold an intent for that screen class, and
			// strip child i is expected to be that same tab, as names follows tab order.
			assertEquals(screens[i].getName(), shadowOf(shadowOf(host.getTabHost()).getSpecByTag(AppStart.string(names[i])))
					.getContentAsIntent().getComponent().getClassName());
			host.getTabHost().getTabWidget().getChildAt(i).performLongClick();
			assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
