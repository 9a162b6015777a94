/*
 * Walks the app under Robolectric and prints each screen instead of asserting anything. After
 * building `FirstActivity` it answers the latest alert dialog, if any, then repeatedly takes the
 * next intent the current screen started. Each of those screens is started through `AppStart` and
 * its visible view tree is dumped by `print`. For a tab host it also starts the front tab's
 * content, which then becomes the screen the walk continues from. The tab shadow in the config
 * gives tabbed hosts an indicator strip.
 */
package com.meltalia.android.cecampacity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Not a test: the README's start command. It starts the app from FirstActivity, as the launcher
 * does, accepts the disclaimer (-Ddecline=true declines it), follows the screens it forwards to and
 * prints the text each shows. -Dopening="screen name" sets the opening screen in Settings first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostWithIndicators.class)
public class StartApp {

	@Test
	public void start() {
		String opening = System.getProperty("opening");
		// The preference is written before FirstActivity is built so that the app finds it at
		// start-up; commit writes it synchronously.
		if (opening != null)
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putString(AppStart.string(R.string.home_activity_pref), opening).commit();

		// setup() takes the activity through create, start and resume and makes it visible, so any
		// dialog shown at start-up exists by the next line.
		Activity screen = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// Null when FirstActivity showed no dialog; the loop below then follows whatever it
		// started on its own.
		AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();
		if (disclaimer != null) {
			System.out.println("[dialog] " + shadowOf(disclaimer).getMessage());
			// Boolean.getBoolean is true only when the system property equals "true", ignoring
			// case; absent or any other value means Accept.
			boolean decline = Boolean.getBoolean("decline");
			System.out.println("[press] " + (decline ? "Decline" : "Accept"));
			disclaimer.getButton(decline ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
			// Idling lets the button's posted work, such as starting the next screen, happen
			// before the loop looks for started intents.
			shadowOf(Looper.getMainLooper()).idle();
		}
		Intent next;
		// getNextStartedActivity hands out each recorded intent once, so the walk ends when the
		// current screen started nothing more.
		while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
			screen = AppStart.start(next);
			System.out.println("== " + screen.getClass().getSimpleName());
			print(screen.getWindow().getDecorView());
			if (screen instanceof TabActivity) {
				TabHost tabs = ((TabActivity) screen).getTabHost();
				System.out.println("[tab in front] " + tabs.getCurrentTabTag());
				// Robolectric does not run a tab's content activity, so the front tab's content
				// intent is started here and the walk continues from that child screen.
				screen = AppStart.start(shadowOf(shadowOf(tabs).getSpecByTag(tabs.getCurrentTabTag())).getContentAsIntent());
				System.out.println("== " + screen.getClass().getSimpleName());
				print(screen.getWindow().getDecorView());
			}
		}
		// Reached after the last screen, for example when declining the disclaimer makes it
		// finish.
		if (screen.isFinishing())
			System.out.println("[closed] " + screen.getClass().getSimpleName());
	}

	/**
	 * Depth-first dump of the view tree: hidden views are skipped with their children, non-empty
	 * text is printed, list views print each adapter item, other adapter views print only their
	 * selected item, and other view groups are recursed into.
	 */
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(((TextView) view).getText());
		if (view instanceof ListView) {
			Adapter items = ((ListView) view).getAdapter();
			// The null check covers a list view that has no adapter set.
			for (int i = 0; items != null && i < items.getCount(); i++)
				System.out.println("  - " + items.getItem(i));
		} else if (view instanceof AdapterView) {
			System.out.println("[" + ((AdapterView<?>) view).getSelectedItem() + "]");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
