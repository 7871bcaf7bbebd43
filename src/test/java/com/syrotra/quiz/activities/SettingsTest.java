/*
 * Ties the settings screen to round building and checks how MusicSettings reads stored
 * preferences. The first test sets 25 questions and the UK pack and turns off both name options.
 * The next round must then hold 25 UK year questions. settingsFrom writes one preference and reads
 * it back through a round's initSettings.
 */
package com.syrotra.quiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.syrotra.musicquiz.AppDriver;
import com.syrotra.musicquiz.Quiz;
import com.syrotra.musicquiz.R;
import com.syrotra.musicquiz.Round;
import com.syrotra.quiz.musicquiz.MusicSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void theNextRoundHonoursTheSettingsScreensChoices() {
		Quiz quiz = AppDriver.launch().get();
		ActivityController<PreferenceActivity> settings = AppDriver.clickOpen(quiz, R.id.firstActivityButton);
		((ListPreference) settings.get().findPreference("numberOfQuestions")).setValue("25");
		((ListPreference) settings.get().findPreference("questionPack")).setValue("UK");
		((CheckBoxPreference) settings.get().findPreference("nameArtist")).setChecked(false);
		((CheckBoxPreference) settings.get().findPreference("nameSong")).setChecked(false);
		// The settings screen is closed before Start, as a user would leave it.
		settings.pause().stop().destroy();

		Round_Base round = AppDriver.<Round_Base>clickOpen(quiz, R.id.StartButton).get();
		AppDriver.waitFor(() -> RoundPlayTest.generated(round, 25));
		assertEquals(25, round.questions.getQuestionCount(1));
		for (int number = 1; number <= 25; number++) {
			String question = round.questions.getQuestion(1, number);
			// With artist and song names off, every question must be the UK year kind.
			assertTrue(question, question.startsWith("In which year did ") && question.endsWith(" in the UK?"));
		}
	}

	private static MusicSettings settingsFrom(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		preferences.edit().putString(key, value).commit();
		// The round is only created, not taken through its lifecycle, so initSettings is called
		// directly.
		Round_Base round = Robolectric.buildActivity(Round.class).get();
		round.initSettings();
		return (MusicSettings) round.settings;
	}

	@Test
	public void packNamesGivePackNumbersAndAnUnknownNameBothPacks() {
		assertEquals(1, settingsFrom("questionPack", "UK").questionPack);
		assertEquals(2, settingsFrom("questionPack", "US").questionPack);
		assertEquals(0, settingsFrom("questionPack", "All").questionPack);
		// Any name other than UK or US gives pack 0, meaning both packs.
		assertEquals(0, settingsFrom("questionPack", "Top 10").questionPack);
	}

	@Test
	public void aMissingOrNonPositiveCountGivesFifteen() {
		// No stored count gives 15, and so do zero and negative counts.
		assertEquals(15, settingsFrom("questionPack", "All").getQuestionCount());
		assertEquals(15, settingsFrom("numberOfQuestions", "0").getQuestionCount());
		assertEquals(15, settingsFrom("numberOfQuestions", "-5").getQuestionCount());
		assertEquals(25, settingsFrom("numberOfQuestions", "25").getQuestionCount());
	}
}
