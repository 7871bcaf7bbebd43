/*
 * Builds the settings screen on top of the base screen. It adds one category with three
 * question-type checkboxes and another with the question-pack and question-count lists. The keys,
 * default values and entry strings must match what MusicRound_Base reads, because that class
 * compares and parses the stored strings directly.
 */
package com.syrotra.quiz.musicquiz;

import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.syrotra.musicquiz.R;
import com.syrotra.quiz.activities.SettingsActivity_Base;

public class SettingsActivity extends SettingsActivity_Base
{
    /**
     * The screen returned by createBaseScreen is extended here, and every added preference is
     * attached to a category rather than directly to the screen.
     */
    @SuppressWarnings("deprecation")
	protected final PreferenceScreen createDefaultPreferenceScreen()
    {
		PreferenceScreen pl = super.createBaseScreen();
    	
    	// The category works as a titled header, and the checkboxes below are added to it.
    	PreferenceCategory fakeHeader = new PreferenceCategory(this);
        fakeHeader.setTitle(R.string.questionTypesTitle);
        pl.addPreference(fakeHeader);

        CheckBoxPreference cp = new CheckBoxPreference(this);
        // Stored as showYear. Even with all three boxes unchecked, the bank still asks artist
        // questions.
        cp.setKey("nameYear");
        cp.setTitle(R.string.nameYearTitle);
        cp.setDefaultValue(true);
        fakeHeader.addPreference(cp);

        cp = new CheckBoxPreference(this);
        cp.setKey("nameArtist");
        cp.setTitle(R.string.nameArtistTitle);
        cp.setDefaultValue(true);
        fakeHeader.addPreference(cp);

        cp = new CheckBoxPreference(this);
        cp.setKey("nameSong");
        cp.setTitle(R.string.nameSongTitle);
        cp.setDefaultValue(true);
        fakeHeader.addPreference(cp);

        // This second category holds both lists, including the question count.
        fakeHeader = new PreferenceCategory(this);
        fakeHeader.setTitle(R.string.questionPackTitle);
        pl.addPreference(fakeHeader);
        
        ListPreference lp = new ListPreference(this);
        lp.setEntries(new String[]{"All", "UK", "US"});
        // MusicRound_Base compares the stored value exactly against "UK" and "US", so renaming
        // either value sends it to the both-packs case.
        lp.setEntryValues(new String[]{"All", "UK", "US"});
        lp.setDialogTitle(R.string.questionPackDialogTitle);
        lp.setKey("questionPack");
        lp.setTitle(R.string.questionPackTitle);
        lp.setSummary(R.string.questionPackSummary);
        lp.setDefaultValue("All");
        fakeHeader.addPreference(lp);
        
        lp = new ListPreference(this);
        lp.setEntries(new String[]{"15", "25"});
        // These values go through Integer.parseInt, so they must stay numeric strings.
        lp.setEntryValues(new String[]{"15", "25"});
        lp.setDialogTitle(R.string.questionCountDialogTitle);
        lp.setKey("numberOfQuestions");
        lp.setTitle(R.string.questionCountTitle);
        lp.setSummary(R.string.questionCountSummary);
        lp.setDefaultValue("15");
        fakeHeader.addPreference(lp);
        
    	return pl;
    }
}
