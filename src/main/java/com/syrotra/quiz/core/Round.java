package com.syrotra.quiz.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One quiz round; answers holds, per question, a list of answer groups, each group a list of
 * strings.
 */
public final class Round implements Serializable {
	Integer type;
	ArrayList answers;
	ArrayList correctFlags;
	public int answerLimit = 0;
	public boolean useListSize = true;
	public ArrayList questions = new ArrayList();
	String label = "Round";
	
	public Round(Integer type) {
		this.type = type;
		answers = new ArrayList();
		correctFlags = new ArrayList();
		answerLimit = 0;
		useListSize = true;
	}
	
	/***
	 * Adds an answer to the front of the list
	 * @param answerFor The question # this answer corresponds to
	 * @param answer The answer to add
	 */
	public final void prependAnswer(int answerFor, String answer) {
		// Only one list is added, so answerFor must be at most the current size or get below will
		// fail.
		if(answers.size()<=answerFor)
			answers.add(new ArrayList());
		
		ArrayList answerLine = new ArrayList();
		answerLine.add(answer);
		((ArrayList)answers.get(answerFor)).add(0, answerLine);
	}

	/***
	 * Adds an answer to the end of the list
	 * @param answerFor The question # this answer corresponds to
	 * @param answer The answer to add
	 */
	public final void addAnswer(int answerFor, String answer) {
		if(answers.size()<=answerFor)
			answers.add(new ArrayList());
		
		ArrayList answerLine = new ArrayList();
		answerLine.add(answer);
		((ArrayList)answers.get(answerFor)).add(answerLine);
	}

	/***
	 * Returns the 'real' answer for a question (the first answer given)
	 * @param answerFor The question # this answer is for 
	 * @return The real answer for this question
	 */
	public final String getDisplayAnswer(int answerFor) {
		switch(type) {
		case QuizConstants.TEXT_TYPE:
			return "";
		case QuizConstants.FIND_TYPE:
			int index = -1;
			// Looks for the shuffled position holding original answer 0, which is the correct one.
			for(int i=0; i<((ArrayList)correctFlags.get(answerFor)).size(); i++) {
				if(((Integer)(((ArrayList)correctFlags.get(answerFor)).get(i))).intValue()==0) {
					index = i;
					break;
				}
			}
			if(index<0) return "[unavailable]";
			// The correct answer is always the first one added, so entry 0 is returned once the
			// shuffle exists.
			return (String)((ArrayList)(((ArrayList)answers.get(answerFor)).get(0))).get(0);
		default:
			return "";
		}
	}
	
	/***
	 * Checks if the answer matches any entries for the specified question
	 * @param answerFor The question # this answer is for
	 * @param answerStr The candidate answer
	 * @return True if the answer is in the list for the question
	 */
	public final boolean matches(int answerFor, String answerStr) {
		ArrayList thisAnswers;
		// Lower-cased once, so TEXT_TYPE answers must be stored in lower case to match.
		answerStr = answerStr.toLowerCase();
		switch(type) {
		case QuizConstants.FIND_TYPE:
			int answerIndex = 0;
			try {
				// A non-numeric attempt leaves answerIndex at 0, which is treated as wrong.
				answerIndex = Integer.valueOf(answerStr).intValue();
			} catch(Exception e) { }
			
			if(answerIndex==0) return false;
			if(((ArrayList)correctFlags.get(answerFor)).size()<answerIndex) return false;

			// Correct only when the chosen shuffled position maps back to original answer 0.
			if(((Integer)((ArrayList)correctFlags.get(answerFor)).get(answerIndex-1)).intValue()==0) return true;
			
			return false;
		case QuizConstants.TEXT_TYPE:
			thisAnswers = (ArrayList)answers.get(answerFor);
			boolean match = true;
			// Every answer group must have at least one entry contained in the attempt; a question
			// with no groups always matches.
			for(int answer=0, groupCount = thisAnswers.size(); answer<groupCount; answer++) {
				boolean found = false;
				for(int i=0, itemCount=((ArrayList)thisAnswers.get(answer)).size(); i<itemCount; i++) {
					if(answerStr.contains((String)((ArrayList)thisAnswers.get(answer)).get(i))) {
						found = true;
						break;
					}
				}
				if(!found)
					match = false;
			}
			
			return match;
		default:
			// Unknown round types accept any answer.
			return true;
		}
	}
}
