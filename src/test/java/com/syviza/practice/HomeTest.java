/*
 * Launches whichever activity the package's launch intent names, not Home by name. The test
 * therefore fails unless that launcher has the play button and both tabs, and they start Play,
 * MyScores and WorldScores.
 */
package com.syviza.practice;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void launcherOpensPlayAndTheScoreTabs() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.syviza.practice");
		// asSubclass throws if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

		home.findViewById(R.id.playbutton).performClick();
		// getNextStartedActivity removes the intent it returns, so each check sees only the click
		// just made.
		assertEquals(Play.class.getName(), Game.started(home));
		home.findViewById(R.id.tab1).performClick();
		assertEquals(MyScores.class.getName(), Game.started(home));
		home.findViewById(R.id.tab3).performClick();
		assertEquals(WorldScores.class.getName(), Game.started(home));
	}
}
