/*
 * Serializable set of music quiz options: the question types to ask, the decades and tables to
 * draw from, and the pack. MusicRound_Base fills it from preferences, and MusicDatabase and
 * MusicQuestionBank read it.
 */
package com.syrotra.quiz.musicquiz;

import com.syrotra.quiz.settings.QuizSettings;

import java.io.Serializable;

public final class MusicSettings extends QuizSettings implements Serializable
{
	// Question settings
	public Boolean	showYear = true,
			showArtist = true,
			showSong = true,
			
			include60s = true,
			include70s = true,
			include80s = true,
			include90s = true,
			include00s = true,
			include10s = true,
			
			useAlternateTables = false;
	
	/**
	 * 0 means both the UK and US tables, 1 only UK and 2 only US.
	 */
	public int questionPack = 0;
	
	public MusicSettings()
	{
		super();
		
		questionCount = 15;
	}
}
