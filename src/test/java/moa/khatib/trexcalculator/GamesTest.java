/*
 * Drives the five scoring screens and the Games picker through their views under Robolectric,
 * against a game made fresh before each test. The tap and done helpers are shared with
 * KingdomTest. tap clicks player buttons while Done must stay off, and done presses Done and
 * unpacks the result extras "result1" to "result4" and "game". The last test chains a kingdom
 * sheet, Games and a scoring screen. It hands each result back with receiveResult, since a result
 * reaches its caller here only when a test passes it on.
 */
package moa.khatib.trexcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game picker and the five game screens. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/**
	 * Indexed by player minus one, so tap(…, 1) clicks imageButton1.
	 */
	static final int[] PLAYERS = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4};

	String game;

	@Before
	public void newGame() {
		// A new file for every test, because Games reads the stored plays from it and KingOfHearts
		// reads the player names from it.
		game = StartScreenTest.newGame("Ann", "Bob", "Cy", "Di");
	}

	/** Taps the players (1..4) in order, checking that Done stays off until the round is out. */
	static void tap(Activity screen, int... players) {
		for (int player : players) {
			// The check runs before each click, so the state after the last click is left to
			// done(), which requires Done to be on.
			assertFalse(screen.findViewById(R.id.button1).isEnabled());
			screen.findViewById(PLAYERS[player - 1]).performClick();
		}
	}

	/** Presses Done and gives the scores and game name the screen returns. */
	static String[] done(Activity screen) {
		assertTrue(screen.findViewById(R.id.button1).isEnabled());
		screen.findViewById(R.id.button1).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		return new String[] {result.getStringExtra("result1"), result.getStringExtra("result2"),
				result.getStringExtra("result3"), result.getStringExtra("result4"), result.getStringExtra("game")};
	}

	@Test
	public void trexScoresFinishingOrder() {
		Trex trex = Robolectric.buildActivity(Trex.class).setup().get();
		tap(trex, 2, 4, 1, 3);
		// Tapping 2, 4, 1, 3 gives 200 to the first out (player 2), then 150 to player 4, 100 to
		// player 1 and 50 to player 3. That gives 100 200 50 150 in player order.
		assertEquals("100 200 50 150 Trex", String.join(" ", done(trex)));
	}

	@Test
	public void collectionCostsFifteenEach() {
		Collection collection = Robolectric.buildActivity(Collection.class).setup().get();
		// The taps are player 1 five times, player 2 four, player 3 three and player 4 once; at
		// -15 each that makes -75, -60, -45 and -15.
		tap(collection, 1, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 4);
		assertFalse(collection.findViewById(R.id.imageButton1).isEnabled());
		assertFalse(collection.findViewById(R.id.imageButton4).isEnabled());
		assertEquals("-75 -60 -45 -15 Collection", String.join(" ", done(collection)));
	}

	@Test
	public void queensCostTwentyFiveEach() {
		Queens queens = Robolectric.buildActivity(Queens.class).setup().get();
		tap(queens, 3, 1, 3, 4);
		// Player 3 is tapped twice (-50), players 1 and 4 once (-25 each) and player 2 never (0).
		assertEquals("-25 0 -50 -25 Queens", String.join(" ", done(queens)));
	}

	@Test
	public void kingOfHeartsGoesToTheChosenPlayer() {
		KingOfHearts king = Robolectric.buildActivity(KingOfHearts.class).setup().get();
		assertEquals("Cy", ((RadioButton) king.findViewById(R.id.radioButton3)).getText());
		((RadioButton) king.findViewById(R.id.radioButton3)).setChecked(true);
		// Checking Cy cleared radio button 1, so the buttons act as one group. The -75 goes to
		// player 3 alone.
		assertFalse(((RadioButton) king.findViewById(R.id.radioButton1)).isChecked());
		assertEquals("0 0 -75 0 KingOfHearts", String.join(" ", done(king)));
	}

	@Test
	public void diamondsCostTenEach() {
		Diamonds diamonds = Robolectric.buildActivity(Diamonds.class).setup().get();
		tap(diamonds, 2, 4, 2, 4, 2, 4, 2, 4, 2, 4, 2, 4, 2);
		// Thirteen taps alternate between players 2 and 4, so player 2 has seven (-70) and player
		// 4 six (-60).
		assertEquals("0 -70 0 -60 Diamonds", String.join(" ", done(diamonds)));
	}

	/**
	 * Starts Games with the same extras a kingdom sheet sends, for example gameNumber "1" and
	 * kingDom "one".
	 */
	static Games games(String gameNumber, String kingDom) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Games.class)
				.putExtra("gameNumber", gameNumber).putExtra("kingDom", kingDom);
		return Robolectric.buildActivity(Games.class, intent).setup().get();
	}

	/** Which of Trex, Collection, Queens, King of Hearts and Diamonds Games shows. */
	static String shown(Games games) {
		StringBuilder shown = new StringBuilder();
		// Five flags in picker order, "1" for a visible button; "00010" means only King of Hearts
		// is offered.
		int[] buttons = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5};
		for (int button : buttons) {
			shown.append(games.findViewById(button).getVisibility() == View.VISIBLE ? "1" : "0");
		}
		return shown.toString();
	}

	@Test
	public void gamesHidesThoseAlreadyPlayedInTheKingdom() {
		// Stores Trex, KingOfHearts and Diamonds as plays 1 to 3 of kingdom two only.
		StartScreenTest.prefs(game).edit().putString("Kingdom2Play1", "Trex").putString("Kingdom2Play2", "KingOfHearts")
				.putString("Kingdom2Play3", "Diamonds").commit();
		// Kingdoms one and three have no stored plays here, so every game is offered.
		assertEquals("11111", shown(games("1", "one")));
		assertEquals("11111", shown(games("2", "three")));
		assertEquals("00001", shown(games("3", "two")));
		// For play 4 of kingdom two, the three stored games (Trex, King of Hearts and Diamonds)
		// are hidden.
		assertEquals("01100", shown(games("4", "two")));
		assertEquals("00010", shown(games("2", "two")));
	}

	@Test
	public void aPlayGoesFromTheSlotThroughGamesIntoTheRow() {
		Activity sheet = KingdomTest.sheet(0);
		sheet.findViewById(R.id.imageButton1).performClick();
		Intent toGames = shadowOf(sheet).getNextStartedActivity();
		Games games = Robolectric.buildActivity(Games.class, toGames).setup().get();

		games.findViewById(R.id.imageButton3).performClick();
		Intent toQueens = shadowOf(games).getNextStartedActivity();
		Queens cancelled = Robolectric.buildActivity(Queens.class, toQueens).setup().get();
		cancelled.findViewById(R.id.button2).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		// A cancel handed back leaves Games open, so another game can still be picked for the same
		// slot.
		shadowOf(games).receiveResult(toQueens, Activity.RESULT_CANCELED, null);
		assertFalse(games.isFinishing());

		games.findViewById(R.id.imageButton1).performClick();
		Intent toTrex = shadowOf(games).getNextStartedActivity();
		assertEquals(Trex.class.getName(), toTrex.getComponent().getClassName());
		Trex trex = Robolectric.buildActivity(Trex.class, toTrex).setup().get();
		// Tapping 3, 1, 4, 2 gives player 3 200, player 1 150, player 4 100 and player 2 50, which
		// is the row checked below.
		tap(trex, 3, 1, 4, 2);
		trex.findViewById(R.id.button1).performClick();
		shadowOf(games).receiveResult(toTrex, shadowOf(trex).getResultCode(), shadowOf(trex).getResultIntent());
		assertTrue(games.isFinishing());

		// The sheet receives the intent Games returned, which carries Trex's scores on to slot 1's
		// row.
		shadowOf(sheet).receiveResult(toGames, shadowOf(games).getResultCode(), shadowOf(games).getResultIntent());
		assertEquals("150 50 200 100", KingdomTest.cell(sheet, 1, 1) + " " + KingdomTest.cell(sheet, 1, 2) + " "
				+ KingdomTest.cell(sheet, 1, 3) + " " + KingdomTest.cell(sheet, 1, 4));
		// The play is also stored under Kingdom1Play1 in the game file, where Games looks up what
		// a kingdom has played.
		assertEquals("Trex", StartScreenTest.prefs(game).getString("Kingdom1Play1", null));
	}
}
