/*
 * Runnable that starts the questions for Round_Base's current round, passing its settings, handler
 * and context, on whatever thread runs it.
 */
package com.syrotra.quiz.activities;

final class RoundRunner implements Runnable {
	
	final Round_Base round;
	
	RoundRunner(Round_Base roundBase) {
		round = roundBase;
	}
	
	@Override
	public final void run() {
		round.questions.start(round.currentRound, round.settings, round.handler, round.activityContext);
	}
}
