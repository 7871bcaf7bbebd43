/*
 * Activity base for music rounds: it loads the shared preferences into a MusicSettings and creates
 * a MusicQuestionBank for the round. The keys and defaults it reads match those declared in
 * SettingsActivity. useAlternateTables is not read from preferences, so it keeps its default of
 * false.
 */
package com.syrotra.quiz.musicquiz;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syrotra.quiz.activities.Round_Base;

public class MusicRound_Base extends Round_Base
{

    public MusicRound_Base(@SuppressWarnings("rawtypes") Class nextActivityClass)
    {
    	super(nextActivityClass);
    }

    @Override
    protected final void initSettings()
    {
    	this.settings = new MusicSettings();
    	MusicSettings m = (MusicSettings)settings;
    	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
    	
    	// A key that has never been saved defaults to true, which matches the checkbox defaults.
    	m.showYear = sharedPref.getBoolean("nameYear", true);
    	m.showArtist = sharedPref.getBoolean("nameArtist", true);
    	m.showSong = sharedPref.getBoolean("nameSong", true);
    	
    	m.include60s = sharedPref.getBoolean("decade60s", true);
    	m.include70s = sharedPref.getBoolean("decade70s", true);
    	m.include80s = sharedPref.getBoolean("decade80s", true);
    	m.include90s = sharedPref.getBoolean("decade90s", true);
    	m.include00s = sharedPref.getBoolean("decade00s", true);
    	m.include10s = sharedPref.getBoolean("decade10s", true);
    	
    	// Only the exact strings "UK" and "US" select a single pack. "All" and any other value map
    	// to 0, both packs.
    	String s = sharedPref.getString("questionPack", "All");
    	if (s.compareTo("UK") == 0)
    	{
    		m.questionPack = 1;
    	}
    	else if (s.compareTo("US") == 0)
    	{
    		m.questionPack = 2;
    	}
    	else
    	{
    		m.questionPack = 0;
    	}
    	
    	s = sharedPref.getString("numberOfQuestions", "-1");
    	// The stored value comes from the list entries "15" and "25". The default "-1", or any
    	// non-positive number, falls back to 15 questions.
    	int c = Integer.parseInt(s);
    	if (c <= 0)
    	{
    		c = 15;
    	}
    	m.setQuestionCount(c);

    	settings = m;
    }

    @Override
    protected final void createQuestions()
    {
    	// Constructing the bank runs the database check, and possibly the asset copy, on the
    	// calling thread.
    	questions = new MusicQuestionBank(this);
    }
}
