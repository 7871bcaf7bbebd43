/*
 * Music round screen that finishes into FinishRound and uses MusicQuizIdentifier.
 */
package com.syrotra.musicquiz;

import com.syrotra.quiz.musicquiz.MusicRound_Base;

public class Round extends MusicRound_Base {

	public Round() {
		super(FinishRound.class);
		identifier = new MusicQuizIdentifier();
	}
}
