package com.syviza.practice;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The Settings class shows the preferences Play reads: sound (checkboxPref)
 * and the default nickname (editTextPref).
 */
public class Settings extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
