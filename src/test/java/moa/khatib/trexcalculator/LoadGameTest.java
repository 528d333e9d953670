/*
 * Tests LoadGame's list of saved games, opening one, and deleting one by long press. Before each
 * test, two games are made through Players, and the first has slots 1 and 2 of kingdom one played.
 * List rows are compared as adapter items, which are the game file names that
 * StartScreenTest.newGame returns.
 */
package moa.khatib.trexcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Listing, opening and deleting saved games. */
@RunWith(RobolectricTestRunner.class)
public class LoadGameTest {

	String first;
	String second;

	/** Two games made through New game a second apart, two slots played in the first. */
	@Before
	public void twoGames() throws InterruptedException {
		first = StartScreenTest.newGame("Ann", "Bob", "Cy", "Di");
		Activity sheet = KingdomTest.sheet(0);
		KingdomTest.play(sheet, 1, "Queens", "-25", "0", "-75", "0");
		KingdomTest.play(sheet, 2, "Trex", "50", "200", "100", "150");
		// File names hold the time to the second, so without this pause the two games could share
		// one file and the second names would overwrite the first.
		Thread.sleep(1000);
		second = StartScreenTest.newGame("Eve", "Fay", "Gus", "Hal");
	}

	static String listed(ListView list) {
		ListAdapter games = list.getAdapter();
		StringBuilder listed = new StringBuilder();
		for (int i = 0; i < games.getCount(); i++) {
			listed.append(i == 0 ? "" : " ").append(games.getItem(i));
		}
		return listed.toString();
	}

	static int position(ListView list, String game) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (game.equals(list.getAdapter().getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(game + " is not listed");
	}

	@Test
	public void listsTheGamesAndNothingElse() {
		ListView list = Robolectric.buildActivity(LoadGame.class).setup().get().findViewById(R.id.listView1);
		String listed = listed(list);
		// GameSettings sits among the same prefs files but must not be listed, so the count is
		// exactly two.
		assertEquals(listed, 2, list.getAdapter().getCount());
		assertTrue(listed, listed.contains(first) && listed.contains(second));
	}

	@Test
	public void openingAGameRestoresItsSheets() {
		LoadGame load = Robolectric.buildActivity(LoadGame.class).setup().get();
		ListView list = load.findViewById(R.id.listView1);
		int at = position(list, first);
		list.performItemClick(null, at, at);
		assertEquals(Kingdom.class.getName(), StartScreenTest.nextScreen(load).getComponent().getClassName());
		// Opening a game points GameSettings at it with GameType "Load"; the sheet built next
		// reads the file from there.
		assertEquals("Load", StartScreenTest.prefs("GameSettings").getString("GameType", null));
		assertEquals(first, StartScreenTest.prefs("GameSettings").getString("GamePrefsName", null));

		Activity sheet = KingdomTest.sheet(0);
		assertEquals("Ann", KingdomTest.text(sheet, "textView2"));
		assertEquals("-75", KingdomTest.cell(sheet, 1, 3));
		assertEquals("200", KingdomTest.cell(sheet, 2, 2));
		assertEquals("0", KingdomTest.cell(sheet, 3, 1));
		assertEquals(R.drawable.queens, shadowOf(((ImageView) sheet.findViewById(R.id.imageView1)).getDrawable())
				.getCreatedFromResId());
		// textView31 is player 4's kingdom total (0+150) and textView33 player 1's running total
		// (-25+50).
		assertEquals("150", KingdomTest.text(sheet, "textView31"));
		assertEquals("25", KingdomTest.text(sheet, "textView33"));
		assertEquals("Bob", KingdomTest.text(sheet, "textView37"));
		assertEquals("Ann", KingdomTest.text(sheet, "textView41"));
		assertTrue(KingdomTest.slotOn(sheet, 3));
		assertFalse(KingdomTest.slotOn(sheet, 4));
		assertFalse(KingdomTest.slotOn(KingdomTest.sheet(1), 1));

		KingdomTest.play(sheet, 3, "Diamonds", "-40", "-30", "-20", "-40");
		// Play 3 adds to the restored total: 150 - 40 = 110.
		assertEquals("110", KingdomTest.text(sheet, "textView31"));
		assertTrue(KingdomTest.slotOn(sheet, 4));
	}

	static ListView longPress(LoadGame load, String game, int answer) {
		ListView list = load.findViewById(R.id.listView1);
		int at = position(list, game);
		// Calls the long-click listener directly with a null view, so only the listener's own
		// handling of the position is tested.
		list.getOnItemLongClickListener().onItemLongClick(list, null, at, at);
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(answer).performClick();
		// Runs the work posted to the main thread by the dialog's button before the list and toast
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	@Test
	public void yesDeletesTheGameAndNoKeepsIt() {
		LoadGame load = Robolectric.buildActivity(LoadGame.class).setup().get();
		assertEquals(2, longPress(load, first, DialogInterface.BUTTON_NEGATIVE).getAdapter().getCount());

		ListView list = longPress(load, second, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Successfully Deleted\n" + second, ShadowToast.getTextOfLatestToast());
		assertEquals(first, listed(list));
		// A newly built LoadGame also lists only the first game, so the file itself was deleted,
		// not just its row.
		assertEquals(first, listed(Robolectric.buildActivity(LoadGame.class).setup().get()
				.findViewById(R.id.listView1)));
	}
}
