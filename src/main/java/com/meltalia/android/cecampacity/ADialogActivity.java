/*
 * Shows a message screen whose window title and body come from the launching intent's extras. Its
 * OK button closes it, Details opens About, and a third button opens a store listing. The layout
 * must be set before the findViewById lookups, which search that content view.
 */
package com.meltalia.android.cecampacity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ADialogActivity
    extends Activity
{

    /**
     * Extra keys that a caller puts into the launching intent; onCreate reads both with getString.
     */
    public static final String DIALOG_TITLE = "dialogTitle";
    public static final String DIALOG_BODY = "dialogBody";

    private String dialogTitle;
    private String dialogBody;

    TextView bodyTextView;
    Button dismissButton;
    Button detailsButton;
    Button goCBP;

    TextView aboutCBP;

    @Override
    public void onCreate( Bundle savedInstanceData )
    {
        super.onCreate( savedInstanceData );

        // Get bundled extras
        Bundle extras = getIntent().getExtras();

        // Callers must attach extras, because getExtras() returns null when the intent has none
        // and this call would then throw.
        dialogTitle = extras.getString( DIALOG_TITLE );
        dialogBody = extras.getString( DIALOG_BODY );

        // Set the content
        setContentView( R.layout.dialog_activity );

        // Set the title
        this.setTitle( dialogTitle );

        // Populate the body
        bodyTextView = (TextView)findViewById( R.id.dialogactivity_body );
        bodyTextView.setText( dialogBody );

        // Set up the OK and Details buttons
        dismissButton = (Button)findViewById( R.id.dialogactivity_ok );
        detailsButton = (Button)findViewById( R.id.dialogactivity_details );

        dismissButton.setOnClickListener( new View.OnClickListener()
        {
            public void onClick( View v )
            {
                handleDismiss();
            }
        } );

        detailsButton.setOnClickListener( new View.OnClickListener(){
            public void onClick( View v ){
                handleDetails();
            }
        } );

        // Button to go to Conduit Bend Pro
        goCBP = (Button)findViewById( R.id.dialogactivity_getCBP );


        goCBP.setOnClickListener( new View.OnClickListener()
        {
            public void onClick( View v )
            {
                // The system resolves ACTION_VIEW on a market: URI to an installed app that
                // handles that scheme; startActivity throws ActivityNotFoundException when none
                // does.
                Uri marketUri = Uri.parse( "market://details?id=com.meltalia.android.conduitbendpro" );

                Intent goCBP = new Intent( Intent.ACTION_VIEW, marketUri );

                startActivity( goCBP );
            }
        } );

        // Information about Conduit Bend Pro
        aboutCBP = (TextView)findViewById( R.id.dialogactivity_about_cbp );
        // Concatenating with an empty string turns the resource CharSequence into a plain String,
        // so any styling spans in the resource are dropped.
        aboutCBP.setText( "" + getResources().getText( R.string.about_conduit_runner ) );

    } // end onCreate

    private void handleDismiss()
    {
        // Ends this activity so the user returns to the screen that launched it.
        finish();
    }

    private void handleDetails()
    {

        // Start a new About activity
        Intent aboutIntent = new Intent( this, About.class );
        // About opens on top of this screen, which stays in the back stack.
        startActivity( aboutIntent );

    }

} // end ADialogActivity
