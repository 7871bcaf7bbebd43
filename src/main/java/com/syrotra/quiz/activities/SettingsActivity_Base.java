/*
 * Preference screen whose onCreate installs whatever createPreferenceScreen returns; by default
 * that is the empty root screen made by createBaseScreen from the activity's preference manager.
 */
package com.syrotra.quiz.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public abstract class SettingsActivity_Base extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPreferenceScreen(createPreferenceScreen());
    }

    @SuppressWarnings("deprecation")
	protected PreferenceScreen createBaseScreen()
    {
	    PreferenceManager manager = getPreferenceManager();
		PreferenceScreen root = manager.createPreferenceScreen(this);
		return root;
    }

    /**
     * Subclasses can override this to add preferences, starting from the root screen that
     * createBaseScreen builds.
     */
    protected PreferenceScreen createPreferenceScreen() {
        return createBaseScreen();
    }
}
