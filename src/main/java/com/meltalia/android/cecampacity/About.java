package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class About 
	extends ElecMenuActivity 
{
	
	TextView text;
	Button dismissButton;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        
        text = (TextView) findViewById(R.id.about_text);
        // The four resources are joined with no separator, so any spacing or line breaks must be
        // in the strings themselves.
        String message = getString( R.string.about_version_text ) 
        		+ getString(R.string.about_version_description_text) 
        		+ getString( R.string.about_disclaimer_text )
        		+ getString( R.string.copyright_text );
        
        text.setText( message );
        
        dismissButton = (Button)findViewById(R.id.about_ok);
        dismissButton.setOnClickListener( new View.OnClickListener(){
        	public void onClick( View v ){
        		handleDismiss();
        	}
        });
        
    }
	
    private void handleDismiss()
    {
    	// Closing returns to the previous screen, for example the dialog whose Details button
    	// opened this one.
    	finish();    	
    }
    
}
