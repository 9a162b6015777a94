package com.meltalia.android.cecampacity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists every screen by name. A pick opens its tab host with that tab in front, as FirstActivity
 * does for the opening screen.
 */
public class ChooserScreenActivity extends ElecListActivity {

	// One host for each entry of R.array.chooser_list, in its order.
	static final Class<?>[] HOSTS = {
		AmpacityTabs.class, AmpacityTabs.class, AmpacityTabs.class,
		TransformerTabs.class, TransformerTabs.class, TransformerTabs.class,
		OtherTabs.class, OtherTabs.class, OtherTabs.class, OtherTabs.class, OtherTabs.class,
		ConduitBendTabs.class, ConduitBendTabs.class,
		PullBoxSizer.class };

	String[] screens;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooser);

		screens = getResources().getStringArray(R.array.chooser_list);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, screens));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent launchIntent = new Intent(this, HOSTS[position]);
		launchIntent.putExtra("activityExtra", screens[position]);
		startActivity(launchIntent);
	}
}
