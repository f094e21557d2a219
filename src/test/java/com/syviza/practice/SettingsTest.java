/*
 * Changes both preferences through the Settings screen, then plays a game. With sound off, Play
 * creates no MediaPlayer, and the nickname dialog is prefilled with the nickname set here. The
 * defaults are checked first: sound on and "Anonymous".
 */
package com.syviza.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void soundAndNicknameSetHereAreWhatPlayUses() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		CheckBoxPreference sound = (CheckBoxPreference) settings.findPreference("checkboxPref");
		EditTextPreference nickname = (EditTextPreference) settings.findPreference("editTextPref");
		assertTrue(sound.isChecked());
		assertEquals("Anonymous", nickname.getText());
		// These setters write to the default shared preferences, where the game that follows reads
		// them.
		sound.setChecked(false);
		nickname.setText("Kim");

		Game game = new Game();
		assertEquals("GAME OVER", game.gameOver(1));
		// Game's create listener records every MediaPlayer, so zero means Play never made one.
		assertEquals(0, game.sounds.size());
		EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		assertEquals("Kim", input.getText().toString());
	}
}
