/*
 * Settings screen that builds its preference screen from the base class's default screen.
 */
package com.syrotra.musicquiz;

import android.preference.PreferenceScreen;

public class SettingsActivity extends
		com.syrotra.quiz.musicquiz.SettingsActivity {

	@Override
	protected final PreferenceScreen createPreferenceScreen() {
		return super.createDefaultPreferenceScreen();
	}	
}
