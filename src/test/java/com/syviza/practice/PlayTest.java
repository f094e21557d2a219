/*
 * Checks Play's rules through Game. A right word on attempt 1 scores 5 and on attempt 3 scores 1.
 * Three wrong attempts count a miss and show NEXT WORD. Words get harder as the player goes on,
 * and the speak button is disabled without a recogniser.
 */
package com.syviza.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	@Test
	public void rightWordHeardAmongAlternativesIsCorrectOnce() {
		Game game = new Game();
		String word = game.word();
		// The recogniser returns several alternatives, and a match anywhere among them counts as
		// correct.
		assertEquals("CORRECT", game.say("dug", "doc", word, "dock"));
		assertEquals("   Score: 5     Attempt: 1     Words Missed: 0", game.text(R.id.score));
		assertNotEquals("", game.text(R.id.message));
		// A correct answer creates and plays one sound, because sound is on by default.
		assertEquals(1, game.sounds.size());
		assertTrue(game.sounds.get(0).isPlaying());

		game.tap();
		assertEquals("", game.text(R.id.status));
		// A tap after a correct answer clears the status and names the new word in the message.
		assertEquals("Next: " + game.text(R.id.box), game.text(R.id.message));
		assertNotEquals(word, game.word());
	}

	@Test
	public void wrongAttemptsScoreLessThenCountAMiss() {
		Game game = new Game();
		assertEquals("WRONG", game.say("dug", "doc"));
		assertEquals("WRONG", game.say("dug"));
		assertEquals("CORRECT", game.say(game.word()));
		// Two WRONG attempts, then CORRECT on the third attempt, add 1 point, not 5.
		assertEquals("   Score: 1     Attempt: 3     Words Missed: 0", game.text(R.id.score));

		game.tap();
		String word = game.word();
		assertEquals("NEXT WORD", game.miss());
		assertEquals("   Score: 1     Attempt: 3     Words Missed: 1", game.text(R.id.score));
		game.tap();
		assertNotEquals(word, game.word());
		// The attempt count goes back to 1 for the new word.
		assertEquals("   Score: 1     Attempt: 1     Words Missed: 1", game.text(R.id.score));
	}

	@Test
	public void wordsGetHarderAfterTwoAndFourCorrect() {
		// After two right words, the shown word must come from this list.
		List<String> hardWords = Arrays.asList("POLICE", "AIRPORT", "DINNER", "BREAKFAST", "LUNCH",
				"YESTERDAY", "TODAY", "TOMORROW", "BATHROOM", "SUBWAY");
		Game game = new Game();
		game.right();
		assertFalse(hardWords.contains(game.text(R.id.box)));
		game.right();
		assertTrue(hardWords.contains(game.text(R.id.box)));
		game.right();
		game.right();
		// After four right words the prompts are phrases. The game then keeps answering until a
		// question appears; word() removes the "?" and lowercases it so the answer matches.
		assertTrue(game.text(R.id.box).contains(" "));
		while (!game.text(R.id.box).contains("?")) game.right();
		assertEquals("CORRECT", game.say(game.word()));
	}

	@Test
	public void withoutRecogniserThePlayerCannotSpeak() {
		// Built without Game, so no speech recogniser is registered on the phone.
		Play play = Robolectric.buildActivity(Play.class).setup().get();
		assertEquals("Unable to Play", ((TextView) play.findViewById(R.id.status)).getText().toString());
		assertFalse(play.findViewById(R.id.btn_speak).isEnabled());
	}
}
