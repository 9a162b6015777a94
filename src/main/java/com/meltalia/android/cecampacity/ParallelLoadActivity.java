/*
 * Computes and displays the equivalent resistance of resistors wired in parallel. The activity
 * keeps loadArray as its list of rows, and each Load row adds itself to that list and to
 * resistorList when it is built. solve() reads every row's value in ohms and sums the reciprocals,
 * stopping early on a zero value. It writes a short answer, a note and a worked formula into three
 * TextViews. Deleting a row removes it from loadArray and rebuilds the visible list so the row
 * numbers follow list order.
 */
package com.meltalia.android.cecampacity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meltalia.android.myutilities.DoubleRangeEditText;
import com.meltalia.android.myutilities.MyMath;

import java.util.ArrayList;
import java.util.Iterator;

public class ParallelLoadActivity extends ElecMenuActivity {

   LinearLayout overallLayout;
   ArrayList<Load> loadArray;

   /**
    * These bounds go to each row's entry field and apply to the number as typed, before getValue()
    * scales it by the row's unit.
    */
   private static double MIN_RESISTANCE = 0.0, MAX_RESISTANCE_SIG = 9999999;

   LinearLayout resistorList;

   TextView answer, comment, longAnswer;

   Button addResistor;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.parallel);

      overallLayout = (LinearLayout) findViewById(R.id.overall_layout);
      overallLayout.setOnClickListener(this);
      addResistor = (Button) findViewById(R.id.add_resistor);
      addResistor.setOnClickListener(this);
      answer = (TextView) findViewById(R.id.answer);

      comment = (TextView) findViewById(R.id.comment);

      longAnswer = (TextView) findViewById(R.id.long_answer);

      resistorList = (LinearLayout) findViewById(R.id.resistor_list);


      // This list must exist before any Load is built, because the Load constructor adds itself to
      // it.
      loadArray = new ArrayList<Load>();

      // With the default rows, getValue() turns the 1000 into 1 KΩ and returns 1000, and the 250
      // stays as 250 Ω, so solve() gives 1/(0.001 + 0.004) = 200 ohms.
      new Load(this, 1000, 1);

      new Load(this, 250, 2);

      solve();
   }

   @Override
   public void onClick(View v) {
      if (v == addResistor) {
         // A new row starts at zero and takes the next 1-based number; the result is not
         // recomputed here but on the next background tap, unit change or delete.
         new Load(this, 0, loadArray.size() + 1);
    
      }
      if (v == overallLayout) {
         dismissKeyboard();
         solve();
      }
   }

   private void updateLoads()
   {
      // Every row view is cleared and added again in list order, so each label matches the row's
      // index after a removal.
      resistorList.removeAllViews();
      for (int i = 0; i < loadArray.size(); i ++)
      {
         Load rowLoad = loadArray.get(i);
         rowLoad.setPosition(i+1);
         addLoadView(rowLoad);
      }
      
      solve();
   }
   
   private void addLoadView(Load theLoad)
   {
      resistorList.addView(theLoad.getRowLayout());
   }

   private void solve() {
      // With no rows there is no conducting path, so the answer shown is infinity.
      if (loadArray.size() != 0) {
         // If one resistance is zero, the answer is zero
         double reciprocal = 0;
         double rowValue;
         for (int i = 0; i < loadArray.size(); i++) {
            rowValue = loadArray.get(i).getValue();
            // A zero row makes the whole parallel result zero, and returning here also avoids
            // dividing by zero; the note names the first zero row by its 1-based index.
            if (rowValue == 0) {
               answer.setText("0 ");
               comment.setText(Html.fromHtml("(R<sub>" + (i + 1) + "</sub> = 0)"));
               longAnswer.setText(Html.fromHtml("(R<sub>" + (i + 1) + "</sub> = 0)"));
               return;
            } else
               reciprocal = reciprocal + (1 / rowValue);
         }

         String shortAnswer, longAnswerText;

         shortAnswer = unitizedOhms(1 / reciprocal);

         answer.setText(shortAnswer);

         comment.setText("");

         longAnswerText = shortAnswer + " = 1 / [";

         for (Iterator<Load> itr = loadArray.iterator(); itr.hasNext();) {
            longAnswerText = longAnswerText + "(1/" + unitizedOhms(itr.next().getValue()) + ")" + " + ";
         }
         // This drops the trailing " + " left after the last term, giving "X = 1 / [(1/a) +
         // (1/b)]".
         longAnswerText = longAnswerText.substring(0, longAnswerText.length() - 3);

         longAnswerText = longAnswerText + "]";

         longAnswer.setText(longAnswerText);

      } else {
         answer.setText('\u221E' + "");

         comment.setText("(Add some loads)");

         longAnswer.setText(getString(R.string.parallel_load_directions));
      }
   }

   /**
    * Holds one inflated row: a delete button, a number label, a range-checked value field and a
    * unit spinner.
    */
   private class Load implements View.OnClickListener, AdapterView.OnItemSelectedListener {
      RelativeLayout resistorRow;
      ImageButton deleteButton;
      TextView rNumber;
      DoubleRangeEditText etValue;
      Spinner units;
      int position;

      Activity activity;

      Load(Activity hostActivity, double initialValue, int initialPosition) {
         activity = hostActivity;

         resistorRow = (RelativeLayout) hostActivity.getLayoutInflater().inflate(R.layout.load_layout, null);

         deleteButton = (ImageButton) resistorRow.findViewById(R.id.btn_delete);
         deleteButton.setOnClickListener(this);

         rNumber = (TextView) resistorRow.findViewById(R.id.tv_r_number);
         setPosition(initialPosition);

         etValue = (DoubleRangeEditText) resistorRow.findViewById(R.id.et_value);
         // The field's label uses the starting position, and setPosition() does not change it
         // later.
         etValue.setUp("R(" + initialPosition + ")", MIN_RESISTANCE, MAX_RESISTANCE_SIG, initialValue);
         etValue.setOnClickListener(this);

         units = (Spinner) resistorRow.findViewById(R.id.spnr_r_units);

         ArrayAdapter<String> rUnitAdapter = new ArrayAdapter<String>(hostActivity, R.layout.trans_spnr_cntr_txtvw);

         rUnitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

         // Units are added in enum order, so a spinner position equals an R_UNITS ordinal, which
         // getValue() and getMultiplierFromPosition() depend on.
         for (R_UNITS units : R_UNITS.values()) {
            rUnitAdapter.add(units.toString());
         }

         units.setAdapter(rUnitAdapter);
         units.setOnItemSelectedListener(this);

         loadArray.add(this);

         addLoadView(this);
      }

      /**
       * A delete click removes the row and rebuilds the list, and because the button is not an
       * EditText it also hides the keyboard; a click on the value field clears its text.
       */
      public void onClick(View v) {
         if (v == deleteButton) {
            loadArray.remove(this);
            updateLoads();
         }
         if (v instanceof EditText){
            ((EditText)v).setText("");
         }else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
         }
      }
      
      public void onNothingSelected(AdapterView<?> parent)
      {}

      /**
       * Changing the unit re-checks the typed value against its range and recomputes the result.
       */
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
         etValue.rangeCheck(activity);
         solve();
      }

      public void setPosition(int newPosition) {
         position = newPosition;
         rNumber.setText(Html.fromHtml("R<sub>" + position + "</sub>"));
      }

      public RelativeLayout getRowLayout() {
         return resistorRow;
      }

      /**
       * Returns the row in ohms, and may rewrite the typed number and step up the unit so that the
       * display stays small.
       */
      public double getValue() {
         double value = etValue.rangeCheckedValue(activity);

         // Round up / Down magnitudes to make displays cleaner
         if (value >= 1000000) {
            if (units.getSelectedItemPosition() <= R_UNITS.K_OHMS.ordinal()) {
               value = value / 1000000;
               etValue.setText(value + "");

               units.setSelection(units.getSelectedItemPosition() + 2, true);

            } else if (units.getSelectedItemPosition() == R_UNITS.M_OHMS.ordinal()) {
               value = value / 1000;

               etValue.setText(value + "");

               units.setSelection(units.getSelectedItemPosition() + 1, true);
            }
         } else if (value >= 1000 && units.getSelectedItemPosition() <= R_UNITS.M_OHMS.ordinal()) {
            value = value / 1000;
            etValue.setText(value + "");

            units.setSelection(units.getSelectedItemPosition() + 1, true);
         }

         // The multiplier is read from the current selection, so the divided number must stay
         // paired with the raised unit.
         return value * R_UNITS.getMultiplierFromPosition(units.getSelectedItemPosition());
      }
   }

   /**
    * The declaration order sets the spinner order and ordinals, so reordering these would change
    * every row's scaling.
    */
   private enum R_UNITS {
      OHMS("" + ('\u2126'), 1.0), K_OHMS("K" + '\u2126', 1000), M_OHMS("M" + '\u2126', 1000000), G_OHMS("G" + '\u2126',
         1000000000);

      double multiplier;

      private String name;

      R_UNITS(String name, double multi) {
         this.name = name;
         multiplier = multi;
      }

      @Override
      public String toString() {
         return name;
      }

      public static double getMultiplierFromPosition(int position) {
         for (R_UNITS units : R_UNITS.values()) {
            if (position == units.ordinal())
               return units.multiplier;
         }

         // Reached only for a position matching no unit, such as -1 when nothing is selected.
         return -1.0;
      }
   }

   private void dismissKeyboard()
   {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(overallLayout.getWindowToken(), 0);
   }
   
   /**
    * Picks the largest unit the value reaches, e.g. 200 gives ohms and 1,500,000 gives 1.5 MΩ
    * before rounding.
    */
   private String unitizedOhms(double ohms) {
      // Giga Ohms, Mega Ohms, Kilo Ohms, Ohms
      return ohms >= 1000000000.0 ? MyMath.roundThreeDecimals(ohms / 1000000000.0) + " " + "G" + '\u2126'
              : ohms >= 1000000.0 ? MyMath.roundThreeDecimals(ohms / 1000000.0) + " " + "M" + '\u2126'
              : ohms >= 1000.0 ? MyMath.roundThreeDecimals(ohms / 1000.0) + " " + "K" + '\u2126'
              : MyMath.roundThreeDecimals(ohms) + " " + '\u2126';
   }

}
