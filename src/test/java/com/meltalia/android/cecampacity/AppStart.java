package com.meltalia.android.cecampacity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does: from FirstActivity, with the disclaimer accepted and the opening
 * screen set in Settings. Test classes that open a tab host need
 * {@code @Config(shadows = TabHostWithIndicators.class)}.
 */
public class AppStart {

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Launches FirstActivity with the given opening screen and returns the intent it starts. */
	static Intent forward(String openingScreen) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(Preferences.DISCLAIMER_ACCEPTED, true)
				.putString(string(R.string.home_activity_pref), openingScreen).commit();
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		return shadowOf(first).getNextStartedActivity();
	}

	/** Builds the activity that an intent names, as the system would start it. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the tab host of a screen name (R.string.activity_*) from the app's start. */
	static TabActivity host(int screenName) {
		TabActivity host = start(forward(string(screenName)));
		assertEquals(string(screenName), host.getTabHost().getCurrentTabTag());
		return host;
	}

	/** Opens a screen from the app's start: its tab host, then the tab in front. */
	static <T extends Activity> T screen(int screenName) {
		TabHost tabs = host(screenName).getTabHost();
		TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag(string(screenName));
		return start(shadowOf(spec).getContentAsIntent());
	}
}
