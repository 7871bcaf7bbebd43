/*
 * Supplies the music quiz feedback prompt's dialog message and the market URL its feedback button
 * opens.
 */
package com.syrotra.musicquiz;

import com.syrotra.feedback.FeedbackPrompt;

public final class MusicQuizFeedback extends FeedbackPrompt {

	@Override
	public final String getMessage() {
		return "Thanks for playing The Music Quiz.\n\nIf you enjoy the game please leave feedback.";
	}

	@Override
	public final String getMarketUrl() {
		return "market://details?id=com.example.musicquiz";
	}
	
}
