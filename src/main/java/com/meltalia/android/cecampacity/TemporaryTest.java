/*
 * Shows the shape of seven two-dimensional AmpacityModel tables in one text view, one heading per
 * table followed by a "row, column" line for each row, where column is that row's length. The
 * whole report is built as a single string and set on the view once at the end.
 */
package com.meltalia.android.cecampacity;

import android.os.Bundle;
import android.widget.TextView;

public class TemporaryTest extends ElecMenuActivity
{					
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.temporary_test );
        
        TextView answer = ( TextView ) findViewById( R.id.answer );
        String output = "";

        // i and j are shared by every loop below; row is reset before each table so numbering
        // starts at 1 again.
        int row = 0;
        int i   = 0;
        int j   = 0;
        
        output += "\nCEC_AmbientCorrection:";
        // Example: a table of three rows holding 4, 4 and 5 entries prints "1, 4", "2, 4" and "3,
        // 5", so a short or long row stands out.
        for( i = 0; i < AmpacityModel.CEC_AmbientCorrection.length; i++ )
        {
        	row++;
        	int column = 0;
        	// Counting by stepping through the row gives the same number as the row's length.
        	for( j = 0; j < AmpacityModel.CEC_AmbientCorrection[ i ].length; j++ )
        		column++;
			output += "\n" + row + ", " + column;
		}

        row = 0;
        // The leading blank line separates this table's block from the previous one.
        output += "\n\nnec_2005_2008_16_17_AmbientCorr";
        for( i = 0; i < AmpacityModel.nec_2005_2008_16_17_AmbientCorr.length; i++ )
        {
        	row++;
        	int column = 0;
        	for( j = 0; j < AmpacityModel.nec_2005_2008_16_17_AmbientCorr[i].length; j++ )
        		column++;
			output += "\n" + row + ", " + column;
		}
        
        row = 0;
        output += "\n\nnec_2005_2008_18_19_AmbientCorr";
        for( i = 0; i < AmpacityModel.nec_2005_2008_18_19_AmbientCorr.length; i++ )
        {
        	row++;
        	int column = 0;
        	for( j = 0; j < AmpacityModel.nec_2005_2008_18_19_AmbientCorr[i].length; j++ )
        		column++;
			output += "\n" + row + ", " + column;
		}
        
        row = 0;
        output += "\n\nnec_2005_2008_20_AmbientCorr";
        for( i = 0; i < AmpacityModel.nec_2005_2008_20_AmbientCorr.length; i++ )
        {
        	row++;
        	int column = 0;
        	for( j = 0; j < AmpacityModel.nec_2005_2008_20_AmbientCorr[i].length; j++ )
        		column++;
			output += "\n" + row + ", " + column;
		}
        
        row = 0;
        output += "\n\nnec_2011_16_17_AmbientCorr";
        for( i = 0; i < AmpacityModel.nec_2011_16_17_AmbientCorr.length; i++ )
        {
        	row++;
        	int column = 0;
        	for( j = 0; j < AmpacityModel.nec_2011_16_17_AmbientCorr[i].length; j++ )
        		column++;
			output += "\n" + row + ", " + column;
		}
        
        row = 0;
        output += "\n\nnec_2011_18_19_AmbientCorr";
        for( i = 0; i < AmpacityModel.nec_2011_18_19_AmbientCorr.length; i++ )
        {
        	row++;
        	int column = 0;
        	for( j = 0; j < AmpacityModel.nec_2011_18_19_AmbientCorr[i].length; j++ )
        		column++;
			output += "\n" + row + ", " + column;
		}
        
        row = 0;
        output += "\n\nnec_2011_20_AmbientCorr";
        for( i = 0; i < AmpacityModel.nec_2011_20_AmbientCorr.length; i++ )
        {
        	row++;
        	int column = 0;
        	for( j = 0; j < AmpacityModel.nec_2011_20_AmbientCorr[i].length; j++ )
        		column++;
			output += "\n" + row + ", " + column;
		}
        
        // Only one setText runs, after every table has been added to the string.
        answer.setText( output );
    }
}
