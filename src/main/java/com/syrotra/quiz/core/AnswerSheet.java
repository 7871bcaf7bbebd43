package com.syrotra.quiz.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/***
 * Stores and scores the player's answers for a quiz
 *
 */
public final class AnswerSheet implements Serializable {
	/** Individual user answers - composed from the questions structure */
	private ArrayList answers;
	/** Number of answers scored so far */
	private int answerCount;
	/** Number of rounds currently set up */
	private int roundCount;
	/** If true, the sheet has changed since creation */
	private boolean dirty;
	/** Total scores (one for every single question answer) for each round */
	private int[] roundScores;
	/** (System) times when rounds were acquired */
	private long[] roundTimes;
	/** Specifies that the target is currently open or not */
	private boolean open;
	/** Specifies whether sheet has been compiled */
	private boolean compiled;
	/** Current round (one-indexed) */
	private int roundCursor;
	
	/** Creates a new sheet */
	public AnswerSheet() {
		// Sized for round 1; ensureRound grows the sheet for later rounds.
		roundScores = new int[0 + 1];
		roundTimes = new long[0+1];
		
		answers = new ArrayList();
		for(int round=0; round<=0; round++) {
			roundScores[round] = -1;
			roundTimes[round] = 0;
			answers.add(new ArrayList());
		}
		answerCount = 0;
		roundCount = 0;
		open = true;
		roundCursor = 1;
	}
	
	/***
	 * Records a numeric answer for a question in a round
	 * @param round Round (one-indexed)
	 * @param question Question (one-indexed)
	 * @param answer Answer (one-indexed)
	 */
	public final void setAnswerValue(int round, int question, int answer) {
		// Answers are only recorded for rounds not yet reached.
		if(round<=roundCount) return;
		ensureRound(round);
		
		// The existing answer is replaced when the list already holds the question; otherwise it is
		// appended at the end.
		if(((ArrayList)answers.get(round-1)).size()>=question) {
			// A zero or negative answer leaves an existing entry unchanged.
			if(answer>0) {
				((ArrayList)answers.get(round-1)).remove(question-1);
				((ArrayList)answers.get(round-1)).add(question-1, Integer.toString(answer));
			}
		} else
			((ArrayList)answers.get(round-1)).add(Integer.toString(answer));
		dirty = true;
	}
	
	/***
	 * Records a text answer for a question in a round
	 * @param round Round (one-indexed)
	 * @param question Question (one-indexed)
	 * @param answer Answer text
	 */
	public final void setAnswerText(int round, int question, String answer) {
		if(round<=roundCount) return;
		ensureRound(round);
		
		if(((ArrayList)answers.get(round-1)).size()>=question) {
			((ArrayList)answers.get(round-1)).remove(question-1);
			((ArrayList)answers.get(round-1)).add(question-1, answer);
		} else
			((ArrayList)answers.get(round-1)).add(answer);
		dirty = true;
	}
	
	
	/***
	 * Retrieves the answer to a question in a round
	 * @param round Round (one-indexed)
	 * @param question Question (one-indexed)
	 * @return The text or "" if there is no answer for the question
	 */
	public final String getAnswer(int round, int question) {
		// A question beyond the stored answers yields an empty string.
		if(((ArrayList)answers.get(round-1)).size()>=question) {
			return (String)((ArrayList)answers.get(round-1)).get(question-1);
		}
		return "";
	}
	
	/***
	 * Specifies a round has been reached; if this is a new round, the round count will be updated.
	 * This allows the sheet to monitor how many rounds there are and when they were started.
	 * @param round Round number reached (1-indexed)
	 */
	public final void markRoundReached(int round) {
		if(round<=roundCount) return;
		roundCount = round;
		dirty = true;
		ensureRound(round);
		roundTimes[round-1] = System.currentTimeMillis();
	}
	
	/***
	 * Checks if a round has been reached within the sheet.
	 * @param round Round number (one-indexed)
	 * @return True if the round number has been reached; false otherwise
	 */
	public final boolean isFutureRound(int round) {
		// Returns true for rounds already reached, despite the name.
		if(round<=roundCount) {
			return true;
		} else {
			return false;
		}
	}
	
	/***
	 * Updates the score for a round
	 * @param round Round number (one-indexed)
	 * @return The score for the round, or -1 if not possible
	 */
	public final int compileRoundScore(int round, QuizBank currentQuizBank) {
		if(round<=roundCount) {
			// A round is scored only once; -1 marks it as not yet compiled.
			if(roundScores[round-1]==-1) {
				roundScores[round-1] = 0;
				
				// Scores the answers stored for the round; scoreAnswer counts each one in answerCount.
				for(int i=1; i<=((ArrayList)answers.get(round-1)).size(); i++)
					scoreAnswer(round, i, currentQuizBank);
			}
			int available = answerCount;
			// Percentage of the answers scored, or 0 when there are none.
			return (available>0) ? ((roundScores[round-1]*100)/available) : 0;
		} else
			return -1;
	}
	
	/**
	 * Marks the stored answer with a leading + or - and counts it as scored.
	 */
	public final boolean scoreAnswer(int round, int question, QuizBank currentQuizBank) {
		if(roundScores[round-1]<0) roundScores[round-1] = 0;
		
		boolean correct = currentQuizBank.checkAnswer(round, question, getAnswer(round, question));
		if(correct) {
			String answer = (String)((ArrayList)answers.get(round-1)).get(question-1);
			((ArrayList)answers.get(round-1)).remove(question-1);
			((ArrayList)answers.get(round-1)).add(question-1, "+" + answer);
			
			this.answerCount++;
			roundScores[round-1]++;
			return true;
		} else {
			String answer = (String)((ArrayList)answers.get(round-1)).get(question-1);
			((ArrayList)answers.get(round-1)).remove(question-1);
			((ArrayList)answers.get(round-1)).add(question-1, "-" + answer);
			
			this.answerCount++;
			return false;
		} 
	}
	
	/***
	 * Retrieves the overall score for the sheet
	 * @return The score, or 0 if no questions are available
	 */
	public final int getTotalScore(int available) {
		int total = 0;
		for(int round=1; round <= roundCount; round++) {
			// A round not yet compiled (-1) adds nothing.
			if(roundScores[round-1]>0) total = total + roundScores[round-1];
		}
		// Percentage over the given total, e.g. 7 correct of 10 gives 70.
		return (available>0) ? ((total*100)/available) : 0;
	}
	
	/***
	 * Determines whether the sheet has changed since creation
	 * @return True if the sheet has changed; false otherwise
	 */
	public final boolean isDirty() {
		return dirty;
	}
	
	/** Extends the answer lists, scores (-1, not compiled) and times to hold the round */
	private void ensureRound(int round) {
		while(answers.size()<round) answers.add(new ArrayList());
		if(roundScores.length<round) {
			int first = roundScores.length;
			roundScores = Arrays.copyOf(roundScores, round);
			roundTimes = Arrays.copyOf(roundTimes, round);
			Arrays.fill(roundScores, first, round, -1);
		}
	}
	
	/** Sets the current round to the first question */
	public final void resetRound() {
		roundCursor = 1;
	}
	/** Decrements the round cursor */
	public final int previousRound() {
		// The cursor never drops below round 1.
		roundCursor--;
		if(roundCursor<=0) roundCursor = 1;
		return roundCursor;
	}
	/** Increments the round cursor */
	public final int nextRound() {
		roundCursor++;
		return roundCursor;
	}
	/** Finds the round for the cursor */
	public final int getRound() {
		return roundCursor;
	}
}
