/*
 * Shows a screen that closes either when OK is tapped or on its own after two seconds.
 */
package com.meltalia.android.cecampacity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public class UnfortunateSon extends Activity implements View.OnClickListener
{

	Button OK;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.unfortunate_son);
		
		OK = (Button)findViewById(R.id.us_ok);
		OK.setOnClickListener(this);
		
		//Timed Dismiss
		MyCount counter = new MyCount(2000, 1000);
		counter.start();
	}
	
	public void onClick(View arg0)
	{
		finish();
	}

	/**
	 * Declared as an inner, non-static class so that onFinish can reach UnfortunateSon.this.
	 */
	public class MyCount extends CountDownTimer
	{
		public MyCount(long millisInFuture, long countDownInterval)
		{
	         super(millisInFuture, countDownInterval);
		}

	     @Override
	     public void onFinish()
	     {
	         UnfortunateSon.this.finish();
	     }

	     @Override
	     public void onTick(long millisUntilFinished)
	     {
	     }
	 }
}
