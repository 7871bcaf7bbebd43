package com.syrotra.quiz.core;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite helper on the bundled question bank, "bank.db".
 */
public abstract class BankDatabase extends SQLiteOpenHelper {

	public BankDatabase(Context c) {
		// Version 1 with no cursor factory; raising the version makes SQLiteOpenHelper call
		// onUpgrade.
		super(c, "bank.db", null, 1);
	}
}
