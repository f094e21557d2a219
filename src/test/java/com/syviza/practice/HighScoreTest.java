/*
 * Plays games through Game up to game over, then answers the nickname dialog. The tests check
 * where the score lands: DBAdapter rows, the MyScores list, the nickname preference and the score
 * server. Each test expects to begin with no saved scores.
 */
package com.syviza.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import scores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class HighScoreTest {

	/** Answers the nickname dialog that game over showed */
	private static void enterNickname(String nickname) {
		// Takes the dialog that the most recent game over showed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(nickname);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work the OK click posted to the main looper, so the results exist before the
		// test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView myScores() {
		return (ListView) Robolectric.buildActivity(MyScores.class).setup().get().findViewById(R.id.list);
	}

	private static void saveScores(int... scores) {
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
		for (int score : scores) db.insertScore("Ann", "Mon. Jan 01, 2026", score);
		db.close();
	}

	@Test
	public void topTenScoreIsSavedUnderTheNicknameGiven() {
		Game game = new Game();
		// One right word on the first attempt scores 5, and three missed words end the game.
		assertEquals("GAME OVER", game.gameOver(1));
		EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The dialog starts with the editTextPref default, "Anonymous".
		assertEquals("Anonymous", input.getText().toString());
		enterNickname("Zoe");

		assertEquals("Zoe", PreferenceManager.getDefaultSharedPreferences(game.play).getString("editTextPref", null));
		ListView list = myScores();
		assertEquals(1, list.getCount());
		// The score is saved with today's date, written in this pattern.
		assertEquals("Zoe   5   " + new SimpleDateFormat("EEE. MMM dd, yyyy").format(new Date()), list.getItemAtPosition(0));

		game.tap();
		assertEquals(Home.class.getName(), Game.started(game.play));
	}

	@Test
	public void scoreAboveFiftyReachesTheScoreServer() throws Exception {
		ScoreServer server = new ScoreServer(0);
		// Port 0 gives the server a free port. These proxy properties send the app's plain http
		// URL to the local server, so the URL itself stays unchanged.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		try {
			// Eleven first-attempt words score 11 × 5 = 55.
			new Game().gameOver(11);
			enterNickname("Max Power");
			String page = new String(new URL("http://scores.example/english/").openStream().readAllBytes(), StandardCharsets.UTF_8);
			// The page is passed as the failure message, so a failure shows what the server
			// returned.
			assertTrue(page, page.contains("<li>Max Power 55</li>"));
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop();
		}
	}

	@Test
	public void gameOverWithoutPointsAsksNothing() {
		assertEquals("GAME OVER", new Game().gameOver(0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void onlyATopTenOfDistinctScoresAsksForANickname() {
		// Ten rows hold only nine distinct scores because 90 appears twice, so 5 still ranks tenth
		// and the dialog appears. Adding 100 makes ten distinct scores above 5, so the next game
		// shows no new dialog and the latest dialog stays the same object.
		saveScores(90, 80, 70, 60, 50, 40, 30, 20, 10, 90);
		new Game().gameOver(1);
		AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(asked);

		saveScores(100);
		new Game().gameOver(1);
		assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void myScoresListsHighestFirstOrSaysThereAreNone() {
		ListView list = myScores();
		// With no rows saved, the empty view is visible.
		assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());

		saveScores(9, 55);
		list = myScores();
		assertEquals(View.GONE, list.getEmptyView().getVisibility());
		// 55 is listed before 9.
		assertEquals("Ann   55   Mon. Jan 01, 2026", list.getItemAtPosition(0));
	}
}
