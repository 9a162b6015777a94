package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PullBoxHelp extends ElecMenuActivity {
	
	Button dismissButton;
	TextView text;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pull_box_help);
		
		text = (TextView) findViewById(R.id.pull_box_help_text);	
		text.setText(getString(R.string.pull_box_help_version_text) + getString(R.string.pull_box_help_version_description_text)
						+ getString(R.string.pull_box_help_disclaimer_text) + getString(R.string.copyright_text));
		
		// The dismiss button uses the about_ok id from the pull_box_help layout; clicking it calls
		// handleDismiss, which finishes this activity.
		dismissButton = (Button) findViewById(R.id.about_ok);
		dismissButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				handleDismiss();
			}
		});
	}
	private void handleDismiss()
	{
		finish();
	}
}
