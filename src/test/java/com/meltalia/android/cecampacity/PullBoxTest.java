/*
 * Robolectric tests that drive the pull-box sizer as a user would. `open` reaches the sizer
 * through the opening chooser. `click` and `select` act on views by id, then idle the main looper
 * so that posted handlers run before `answer` reads the result text. Each test first stores the
 * screen in `sizer`, which every helper reads. Together the tests check the growing list of
 * raceways, cables and back wires, the solved minimum height, width and depth, undo and clear, the
 * cable-gauge limit on wire counts, and the mail and help intents.
 */
package com.meltalia.android.cecampacity;

import static com.meltalia.android.cecampacity.AppStart.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullBoxTest {

	/**
	 * Set by open at the start of each test; click, select and answer fail with a
	 * NullPointerException if it is still null.
	 */
	PullBoxSizer sizer;

	/** The chooser's last entry, as a user opens it. */
	PullBoxSizer open() {
		ChooserScreenActivity chooser = AppStart.start(AppStart.forward(string(R.string.activity_opening_chooser)));
		// getCount() - 1 picks the last adapter position, so this works only while the sizer stays
		// the chooser's final entry.
		shadowOf(chooser.getListView()).performItemClick(chooser.getListAdapter().getCount() - 1);
		// The item click only records the intent; Robolectric does not launch it, so it is taken
		// from the chooser's shadow and started by hand.
		return AppStart.start(shadowOf(chooser).getNextStartedActivity());
	}

	void click(int id) {
		sizer.findViewById(id).performClick();
		// Idling runs whatever the click posted to the main looper, so the next read sees the
		// updated text.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void select(int id, int position) {
		((Spinner) sizer.findViewById(id)).setSelection(position);
		// The spinner's selection callback arrives through the main looper, so without this idle
		// the screen would not yet react to the new position.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String answer() {
		return ((TextView) sizer.findViewById(R.id.pull_answer)).getText().toString();
	}

	@Test
	public void pullsListAndSolveToHeightWidthAndDepth() {
		sizer = open();
		select(R.id.pull_size_raceways, 6); // 2"
		click(R.id.pull_in_left);
		click(R.id.pull_out_right);
		// Each added item appends a line that starts with a newline, which is why the expected
		// text begins with "\n".
		click(R.id.pull_add_raceway);
		assertEquals("\n1 x 2\" conduit enters Left, wire exits right", answer());
		click(R.id.pull_out_right);
		// Count position 1 gives the "2 x" line below, so position 0 stands for one raceway.
		select(R.id.pull_number_raceways, 1);
		click(R.id.pull_in_top);
		click(R.id.pull_out_top);
		click(R.id.pull_add_raceway);
		click(R.id.pull_out_top);
		select(R.id.pull_number_raceways, 0);
		select(R.id.pull_size_raceways, 3); // 1"
		click(R.id.pull_in_bottom);
		click(R.id.pull_out_back);
		click(R.id.pull_add_raceway);
		// The back-wire inputs start hidden; the assertion below checks that this button showed
		// them.
		click(R.id.pull_show_back);
		assertEquals(View.VISIBLE, sizer.findViewById(R.id.pull_back_input).getVisibility());
		select(R.id.pull_back_wire_size, 2); // 2AWG
		click(R.id.pull_add_back);
		String pulls = "\n1 x 2\" conduit enters Left, wire exits right\n2 x 2\" conduit enters Top, wire exits top"
				+ "\n1 x 1\" conduit enters Bottom, wire exits back";
		assertEquals(pulls + "\n2AWG wire in back", answer());

		click(R.id.pull_solve);
		// Worked numbers: height 14.0 is 6 x 2" for the largest top u-pull plus 2" for the other
		// top raceway in the "2 x" entry; width 16.0 is 8 x 2" for the left straight pull; depth
		// 2.5 follows the largest back wire, 2AWG.
		assertEquals(pulls + "\n2AWG wire in back\n\nBOX DIMENSIONS:"
				+ "\nMINIMUM HEIGHT: 14.0\n6x largest top raceway with u-pull, plus sum of other top raceways:"
				+ "\n2 x 2\" conduit enters Top, wire exits top"
				+ "\nMINIMUM WIDTH: 16.0\n8x largest left raceway with straight pull:"
				+ "\n1 x 2\" conduit enters Left, wire exits right"
				+ "\nMIN. DEPTH: 2.5 in. - largest wire: 2AWG", answer());

		// Undo drops the last added item, the back wire, and the solved section with it.
		click(R.id.pull_undo);
		assertEquals(pulls, answer());
		click(R.id.pull_clear);
		assertEquals("", answer());
		// With nothing entered, solving still adds the heading and reports "not enough
		// information".
		click(R.id.overall_layout); // a tap on the background solves
		assertEquals("\n\nBOX DIMENSIONS:\nnot enough information", answer());
	}

	@Test
	public void anAnglePullAloneSetsNoHeight() {
		sizer = open();
		select(R.id.pull_size_raceways, 6); // 2"
		click(R.id.pull_in_left);
		click(R.id.pull_out_top);
		click(R.id.pull_add_raceway);
		click(R.id.pull_solve);
		// One left raceway exiting top counts as an angle pull: width 6 x 2" = 12.0, with no other
		// left raceways to add, and no height line even though the wire exits top.
		assertEquals("\n1 x 2\" conduit enters Left, wire exits top\n\nBOX DIMENSIONS:\nMINIMUM WIDTH: 12.0"
				+ "\n6x largest left raceway with angle pull or splice, plus sum of other left raceways:"
				+ "\n1 x 2\" conduit enters Left, wire exits top", answer());
	}

	@Test
	public void cableGaugeLimitsItsWiresAndSizesItsXhhwConduit() {
		sizer = open();
		click(R.id.pull_show_cable);
		Spinner wires = (Spinner) sizer.findViewById(R.id.pull_cable_wires);
		// With the first cable size, the wires spinner offers seven choices.
		assertEquals(7, wires.getCount()); // 4 AWG
		select(R.id.pull_cable_wires, 6);
		select(R.id.pull_cable_size, 20); // 1500 kcmil
		assertEquals(5, wires.getCount());
		// The earlier position 6 no longer exists among five choices, so the selection falls back
		// to position 0.
		assertEquals(0, wires.getSelectedItemPosition()); // 7 wires is over the limit: back to 1
		select(R.id.pull_cable_size, 21); // 1750 kcmil
		assertEquals(4, wires.getCount());
		select(R.id.pull_cable_size, 0);
		select(R.id.pull_cable_number, 2);
		select(R.id.pull_cable_wires, 2);
		click(R.id.pull_cable_in_right);
		click(R.id.pull_add_cable);
		// Size position 0, number position 2 and wires position 2 give "3x4 AWG-3", and the screen
		// works out an equivalent 1" conduit.
		assertEquals("\n3x4 AWG-3 cable(s) in Right, equiv: 1\" conduit(s)", answer());
	}

	@Test
	public void sendMailsTheResultAndHelpOpensAndCloses() {
		sizer = open();
		// Adding with no choices made uses the spinners' defaults, a 3/8" conduit entering Top
		// with no exit stated.
		click(R.id.pull_add_raceway);
		click(R.id.pull_email);
		Intent chooser = shadowOf(sizer).getNextStartedActivity();
		// The send goes through a chooser intent, and the mail intent itself is carried in its
		// EXTRA_INTENT extra.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Pull Box Sizing", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(answer(), mail.getStringExtra(Intent.EXTRA_TEXT));
		// The mail click also solves, since the body already holds the BOX DIMENSIONS section.
		assertTrue(answer().startsWith("\n1 x 3/8\" conduit enters Top\n\nBOX DIMENSIONS:"));

		// A long press on the background opens help, as the help button does below.
		sizer.findViewById(R.id.overall_layout).performLongClick();
		PullBoxHelp help = AppStart.start(shadowOf(sizer).getNextStartedActivity());
		assertEquals(string(R.string.pull_box_help_version_text) + string(R.string.pull_box_help_version_description_text)
				+ string(R.string.pull_box_help_disclaimer_text) + string(R.string.copyright_text),
				((TextView) help.findViewById(R.id.pull_box_help_text)).getText().toString());
		help.findViewById(R.id.about_ok).performClick();
		assertTrue(help.isFinishing());
		click(R.id.pull_help);
		assertEquals(PullBoxHelp.class.getName(), shadowOf(sizer).getNextStartedActivity().getComponent().getClassName());
	}
}
