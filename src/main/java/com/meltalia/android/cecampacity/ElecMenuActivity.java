/*
 * Gives screens a common options menu. The instance overrides pass this to static helpers, which
 * ElecListActivity also calls, so both kinds of screen share one menu. Choosing an item starts the
 * preferences screen, the about dialog, a feedback email chooser or the chooser screen.
 */
package com.meltalia.android.cecampacity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.meltalia.android.myutilities.ElecActivity;

public abstract class ElecMenuActivity extends ElecActivity {
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return onCreateOptionsMenu(menu, this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return onOptionsItemSelected(item, this);
	}
	
	public static boolean onCreateOptionsMenu(Menu menu, Activity act) {
		MenuInflater inflater = act.getMenuInflater();
		inflater.inflate(R.menu.the_menu, menu);
		return true;
	}
	
	public static boolean onOptionsItemSelected(MenuItem item, Activity act) {
		// Unknown item ids leave this false, so the caller learns the item was not handled.
		boolean handled = false;
		
		switch(item.getItemId()) {
			case R.id.PREFS:
				Intent prefIntent = new Intent(act, Preferences.class);
				act.startActivity(prefIntent);
				handled = true;
				break;
			case R.id.ABOUT:
				Intent aboutIntent = new Intent(act, ADialogActivity.class);
				// The about screen gets its title and body text as extras under ADialogActivity's
				// keys.
				aboutIntent.putExtra(ADialogActivity.DIALOG_TITLE, act.getString(R.string.about_title_text));
				aboutIntent.putExtra(ADialogActivity.DIALOG_BODY, act.getString(R.string.about_version_text));
				act.startActivity(aboutIntent);
				handled = true;
				break;
			case R.id.FEEDBACK:
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				// The subject is the feedback subject, the app title and the version text, joined
				// by a space and then a dash.
				String subjectText = act.getResources().getString(R.string.subjectFeedback)
					+ " " + act.getResources().getString(R.string.about_title_text)
					+ " - " + act.getResources().getString(R.string.about_version_text);
				// EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in
				// one.
				String[] address = {act.getResources().getString(R.string.addressFeedback)};
				String bodyText = act.getResources().getString(R.string.textFeedback) + "\n\n";
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subjectText);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, address);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, bodyText);
				// createChooser lets the user pick which installed app sends the message.
				act.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				handled = true;
				break;
			case R.id.CHOOSER:
				Intent chooserIntent = new Intent(act, ChooserScreenActivity.class);
				act.startActivity(chooserIntent);
				handled = true;
				break;
		}
		return handled;
	}
}
