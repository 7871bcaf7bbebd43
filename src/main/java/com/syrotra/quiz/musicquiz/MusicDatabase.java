/*
 * Defines the schema shared by twenty-four chart fact tables, lists their names alongside the
 * expected highest row id of each, and draws random facts from the tables that the quiz settings
 * select. getTableNames and getTableVersions are parallel arrays: MusicQuestionBank compares each
 * table's MAX(_ID) with the entry at the same index, so the two must stay aligned. getRandomFacts
 * first builds a list of table names from the pack and decade flags, then runs one single-row
 * random query per requested fact, choosing a table uniformly each time.
 */
package com.syrotra.quiz.musicquiz;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syrotra.quiz.core.BankDatabase;
import com.syrotra.quiz.settings.QuizSettings;

import java.util.ArrayList;
import java.util.Random;

public final class MusicDatabase extends BankDatabase
{
	/**
	 * All database setup is left to BankDatabase; the tables themselves are created in onCreate.
	 */
	public MusicDatabase(Context c)
	{
		super(c);
	}

	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		// One identical table is created per name, so adding a name here also needs a matching
		// entry in getTableVersions. Every column is text, including year and peak, which
		// getRandomFacts reads back with getInt.
		String[] tables = getTableNames();
		for (int t = 0; t < tables.length; t++)
		{
			String tableEntry = "create table " + tables[t] + "( "
	                + "_id" + " integer primary key autoincrement, " + "artist"
	                + " text not null, " + "title" + " text not null, "
	                + "year" + " text not null, "
	                + "country" + " text not null, "
	                + "peak" + " text not null);";
			
			db.execSQL(tableEntry);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	public static String[] getTableNames()
	{
		return new String[]{"tbl_fact_uk_1_60", "tbl_fact_uk_1_70", "tbl_fact_uk_1_80", "tbl_fact_uk_1_90", "tbl_fact_uk_1_00", "tbl_fact_uk_1_10",
				"tbl_fact_us_1_60", "tbl_fact_us_1_70", "tbl_fact_us_1_80", "tbl_fact_us_1_90", "tbl_fact_us_1_00", "tbl_fact_us_1_10",
				"tbl_fact_uk_10_60", "tbl_fact_uk_10_70", "tbl_fact_uk_10_80", "tbl_fact_uk_10_90", "tbl_fact_uk_10_00", "tbl_fact_uk_10_10",
			"tbl_fact_us_10_60", "tbl_fact_us_10_70", "tbl_fact_us_10_80", "tbl_fact_us_10_90", "tbl_fact_us_10_00", "tbl_fact_us_10_10"};
	}

	/**
	 * Entry t is the MAX(_ID) that table t must report for the installed database to count as
	 * current. For example, tbl_fact_uk_1_60 must end at id 191, and the twelve _10_ tables are
	 * expected to report 0.
	 */
	public static int[] getTableVersions()
	{
		return new int[]{191, 169, 188, 207, 269, 166,
				207, 259, 231, 144, 131, 61,
				0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0};
	}
	
    /**
     * Returns at most count facts, one query per fact. A query against a table with no rows adds
     * nothing, so the list can come back shorter than count.
     */
    public static ArrayList<MusicFact> getRandomFacts(SQLiteDatabase db, QuizSettings s, int count)
    {
		ArrayList<MusicFact> l = new ArrayList<MusicFact>();
		
		Random r = new Random();
		MusicSettings settings = (MusicSettings)s;
		
		ArrayList<String> tables = new ArrayList<String>();
		
		// questionPack 0 takes both the UK and US tables, 1 only UK and 2 only US. Any other value
		// adds no tables here.
		if (settings.questionPack == 0 || settings.questionPack == 1)
		{
			if (settings.include60s)
			{
				tables.add("tbl_fact_uk_1_60");
				// The _10_ table of a decade joins the pool only when useAlternateTables is set,
				// and always after the _1_ table of the same decade.
				if (settings.useAlternateTables) tables.add("tbl_fact_uk_10_60");
			}
			if (settings.include70s)
			{
				tables.add("tbl_fact_uk_1_70");
				if (settings.useAlternateTables) tables.add("tbl_fact_uk_10_70");
			}
			if (settings.include80s)
			{
				tables.add("tbl_fact_uk_1_80");
				if (settings.useAlternateTables) tables.add("tbl_fact_uk_10_80");
			}
			if (settings.include90s)
			{
				tables.add("tbl_fact_uk_1_90");
				if (settings.useAlternateTables) tables.add("tbl_fact_uk_10_90");
			}
			if (settings.include00s)
			{
				tables.add("tbl_fact_uk_1_00");
				if (settings.useAlternateTables) tables.add("tbl_fact_uk_10_00");
			}
			if (settings.include10s)
			{
				tables.add("tbl_fact_uk_1_10");
				if (settings.useAlternateTables) tables.add("tbl_fact_uk_10_10");
			}
		}
		
		if (settings.questionPack == 0 || settings.questionPack == 2)
		{
			if (settings.include60s)
			{
				tables.add("tbl_fact_us_1_60");
				if (settings.useAlternateTables) tables.add("tbl_fact_us_10_60");
			}
			if (settings.include70s)
			{
				tables.add("tbl_fact_us_1_70");
				if (settings.useAlternateTables) tables.add("tbl_fact_us_10_70");
			}
			if (settings.include80s)
			{
				tables.add("tbl_fact_us_1_80");
				if (settings.useAlternateTables) tables.add("tbl_fact_us_10_80");
			}
			if (settings.include90s)
			{
				tables.add("tbl_fact_us_1_90");
				if (settings.useAlternateTables) tables.add("tbl_fact_us_10_90");
			}
			if (settings.include00s)
			{
				tables.add("tbl_fact_us_1_00");
				if (settings.useAlternateTables) tables.add("tbl_fact_us_10_00");
			}
			if (settings.include10s)
			{
				tables.add("tbl_fact_us_1_10");
				if (settings.useAlternateTables) tables.add("tbl_fact_us_10_10");
			}
		}
		
		// If no decade is selected, maxTables is 0. When count is positive, r.nextInt(0) then
		// throws IllegalArgumentException, which generateQuestions catches.
		int maxTables = tables.size();
		while (count > 0)
		{
			count--;
			// The table is chosen uniformly, so a table with few rows supplies as many facts as a
			// large one. The select returns _id twice, and getColumnIndex resolves to one of the
			// two copies, which hold the same value.
			String cmd = "select " + "_id" + "," + "* from " + tables.get(r.nextInt(maxTables)) + " ORDER BY RANDOM() LIMIT 1";
			
			Cursor c = db.rawQuery(cmd, null);
			int artistIndex = c.getColumnIndex("artist");
			int songIndex = c.getColumnIndex("title");
			int yearIndex = c.getColumnIndex("year");
			int countryIndex = c.getColumnIndex("country");
			int idIndex = c.getColumnIndex("_id");
			int peakIndex = c.getColumnIndex("peak");
				
			// LIMIT 1 means this loop runs at most once per query.
			while (c.moveToNext())
			{
				MusicFact fact = new MusicFact();
				
				String artist = c.getString(artistIndex);
				String song = c.getString(songIndex);
				int year = c.getInt(yearIndex);
				String country = c.getString(countryIndex);
				int id = c.getInt(idIndex);
				int peak = c.getInt(peakIndex);
				
				fact.rowId = id;
				fact.peak = peak;
				fact.title = song;
				fact.artist = artist;
				fact.year = year;
				fact.country = country;
				l.add(fact);
			}
			
			c.close();
		}
		
		return l;
    }
}
