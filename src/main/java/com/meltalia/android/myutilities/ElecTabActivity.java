package com.meltalia.android.myutilities;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

/**
 * Base for the tab hosts. Holds the tab host, the screen named by the launch extra and a context
 * for the tabs' intents.
 */
public abstract class ElecTabActivity extends TabActivity
{
	protected TabHost mTabHost;
	protected String activityExtra;
	protected Context context;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		context = this;
	}
}
