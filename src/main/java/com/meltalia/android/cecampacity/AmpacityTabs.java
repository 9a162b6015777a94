package com.meltalia.android.cecampacity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.meltalia.android.myutilities.ElecTabActivity;

import java.util.ArrayList;

public class AmpacityTabs 
	extends ElecTabActivity 
{

	Intent ampWireSizeIntent;
	Intent ampacityIntent;
	Intent groundSizeIntent;
	
	TabHost.TabSpec ampWireSizeTab;
	TabHost.TabSpec ampacityTab;
	TabHost.TabSpec groundSizeTab;
	TabHost.TabSpec testTab;
	
	ArrayList<TabHost.TabSpec> tabList;

	String code;
	int lastTab;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ampacity_tabs);
        
        // Get the tab host for this activity
        mTabHost = getTabHost();
        
        // Code parameter
        code = getString( R.string.cec_2009 );

        // Make the tabList that can be extended and manipulated
        tabList = new ArrayList<TabHost.TabSpec>();

        // This is always required
        ampWireSizeIntent = new Intent( context, AmpWireSizeActivity.class );

        // Ground size is always required
        groundSizeIntent = new Intent( context, GroundSizeActivity.class );            

		// tabList order becomes the tab order. When pro features are on, the ampacity tab is added
		// first, so it sits at index 0.
		if( Enable.proFeatures() )
        {
			// Make the intents
        	ampacityIntent = new Intent( context, AmpacityActivity.class );

			// Make the tab for each intent, set indicator and content
        	ampacityTab = mTabHost.newTabSpec(getResources().getString(R.string.activity_ampacity_calc));
        	ampacityTab.setIndicator("Size->Amp",getResources().getDrawable(R.drawable.capital_a));
        	ampacityTab.setContent(ampacityIntent);

        	// Add them to the dynamic tabList
        	tabList.add( ampacityTab );
        }

        // Make the tab for each intent, set indicator and content
    	ampWireSizeTab = mTabHost.newTabSpec( getResources().getString(R.string.activity_ampacity_size) );
    	ampWireSizeTab.setIndicator("Amp->Size",getResources().getDrawable(R.drawable.sizer_tab_icon) );
    	ampWireSizeTab.setContent(ampWireSizeIntent);

    	groundSizeTab = mTabHost.newTabSpec(getResources().getString(R.string.activity_ground_size_calc));
    	groundSizeTab.setIndicator("Ground",getResources().getDrawable(R.drawable.ground_32));
    	groundSizeTab.setContent(groundSizeIntent);

        // Add them to the dynamic tabList
    	tabList.add( ampWireSizeTab );
    	tabList.add( groundSizeTab );

        // The test tab is always appended last, after the calculator tabs.
        if( Enable.testMode() )
        {
        	Intent testIntent = new Intent( context, TemporaryTest.class );

        	testTab = mTabHost.newTabSpec("Test");
        	testTab.setIndicator("Test", this.getResources().getDrawable(R.drawable.icon));
        	testTab.setContent(testIntent);

    		/// start -- testing only
    		tabList.add( testTab );
    		// end -- testing only
        }
        
        // Add the tabs
		for( TabHost.TabSpec tab : tabList )
			mTabHost.addTab( tab );

		// Default to the first tab
	    lastTab = 0;
        // The first tab is shown unless a valid activityExtra below selects another one.
        mTabHost.setCurrentTab( lastTab );

        // Find out about the activity extra, if it was passed in
        try{

        	// If there are no extras or no "activityExtra" key, this throws. The catch swallows it
        	// and the first tab stays selected.
        	activityExtra = getIntent().getExtras().getString("activityExtra");

	        // The extra must equal one of the string resources used as tab tags in newTabSpec
	        // above. Any other value is ignored.
	        if( activityExtra.equals( getString(R.string.activity_ampacity_calc))
	        		|| activityExtra.equals( getString(R.string.activity_ampacity_size) )
	        		|| activityExtra.equals( getString(R.string.activity_ground_size_calc) )
	          )
				mTabHost.setCurrentTabByTag( activityExtra );
        }
        catch( Exception e )
        {

        }
        
		// Long-click intent (for Tabs)
        if( Enable.proFeatures() )
        {
    		// The hard-coded indices 0, 1 and 2 match only the pro order: ampacity, wire size,
    		// ground. This holds because this block runs only when pro features are on. Returning
    		// true consumes the long click.
    		mTabHost.getTabWidget().getChildAt(0).setOnLongClickListener(
    				new View.OnLongClickListener()
    				{
    					public boolean onLongClick(View v)
    					{
    						startActivity( ampacityIntent );
    						return true;
    					}
    				}
    				);

    		mTabHost.getTabWidget().getChildAt(1).setOnLongClickListener(
    				new View.OnLongClickListener()
    				{
    					public boolean onLongClick(View v)
    					{
    						startActivity( ampWireSizeIntent );
    						return true;
    					}
    				}
    				);

    		mTabHost.getTabWidget().getChildAt(2).setOnLongClickListener(
    				new View.OnLongClickListener()
    				{
    					public boolean onLongClick(View v)
    					{
    						startActivity(groundSizeIntent);
    						return true;
    					}
    				}
    				);
        }
    }
	
	@Override
	public void onPause()
	{
		super.onPause();
		
		// lastTab records the tab in use when paused. onCreate resets it to 0.
		lastTab = mTabHost.getCurrentTab();
	}

}

// end-of-file
