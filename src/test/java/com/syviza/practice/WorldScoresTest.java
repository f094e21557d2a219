/*
 * WorldScores loads the online score page in a WebView and shows a loading dialog until the page
 * finishes. Its menu items and tabs open the other screens.
 */
package com.syviza.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WorldScoresTest {

	@Test
	public void showsTheOnlineScoresUntilThePageFinishes() {
		WorldScores world = Robolectric.buildActivity(WorldScores.class).setup().get();
		WebView webview = (WebView) world.findViewById(R.id.webview);
		// The page must be exactly this URL, the same one the score server test reads.
		assertEquals("http://scores.example/english/", shadowOf(webview).getLastLoadedUrl());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Robolectric's WebView does not load pages, so the test calls the client's onPageFinished
		// itself.
		shadowOf(webview).getWebViewClient().onPageFinished(webview, "http://scores.example/english/");
		assertFalse(loading.isShowing());
	}

	@Test
	public void menuAndTabsOpenTheOtherScreens() {
		WorldScores world = Robolectric.buildActivity(WorldScores.class).setup().get();
		// clickMenuItem returns true when the activity handled the item. Item 0 opens Home and
		// item 1 opens Settings.
		assertTrue(shadowOf(world).clickMenuItem(0));
		assertEquals(Home.class.getName(), Game.started(world));
		assertTrue(shadowOf(world).clickMenuItem(1));
		assertEquals(Settings.class.getName(), Game.started(world));
		// tab1 opens MyScores and tab2 returns to Home.
		world.findViewById(R.id.tab1).performClick();
		assertEquals(MyScores.class.getName(), Game.started(world));
		world.findViewById(R.id.tab2).performClick();
		assertEquals(Home.class.getName(), Game.started(world));
	}
}
