/*
 * A dialog listener that opens the market URL MusicQuizFeedback supplies.
 */
package com.syrotra.musicquiz;

import android.app.Activity;

final class LeaveFeedbackListener extends BuyProListener {

	LeaveFeedbackListener(Activity act) {
		super(act, new MusicQuizFeedback().getMarketUrl());
	}
}
