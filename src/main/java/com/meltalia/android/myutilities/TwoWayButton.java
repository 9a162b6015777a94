package com.meltalia.android.myutilities;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button with two states, each showing its own text. setUp starts it in the true state.
 */
public class TwoWayButton extends Button {
	String trueText;
	String falseText;
	boolean state;

	public TwoWayButton(Context context) {
		super(context);
	}

	public TwoWayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUp(String trueText, String falseText) {
		this.trueText = trueText;
		this.falseText = falseText;
		setState(true);
	}

	public void toggle() {
		setState(!state);
	}

	public boolean isTrue() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
		setText(state ? trueText : falseText);
	}
}
