/*
 * Robolectric tests of three transformer screens: size, fault current and delta/wye. Each screen
 * is opened through `AppStart.screen`. Values go in through `enter`, and clicks on buttons or the
 * background layout trigger the calculation. Results are read back as displayed text through
 * `shown`. Each test ends with `longPressOpens`, which needs the tab-indicator shadow so that the
 * host's tab strip has children to long-press.
 */
package com.meltalia.android.cecampacity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostWithIndicators.class)
public class TransformerTest {

	static String shown(Activity a, int id) {
		// Displayed results keep their surrounding spaces, so expected values such as " 1.2 "
		// include them.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Types into a field as a user does: the field takes focus, so the one before loses it. */
	static void enter(Activity a, int id, String text) {
		EditText field = (EditText) a.findViewById(id);
		field.requestFocus();
		field.setText(text);
	}

	/** The tab's long press opens the same screen on its own. */
	static void longPressOpens(int screenName, int tab, Class<?> screen) {
		TabActivity host = AppStart.host(screenName);
		// The tab index selects the indicator view that the shadow added for that tab.
		host.getTabHost().getTabWidget().getChildAt(tab).performLongClick();
		assertEquals(screen.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	/** Job 14: 120 V, 1 phase, 10 A; then 208 V chosen; then 3 phase. */
	@Test
	public void sizeFromVoltsAmpsAndPhase() {
		TransformerSize size = AppStart.screen(R.string.activity_transformer_size);
		// With the defaults, a background tap computes 120 V x 10 A / 1000 = 1.2 kVA.
		size.findViewById(R.id.xsize_overall_layout).performClick();
		assertEquals(" 1.2 ", shown(size, R.id.xsize_answer));
		((Spinner) size.findViewById(R.id.xsize_voltage)).setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		// Voltage position 5 is 208 V: 208 x 10 / 1000 = 2.08.
		assertEquals(" 2.08 ", shown(size, R.id.xsize_answer));
		size.findViewById(R.id.xsize_phase).performClick();
		// The phase click switches to 3 phase: 208 x 10 x sqrt(3) / 1000 = 3.60, shown as 3.6.
		assertEquals(" 3.6 ", shown(size, R.id.xsize_answer));
		longPressOpens(R.string.activity_transformer_size, 0, TransformerSize.class);
	}

	/** Job 15: 75 kVA, 208 V, 3 phase, 2 %Z; then 25 kVA, 240 V, 1 phase; a malformed kVA. */
	@Test
	public void faultCurrentFromKvaVoltsImpedanceAndPhase() {
		TransformerFaultActivity fault = AppStart.screen(R.string.activity_transformer_fault);
		enter(fault, R.id.xfault_kva, "75");
		enter(fault, R.id.xfault_voltage, "208");
		enter(fault, R.id.xfault_impedance, "2");
		fault.findViewById(R.id.xfault_phase).performClick();
		// Worked numbers: 75000 / (208 x sqrt(3)) = 208.2 A full load, and 208.2 / 0.02 = 10408.7,
		// shown rounded as 10409.0.
		assertEquals(" 208.2 ", shown(fault, R.id.xfault_full_load));
		assertEquals(" 10409.0 ", shown(fault, R.id.xfault_fault));

		enter(fault, R.id.xfault_kva, "25");
		enter(fault, R.id.xfault_voltage, "240");
		// This second phase click switches back to 1 phase: 25000 / 240 = 104.2 A, and / 0.02
		// gives 5208.3, shown as 5208.0.
		fault.findViewById(R.id.xfault_phase).performClick();
		assertEquals(" 104.2 ", shown(fault, R.id.xfault_full_load));
		assertEquals(" 5208.0 ", shown(fault, R.id.xfault_fault));

		enter(fault, R.id.xfault_kva, "2..5");
		fault.findViewById(R.id.xfault_overall_layout).performClick();
		// The malformed entry is replaced by 75.0, not by the previous 25, so full load is 75000 /
		// 240 = 312.5 at 1 phase.
		assertEquals("75.0", shown(fault, R.id.xfault_kva));
		assertEquals(" 312.5 ", shown(fault, R.id.xfault_full_load));
		longPressOpens(R.string.activity_transformer_fault, 1, TransformerFaultActivity.class);
	}

	/** Job 16: two delta entries give the other two, Clear, then the wye set the same way. */
	@Test
	public void deltaAndWyeFromAnyTwo() {
		DeltaWye coil = AppStart.screen(R.string.activity_delta_wye);
		int window = R.id.coil_window;
		enter(coil, R.id.coil_phase_current, "10");
		enter(coil, R.id.coil_delta_voltage, "480");
		coil.findViewById(window).performClick();
		// Worked numbers: load current 10 x sqrt(3) = 17.32, and kVA 3 x 480 x 10 / 1000 = 14.4.
		assertEquals("17.32 14.4", shown(coil, R.id.coil_load_current) + " " + shown(coil, R.id.coil_delta_kva));

		coil.findViewById(R.id.coil_clear).performClick();
		// All four fields are empty after Clear, so joining them with single spaces leaves three
		// spaces.
		assertEquals("   ", shown(coil, R.id.coil_phase_current) + " " + shown(coil, R.id.coil_load_current)
				+ " " + shown(coil, R.id.coil_delta_voltage) + " " + shown(coil, R.id.coil_delta_kva));
		enter(coil, R.id.coil_load_current, "17.32");
		enter(coil, R.id.coil_delta_kva, "14.4");
		coil.findViewById(window).performClick();
		// The reverse direction recovers the first pair from load current and kVA.
		assertEquals("10.0 480.0", shown(coil, R.id.coil_phase_current) + " " + shown(coil, R.id.coil_delta_voltage));

		// This button switches the screen to the wye fields that follow.
		coil.findViewById(R.id.coil_coil_button).performClick();
		enter(coil, R.id.coil_phase_voltage, "277");
		enter(coil, R.id.coil_wye_current, "10");
		coil.findViewById(window).performClick();
		// Worked numbers: 277 x sqrt(3) = 479.8 V line voltage, and 3 x 277 x 10 / 1000 = 8.31
		// kVA.
		assertEquals("479.8 8.31", shown(coil, R.id.coil_load_voltage) + " " + shown(coil, R.id.coil_wye_kva));

		coil.findViewById(R.id.coil_clear).performClick();
		enter(coil, R.id.coil_wye_kva, "8.31");
		enter(coil, R.id.coil_wye_current, "1.2.3");
		coil.findViewById(window).performClick();
		// An unparseable current is emptied instead of used; a lone "-" gets the same treatment
		// below.
		assertEquals("", shown(coil, R.id.coil_wye_current));
		enter(coil, R.id.coil_wye_current, "-");
		coil.findViewById(window).performClick();
		assertEquals("", shown(coil, R.id.coil_wye_current));
		enter(coil, R.id.coil_wye_current, "10");
		coil.findViewById(window).performClick();
		// From kVA and current the phase voltage is 8310 / (3 x 10) = 277.0, and 479.8 follows
		// from it.
		assertEquals("277.0 479.8", shown(coil, R.id.coil_phase_voltage) + " " + shown(coil, R.id.coil_load_voltage));
		assertEquals("10.0", shown(coil, R.id.coil_phase_current));
		longPressOpens(R.string.activity_delta_wye, 2, DeltaWye.class);
	}
}
