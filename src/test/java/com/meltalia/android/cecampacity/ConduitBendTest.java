/*
 * Drives the conduit-bending screens as a user reaches them through AppStart: type a height, tap
 * the background to solve, then read each result as a decimal and the nearest fraction. Offset and
 * three-point saddle are each checked at two angles, Settings precisions change the text, bad or
 * emptied heights fall back to 6, and long presses start each screen alone.
 */
package com.meltalia.android.cecampacity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostWithIndicators.class)
public class ConduitBendTest {

	/**
	 * Returns the text untrimmed, so expected strings keep the padding spaces around the value and
	 * its fraction.
	 */
	static String shown(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Job 22: 6 in at the default 30°, then 10 in at 45° chosen in the spinner. */
	@Test
	public void offsetShowsDistanceBetweenBendsAndShrink() {
		ConduitOffsetActivity offset = AppStart.screen(R.string.activity_conduit_bend_offset);
		((EditText) offset.findViewById(R.id.offset_height)).setText("6");
		// Tapping the layout solves; the numbers match 6/sin 30° = 12 for the distance and 6·tan
		// 15° = 1.608 for the shrink, which rounds to 26/16, shown as 1-5/8.
		offset.findViewById(R.id.offset_overall_layout).performClick();
		assertEquals(" 12.0\"  (12\") ", shown(offset, R.id.offset_distance));
		assertEquals(" 1.608\"  (1-5/8\") ", shown(offset, R.id.offset_shrink));

		((EditText) offset.findViewById(R.id.offset_height)).setText("10");
		((Spinner) offset.findViewById(R.id.offset_angle)).setSelection(3);
		// Spinner selections reach the screen through the main looper, so idling lets it re-solve:
		// 10/sin 45° = 14.142 and 10·tan 22.5° = 4.142.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(" 14.142\"  (14-1/8\") ", shown(offset, R.id.offset_distance));
		assertEquals(" 4.142\"  (4-1/8\") ", shown(offset, R.id.offset_shrink));
	}

	/** Job 23: a 2 in saddle with a 45° centre, then with 60°. */
	@Test
	public void saddleShowsCentreToOuterMarkAndShrink() {
		ThreePointSaddleActivity saddle = AppStart.screen(R.string.activity_conduit_bend_three_saddle);
		((EditText) saddle.findViewById(R.id.saddle_height)).setText("2");
		// With the 45° centre the outer mark is 2/sin 22.5° = 5.226 and the shrink 2·tan 11.25° =
		// 0.398, about 6/16 or 3/8.
		saddle.findViewById(R.id.saddle_overall_layout).performClick();
		assertEquals(" 5.226\"  (5-1/4\") ", shown(saddle, R.id.saddle_distance));
		assertEquals(" 0.398\"  (3/8\") ", shown(saddle, R.id.saddle_shrink));

		// This tap takes the saddle to 60°: 2/sin 30° = 4.0 and 2·tan 15° = 0.536, about 9/16.
		saddle.findViewById(R.id.saddle_centre).performClick();
		assertEquals(" 4.0\"  (4\") ", shown(saddle, R.id.saddle_distance));
		assertEquals(" 0.536\"  (9/16\") ", shown(saddle, R.id.saddle_shrink));
	}

	/** Settings' 2 places and 1/8 replace the defaults, 3 places and 1/16 (0.536, 9/16 above). */
	@Test
	public void precisionsChosenInSettingsChangeTheText() {
		// Precisions are committed before the screen opens; 0.536 at 2 places is 0.54, and at
		// eighths 4.29/8 rounds to 4/8, shown as 1/2.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(AppStart.string(R.string.pref_decimal_precision), "2")
				.putString(AppStart.string(R.string.pref_fraction_precision), "1/8").commit();
		ThreePointSaddleActivity saddle = AppStart.screen(R.string.activity_conduit_bend_three_saddle);
		((EditText) saddle.findViewById(R.id.saddle_height)).setText("2");
		saddle.findViewById(R.id.saddle_centre).performClick();
		assertEquals(" 0.54\"  (1/2\") ", shown(saddle, R.id.saddle_shrink));
	}

	/** A malformed height is reset when the field loses focus, an emptied one on the next solve. */
	@Test
	public void malformedOrEmptyHeightIsResetToTheDefault() {
		ConduitOffsetActivity offset = AppStart.screen(R.string.activity_conduit_bend_offset);
		EditText height = (EditText) offset.findViewById(R.id.offset_height);
		height.requestFocus();
		height.setText("1.2.3");
		height.clearFocus();
		assertEquals("6.0", height.getText().toString());

		height.setText("10");
		// Tapping the field empties it, as the next assert shows; the background tap then refills
		// 6.0 and solves at the default 30°, giving 12.0 again.
		height.performClick();
		assertEquals("", height.getText().toString());
		offset.findViewById(R.id.offset_overall_layout).performClick();
		assertEquals("6.0", height.getText().toString());
		assertEquals(" 12.0\"  (12\") ", shown(offset, R.id.offset_distance));
	}

	/** The saddle tab in front; long presses open each screen alone. */
	@Test
	public void longPressesOpenEachScreenAlone() {
		TabActivity host = AppStart.host(R.string.activity_conduit_bend_three_saddle);
		TabWidget strip = host.getTabHost().getTabWidget();
		// Child 0 of the strip is the offset tab and child 1 the saddle tab; each long press is
		// read as the host's next started intent, not as a tab switch.
		strip.getChildAt(0).performLongClick();
		assertEquals(ConduitOffsetActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		strip.getChildAt(1).performLongClick();
		assertEquals(ThreePointSaddleActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}
}
