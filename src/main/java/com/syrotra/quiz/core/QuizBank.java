package com.syrotra.quiz.core;

import android.content.Context;
import android.os.Handler;

import com.syrotra.quiz.settings.QuizSettings;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * Base for a quiz's rounds; question, round and answer numbers passed in are one indexed.
 */
public abstract class QuizBank implements Serializable {

	public static int getPhaseOne() {
		return 1;
	}
	public static int getPhaseTwo() {
		return 2;
	};
	
	public static boolean isTimed() {
		return false;
	};
	
	/** Current round */
	protected int currentRound = 0;
	/** List of all rounds */
	protected ArrayList<Round> rounds;
	/** List of question limits for each round */
	protected ArrayList<Integer> questionCounts;
	/** Name for the user's bank (currently unused) */
	protected String name = "";
	/** Currently selected round */
	protected int selectedRound = -1;
	
	protected Random RNG = new Random();

	/***
	 * Checks whether a String matches any values in a String[]. Comparison is done ignoring case.
	 * @param value Value to check for
	 * @param array Array to check in.
	 * @return True if the value is contained in the array before its first null entry; false otherwise
	 */
	protected static boolean containsIgnoreCase(String value, String[] array) {
		// Stops at the first null entry, so later entries are never compared.
		int count = array.length;
		
		for (int i=0; i<count; ++i) {
			if (array[i] == null)
				return false;
			if (value.compareToIgnoreCase(array[i]) == 0)
				return true;
		}
		return false;
	}
	
	
	
	/** Commence quiz for specified phase. */
	public abstract void start(int phaseNo, QuizSettings currentSettings, Handler handler, Context context);

	/***
	 * Returns a question's text
	 * @param round A round number (one indexed)
	 * @param number A question number within the round (one indexed)
	 * @return The text for the specified question
	 */
	public final String getQuestion(int round, int number) {
		try {

			// Converted to zero indexed here; the message adds one back to show the caller's
			// number.
			--round;
			if ((round < 0) || (round >= rounds.size())) {
				throw new Exception();
			}
			Round r = rounds.get(round);
			if ((number <= 0) || (number> r.questions.size())) {
				throw new Exception();
			}
			// A question beyond answerLimit is refused even when it exists, so with the default
			// limit of 0 every request throws.
			if (number > r.answerLimit)
				throw new Exception();
			else
				return (String)r.questions.get(number-1);
		} catch (Throwable t) {
			// Rethrows the original throwable unchanged, so callers see a plain Exception without
			// it being declared.
			throw QuizBank.<RuntimeException>sneakyThrow(t);
		}
	}

	/***
	 * Returns one of the shuffled answers offered for a question
	 * @param phaseNo A round number (one indexed)
	 * @param question A question number within the round (one indexed)
	 * @param answer A position in the shuffled answer list (one indexed)
	 * @return The answer text, or "" if the round does not offer answers to pick from
	 */
	public final CharSequence getRandomAnswer(int phaseNo, int question, int answer) {
		--phaseNo;
		--question;
		
		if ((phaseNo < 0) || (phaseNo >= rounds.size()))
			return "";

		Round roundObj = rounds.get(phaseNo);
		
		switch (roundObj.type) {
		case QuizConstants.TEXT_TYPE:
			return "";
		case QuizConstants.FIND_TYPE:
			// The shuffled order for a question is built lazily on first request and then reused,
			// so repeated calls give the same order.
			if ((question >= 0) && (question < roundObj.answers.size())) {
				// build the shuffle list if it's not already generated
				while (roundObj.correctFlags.size() <= question)
					roundObj.correctFlags.add(new ArrayList());
				if (((ArrayList)roundObj.correctFlags.get(question)).size() == 0) {
					int answerCount = ((ArrayList)roundObj.answers.get(question)).size();
					int[] answerNumbers = new int[answerCount];
					for (int j=0; j<answerCount; j++)
						answerNumbers[j] = j;
					shuffle(answerNumbers);
					for (int answerNo : answerNumbers) {
						((ArrayList)roundObj.correctFlags.get(question)).add(answerNo);
					}
				}
				
				// Maps the one indexed display position to an original answer index; position 1
				// with order [2,0,1] gives answer 2.
				answer = ((ArrayList<Integer>)(roundObj.correctFlags.get(question))).get(answer-1);
				
				CharSequence result = ((ArrayList<ArrayList<CharSequence>>)(roundObj.answers.get(question))).get(answer).get(0);
				// Surrounding double quotes are stripped for display; an empty answer text would
				// throw here.
				if ((result.charAt(0) == '"') && (result.charAt(result.length() - 1) == '"'))
					return result.subSequence(1, result.length() - 1);
				return result;
			} else
				return "";
		}
		return "";
	}
	
	/**
	 * Fisher-Yates shuffle in place; each step swaps position i with a random position from 0 to
	 * i.
	 */
	private static void shuffle(int[] array) {
		Random rnd = new Random();
		for(int i=array.length-1; i>=0; i--) {
			int n = rnd.nextInt(i+1);
			int temp = array[n];
			array[n] = array[i];
			array[i] = temp;
		}
	}
	
	/***
	 * @param round A round number (one indexed)
	 * @param question A question number within the round (one indexed)
	 */
	public abstract String describe(int round, int question); 
	
	/***
	 * Checks whether a String matches the answer for a question in a round
	 * @param round A round number (one indexed)
	 * @param question A question number within the round (one indexed)
	 * @param attempt The composed answer to test
	 * @return True if the specified attempt matches the answer for the given question; false otherwise
	 */
	public final boolean checkAnswer(int round, int question, String attempt) {
		// Converts both numbers to zero indexed before delegating to the round.
		return rounds.get(round-1).matches(question-1, attempt);
	}

	public static String getTitle() {
		return "UK / US Number Ones";
	}

	public static String getFeedbackTitle() {
		return "Feedback";
	}

	public final int getQuestionCount(int round) {
		// Returns 15 when no rounds are loaded.
		if(rounds==null) return 15;
		if((round>0)&&(round<=rounds.size())) {
			Round r = rounds.get(round-1);
			// When useListSize is set, the count comes from questionCounts rather than the
			// question list.
			if(!r.useListSize)
				return r.questions.size();
			else
				return questionCounts.get(round-1).intValue();
		} else
			return 0;
	}

	// rethrows the original throwable unchanged, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
