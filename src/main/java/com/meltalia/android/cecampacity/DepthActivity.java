/*
 * Shows the minimum burial cover for one cell of a code table, choosing CEC Table 53 or NEC Tables
 * 300.5 and 300.50 from the code preference. onResume reads the preference and calls buildTable,
 * which fills both spinners with enum labels and then sets okToSolve. After that, spinner
 * selections index the matching Depth array by row and column position. The NEC table button
 * switches between 300.5 and 300.50 and rebuilds the spinners. The mechanical protection checkbox,
 * shown only for CEC, re-runs solveCEC on the stored positions.
 */
package com.meltalia.android.cecampacity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltalia.android.myutilities.TwoWayButton;

public class DepthActivity extends ElecMenuActivity {
	
	/**
	 * The inch answer and its label are hidden under CEC, because Table 53 holds millimetre values
	 * only.
	 */
	TextView mmAnswer,inchAnswer,inchLabel;
	
	TextView codeTitle,necTableTitle,columnTitle,rowTitle;
	Spinner columnSpinner,rowSpinner;
	
	
	
	CheckBox mechanicalProtection;
	/**
	 * These hold the last spinner positions, written by onItemSelected and read by solveCEC, so a
	 * checkbox click reuses the most recent selection rather than reading the spinners again.
	 */
	int colPosition,rowPosition;
	
	/**
	 * Code name read from preferences; each comparison with the cec_2009 string decides which
	 * tables and enums are in use.
	 */
	String code;
	/**
	 * isTrue selects Table 300.5 and false selects 300.50, which decides the titles and contents
	 * of both spinners.
	 */
	TwoWayButton necTable300_5;
	
	
	
	
	
	/**
	 * Flag to ensure calculations are not performed until the table is built
	 */
	boolean okToSolve;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depth);
        
        codeTitle = (TextView) findViewById(R.id.depth_title);
       
        necTableTitle = (TextView) findViewById(R.id.depth_table_title);
        columnTitle = (TextView) findViewById(R.id.depth_column_title);
        
        columnSpinner = (Spinner) findViewById(R.id.depth_column_spinner);
        
        rowTitle = (TextView) findViewById(R.id.depth_row_title);
        
        rowSpinner = (Spinner) findViewById(R.id.depth_row_spinner);
        
        mechanicalProtection = (CheckBox) findViewById(R.id.depth_mech_protect);
        mechanicalProtection.setOnClickListener(this);
        
        necTable300_5 = (TwoWayButton) findViewById(R.id.depth_table_button);
        necTable300_5.setUp(getString(R.string.table_300_5), getString(R.string.table_300_fifty));
        necTable300_5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {
				// Toggling alone changes nothing on screen; buildTable must run to swap the titles
				// and spinner lists for the other table.
				necTable300_5.toggle();
				buildTable();
			}
		});
        
        mmAnswer = (TextView) findViewById(R.id.depth_mm_answer);
        inchLabel = (TextView) findViewById(R.id.depth_inch_label);
        inchAnswer = (TextView) findViewById(R.id.depth_inch_answer);
        
        
        
        // NOT ready to solve yet
        okToSolve = false;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to CEC 2009 when no code has been chosen. The code may change while this
        // screen is paused, so it is reread and the table rebuilt on every resume.
        code = prefs.getString(getString(R.string.code_pref), getString(R.string.cec_2009));
        
        buildTable();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		if(okToSolve) {
			//get the new row and col positions
			colPosition = columnSpinner.getSelectedItemPosition();
			// Spinner positions equal enum ordinals, which serve as array indexes, so enum order
			// in Depth must match the row and column order of each table. Example: NEC 300.5 with
			// row 5 (under streets) and column 0 (direct burial) gives 600 mm and 24 in.
			rowPosition = rowSpinner.getSelectedItemPosition();
			
			if(code.equals(this.getString(R.string.cec_2009)))
				solveCEC();
			else {
				if(necTable300_5.isTrue()) {
					// depthString shows a -1 cell as NA.
					mmAnswer.setText(Depth.depthString(Depth.BURIAL_MM_300_5[rowPosition][colPosition]));
					inchAnswer.setText(Depth.depthString(Depth.BURIAL_INCH_300_5[rowPosition][colPosition]));
				}
				else {
					// Here rows are the four voltage entries and columns the six conditions,
					// matching the 4 by 6 shape of both 300.50 arrays.
					mmAnswer.setText(Depth.depthString(Depth.BURIAL_MM_300_FIFTY[rowPosition][colPosition]));
					inchAnswer.setText(Depth.depthString(Depth.BURIAL_INCH_300_FIFTY[rowPosition][colPosition]));
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// do nothing
	}

	
	@Override
	public void onClick(View v) {
		// Only the checkbox is handled, and solveCEC then uses the positions stored by the last
		// selection.
		if(v == mechanicalProtection)
			solveCEC();
	}
	
	
	private void buildTable() {
		ArrayAdapter<String> columnAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		columnAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		ArrayAdapter<String> rowAdapter = new ArrayAdapter<String>(this, R.layout.trans_spnr_cntr_txtvw);
		rowAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		//CEC 2009
		if(code.equals(this.getString(R.string.cec_2009))) {
			necTable300_5.setVisibility(View.GONE);
			necTableTitle.setVisibility(View.GONE);
			inchLabel.setVisibility(View.GONE);
			inchAnswer.setVisibility(View.GONE);
			mechanicalProtection.setVisibility(View.VISIBLE);
			
			codeTitle.setText(code + ", " + getString(R.string.table_53));
			columnTitle.setText("Conditions:");
			rowTitle.setText("Wiring Method:");
			
			// Columns are the six CEC conditions and rows the three wiring methods, giving the 3
			// by 6 shape of BURIAL_MM_CEC_53.
			for(Depth.CONDITION_CEC_53 c : Depth.CONDITION_CEC_53.values()) {
				
				columnAdapter.add(c.toString());
			}

			for(Depth.WIRING_METHOD_CEC_53 c : Depth.WIRING_METHOD_CEC_53.values()) {
				rowAdapter.add(c.toString());
			}
		}
		
		// NEC CODE
		else {
			necTable300_5.setVisibility(View.VISIBLE);
			necTableTitle.setVisibility(View.VISIBLE);
			inchLabel.setVisibility(View.VISIBLE);
			inchAnswer.setVisibility(View.VISIBLE);
			mechanicalProtection.setVisibility(View.GONE);
			codeTitle.setText(code + "\nMinimum Cover Requirements");
			
			//2005
			if(code.equals(this.getString(R.string.nec_2005)) || code.equals(this.getString(R.string.cec_2009))) {
				if(necTable300_5.isTrue()) {
					columnTitle.setText("Wiring Method:");
					rowTitle.setText("Location:");

					//column
					for(Depth.WIRING_METHOD_300_5 c : Depth.WIRING_METHOD_300_5.values()) {
						columnAdapter.add(c.toString());
					}

					//row
					for(Depth.NEC_2005_LOCATION_300_5 c : Depth.NEC_2005_LOCATION_300_5.values()) {
						rowAdapter.add(c.toString());
					}
				}
				else {
					columnTitle.setText("Conditions:");
					rowTitle.setText("Voltage:");

					//column
					for(Depth.NEC_2005_CONDITION_300_FIFTY c : Depth.NEC_2005_CONDITION_300_FIFTY.values()) {
						columnAdapter.add(c.toString());
					}

					//row
					for(Depth.VOLTAGE_300_FIFTY c : Depth.VOLTAGE_300_FIFTY.values()) {
						rowAdapter.add(c.toString());
					}
				}
			}
			// 2011 +
			else {
				if(necTable300_5.isTrue()) {
					columnTitle.setText("Wiring Method:");
					rowTitle.setText("Location:");

					//column
					for(Depth.WIRING_METHOD_300_5 c : Depth.WIRING_METHOD_300_5.values()) {
						columnAdapter.add(c.toString());
					}

					//row
					for(Depth.NEC_2011_LOCATION_300_5 c : Depth.NEC_2011_LOCATION_300_5.values()) {
						rowAdapter.add(c.toString());
					}
				}
				else {
					columnTitle.setText("Conditions:");
					rowTitle.setText("Voltage:");

					//column
					for(Depth.NEC_2011_CONDITION_300_FIFTY c : Depth.NEC_2011_CONDITION_300_FIFTY.values()) {
						columnAdapter.add(c.toString());
					}

					//row
					for(Depth.VOLTAGE_300_FIFTY c : Depth.VOLTAGE_300_FIFTY.values()) {
						rowAdapter.add(c.toString());
					}
				}
				
			}
		}
		
		columnSpinner.setAdapter(columnAdapter);
		columnSpinner.setOnItemSelectedListener(this);

        rowSpinner.setAdapter(rowAdapter);
        rowSpinner.setOnItemSelectedListener(this);
        
        // okToSolve stays false until the first build finishes, so onItemSelected does nothing
        // before the code, adapters and listeners are in place.
        okToSolve = true;
	}
	
	private void solveCEC() {
		// Example: wiring method 0 (no metal sheath) with condition 2 (≤750V vehicular) gives 900
		// mm, or 750 mm when mechanical protection is checked.
		int depth = Depth.BURIAL_MM_CEC_53[rowPosition][colPosition];
		// mechanical protection reduces the cover by 150mm
		if(depth > 150 && mechanicalProtection.isChecked())
			depth -= 150;
		
		mmAnswer.setText(Depth.depthString(depth));
	}
}
