/*
 * Hosts three tabs, for size, fault and delta-wye, each backed by an intent to its own activity.
 * It starts on the first tab, but switches to the tab named by the launching intent's
 * "activityExtra" string when that string matches one of the three tab tags. mTabHost and
 * activityExtra belong to the parent class. Long-pressing a tab starts that tab's activity
 * directly from its stored intent.
 */
package com.meltalia.android.cecampacity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltalia.android.myutilities.ElecTabActivity;

public class TransformerTabs extends ElecTabActivity
{
	Intent sizeIntent;
	Intent faultIntent;
	Intent deltaWyeIntent;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs);
    	mTabHost = getTabHost();
    	
    	sizeIntent = new Intent(this, TransformerSize.class);
    	faultIntent = new Intent(this, TransformerFaultActivity.class);
    	deltaWyeIntent = new Intent(this, DeltaWye.class);
    	
    	// Each tab's tag is a string resource, the same string that activityExtra is compared with
    	// below, so setCurrentTabByTag can find the tab.
    	mTabHost.addTab
        (
    		mTabHost.newTabSpec
			(
				getResources().getString(R.string.activity_transformer_size)
			).setIndicator
    		(
    			"Size", 
    			getResources().getDrawable(R.drawable.transformer_icon)
    		).setContent(sizeIntent)
    	);
    	
    	mTabHost.addTab
		(
			mTabHost.newTabSpec
			(
				getResources().getString(R.string.activity_transformer_fault)
			).setIndicator
			(
				"Fault", 
				getResources().getDrawable(R.drawable.transformer_fault_menu_icon)
			).setContent(faultIntent)
		);

    	mTabHost.addTab
    	(
    		mTabHost.newTabSpec
    		(
    			getResources().getString(R.string.activity_delta_wye)
    		).setIndicator
    		(
    			"DeltaWye", 
    			getResources().getDrawable(R.drawable.delta_menu_icon)
    		).setContent(deltaWyeIntent)
    	);
    	
        mTabHost.setCurrentTab(0);
    	
    	// getExtras() returns null when the intent carries no extras, and a missing key leaves
    	// activityExtra null. Either way the exception is swallowed and the first tab stays
    	// selected.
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
						getString(R.string.activity_transformer_size)
					)
				)
				||
				(
					activityExtra.equals
					(
						getString(R.string.activity_transformer_fault)
					)
				)
				||
				(
					activityExtra.equals
					(
						getString(R.string.activity_delta_wye)
					)
				)
			)
				mTabHost.setCurrentTabByTag(activityExtra);
		}
		catch (Exception e){}
		
    	// Child indexes 0 to 2 follow the order of the addTab calls above, so reordering the tabs
    	// means reordering these listeners too.
    	mTabHost.getTabWidget().getChildAt(0).setOnLongClickListener
		(
			new View.OnLongClickListener()
			{
				public boolean onLongClick(View v)
				{
					startActivity(sizeIntent);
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
					startActivity(faultIntent);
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
					startActivity(deltaWyeIntent);
					return true;
				}
			}
		);
    }
    
}
