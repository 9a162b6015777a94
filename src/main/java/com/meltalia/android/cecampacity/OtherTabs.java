/*
 * Builds a tab host that holds five calculator activities, each started from its own intent and
 * tagged with its screen-name string resource. The intents are kept in fields because the
 * long-press listeners reuse them to open the same calculator on its own. A launching intent's
 * "activityExtra" string, as sent by ChooserScreenActivity, brings a tab to the front when it
 * equals one of the tags. All tabs must be added before the current tab is chosen and before
 * listeners are attached to the tab widget's children, since both look tabs up by tag or by
 * position.
 */
package com.meltalia.android.cecampacity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltalia.android.myutilities.ElecTabActivity;

/**
 * Hosts the PIRE wheel, AWG to metric, cover, temperature and parallel load calculators as tabs.
 */
public class OtherTabs extends ElecTabActivity
{
	/**
	 * Kept as fields, not locals, so the long-press listeners below can start the very intents
	 * that fill the tabs.
	 */
	Intent pireWheelIntent;
	Intent awgMetricIntent;
	Intent coverIntent;
	Intent temperatureIntent;
	Intent parallelLoadIntent;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs);
    	// Called after setContentView so the host comes from the tabs layout just set.
    	mTabHost = getTabHost();
    	
    	pireWheelIntent = new Intent(this, PireWheelActivity.class);
    	awgMetricIntent = new Intent(this, AwgMetricActivity.class);
    	coverIntent = new Intent(this, DepthActivity.class);
    	temperatureIntent = new Intent(this, TemperatureConvertActivity.class);
    	parallelLoadIntent = new Intent(this, ParallelLoadActivity.class);
    	
    	// The tag is the same string resource that activityExtra is compared with below, so
    	// setCurrentTabByTag can find this tab by that name.
    	mTabHost.addTab
        (
    		mTabHost.newTabSpec
			(
				getResources().getString(R.string.activity_pire_wheel)
			).setIndicator
    		(
    			"PIRE", 
    			getResources().getDrawable(R.drawable.pire_tab_icon)
    		).setContent(pireWheelIntent)
    	);
    	
    	mTabHost.addTab
		(
			mTabHost.newTabSpec
			(
				getResources().getString(R.string.activity_awg_metric)
			).setIndicator
			(
				"AWG", 
				getResources().getDrawable(R.drawable.awg_tab_icon)
			).setContent(awgMetricIntent)
		);

    	mTabHost.addTab
    	(
    		mTabHost.newTabSpec
    		(
    			getResources().getString(R.string.activity_cover_reqt)
    		).setIndicator
    		(
    			"Cover", 
    			getResources().getDrawable(R.drawable.cover_tab_icon)
    		).setContent(coverIntent)
    	);

    	mTabHost.addTab
    	(
    		mTabHost.newTabSpec
    		(
    			getResources().getString(R.string.activity_temperature_cnvt)
    		).setIndicator
    		(
    			"Temp", 
    			getResources().getDrawable(R.drawable.temperature_tab_icon)
    		).setContent(temperatureIntent)
    	);

    	mTabHost.addTab
    	(
    		mTabHost.newTabSpec
    		(
    			getResources().getString(R.string.activity_parallel_load)
    		).setIndicator
    		(
    			"Parallel", 
    			getResources().getDrawable(R.drawable.parallel_tab_icon)
    		).setContent(parallelLoadIntent)
    	);
    	
        // The PIRE tab is in front unless the extra below names another tab.
        mTabHost.setCurrentTab(0);
    	
    	// Launching without extras or without "activityExtra" throws; the exception is swallowed
    	// and the first tab stays selected. Only the five known tags switch tabs.
    	try
		{
			activityExtra = getIntent().getExtras().getString
			(
					"activityExtra"
			);
			// Only a name equal to one of the five tags reaches setCurrentTabByTag; any other
			// string leaves the first tab selected.
			if 
			(
				(
					activityExtra.equals
					(
						getString(R.string.activity_pire_wheel)
					)
				)
				||
				(
					activityExtra.equals
					(
						getString(R.string.activity_awg_metric)
					)
				)
				||
				(
					activityExtra.equals
					(
						getString(R.string.activity_cover_reqt)
					)
				)
				||
				(
					activityExtra.equals
					(
						getString(R.string.activity_temperature_cnvt)
					)
				)
				||
				(
					activityExtra.equals
					(
						getString(R.string.activity_parallel_load)
					)
				)
			)
				mTabHost.setCurrentTabByTag(activityExtra);
		}
		catch (Exception e){}
		
    	// Child indices 0 to 4 follow the addTab order above. A long press opens that calculator
    	// full screen, outside the tabs.
    	mTabHost.getTabWidget().getChildAt(0).setOnLongClickListener
		(
			new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					startActivity(pireWheelIntent);
					// Returning true marks the long press as handled, so it isn't also treated as
					// a click on the tab.
					return true;
				}
			}
		);
		
		mTabHost.getTabWidget().getChildAt(1).setOnLongClickListener
		(
			new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					startActivity(awgMetricIntent);
					return true;
				}
			}
		);

		mTabHost.getTabWidget().getChildAt(2).setOnLongClickListener
		(
			new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					startActivity(coverIntent);
					return true;
				}
			}
		);

		mTabHost.getTabWidget().getChildAt(3).setOnLongClickListener
		(
			new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					startActivity(temperatureIntent);
					return true;
				}
			}
		);

		mTabHost.getTabWidget().getChildAt(4).setOnLongClickListener
		(
			new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					startActivity(parallelLoadIntent);
					return true;
				}
			}
		);
    }
    
}
