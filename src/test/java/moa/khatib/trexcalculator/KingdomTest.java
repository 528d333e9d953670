/*
 * Tests Kingdom's tabs and the four kingdom sheets. Kingdom is started the way Players and
 * LoadGame start it, reading whichever game file GameSettings names. The helpers find views by
 * their generated id names, map a slot and player to a score cell, and play a slot by handing the
 * sheet a ready-made Games result. This checks the sheet's rows, totals, places and unlocking
 * without running Games.
 */
package moa.khatib.trexcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Kingdom's tabs and the four kingdom sheets. */
@RunWith(RobolectricTestRunner.class)
public class KingdomTest {

	static final int[] SLOTS = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4,
			R.id.imageButton5};

	/** Opens Kingdom, as Players and LoadGame start it, and shows the sheet of the given tab. */
	static Activity sheet(int tab) {
		// Every call builds a new Kingdom, so the returned sheet has reloaded its state from the
		// game file.
		Kingdom kingdom = Robolectric.buildActivity(Kingdom.class).setup().get();
		kingdom.getTabHost().setCurrentTab(tab);
		return kingdom.getCurrentActivity();
	}

	static String text(Activity sheet, String name) {
		// getIdentifier resolves the id by name at run time, so tests can compute cell names as
		// strings.
		int id = sheet.getResources().getIdentifier(name, "id", sheet.getPackageName());
		return ((TextView) sheet.findViewById(id)).getText().toString();
	}

	/** The score cell of a slot (1..5) and a player (1..4). */
	static String cell(Activity sheet, int slot, int player) {
		// Slot 1, player 1 is textView7, and slot 3, player 2 is 2 + 12 + 2 = textView16. The
		// cells run row by row up to textView26 for slot 5, player 4.
		return text(sheet, "textView" + (2 + 4 * slot + player));
	}

	static boolean slotOn(Activity sheet, int slot) {
		// A slot's button is enabled only while that slot can be played.
		return sheet.findViewById(SLOTS[slot - 1]).isEnabled();
	}

	/** Taps a slot and hands the sheet the result Games returns for it; gives the Games intent. */
	static Intent play(Activity sheet, int slot, String game, String... scores) {
		// Needs at least four scores. The sheet must start Games on the click, or the next line
		// gives null and receiveResult has no request to match.
		sheet.findViewById(SLOTS[slot - 1]).performClick();
		Intent games = shadowOf(sheet).getNextStartedActivity();
		Intent result = new Intent().putExtra("game", game);
		for (int p = 0; p < 4; p++) {
			result.putExtra("result" + (p + 1), scores[p]);
		}
		// Delivered as RESULT_OK with the same extras that GamesTest.done reads from a real
		// scoring screen.
		shadowOf(sheet).receiveResult(games, Activity.RESULT_OK, result);
		return games;
	}

	@Test
	public void tabsAreTheNewGamesPlayers() {
		StartScreenTest.newGame("Ann", "Bob", "Cy", "Di");
		Kingdom kingdom = Robolectric.buildActivity(Kingdom.class).setup().get();
		TabWidget tabs = kingdom.getTabHost().getTabWidget();
		String[] names = {"Ann", "Bob", "Cy", "Di"};
		Class<?>[] sheets = {FirstKingdom.class, SecondKingdom.class, ThirdKingdom.class, FourthKingdom.class};
		assertEquals(4, tabs.getTabCount());
		for (int t = 0; t < 4; t++) {
			assertEquals(names[t], ((TextView) tabs.getChildTabViewAt(t).findViewById(android.R.id.title)).getText());
			kingdom.getTabHost().setCurrentTab(t);
			assertEquals(sheets[t], kingdom.getCurrentActivity().getClass());
		}
		Activity first = sheet(0);
		// Player names head the sheet in textView2 for player 1 through textView47 for player 4;
		// unplayed cells show "0".
		assertEquals("Ann", text(first, "textView2"));
		assertEquals("Di", text(first, "textView47"));
		assertEquals("0", cell(first, 3, 2));
		// A new game opens only slot 1 of the first kingdom; the second kingdom's first slot stays
		// off.
		assertTrue(slotOn(first, 1));
		assertFalse(slotOn(first, 2));
		assertFalse(slotOn(sheet(1), 1));
	}

	@Test
	public void aResultFillsItsRowTotalsAndPlaces() {
		String game = StartScreenTest.newGame("Ann", "Bob", "Cy", "Di");
		Activity sheet = sheet(0);
		Intent games = play(sheet, 1, "Queens", "-25", "0", "-75", "0");
		assertEquals(Games.class.getName(), games.getComponent().getClassName());
		// Slot 1 of the first sheet asks Games for play "1" of kingdom "one".
		assertEquals("1", games.getStringExtra("gameNumber"));
		assertEquals("one", games.getStringExtra("kingDom"));
		play(sheet, 2, "Trex", "50", "200", "100", "150");

		assertEquals("-75", cell(sheet, 1, 3));
		assertEquals("200", cell(sheet, 2, 2));
		assertEquals(R.drawable.trex, shadowOf(((ImageView) sheet.findViewById(R.id.imageView2)).getDrawable())
				.getCreatedFromResId());
		// Player totals are -25+50=25, 0+200=200, -75+100=25 and 0+150=150. textView28 is player
		// 1's kingdom total and textView35 player 3's running total. Places sit in textView37, 38,
		// 40 and 41, best first, so Bob, Di, Cy, Ann.
		assertEquals("25", text(sheet, "textView28"));
		assertEquals("25", text(sheet, "textView35"));
		assertEquals("Bob", text(sheet, "textView37"));
		assertEquals("Di", text(sheet, "textView38"));
		assertEquals("Cy", text(sheet, "textView40"));
		assertEquals("Ann", text(sheet, "textView41"));
		assertTrue(slotOn(sheet, 3));
		assertFalse(slotOn(sheet, 4));

		SharedPreferences file = StartScreenTest.prefs(game);
		// Stored keys: the game name per play, each score as a string under
		// k<kingdom>p<player>s<slot>, and each kingdom total as an int.
		assertEquals("Trex", file.getString("Kingdom1Play2", null));
		assertEquals("-75", file.getString("k1p3s1", null));
		assertEquals(200, file.getInt("Player2Total1", 0));
	}

	@Test
	public void eachFinishedKingdomUnlocksTheNext() {
		String game = StartScreenTest.newGame("Ann", "Bob", "Cy", "Di");
		String[] flags = {"FirstKingDom", "SecondKingDom", "ThirdKingDom"};
		String[] games = {"Trex", "Collection", "Queens", "KingOfHearts", "Diamonds"};
		Activity sheet = null;
		for (int k = 0; k < 4; k++) {
			sheet = sheet(k);
			assertTrue("kingdom " + (k + 1), slotOn(sheet, 1));
			for (int s = 1; s <= 5; s++) {
				if (k < 3) {
					// The next kingdom stays locked until all five slots of this one are played.
					assertFalse("kingdom " + (k + 2) + " before slot " + s, slotOn(sheet(k + 1), 1));
				}
				// Every play gives player 1 -10 and player 4 +10. That makes kingdom totals of -50
				// and +50 and, after all four kingdoms, running totals of -200 and +200
				// (textView33 and textView36).
				play(sheet, s, games[s - 1], "-10", "0", "0", "10");
				if (s < 5) {
					assertTrue(slotOn(sheet, s + 1));
				}
			}
			if (k < 3) {
				assertTrue(StartScreenTest.prefs(game).getBoolean(flags[k], false));
			}
		}
		assertEquals("-50", text(sheet, "textView28"));
		assertEquals("-200", text(sheet, "textView33"));
		assertEquals("200", text(sheet, "textView36"));
		assertEquals("Di", text(sheet, "textView37"));
	}

	@Test
	public void aResultAfterTheSheetIsRecreatedFillsTheTappedRow() {
		String game = StartScreenTest.newGame("Ann", "Bob", "Cy", "Di");
		// Marks kingdoms one to three finished, so slot 1 of every kingdom is open.
		StartScreenTest.prefs(game).edit().putBoolean("FirstKingDom", true).putBoolean("SecondKingDom", true)
				.putBoolean("ThirdKingDom", true).commit();
		for (int k = 0; k < 4; k++) {
			ActivityController<Kingdom> kingdom = Robolectric.buildActivity(Kingdom.class).setup();
			kingdom.get().getTabHost().setCurrentTab(k);
			Activity sheet = kingdom.get().getCurrentActivity();
			sheet.findViewById(SLOTS[0]).performClick();
			Intent toGames = shadowOf(sheet).getNextStartedActivity();
			Games games = Robolectric.buildActivity(Games.class, toGames).setup().get();
			games.findViewById(R.id.imageButton3).performClick();
			Intent toQueens = shadowOf(games).getNextStartedActivity();
			Queens queens = Robolectric.buildActivity(Queens.class, toQueens).setup().get();
			GamesTest.tap(queens, 3, 1, 3, 4);
			queens.findViewById(R.id.button1).performClick();
			shadowOf(games).receiveResult(toQueens, Activity.RESULT_OK, shadowOf(queens).getResultIntent());

			// recreate destroys the sheet between the tap and the result. The new sheet must still
			// put the result into row 1, the row that was tapped.
			kingdom.recreate();
			sheet = kingdom.get().getCurrentActivity();
			shadowOf(sheet).receiveResult(toGames, Activity.RESULT_OK, shadowOf(games).getResultIntent());
			// Queens taps 3, 1, 3, 4, so player 3 has -50.
			assertEquals("kingdom " + (k + 1), "-50", cell(sheet, 1, 3));
			assertTrue(slotOn(sheet, 2));
		}
	}

	@Test
	public void tiedTotalsGiveTheLowerPlaceToTheLowerNumberedPlayer() {
		StartScreenTest.newGame("Ann", "Bob", "Cy", "Di");
		Activity sheet = sheet(0);
		play(sheet, 1, "Trex", "10", "5", "10", "3");
		// Ann and Cy tie on 10; Cy takes the higher place and Ann, player 1, the lower one.
		assertEquals("Cy", text(sheet, "textView37"));
		assertEquals("Ann", text(sheet, "textView38"));
		assertEquals("Bob", text(sheet, "textView40"));
		assertEquals("Di", text(sheet, "textView41"));
	}
}
