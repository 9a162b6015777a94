/*
 * Checks the app's frame around the calculators: the disclaimer on first start, where the
 * opening-screen setting leads, the chooser list, the options menu, the Settings list, background
 * and full-screen settings applied on resume, and a timed message screen. Screens are reached
 * through AppStart or built directly with Robolectric, and settings are written to the default
 * shared preferences that the app reads.
 */
package com.meltalia.android.cecampacity;

import static com.meltalia.android.cecampacity.AppStart.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TabHostWithIndicators.class)
public class FrameTest {

	/**
	 * Default preferences of the test application; tests write settings here before starting or
	 * resuming a screen, and read back what the disclaimer stored.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void disclaimerDeclineClosesAndAcceptForwardsOnce() {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// The disclaimer is the latest alert dialog; its message is recognised by containing the
		// about title text.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains(string(R.string.about_title_text)));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks are handled through the main looper, so idling runs the listener
		// before finishing and preferences are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(first.isFinishing());
		// Declining stores nothing, so the next launch below shows the disclaimer again.
		assertFalse(prefs.contains(Preferences.DISCLAIMER_ACCEPTED));
		assertNull(shadowOf(first).getNextStartedActivity());

		first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(prefs.getBoolean(Preferences.DISCLAIMER_ACCEPTED, false));
		// Accepting stores the flag and forwards at once; with no opening screen set, the forward
		// goes to the chooser.
		assertEquals(ChooserScreenActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		// Reset clears the remembered latest dialog, so the null below proves the third launch
		// showed none.
		ShadowAlertDialog.reset();
		first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(ChooserScreenActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void openingScreenOpensItsTabOrTheChooser() {
		TabHost tabs = AppStart.host(R.string.activity_delta_wye).getTabHost();
		// The delta-wye screen is the third tab, index 2, of its host.
		assertEquals(2, tabs.getCurrentTab());
		assertEquals(ChooserScreenActivity.class.getName(),
				AppStart.forward(string(R.string.activity_opening_chooser)).getComponent().getClassName());
	}

	@Test
	public void chooserOpensEachScreen() {
		// An empty opening screen leads to the chooser.
		ChooserScreenActivity chooser = AppStart.start(AppStart.forward(""));
		String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.chooser_list);
		for (int i = 0; i < names.length; i++) {
			shadowOf(chooser.getListView()).performItemClick(i);
			Activity opened = AppStart.start(shadowOf(chooser).getNextStartedActivity());
			// The pull box entry opens its screen directly; every other entry opens a tab host
			// whose front tab tag is the entry's own text, so list entries and tab tags share
			// strings.
			if (names[i].equals(string(R.string.activity_pull_box)))
				assertTrue(opened instanceof PullBoxSizer);
			else
				assertEquals(names[i], ((android.app.TabActivity) opened).getTabHost().getCurrentTabTag());
		}
	}

	@Test
	public void menuOpensSettingsAboutFeedbackAndChooser() {
		// The same four menu items are clicked on a tab screen and on the chooser, and both must
		// start the same screens.
		Activity[] screens = { AppStart.screen(R.string.activity_transformer_size), AppStart.start(AppStart.forward("")) };
		for (Activity screen : screens) {
			shadowOf(screen).clickMenuItem(R.id.PREFS);
			assertEquals(Preferences.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			shadowOf(screen).clickMenuItem(R.id.CHOOSER);
			assertEquals(ChooserScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
			shadowOf(screen).clickMenuItem(R.id.FEEDBACK);
			// Feedback starts a wrapper intent whose EXTRA_INTENT is the send intent carrying
			// subject and recipient.
			Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, mail.getAction());
			assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(string(R.string.about_title_text)));
			assertEquals(string(R.string.addressFeedback), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
			shadowOf(screen).clickMenuItem(R.id.ABOUT);
			// Peek leaves the About intent queued, so after the loop it can still be taken from
			// the first screen and started.
			assertEquals(ADialogActivity.class.getName(), shadowOf(screen).peekNextStartedActivity().getComponent().getClassName());
		}
		ADialogActivity about = AppStart.start(shadowOf(screens[0]).getNextStartedActivity());
		assertEquals(string(R.string.about_title_text), about.getTitle());
		assertEquals(string(R.string.about_version_text), ((TextView) about.findViewById(R.id.dialogactivity_body)).getText().toString());
		about.findViewById(R.id.dialogactivity_details).performClick();
		About details = AppStart.start(shadowOf(about).getNextStartedActivity());
		assertTrue(((TextView) details.findViewById(R.id.about_text)).getText().toString().contains(string(R.string.copyright_text).trim()));
		details.findViewById(R.id.about_ok).performClick();
		assertTrue(details.isFinishing());
		about.findViewById(R.id.dialogactivity_ok).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void settingsShowTheirChoices() {
		Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
		String[] keys = { string(R.string.code_pref), string(R.string.background_pref), string(R.string.home_activity_pref),
				string(R.string.pref_fraction_precision), string(R.string.pref_decimal_precision) };
		for (String key : keys) {
			ListPreference list = (ListPreference) settings.findPreference(key);
			// The last entry of each list is chosen, and its summary must start with that entry.
			CharSequence choice = list.getEntries()[list.getEntries().length - 1];
			list.setValue(choice.toString());
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(key, list.getSummary().toString().startsWith(choice.toString()));
		}
		// The opening-screen list, keys[2], offers 14 choices.
		assertEquals(14, ((ListPreference) settings.findPreference(keys[2])).getEntries().length);
		android.preference.EditTextPreference email = (android.preference.EditTextPreference) settings.findPreference(string(R.string.email_pref));
		email.setText("me@example.com");
		assertEquals("me@example.com", email.getSummary());
		assertTrue(settings.findPreference(string(R.string.fullscreen_pref)) != null);
	}

	@Test
	public void backgroundAndFullscreenApplyOnResume() {
		ActivityController<?>[] screens = { Robolectric.buildActivity(TransformerSize.class).setup(),
				Robolectric.buildActivity(ChooserScreenActivity.class).setup() };
		prefs.edit().putString(string(R.string.background_pref), string(R.string.background_green))
				.putBoolean(string(R.string.fullscreen_pref), true).commit();
		for (ActivityController<?> screen : screens) {
			// Settings were committed after setup, so only the pause and resume cycle can apply
			// them; both screen kinds must pick them up.
			Window window = screen.pause().resume().get().getWindow();
			int green = window.getContext().getResources().getColor(R.color.background_green);
			assertEquals(green, ((ColorDrawable) window.getDecorView().getBackground()).getColor());
			assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		}
		prefs.edit().putString(string(R.string.background_pref), string(R.string.background_yosemite))
				.putBoolean(string(R.string.fullscreen_pref), false).commit();
		Window window = screens[0].pause().resume().get().getWindow();
		// The photo background is not a plain colour drawable, and the full-screen flag bit must
		// be cleared again.
		assertFalse(window.getDecorView().getBackground() instanceof ColorDrawable);
		assertEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Settings' list is half transparent over the photo, and clear over a colour
		Preferences settings = Robolectric.buildActivity(Preferences.class).setup().get();
		int half = settings.getResources().getColor(R.color.half_transparent);
		assertEquals(half, ((ColorDrawable) settings.getListView().getBackground()).getColor());
		// No pause or restart follows this commit, so Settings must react while it is open; a
		// colour background gives a fully clear list, colour 0.
		prefs.edit().putString(string(R.string.background_pref), string(R.string.background_blue)).commit();
		assertEquals(0, ((ColorDrawable) settings.getListView().getBackground()).getColor());
	}

	@Test
	public void timedMessageClosesItselfOrOnOk() {
		UnfortunateSon timed = Robolectric.buildActivity(UnfortunateSon.class).setup().get();
		// After 1.5 s the screen is still open and after 2.1 s it has finished, so its close delay
		// falls between them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(timed.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(timed.isFinishing());
		timed = Robolectric.buildActivity(UnfortunateSon.class).setup().get();
		// A new instance is closed at once by its OK button, without waiting.
		timed.findViewById(R.id.us_ok).performClick();
		assertTrue(timed.isFinishing());
	}
}
