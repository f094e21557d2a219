package com.syviza.practice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

/** Drives Play as a player does, with a speech recogniser registered on the phone; counts the sounds made. */
class Game {
	final Play play;
	final List<MediaPlayer> sounds = new ArrayList<MediaPlayer>();

	Game() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName recognizer = new ComponentName("com.example.voice", "com.example.voice.Recognizer");
		pm.addActivityIfNotPresent(recognizer);
		IntentFilter filter = new IntentFilter(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		pm.addIntentFilterForActivity(recognizer, filter);
		play = Robolectric.buildActivity(Play.class).setup().get();
	}

	/** The class name of the activity that the given one started last */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	String text(int id) {
		return ((TextView) play.findViewById(id)).getText().toString();
	}

	/** The shown word as the recogniser would hear it */
	String word() {
		return text(R.id.box).toLowerCase().replace("?", "");
	}

	/** Taps speak and answers with what the recogniser heard; returns the status shown */
	String say(String... heard) {
		tap();
		Intent asked = shadowOf(play).getNextStartedActivity();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
		assertEquals("Say \"" + text(R.id.box) + "\" into the phone", asked.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
		Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList(heard)));
		shadowOf(play).receiveResult(asked, Activity.RESULT_OK, result);
		return text(R.id.status);
	}

	void tap() {
		play.findViewById(R.id.btn_speak).performClick();
	}

	/** Answers the shown word right and moves on to the next one */
	void right() {
		assertEquals("CORRECT", say(word()));
		tap();
	}

	/** Misses the shown word with three wrong attempts; returns the status shown */
	String miss() {
		say("nothing like it");
		say("nothing like it");
		return say("nothing like it");
	}

	/** Answers some words right, then misses three; returns the status shown */
	String gameOver(int rightWords) {
		for (int i = 0; i < rightWords; i++) right();
		miss();
		tap();
		miss();
		tap();
		return miss();
	}
}
