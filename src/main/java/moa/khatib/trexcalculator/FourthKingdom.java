/*
 * Keeps the score sheet for the fourth kingdom of a four-player card game: five game slots, each a
 * row of four player scores, plus this kingdom's per-player sums and grand totals across four
 * kingdoms with a finishing order. onCreate reads the GameSettings file to learn which preferences
 * file holds the current game, binds the views and disables all five slot buttons; a GameType of
 * "Load" restores a saved sheet from that file. Tapping a slot opens Games for a result, and the
 * returned scores and game type fill that row, are saved, and unlock the next slot.
 * calculateTotalScore then sums and saves this kingdom's rows, and CalculateTotal reads the totals
 * of all four kingdoms from the same file to show grand totals and rank the players. The first
 * slot unlocks only once the stored ThirdKingDom flag is true, and each later slot unlocks only
 * after the slot before it has a result.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

public class FourthKingdom extends Activity implements View.OnClickListener{

    public FourthKingdom() {
    }

    /**
     * Score cells are named gameNpM for game slot N (1 to 5) and player M (1 to 4). total1 to
     * total4 hold each player's sum for this kingdom, alltotal1 to alltotal4 the sum over four
     * kingdoms, and first to fourth the ranked player names. p1 to p4 and p1_ to p4_ are both
     * player-name headings.
     */
    TextView p1, p2, p3, p4, p1_, p2_, p3_, p4_,
            game1p1, game1p2, game1p3, game1p4,
            game2p1, game2p2, game2p3, game2p4,
            game3p1, game3p2, game3p3, game3p4,
            game4p1, game4p2, game4p3, game4p4,
            game5p1, game5p2, game5p3, game5p4,
            total1, total2, total3, total4, alltotal1, alltotal2, alltotal3, alltotal4,
            first, second, third, fourth;
    /**
     * Empty until onCreate copies GamePrefsName into it, so every method that opens the
     * preferences file must run after onCreate has reached that step.
     */
    String PREFS_NAME = "";
    ImageButton firstGame, secondGame, thirdGame, fourthGame, fifthGame;
    ImageView game1, game2, game3, game4, game5;
    /**
     * Settings file read once in onCreate, holding GameType and GamePrefsName.
     */
    String PREFS_GameSettings = "GameSettings";

    private AdView mAdView;

    /**
     * Holds "1" to "5" for the slot tapped last, or "" before any tap; onActivityResult uses it to
     * choose which row the returned scores go into.
     */
    String buttonPressed = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_kingdom);

        // Banner View
        mAdView = findViewById(R.id.adView);
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use AdRequest.Builder.addTestDevice("...") to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.lenovoDeviceID))
                .addTestDevice(getString(R.string.samsungS8DeviceID))
                .build();
        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);

        // Missing keys read as "", so without a stored GameType the sheet is not restored and its
        // cells keep whatever the layout gives them.
        SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
        String myGameType = gameSettings.getString("GameType", "");
        String myGamePrefsName = gameSettings.getString("GamePrefsName", "");
        // PREFS_NAME must be set before any getSharedPreferences(PREFS_NAME, MODE_PRIVATE) call.
        // Every read and write in this class goes to that file.
        PREFS_NAME = myGamePrefsName;

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Names read as null when the key is absent; they go to both the column headings and the
        // total headings.
        String Player1 = settings.getString("Player1", null);
        String Player2 = settings.getString("Player2", null);
        String Player3 = settings.getString("Player3", null);
        String Player4 = settings.getString("Player4", null);

        p1 = (TextView) findViewById(R.id.textView2); // Player 1 Title
        p2 = (TextView) findViewById(R.id.textView3); // Player 2 Title
        p3 = (TextView) findViewById(R.id.textView4); // Player 3 Title
        p4 = (TextView) findViewById(R.id.textView5); // Player 4 Title

        p1_ = (TextView) findViewById(R.id.textView44); // Player 1 Total Title
        p2_ = (TextView) findViewById(R.id.textView45); // Player 2 Total Title
        p3_ = (TextView) findViewById(R.id.textView46); // Player 3 Total Title
        p4_ = (TextView) findViewById(R.id.textView47); // Player 4 Total Title

        p1.setText(Player1); // Player 1 Title
        p2.setText(Player2); // Player 2 Title
        p3.setText(Player3); // Player 3 Title
        p4.setText(Player4); // Player 4 Title

        p1_.setText(Player1); // Player 1 Total Title
        p2_.setText(Player2); // Player 2 Total Title
        p3_.setText(Player3); // Player 3 Total Title
        p4_.setText(Player4); // Player 4 Total Title

        game1p1 = findViewById(R.id.textView7);
        game1p2 = findViewById(R.id.textView8);
        game1p3 = findViewById(R.id.textView9);
        game1p4 = findViewById(R.id.textView10);

        game2p1 = findViewById(R.id.textView11);
        game2p2 = findViewById(R.id.textView12);
        game2p3 = findViewById(R.id.textView13);
        game2p4 = findViewById(R.id.textView14);

        game3p1 = findViewById(R.id.textView15);
        game3p2 = findViewById(R.id.textView16);
        game3p3 = findViewById(R.id.textView17);
        game3p4 = findViewById(R.id.textView18);

        game4p1 = findViewById(R.id.textView19);
        game4p2 = findViewById(R.id.textView20);
        game4p3 = findViewById(R.id.textView21);
        game4p4 = findViewById(R.id.textView22);

        game5p1 = findViewById(R.id.textView23);
        game5p2 = findViewById(R.id.textView24);
        game5p3 = findViewById(R.id.textView25);
        game5p4 = findViewById(R.id.textView26);

        total1 = findViewById(R.id.textView28);
        total2 = findViewById(R.id.textView29);
        total3 = findViewById(R.id.textView30);
        total4 = findViewById(R.id.textView31);

        alltotal1 = findViewById(R.id.textView33);
        alltotal2 = findViewById(R.id.textView34);
        alltotal3 = findViewById(R.id.textView35);
        alltotal4 = findViewById(R.id.textView36);

        first = findViewById(R.id.textView37);
        second = findViewById(R.id.textView38);
        third = findViewById(R.id.textView40);
        fourth = findViewById(R.id.textView41);

        game1 = findViewById(R.id.imageView1);
        game2 = findViewById(R.id.imageView2);
        game3 = findViewById(R.id.imageView3);
        game4 = findViewById(R.id.imageView4);
        game5 = findViewById(R.id.imageView5);

        firstGame = (ImageButton) findViewById(R.id.imageButton1);
        secondGame = (ImageButton) findViewById(R.id.imageButton2);
        thirdGame = (ImageButton) findViewById(R.id.imageButton3);
        fourthGame = (ImageButton) findViewById(R.id.imageButton4);
        fifthGame = (ImageButton) findViewById(R.id.imageButton5);

        // All five slots start locked. onResume unlocks the first, onActivityResult unlocks each
        // next one, and LoadGame re-unlocks the played ones, so slots are scored in order.
        firstGame.setEnabled(false);
        secondGame.setEnabled(false);
        thirdGame.setEnabled(false);
        fourthGame.setEnabled(false);
        fifthGame.setEnabled(false);

        firstGame.setOnClickListener(this);
        secondGame.setOnClickListener(this);
        thirdGame.setOnClickListener(this);
        fourthGame.setOnClickListener(this);
        fifthGame.setOnClickListener(this);

        // The restore must come after every view lookup above, because LoadGame writes to those
        // TextViews and buttons.
        if (myGameType.equals("Load")) {
            LoadGame();
        }
    }

    /**
     * Records the tapped slot both in buttonPressed and as the "gameNumber" extra, and marks the
     * request with kingDom "four" so Games knows which kingdom it serves. If the view matches none
     * of the five ids, only the kingDom extra is sent and buttonPressed keeps its old value.
     */
    public void onClick(View v) {
        Intent games = new Intent(FourthKingdom.this, Games.class);

        if (v.getId() == R.id.imageButton1) {
            buttonPressed = "1";
            games.putExtra("gameNumber", "1");
        } else if (v.getId() == R.id.imageButton2) {
            buttonPressed = "2";
            games.putExtra("gameNumber", "2");
        } else if (v.getId() == R.id.imageButton3) {
            buttonPressed = "3";
            games.putExtra("gameNumber", "3");
        } else if (v.getId() == R.id.imageButton4) {
            buttonPressed = "4";
            games.putExtra("gameNumber", "4");
        } else if (v.getId() == R.id.imageButton5) {
            buttonPressed = "5";
            games.putExtra("gameNumber", "5");
        }
        games.putExtra("kingDom", "four");
        // Request code 1 is the only one onActivityResult acts on.
        startActivityForResult(games, 1);
    }


    /**
     * Handles only request code 1 with RESULT_OK; a cancelled Games leaves the sheet and the
     * stored data unchanged. The extras result1 to result4 fill the tapped row in player order,
     * and "game" names the hand played. data and the "game" extra must be non-null on success,
     * because both are dereferenced.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                String returnScore1 = data.getStringExtra("result1");
                String returnScore2 = data.getStringExtra("result2");
                String returnScore3 = data.getStringExtra("result3");
                String returnScore4 = data.getStringExtra("result4");
                String game = data.getStringExtra("game");
                // A sheet recreated while Games was open has lost the tapped slot; Games sends it back.
                if (buttonPressed.equals("")) buttonPressed = data.getStringExtra("gameNumber");
                // Opened only after buttonPressed is settled, so the write lands under the right
                // Kingdom4PlayN key.
                SharedPreferences GamesPlayed1 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = GamesPlayed1.edit();

                // Each branch fills one row, unlocks the following slot and records the game type
                // under Kingdom4PlayN. For example, buttonPressed "2" writes game2p1 to game2p4,
                // enables thirdGame and stores the type under Kingdom4Play2.
                if (buttonPressed.equals("1")) {

                    game1p1.setText(returnScore1);
                    game1p2.setText(returnScore2);
                    game1p3.setText(returnScore3);
                    game1p4.setText(returnScore4);
                    secondGame.setEnabled(true);

                    // Five type names are recognised, and each sets its picture and stores the
                    // same string. Any other value still leaves the scores shown and the next slot
                    // unlocked, but changes neither the picture nor the stored type.
                    if (game.equals("Trex")) {
                        game1.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom4Play1", "Trex");
                        // commit writes synchronously, so the type is on disk before the totals
                        // are recalculated below.
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game1.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom4Play1", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game1.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom4Play1", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game1.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom4Play1", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game1.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom4Play1", "Collection");
                        editor.commit();
                    }
                } else if (buttonPressed.equals("2")) {

                    game2p1.setText(returnScore1);
                    game2p2.setText(returnScore2);
                    game2p3.setText(returnScore3);
                    game2p4.setText(returnScore4);
                    thirdGame.setEnabled(true);

                    if (game.equals("Trex")) {
                        game2.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom4Play2", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game2.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom4Play2", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game2.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom4Play2", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game2.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom4Play2", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game2.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom4Play2", "Collection");
                        editor.commit();
                    }
                } else if (buttonPressed.equals("3")) {

                    game3p1.setText(returnScore1);
                    game3p2.setText(returnScore2);
                    game3p3.setText(returnScore3);
                    game3p4.setText(returnScore4);
                    fourthGame.setEnabled(true);

                    if (game.equals("Trex")) {
                        game3.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom4Play3", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game3.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom4Play3", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game3.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom4Play3", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game3.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom4Play3", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game3.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom4Play3", "Collection");
                        editor.commit();
                    }
                } else if (buttonPressed.equals("4")) {

                    game4p1.setText(returnScore1);
                    game4p2.setText(returnScore2);
                    game4p3.setText(returnScore3);
                    game4p4.setText(returnScore4);
                    fifthGame.setEnabled(true);

                    if (game.equals("Trex")) {
                        game4.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom4Play4", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game4.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom4Play4", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game4.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom4Play4", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game4.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom4Play4", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game4.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom4Play4", "Collection");
                        editor.commit();
                    }
                } else if (buttonPressed.equals("5")) {

                    // Slot 5 is last, so no further button is unlocked here.
                    game5p1.setText(returnScore1);
                    game5p2.setText(returnScore2);
                    game5p3.setText(returnScore3);
                    game5p4.setText(returnScore4);

                    if (game.equals("Trex")) {
                        game5.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom4Play5", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game5.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom4Play5", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game5.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom4Play5", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game5.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom4Play5", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game5.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom4Play5", "Collection");
                        editor.commit();
                    }
                }

                // Order matters: calculateTotalScore commits Player1Total4 to Player4Total4, which
                // CalculateTotal then reads back from the file for the grand totals.
                calculateTotalScore();
                CalculateTotal();

            }
        }
    }


    /**
     * Sums each player's column over the five slots. For example, player 1 cells 10, -5, 0, 20, 0
     * give total1 = 25. Every one of the twenty cells must hold integer text when this runs, or
     * Integer.parseInt throws NumberFormatException; LoadGame supplies "0" for cells that were
     * never saved.
     */
    public void calculateTotalScore() {
        //Add all the games from each player
        int firstPlayer1 = Integer.parseInt(game1p1.getText().toString());
        int firstPlayer2 = Integer.parseInt(game2p1.getText().toString());
        int firstPlayer3 = Integer.parseInt(game3p1.getText().toString());
        int firstPlayer4 = Integer.parseInt(game4p1.getText().toString());
        int firstPlayer5 = Integer.parseInt(game5p1.getText().toString());

        int secondPlayer1 = Integer.parseInt(game1p2.getText().toString());
        int secondPlayer2 = Integer.parseInt(game2p2.getText().toString());
        int secondPlayer3 = Integer.parseInt(game3p2.getText().toString());
        int secondPlayer4 = Integer.parseInt(game4p2.getText().toString());
        int secondPlayer5 = Integer.parseInt(game5p2.getText().toString());

        int thirdPlayer1 = Integer.parseInt(game1p3.getText().toString());
        int thirdPlayer2 = Integer.parseInt(game2p3.getText().toString());
        int thirdPlayer3 = Integer.parseInt(game3p3.getText().toString());
        int thirdPlayer4 = Integer.parseInt(game4p3.getText().toString());
        int thirdPlayer5 = Integer.parseInt(game5p3.getText().toString());

        int fourthPlayer1 = Integer.parseInt(game1p4.getText().toString());
        int fourthPlayer2 = Integer.parseInt(game2p4.getText().toString());
        int fourthPlayer3 = Integer.parseInt(game3p4.getText().toString());
        int fourthPlayer4 = Integer.parseInt(game4p4.getText().toString());
        int fourthPlayer5 = Integer.parseInt(game5p4.getText().toString());

        total1.setText(String.valueOf(firstPlayer1 + firstPlayer2 + firstPlayer3 + firstPlayer4 + firstPlayer5));
        total2.setText(String.valueOf(secondPlayer1 + secondPlayer2 + secondPlayer3 + secondPlayer4 + secondPlayer5));
        total3.setText(String.valueOf(thirdPlayer1 + thirdPlayer2 + thirdPlayer3 + thirdPlayer4 + thirdPlayer5));
        total4.setText(String.valueOf(fourthPlayer1 + fourthPlayer2 + fourthPlayer3 + fourthPlayer4 + fourthPlayer5));

        // Besides the four kingdom totals, every cell is saved so LoadGame can rebuild the sheet.
        // A key k4pPsG holds player P's score in slot G, so game3p2 is stored as k4p2s3.
        SharedPreferences total = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor totalEditor = total.edit();

        // The totals are read back from the TextViews just set, so the stored ints equal the sums
        // shown above.
        totalEditor.putInt("Player1Total4", Integer.parseInt(total1.getText().toString()));
        totalEditor.putInt("Player2Total4", Integer.parseInt(total2.getText().toString()));
        totalEditor.putInt("Player3Total4", Integer.parseInt(total3.getText().toString()));
        totalEditor.putInt("Player4Total4", Integer.parseInt(total4.getText().toString()));

        totalEditor.putString("k4p1s1", String.valueOf(firstPlayer1));
        totalEditor.putString("k4p1s2", String.valueOf(firstPlayer2));
        totalEditor.putString("k4p1s3", String.valueOf(firstPlayer3));
        totalEditor.putString("k4p1s4", String.valueOf(firstPlayer4));
        totalEditor.putString("k4p1s5", String.valueOf(firstPlayer5));

        totalEditor.putString("k4p2s1", String.valueOf(secondPlayer1));
        totalEditor.putString("k4p2s2", String.valueOf(secondPlayer2));
        totalEditor.putString("k4p2s3", String.valueOf(secondPlayer3));
        totalEditor.putString("k4p2s4", String.valueOf(secondPlayer4));
        totalEditor.putString("k4p2s5", String.valueOf(secondPlayer5));

        totalEditor.putString("k4p3s1", String.valueOf(thirdPlayer1));
        totalEditor.putString("k4p3s2", String.valueOf(thirdPlayer2));
        totalEditor.putString("k4p3s3", String.valueOf(thirdPlayer3));
        totalEditor.putString("k4p3s4", String.valueOf(thirdPlayer4));
        totalEditor.putString("k4p3s5", String.valueOf(thirdPlayer5));

        totalEditor.putString("k4p4s1", String.valueOf(fourthPlayer1));
        totalEditor.putString("k4p4s2", String.valueOf(fourthPlayer2));
        totalEditor.putString("k4p4s3", String.valueOf(fourthPlayer3));
        totalEditor.putString("k4p4s4", String.valueOf(fourthPlayer4));
        totalEditor.putString("k4p4s5", String.valueOf(fourthPlayer5));

        // A single commit writes all 24 entries (4 totals and 20 cells) together.
        totalEditor.commit();

    }

    /**
     * Adds, for each player, the totals stored for kingdoms 1 to 4 under PlayerMTotalK. Kingdoms
     * without a stored total count as 0, so partway through a game the grand total covers only the
     * kingdoms recorded so far. It then fills first to fourth from those grand totals.
     */
    public void CalculateTotal() {
        SharedPreferences total = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        //Player1
        int player1t1 = total.getInt("Player1Total1", 0);
        int player1t2 = total.getInt("Player1Total2", 0);
        int player1t3 = total.getInt("Player1Total3", 0);
        int player1t4 = total.getInt("Player1Total4", 0);

        //Player2
        int player2t1 = total.getInt("Player2Total1", 0);
        int player2t2 = total.getInt("Player2Total2", 0);
        int player2t3 = total.getInt("Player2Total3", 0);
        int player2t4 = total.getInt("Player2Total4", 0);

        //Player3
        int player3t1 = total.getInt("Player3Total1", 0);
        int player3t2 = total.getInt("Player3Total2", 0);
        int player3t3 = total.getInt("Player3Total3", 0);
        int player3t4 = total.getInt("Player3Total4", 0);

        //Player4
        int player4t1 = total.getInt("Player4Total1", 0);
        int player4t2 = total.getInt("Player4Total2", 0);
        int player4t3 = total.getInt("Player4Total3", 0);
        int player4t4 = total.getInt("Player4Total4", 0);

        alltotal1.setText(String.valueOf(player1t1 + player1t2 + player1t3 + player1t4));
        alltotal2.setText(String.valueOf(player2t1 + player2t2 + player2t3 + player2t4));
        alltotal3.setText(String.valueOf(player3t1 + player3t2 + player3t3 + player3t4));
        alltotal4.setText(String.valueOf(player4t1 + player4t2 + player4t3 + player4t4));

        // Names are reread here because the ranking labels are filled with player names, not
        // numbers.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        String Player1 = settings.getString("Player1", null);
        String Player2 = settings.getString("Player2", null);
        String Player3 = settings.getString("Player3", null);
        String Player4 = settings.getString("Player4", null);

        // Parsed back from the labels just set, so these equal the four sums above.
        int score1int = Integer.parseInt(alltotal1.getText().toString());
        int score2int = Integer.parseInt(alltotal2.getText().toString());
        int score3int = Integer.parseInt(alltotal3.getText().toString());
        int score4int = Integer.parseInt(alltotal4.getText().toString());

        int[] Scores = {score1int, score2int, score3int, score4int};

        // A flag stays true until that player has been given a place. It keeps one player from
        // taking two places when totals tie.
        boolean score1 = true;
        boolean score2 = true;
        boolean score3 = true;
        boolean score4 = true;

        // Ascending sort, so Scores[0] is the lowest total and gets fourth place, and Scores[3]
        // the highest and gets first.
        Arrays.sort(Scores);

        // Each place goes to the first still-unplaced player, in player order, whose total
        // matches. For example, totals 10, 30, 10, 20 sort to [10, 10, 20, 30]: player 1 gets
        // fourth, player 3 third, player 4 second and player 2 first. On a tie the lower-numbered
        // player takes the lower place.
        if (Scores[0] == score1int) {
            fourth.setText(Player1);
            score1 = false;
        } else if (Scores[0] == score2int) {
            fourth.setText(Player2);
            score2 = false;
        } else if (Scores[0] == score3int) {
            fourth.setText(Player3);
            score3 = false;
        } else if (Scores[0] == score4int) {
            fourth.setText(Player4);
            score4 = false;
        }

        // The flag check skips players already placed, which matters only when totals tie.
        if (Scores[1] == score1int && score1 == true) {
            third.setText(Player1);
            score1 = false;
        } else if (Scores[1] == score2int && score2 == true) {
            third.setText(Player2);
            score2 = false;
        } else if (Scores[1] == score3int && score3 == true) {
            third.setText(Player3);
            score3 = false;
        } else if (Scores[1] == score4int && score4 == true) {
            third.setText(Player4);
            score4 = false;
        }

        if (Scores[2] == score1int && score1 == true) {
            second.setText(Player1);
            score1 = false;
        } else if (Scores[2] == score2int && score2 == true) {
            second.setText(Player2);
            score2 = false;
        } else if (Scores[2] == score3int && score3 == true) {
            second.setText(Player3);
            score3 = false;
        } else if (Scores[2] == score4int && score4 == true) {
            second.setText(Player4);
            score4 = false;
        }

        // Flags are not cleared here, because no place is filled after first.
        if (Scores[3] == score1int && score1 == true) {
            first.setText(Player1);
        } else if (Scores[3] == score2int && score2 == true) {
            first.setText(Player2);
        } else if (Scores[3] == score3int && score3 == true) {
            first.setText(Player3);
        } else if (Scores[3] == score4int && score4 == true) {
            first.setText(Player4);
        }

    }

    /**
     * Runs after onCreate and again on returning from Games, where Android calls onActivityResult
     * just before it, so the totals are shown from the stored data either way.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The first slot unlocks only when the stored boolean ThirdKingDom is true; if absent it
        // reads as false. Nothing here disables a button, so slots unlocked by LoadGame or by
        // earlier results stay enabled.
        SharedPreferences ThirdKingDom = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        if (ThirdKingDom.getBoolean("ThirdKingDom", false)) {
            firstGame.setEnabled(true);
        }

        CalculateTotal();

    }

    /**
     * Refills the twenty cells from the k4pPsG keys, using "0" for any key not saved, so the
     * parsing in calculateTotalScore succeeds even on a partly played sheet. The cells must be
     * filled before the two total calls, which read them back. calculateTotalScore also rewrites
     * the same cell values and this kingdom's totals to the file.
     */
    public void LoadGame() {
        SharedPreferences data = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        game1p1.setText(data.getString("k4p1s1", "0"));
        game2p1.setText(data.getString("k4p1s2", "0"));
        game3p1.setText(data.getString("k4p1s3", "0"));
        game4p1.setText(data.getString("k4p1s4", "0"));
        game5p1.setText(data.getString("k4p1s5", "0"));
        game1p2.setText(data.getString("k4p2s1", "0"));
        game2p2.setText(data.getString("k4p2s2", "0"));
        game3p2.setText(data.getString("k4p2s3", "0"));
        game4p2.setText(data.getString("k4p2s4", "0"));
        game5p2.setText(data.getString("k4p2s5", "0"));
        game1p3.setText(data.getString("k4p3s1", "0"));
        game2p3.setText(data.getString("k4p3s2", "0"));
        game3p3.setText(data.getString("k4p3s3", "0"));
        game4p3.setText(data.getString("k4p3s4", "0"));
        game5p3.setText(data.getString("k4p3s5", "0"));
        game1p4.setText(data.getString("k4p4s1", "0"));
        game2p4.setText(data.getString("k4p4s2", "0"));
        game3p4.setText(data.getString("k4p4s3", "0"));
        game4p4.setText(data.getString("k4p4s4", "0"));
        game5p4.setText(data.getString("k4p4s5", "0"));

        calculateTotalScore();
        CalculateTotal();

        // A slot with no recorded game reads as "", which leaves its picture unset and does not
        // unlock the slot after it.
        String myPlay1 = data.getString("Kingdom4Play1", "");
        String myPlay2 = data.getString("Kingdom4Play2", "");
        String myPlay3 = data.getString("Kingdom4Play3", "");
        String myPlay4 = data.getString("Kingdom4Play4", "");
        String myPlay5 = data.getString("Kingdom4Play5", "");

        // The last argument names the slot being restored; setGameImage uses it to decide which
        // following button to unlock.
        setGameImage(myPlay1, game1, firstGame, "firstGame");
        setGameImage(myPlay2, game2, secondGame, "secondGame");
        setGameImage(myPlay3, game3, thirdGame, "thirdGame");
        setGameImage(myPlay4, game4, fourthGame, "fourthGame");
        setGameImage(myPlay5, game5, fifthGame, "fifthGame");

    }

    //Set each image and button depending on the game type which was played.
    public void setGameImage (String myPlay, ImageView gameImage, ImageButton gameImageButton, String nextImage)
    {
        // A recognised type also enables the slot's own button, so a played slot can be opened
        // again; an unrecognised non-empty type sets no picture and leaves that button as it was.
        if (myPlay.equals("Trex")) {
            gameImage.setImageResource(R.drawable.trex);
            gameImageButton.setEnabled(true);
        } else if (myPlay.equals("Queens")) {
            gameImage.setImageResource(R.drawable.queens);
            gameImageButton.setEnabled(true);
        } else if (myPlay.equals("KingOfHearts")) {
            gameImage.setImageResource(R.drawable.king_of_hearts);
            gameImageButton.setEnabled(true);
        } else if (myPlay.equals("Diamonds")) {
            gameImage.setImageResource(R.drawable.diamonds);
            gameImageButton.setEnabled(true);
        } else if (myPlay.equals("Collection")) {
            gameImage.setImageResource(R.drawable.collection);
            gameImageButton.setEnabled(true);
        }

        // Any non-empty type unlocks the next slot, even one not recognised above, and "fifthGame"
        // matches no branch because no slot follows it. For example, plays "Trex", "Queens", "",
        // "", "" show pictures in slots 1 and 2 and enable buttons 1, 2 and 3.
        if (nextImage.equals("firstGame") && !myPlay.equals("")) {
            secondGame.setEnabled(true);
        } else if (nextImage.equals("secondGame") && !myPlay.equals("")) {
            thirdGame.setEnabled(true);
        } else if (nextImage.equals("thirdGame") && !myPlay.equals("")) {
            fourthGame.setEnabled(true);
        } else if (nextImage.equals("fourthGame") && !myPlay.equals("")) {
            fifthGame.setEnabled(true);
        }

    }
}
