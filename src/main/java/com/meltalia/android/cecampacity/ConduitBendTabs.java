package com.meltalia.android.cecampacity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltalia.android.myutilities.ElecTabActivity;

/**
 * Hosts the Offset and Three Point Saddle conduit bend calculators as tabs.
 */
public class ConduitBendTabs extends ElecTabActivity
{
	Intent offsetIntent;
	Intent threeSaddleIntent;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs);
    	mTabHost = getTabHost();
    	
    	// Intents are kept in fields so the long-click listeners below can start the same
    	// activities on their own.
    	offsetIntent = new Intent(this, ConduitOffsetActivity.class);
    	threeSaddleIntent = new Intent(this, ThreePointSaddleActivity.class);
    	
    	// Tab tags are the activity name strings, which lets setCurrentTabByTag pick a tab from
    	// the launch extra.
    	mTabHost.addTab
        (
    		mTabHost.newTabSpec
			(
				getResources().getString(R.string.activity_conduit_bend_offset)
			).setIndicator
    		(
    			"Offset", 
    			getResources().getDrawable(R.drawable.offset_tab_icon)
    		).setContent(offsetIntent)
    	);
    	
    	mTabHost.addTab
		(
			mTabHost.newTabSpec
			(
				getResources().getString(R.string.activity_conduit_bend_three_saddle)
			).setIndicator
			(
				"Saddle", 
				getResources().getDrawable(R.drawable.three_saddle_tab_icon)
			).setContent(threeSaddleIntent)
		);
    	
        mTabHost.setCurrentTab(0);
    	
    	// Launching without extras or without "activityExtra" throws; the exception is swallowed
    	// and the first tab stays selected. Only the two known tags switch tabs.
    	try
		{
			activityExtra = getIntent().getExtras().getString
			(
					"activityExtra"
			);
			if 
			(
				(
					activityExtra.equals
					(
						getString(R.string.activity_conduit_bend_offset)
					)
				)
				||
				(
					activityExtra.equals
					(
						getString(R.string.activity_conduit_bend_three_saddle)
					)
				)
			)
				mTabHost.setCurrentTabByTag(activityExtra);
		}
		catch (Exception e){}
		
    	// Child indices 0 and 1 follow the addTab order above. A long press opens that calculator
    	// full screen, outside the tabs.
    	mTabHost.getTabWidget().getChildAt(0).setOnLongClickListener
		(
			new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					startActivity(offsetIntent);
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
					startActivity(threeSaddleIntent);
					return true;
				}
			}
		);
    }
    
}
