/*
 * Abstract serializable base that holds the number of questions per round, 15 by default. The
 * setter applies no checks, so MusicRound_Base replaces non-positive counts before calling it.
 */
package com.syrotra.quiz.settings;

import java.io.Serializable;

public abstract class QuizSettings implements Serializable
{
	protected int questionCount = 15;
	
	public final int getQuestionCount()
	{
		return this.questionCount;
	}
	
	public final void setQuestionCount(int questionCount)
	{
		this.questionCount = questionCount;
	}
}
