/*
 * Checks the grounding-conductor screen for each code edition: the edition is committed to
 * Settings, the screen is opened from the app's start, and sized() enters amperes and reads the
 * echoed entry, the rating used and the copper and aluminum sizes. Empty or malformed entries fall
 * back to 15 A, a current between ratings takes the next rating up, and 7000 A gives NA
 * throughout.
 */
package com.meltalia.android.cecampacity;

import static com.meltalia.android.cecampacity.AppStart.string;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.TabActivity;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostWithIndicators.class)
public class GroundSizeTest {

	/** Types an entry, taps the background and reads entry, rating, copper and aluminum. */
	static String sized(GroundSizeActivity g, String amps) {
		EditText field = (EditText) g.findViewById(R.id.ground_amps);
		field.setText(amps);
		g.findViewById(R.id.ground_overall_layout).performClick();
		// Parts are joined with "|" after trimming; the entry is echoed as parsed, so "15" comes
		// back as 15.0.
		return field.getText() + " |" + shown(g, R.id.ground_rating) + "|" + shown(g, R.id.ground_copper)
				+ "|" + shown(g, R.id.ground_aluminum);
	}

	static String shown(GroundSizeActivity g, int id) {
		return ((TextView) g.findViewById(id)).getText().toString().trim();
	}

	/** Job 11, for each code from its start: table rows, a current between ratings, bad entries, NA. */
	@Test
	public void bondingConductorFromTheOvercurrentDeviceForEachCode() {
		// Columns are the code setting's value, the table title the screen shows, and the 20 A
		// copper and aluminum sizes, the only tested row where CEC and NEC differ.
		String[][] codes = {
				{ string(R.string.cec_2009), "CEC 2009 Table 16", "14 AWG|12 AWG" },
				{ string(R.string.nec_2005), "NEC 2005 Table 250.122", "12 AWG|10 AWG" },
				{ string(R.string.nec_2008), "NEC 2008 Table 250.122", "12 AWG|10 AWG" },
				{ string(R.string.nec_2011), "NEC 2011 Table 250.122", "12 AWG|10 AWG" } };
		for (String[] code : codes) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString(string(R.string.code_pref), code[0]).commit();
			// Each round starts a fresh screen so it reads the edition just committed.
			GroundSizeActivity g = AppStart.screen(R.string.activity_ground_size_calc);
			assertEquals(code[1], shown(g, R.id.ground_code));
			assertEquals("15.0 |15|14 AWG|12 AWG", sized(g, "15"));
			assertEquals("20.0 |20|" + code[2], sized(g, "20"));
			assertEquals("60.0 |60|10 AWG|8 AWG", sized(g, "60"));
			assertEquals("200.0 |200|6 AWG|4 AWG", sized(g, "200"));
			assertEquals("1000.0 |1000|2/0 AWG|4/0 AWG", sized(g, "1000"));
			// 47 A lies between ratings and is sized at the next one, 50 A.
			assertEquals("47.0 |50|10 AWG|8 AWG", sized(g, "47"));
			assertEquals("15.0 |15|14 AWG|12 AWG", sized(g, ""));
			assertEquals("15.0 |15|14 AWG|12 AWG", sized(g, "4..7"));
			assertEquals("7000.0 |NA|NA|NA", sized(g, "7000"));
		}
	}

	/** The ground tab's long press opens the screen on its own. */
	@Test
	public void groundTabLongPressOpensTheScreen() {
		TabActivity host = AppStart.host(R.string.activity_ground_size_calc);
		// The ground tab is child 2 of the tab strip.
		host.getTabHost().getTabWidget().getChildAt(2).performLongClick();
		assertEquals(GroundSizeActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
