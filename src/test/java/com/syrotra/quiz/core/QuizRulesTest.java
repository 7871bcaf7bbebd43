/*
 * Checks the question bank and the answer sheet against the bundled database, with round 1 of four
 * questions started before each test. rightPosition finds where the right answer is shown by
 * matching each choice against describe. The tests cover scoring and compiling, choice checking, a
 * fixed order of choices, the guard on unbuilt questions, building from few distinct answers, and
 * filtering random facts by pack.
 */
package com.syrotra.quiz.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.syrotra.quiz.musicquiz.MusicDatabase;
import com.syrotra.quiz.musicquiz.MusicFact;
import com.syrotra.quiz.musicquiz.MusicQuestionBank;
import com.syrotra.quiz.musicquiz.MusicSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuizRulesTest {

	private MusicQuestionBank bank;

	@Before
	public void startARoundOfFourQuestions() {
		Context context = RuntimeEnvironment.getApplication();
		MusicSettings settings = new MusicSettings();
		settings.setQuestionCount(4);
		bank = new MusicQuestionBank(context);
		bank.start(1, settings, new Handler(Looper.getMainLooper()), context);
	}

	/** The shown position (1 to 4) of the right answer to a question. */
	private int rightPosition(int question) {
		for (int position = 1; position <= 4; position++) {
			// A choice is right when its text equals the bank's description of the question's
			// answer.
			if (bank.getRandomAnswer(1, question, position).toString().equals(bank.describe(1, question))) return position;
		}
		throw new AssertionError("no right answer shown for question " + question);
	}

	@Test
	public void answerSheetScoresAnswersAndCompilesTheRoundOnce() {
		AnswerSheet sheet = new AnswerSheet();
		int right = rightPosition(1);
		// Moves one position past the right one and wraps 4 to 1, so a right answer of 2 gives a
		// wrong answer of 3.
		int wrong = rightPosition(2) % 4 + 1;
		sheet.setAnswerValue(1, 1, right);
		sheet.setAnswerValue(1, 2, wrong);
		assertTrue(sheet.isDirty());
		assertTrue(sheet.scoreAnswer(1, 1, bank));
		assertFalse(sheet.scoreAnswer(1, 2, bank));
		// A scored answer keeps its position behind + for right or - for wrong.
		assertEquals("+" + right, sheet.getAnswer(1, 1));
		assertEquals("-" + wrong, sheet.getAnswer(1, 2));

		sheet.markRoundReached(1);
		sheet.setAnswerValue(1, 3, rightPosition(3));
		// After markRoundReached, a new answer to round 1 is not recorded, so question 3 reads
		// empty.
		assertEquals("", sheet.getAnswer(1, 3));

		// Question 1 right and question 2 wrong compile to 50. Compiling again gives 50 again and
		// leaves the marks as they were.
		assertEquals(50, sheet.compileRoundScore(1, bank));
		assertEquals(50, sheet.compileRoundScore(1, bank));
		assertEquals("+" + right, sheet.getAnswer(1, 1));
		// With 1 right over 4 questions, the total is 25.
		assertEquals(25, sheet.getTotalScore(4));
		// A round never marked reached compiles to -1.
		assertEquals(-1, sheet.compileRoundScore(2, bank));
	}

	@Test
	public void answerSheetCompilesUnscoredAnswersReplacesTheLastAnswerAndHoldsASecondRound() {
		AnswerSheet sheet = new AnswerSheet();
		int right = rightPosition(1);
		// A second setAnswerValue replaces the first, just as a second setAnswerText does.
		sheet.setAnswerValue(1, 1, right % 4 + 1);
		sheet.setAnswerValue(1, 1, right);
		sheet.setAnswerText(1, 2, "first");
		sheet.setAnswerText(1, 2, "second");
		assertEquals(Integer.toString(right), sheet.getAnswer(1, 1));
		assertEquals("second", sheet.getAnswer(1, 2));
		assertEquals("", sheet.getAnswer(1, 3));

		sheet.markRoundReached(1);
		// Compiling scores answers not yet scored, so answer 1 gains its +.
		assertEquals(50, sheet.compileRoundScore(1, bank));
		assertEquals("+" + right, sheet.getAnswer(1, 1));

		sheet.setAnswerValue(2, 1, 3);
		sheet.markRoundReached(2);
		// Round 2 was answered before it was marked reached, so its answer stays.
		assertEquals("3", sheet.getAnswer(2, 1));
		assertTrue(sheet.isFutureRound(2));
	}

	@Test
	public void aRoundIsBuiltWhenTheChartsHoldTooFewDifferentAnswers() {
		Context context = RuntimeEnvironment.getApplication();
		MusicQuestionBank narrow = new MusicQuestionBank(context);
		// Leaves only the rows with _id 1 and 2 in that table, so the narrow settings below find
		// few distinct answers.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("bank.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		db.delete("tbl_fact_uk_1_60", "_id > ?", new String[] {"2"});
		db.close();
		MusicSettings settings = new MusicSettings();
		settings.questionPack = 1;
		settings.showArtist = settings.showSong = false;
		// Turning off these decades and both name options narrows the round to year questions.
		settings.include70s = settings.include80s = settings.include90s = settings.include00s = settings.include10s = false;
		settings.setQuestionCount(4);
		narrow.start(1, settings, new Handler(Looper.getMainLooper()), context);
		assertTrue(narrow.getQuestion(1, 4).startsWith("In which year"));
	}

	@Test
	public void choiceRoundMatchesOnlyTheShownPositionOfTheRightAnswer() {
		int right = rightPosition(1);
		for (int position = 1; position <= 4; position++) {
			// checkAnswer takes the position as text and accepts only the right one.
			assertEquals(position == right, bank.checkAnswer(1, 1, Integer.toString(position)));
		}
		assertFalse(bank.checkAnswer(1, 1, "first"));
		// Non-numbers and positions outside 1 to 4 are rejected.
		assertFalse(bank.checkAnswer(1, 1, "0"));
		assertFalse(bank.checkAnswer(1, 1, "5"));
	}

	@Test
	public void getRandomAnswerKeepsOneOrderOfFourDistinctAnswers() {
		Set<String> answers = new HashSet<>();
		for (int position = 1; position <= 4; position++) {
			String answer = bank.getRandomAnswer(1, 2, position).toString();
			answers.add(answer);
			// Asking again for the same position returns the same answer, so each question keeps
			// one order of choices.
			assertEquals(answer, bank.getRandomAnswer(1, 2, position).toString());
		}
		assertEquals(4, answers.size());
		assertTrue(answers.contains(bank.describe(1, 2)));
	}

	@Test
	public void getQuestionRefusesAQuestionNotYetComplete() {
		// With answerLimit lowered to 2, question 3 counts as unbuilt and getQuestion throws;
		// round 2 was never started and throws too.
		bank.rounds.get(0).answerLimit = 2;
		assertTrue(bank.getQuestion(1, 2).length() > 0);
		assertThrows(Exception.class, () -> bank.getQuestion(1, 3));
		assertThrows(Exception.class, () -> bank.getQuestion(2, 1));
	}

	@Test
	public void getRandomFactsDrawsOnlyFromTheChosenPacksTables() {
		MusicDatabase database = new MusicDatabase(RuntimeEnvironment.getApplication());
		MusicSettings settings = new MusicSettings();
		String[] countries = {null, "UK", "US"};
		for (int pack = 1; pack <= 2; pack++) {
			settings.questionPack = pack;
			// Forty facts per pack, each from the chosen country: pack 1 is UK and pack 2 is US,
			// with index 0 unused.
			ArrayList<MusicFact> facts = MusicDatabase.getRandomFacts(database.getReadableDatabase(), settings, 40);
			assertEquals(40, facts.size());
			for (MusicFact fact : facts) {
				assertEquals(countries[pack], fact.country);
			}
		}
	}
}
