/*
 * Shows one of two instruction pages in a single text view. The page number comes from the intent
 * extra "page", or from saved state after recreation, and onSaveInstanceState stores it again. The
 * next and previous buttons get listeners that receive this activity, and showPageText picks the
 * text for the current page.
 */
package com.syrotra.quiz.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

/***
 * Displays the instructions for the quiz
 *
 */
public class Instructions_Base extends Activity {
	int page;
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.syrotra.musicquiz.R.layout.instructions);

		if (savedInstanceState == null) {
			Bundle extras = getIntent().getExtras();
			if (extras == null)
				page = 1;
			else {
				// When the extras lack "page", getInt returns 0, which shows page two.
				page = extras.getInt("page");
			}
		} else {
			page = (Integer) savedInstanceState.getSerializable("page");
		}
		
		((Button)findViewById(com.syrotra.musicquiz.R.id.next_page_button)).setOnClickListener(new NextPageClickListener(this));
		((Button)findViewById(com.syrotra.musicquiz.R.id.previous_page_button)).setOnClickListener(new PreviousPageClickListener(this));
		
		showPageText();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("page", page);
	}
	
	final void showPageText() {
		TextView tv = (TextView)findViewById(com.syrotra.musicquiz.R.id.instructions_text);
		// Page 1 shows the first text; every other value, including 0 or negatives, shows the
		// second.
		switch(page) {
		case 1:
			tv.setText(getResources().getString(com.syrotra.musicquiz.R.string.instructions_page_one)); 
			break;
		default:
			tv.setText(getResources().getString(com.syrotra.musicquiz.R.string.instructions_page_two));
			break;
		}
	}
}
