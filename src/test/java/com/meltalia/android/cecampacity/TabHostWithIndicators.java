package com.meltalia.android.cecampacity;

import static org.robolectric.Shadows.shadowOf;

import android.widget.TabHost;
import android.widget.TextView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Robolectric's tab host leaves the tab strip empty; this puts an indicator into it for each tab
 * so that the hosts' long-press code runs unchanged.
 */
@Implements(TabHost.class)
public class TabHostWithIndicators extends ShadowTabHost {
	@RealObject TabHost host;

	@Implementation
	protected void addTab(TabHost.TabSpec spec) {
		super.addTab(spec);
		TextView indicator = new TextView(host.getContext());
		indicator.setText(shadowOf(spec).getIndicatorLabel());
		getTabWidget().addView(indicator);
	}
}
