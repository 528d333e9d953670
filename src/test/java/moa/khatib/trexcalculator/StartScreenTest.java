/*
 * Tests FirstActivity's three buttons, About's store links with and without a store, and the new
 * game Players writes. It also holds newGame, prefs and nextScreen, which the other test classes
 * use. newGame types names into Players and presses its button. It then returns the file name
 * Players recorded in GameSettings.
 */
package moa.khatib.trexcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start screen, About and a new game. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

	/** The screen the activity started last, checked to be one that the manifest declares. */
	static Intent nextScreen(Activity activity) {
		// Each call takes the next started intent off the recorded queue, so consecutive clicks
		// are checked one by one; it is null when nothing was started.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("no screen started", next);
		// resolveActivity gives null for an activity the manifest does not declare.
		assertNotNull("not in the manifest: " + next, activity.getPackageManager().resolveActivity(next, 0));
		return next;
	}

	@Test
	public void startScreenButtonsOpenTheirScreens() {
		FirstActivity start = Robolectric.buildActivity(FirstActivity.class).setup().get();
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
		Class<?>[] screens = {Players.class, LoadGame.class, About.class};
		for (int i = 0; i < buttons.length; i++) {
			start.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), nextScreen(start).getComponent().getClassName());
		}
	}

	@Test
	public void aboutButtonsOpenTheStore() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.button1).performClick();
		Intent rate = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate button opens the app's own store page, and the second button opens a publisher
		// search.
		assertEquals("market://details?id=moa.khatib.trexcalculator", rate.getDataString());
		about.findViewById(R.id.button2).performClick();
		Intent more = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:Sample+Publisher", more.getDataString());
	}

	@Test
	public void aboutWithNoStoreSaysSoAndStaysOpen() {
		// With checkActivities on, startActivity throws when no activity handles the market:
		// intent. About must then show a toast and stay open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		About about = Robolectric.buildActivity(About.class).setup().get();
		for (int button : new int[] {R.id.button1, R.id.button2}) {
			// Cleared per button, so each check sees this button's toast and not the previous
			// one's.
			ShadowToast.reset();
			about.findViewById(button).performClick();
			assertNotNull(ShadowToast.getLatestToast());
		}
		assertFalse(about.isFinishing());
	}

	/** Makes a new game through Players, as a user does, and returns its file's name. */
	static String newGame(String... names) {
		// names must hold at least four entries, in player order.
		Players players = Robolectric.buildActivity(Players.class).setup().get();
		int[] fields = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4};
		for (int i = 0; i < 4; i++) {
			((EditText) players.findViewById(fields[i])).setText(names[i]);
		}
		players.findViewById(R.id.button1).performClick();
		assertEquals(Kingdom.class.getName(), nextScreen(players).getComponent().getClassName());
		// GameSettings holds the name of the game file made last, so each call returns the newest
		// game.
		return prefs("GameSettings").getString("GamePrefsName", null);
	}

	static SharedPreferences prefs(String name) {
		// Uses the same application context as the activities, so the tests read exactly what the
		// screens wrote.
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void newGameWritesTheGameFileAndStartsKingdom() {
		String game = newGame("Ann", "Bob", "Cy", "Di");
		SharedPreferences settings = prefs("GameSettings");
		assertEquals("New", settings.getString("GameType", null));
		// The date format "dd-MM-yyyy_HH,mm,ss" always yields all three characters.
		assertTrue(game, game.contains("_") && game.contains(",") && game.contains("-"));
		SharedPreferences file = prefs(game);
		assertEquals("Ann", file.getString("Player1", null));
		assertEquals("Bob", file.getString("Player2", null));
		assertEquals("Cy", file.getString("Player3", null));
		assertEquals("Di", file.getString("Player4", null));
	}
}
