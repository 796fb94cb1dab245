/*
 * A timer task that asks the input method manager to show the soft keyboard for the search input.
 * When scheduled on a Timer, it runs on the timer's thread.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final SearchChoiceQuestionActivity activity;

	private final EditText input;

	ShowKeyboardTask(SearchChoiceQuestionActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);  
		// Flag 0 requests the keyboard with no extra show options.
		inputMethodManager.showSoftInput(input, 0);
	}
}
