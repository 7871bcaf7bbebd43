/*
 * On construction, checks the installed database against the expected row ids and copies the
 * bundled asset "bank" over bank.db if any table differs. start then builds only the first round:
 * it draws a pool of random facts and turns each question into one correct answer plus three wrong
 * answers taken from the same pool. The database is a static field shared by isDatabaseUpToDate
 * and generateQuestions, and the handler receives one message per question built. describe reads
 * answers back out of the generated rounds.
 */
package com.syrotra.quiz.musicquiz;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Handler;

import com.syrotra.musicquiz.R;
import com.syrotra.quiz.core.QuestionRef;
import com.syrotra.quiz.core.QuizBank;
import com.syrotra.quiz.core.QuizConstants;
import com.syrotra.quiz.core.Round;
import com.syrotra.quiz.settings.QuizSettings;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class MusicQuestionBank extends QuizBank
{
	/**
	 * The field is shared by every instance, and each constructor replaces it.
	 */
	protected static MusicDatabase database;
	
	public MusicQuestionBank(Context c)
	{
		database = new MusicDatabase(c);
		// Opening the database once lets SQLiteOpenHelper run onCreate on first launch, so the
		// tables exist before isDatabaseUpToDate queries them.
		database.getWritableDatabase().close();
		
		if (!isDatabaseUpToDate())
		{
			// The copy replaces bank.db as a whole. If an IOException occurs, only a stack trace
			// is printed and construction continues.
			String outFileName = c.getDatabasePath("bank.db").toString();
			
			try
			{
		        InputStream in = c.getAssets().open("bank");
		        OutputStream out = new FileOutputStream(outFileName);
		        
		        byte[] bytes = new byte[1024];
		        int length;
		        // read returns -1 at end of stream, so the loop stops on any result of 0 or less.
		        while ((length = in.read(bytes)) > 0)
		        {
		            out.write(bytes, 0, length);
		        }
		        
		        out.flush();
		        out.close();
		        in. close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		rounds = new ArrayList<Round>();
		questionCounts = new ArrayList<Integer>();
	}
	
	/**
	 * Returns true only if every table's MAX(_ID) equals the entry at the same index in
	 * getTableVersions. A table that cannot be queried, or a single mismatch, makes it return
	 * false at once.
	 */
	private static boolean isDatabaseUpToDate()
	{
		boolean output = false;
		
		if (database != null)
		{
			SQLiteDatabase db = database.getWritableDatabase();
			if (db != null)
			{
				String[] tableNames = MusicDatabase.getTableNames();
				int[] tableCounts = MusicDatabase.getTableVersions();
				
				for (int t = 0; t < tableNames.length; t++)
				{
					String query = "SELECT MAX(_ID) FROM " + tableNames[t];
					Cursor c;
					
					try
					{
						c = db.rawQuery(query, null);
						if (c == null)
						{
							return output;
						}
					}
					catch (SQLiteException e)
					{
						return output;
					}
					
					if (c.moveToNext())
					{
						int version = c.getInt(0);
						
						if (version != tableCounts[t])
						{
							c.close();
							db.close();
							return output;
						}
					}
					
					c.close();
				}
				
				db.close();
				return true;
			}
		}
		
		return output;
	}

	@Override
	public final void start(int gameNumber, QuizSettings s, final Handler handler, Context context)
	{
		// gameNumber is 1-based, so game 1 builds round index 0.
		int genRound = gameNumber - 1;
		
		// A round that has already been started is not regenerated; the call returns without
		// changing state.
		if (currentRound > genRound)
		{
			return;
		}

		// questionCounts is read by round index in generateQuestions, so games must be started in
		// order 1, 2, … for the count to line up with its round.
		questionCounts.add(s.getQuestionCount());
		generateQuestions(genRound, handler, s, context.getResources());
		
		selectedRound = genRound;
		currentRound = genRound + 1;
	}
	
	private void generateQuestions(int round, final Handler handler, QuizSettings s, Resources r)
	{
		MusicSettings settings = (MusicSettings)s;
		
		SQLiteDatabase db = database.getReadableDatabase();
		
		// Only round 0 ever gets questions; a call for any other round returns here.
		if (round != 0)
		{
			return;
		}
		
		if (rounds.size() <= round)
		{
			Round newRound = new Round(QuizConstants.FIND_TYPE);
			rounds.add(newRound);
			
			int questionCount = questionCounts.get(round);

			// Question types to pick from; artist questions are the fallback
			ArrayList<Integer> questionTypes = new ArrayList<Integer>();
			// The repeated entries act as weights. With all three options on, the list is [0, 2,
			// 2, 1, 1], so a year question comes up 1 time in 5 and song and artist questions 2 in
			// 5 each.
			if (settings.showYear)
			{
				questionTypes.add(0);
			}
			
			if (settings.showSong)
			{
				questionTypes.add(2);
				questionTypes.add(2);
			}
			
			// When neither year nor song is enabled, artist questions are added even if showArtist
			// is false, so the list is never empty at this point.
			if (settings.showArtist || questionTypes.size() == 0)
			{
				questionTypes.add(1);
				questionTypes.add(1);
			}
			
			if (questionTypes.size() == 0)
			{
				questionTypes.add(1);
			}
			
			// Eight facts are drawn per question, with a floor of ten. For example, 15 questions
			// draw 120 facts.
			int facts = questionCount * 4 * 2;
			if (facts < 10) facts = 10;
			
			ArrayList<MusicFact> pool = new ArrayList<MusicFact>();

			for (int q = 0; q < questionCount; q++)
			{
				try
				{
					// Each question removes at least four facts from the pool. Once fewer than ten
					// remain, the pool is replaced by a fresh draw and the leftover facts are
					// dropped.
					if (pool.size() < 10)
					{
						pool = MusicDatabase.getRandomFacts(db, settings, facts);
					}
					
					addQuestion(newRound, q, pool, questionTypes, r);
					// One empty message per finished question lets the handler track progress.
					handler.sendMessage(handler.obtainMessage());
				}
				catch (Exception e)
				{
					// Any failure, such as an empty pool or no selected tables, stops generation.
					// The round keeps the questions already added.
					e.printStackTrace();
					return;
				}
			}
			
			db.close();
		}
	}
	
	/**
	 * Takes facts off the front of the list, so the list shrinks by four on each call.
	 */
	private void addQuestion(Round round, int q, ArrayList<MusicFact> facts, ArrayList<Integer> questionTypes, Resources res) throws Exception
	{
		// Get a question type
		int type = -1;
		// questionType 0 becomes type 3, a year question. Type 2 becomes type 4, a title question.
		// Type 1 becomes type 0, 1 or 2, each with a 1 in 3 chance.
		int questionType = questionTypes.get(RNG.nextInt(questionTypes.size()));
		
		MusicFact correctAnswer;
		switch (questionType)
		{
			case 0:
			{
				correctAnswer = facts.remove(0);
				if (correctAnswer == null)
				{
					throw new Exception();
				}
				
				type = 3;
				break;
			}
			case 1:
			{
				correctAnswer = facts.remove(0);
				if (correctAnswer == null)
				{
					throw new Exception();
				}	
				
				switch (RNG.nextInt(3))
				{
					case 1:
					{
						type = 1;
						break;
					}
					case 2:
					{
						type = 2;
						break;
					}
					default:
					{
						type = 0;
						break;
					}
				}
				
				break;
			}
			case 2:
			{
				correctAnswer = facts.remove(0);
				if (correctAnswer == null)
				{
					throw new Exception();
				}
				
				type = 4;
				break;
			}
			default:
			{
				correctAnswer = facts.remove(0);
				if (correctAnswer == null)
				{
					throw new Exception();
				}
				break;
			}
		}
		
		String[] answers = new String[4];
		
		// Get a question; answerField is the MusicFact.valueAt index of the answer
		QuestionRef question = new QuestionRef();
		switch (type)
		{
			case 1:
			case 2:
				// Types 1 and 2 share the artist-fact wording: artistFactQuestion2 is used 1 time
				// in 5 and artistFactQuestion otherwise. Both ask for the artist, field 3.
				switch (RNG.nextInt(5))
				{
					case 1:
						question.text = res.getString(R.string.artistFactQuestion2);
						question.answerField = 3;
						break;
					default:
						question.text = res.getString(R.string.artistFactQuestion);
						question.answerField = 3;
						break;
				}
				break;
			case 3:
				question.text = res.getString(R.string.yearQuestion);
				question.answerField = 4;
				break;
			case 4:
				question.text = res.getString(R.string.titleQuestion);
				question.answerField = 2;
				break;
			default:
				// Type 0 picks one of five artist wordings, each with a 1 in 5 chance, and every
				// one of them has the artist as its answer.
				switch (RNG.nextInt(5))
				{
					case 1:
						question.text = res.getString(R.string.artistQuestion2);
						question.answerField = 3;
						break;
					case 2:
						question.text = res.getString(R.string.artistQuestion3);
						question.answerField = 3;
						break;
					case 3:
						question.text = res.getString(R.string.artistQuestion4);
						question.answerField = 3;
						break;
					case 4:
						question.text = res.getString(R.string.artistQuestion5);
						question.answerField = 3;
						break;
					default:
						question.text = res.getString(R.string.artistQuestion);
						question.answerField = 3;
						break;
				}
				break;
		}
		
		// Fill in question details
		question.text = question.text.replace("*TITLE*", correctAnswer.title);
		// Every placeholder is replaced whether or not the chosen text contains it.
		question.text = question.text.replace("*YEAR*", ((Integer)correctAnswer.year).toString());
		question.text = question.text.replace("*COUNTRY*", correctAnswer.country);
		question.text = question.text.replace("*ARTIST*", correctAnswer.artist);
		
		// The correct answer goes first, and answers[0] is seeded with it so that no wrong answer
		// can repeat it.
		round.questions.add(question.text);
		round.prependAnswer(q, correctAnswer.valueAt(question.answerField));
		answers[0] = correctAnswer.valueAt(question.answerField);
		
		// Get incorrect answers
		int limit = 100;
		for (int found = 0; found < 3;)
		{
			limit--;
			
			// remove(0) on an empty pool throws IndexOutOfBoundsException, which ends generation
			// in generateQuestions.
			MusicFact fact = facts.remove(0);
			// Checks the value case-insensitively against the answers already chosen, so options
			// do not repeat. A repeat goes back to the end of the list, so the list never runs out
			// before the limit lets repeats through.
			if (!containsIgnoreCase(fact.valueAt(question.answerField), answers) || limit < 0)
			{
				round.addAnswer(q, fact.valueAt(question.answerField));
				found++;
				answers[found] = fact.valueAt(question.answerField);
			}
			else
			{
				facts.add(fact);
			}
		}
		
		round.answerLimit++;
	}

	@Override
	public final String describe(int gameNumber, int questionNumber)
	{
		// Both numbers are 1-based. A game with no generated round yields an empty string.
		int genRound = gameNumber - 1;
		String answer = "";
		
		if (genRound >= 0 && genRound < rounds.size())
		{
			Round round = rounds.get(genRound);
			answer = round.getDisplayAnswer(questionNumber - 1);
		}
		
		return answer;
	}
}
