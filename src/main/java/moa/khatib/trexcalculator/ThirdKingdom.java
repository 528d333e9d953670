/*
 * Keeps a score sheet for four players across five game slots, where each slot is filled by
 * launching the Games activity and storing what it returns. onCreate binds the views and reads the
 * name of the active per-game preferences file from GameSettings. It then shows the player names
 * and, for a loaded game, restores the saved cells through LoadGame. Tapping an enabled slot
 * records its number in buttonPressed and starts Games; onActivityResult then writes the returned
 * scores and game type into that row and unlocks the next slot. calculateTotalScore and
 * CalculateTotal then refresh the sums and the ranking. All persistent state lives in the one file
 * named by PREFS_NAME, which also holds Total1, Total2 and Total4 keys that this class reads but
 * never writes.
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

/**
 * Acts as its own click listener, so all five slot buttons share one onClick that tells them apart
 * by view id.
 */
public class ThirdKingdom extends Activity implements View.OnClickListener {

    /**
     * Banner that is bound and loaded once in onCreate and not touched again.
     */
    private AdView mAdView;

    /**
     * Name of the per-game preferences file. onCreate replaces it with GamePrefsName, so every
     * getSharedPreferences call in the other methods depends on onCreate having run first.
     */
    String PREFS_NAME = "";
    /**
     * Fixed file holding GameType and GamePrefsName, the two settings that choose whether to
     * restore and which per-game file this sheet uses.
     */
    String PREFS_GameSettings = "GameSettings";

    /**
     * The same four player names are shown twice, once through p1..p4 and once through p1_..p4_.
     */
    TextView p1, p2, p3, p4,p1_,p2_,p3_,p4_;
    /**
     * In gameNpM, N is the slot row and M the player column. Every one of these twenty cells must
     * hold integer text, because calculateTotalScore parses all of them.
     */
    TextView game1p1,game1p2,game1p3,game1p4;
    TextView game2p1,game2p2,game2p3,game2p4;
    TextView game3p1,game3p2,game3p3,game3p4;
    TextView game4p1,game4p2,game4p3,game4p4;
    TextView game5p1,game5p2,game5p3,game5p4;
    /**
     * totalN sums player N's five rows on this sheet, while alltotalN adds the four stored
     * per-sheet totals for that player.
     */
    TextView total1, total2, total3, total4, alltotal1, alltotal2, alltotal3, alltotal4;
    /**
     * Receive player names in rank order from CalculateTotal, with the highest overall sum going
     * to first.
     */
    TextView first, second, third, fourth;

    /**
     * Slot buttons start disabled and are unlocked one after another as earlier slots get a game.
     */
    ImageButton firstGame,secondGame,thirdGame,fourthGame,fifthGame;

    /**
     * Each image shows which game type was recorded for its slot.
     */
    ImageView game1,game2,game3,game4,game5;

    /**
     * Slot number "1" to "5" of the last tapped button. onActivityResult uses it to pick which row
     * receives the returned scores.
     */
    String buttonPressed = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Every findViewById below looks its id up in this layout.
        setContentView(R.layout.first_kingdom);

        mAdView = (AdView) findViewById(R.id.adView);
        // Devices whose ids come from these string resources are registered as AdMob test devices,
        // so they receive test ads.
        final AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.lenovoDeviceID))
                                                           .addTestDevice(getString(R.string.samsungS8DeviceID))
                                                           .build();
        mAdView.loadAd(adRequest);

        SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
        // Only the exact value "Load" makes onCreate call LoadGame at the end.
        String myGameType = gameSettings.getString("GameType", "");
        String myGamePrefsName = gameSettings.getString("GamePrefsName", "");

        // Must be assigned before the read on the next line and before any other method touches
        // preferences.
        PREFS_NAME = myGamePrefsName;
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String Player1 = settings.getString("Player1", null);
        String Player2 = settings.getString("Player2", null);
        String Player3 = settings.getString("Player3", null);
        String Player4 = settings.getString("Player4", null);

        // Name views are bound and filled before the score cells, and they do not depend on them.
        p1 = (TextView) findViewById(R.id.textView2);
        p2 = (TextView) findViewById(R.id.textView3);
        p3 = (TextView) findViewById(R.id.textView4);
        p4 = (TextView) findViewById(R.id.textView5);
        p1_ = (TextView) findViewById(R.id.textView44);
        p2_ = (TextView) findViewById(R.id.textView45);
        p3_ = (TextView) findViewById(R.id.textView46);
        p4_ = (TextView) findViewById(R.id.textView47);



        p1.setText(Player1);
        p2.setText(Player2);
        p3.setText(Player3);
        p4.setText(Player4);
        p1_.setText(Player1);
        p2_.setText(Player2);
        p3_.setText(Player3);
        p4_.setText(Player4);


        game1p1 = (TextView) findViewById(R.id.textView7);
        game1p2 = (TextView) findViewById(R.id.textView8);
        game1p3 = (TextView) findViewById(R.id.textView9);
        game1p4 = (TextView) findViewById(R.id.textView10);

        game2p1 = (TextView) findViewById(R.id.textView11);
        game2p2 = (TextView) findViewById(R.id.textView12);
        game2p3 = (TextView) findViewById(R.id.textView13);
        game2p4 = (TextView) findViewById(R.id.textView14);

        game3p1 = (TextView) findViewById(R.id.textView15);
        game3p2 = (TextView) findViewById(R.id.textView16);
        game3p3 = (TextView) findViewById(R.id.textView17);
        game3p4 = (TextView) findViewById(R.id.textView18);

        game4p1 = (TextView) findViewById(R.id.textView19);
        game4p2 = (TextView) findViewById(R.id.textView20);
        game4p3 = (TextView) findViewById(R.id.textView21);
        game4p4 = (TextView) findViewById(R.id.textView22);

        game5p1 = (TextView) findViewById(R.id.textView23);
        game5p2 = (TextView) findViewById(R.id.textView24);
        game5p3 = (TextView) findViewById(R.id.textView25);
        game5p4 = (TextView) findViewById(R.id.textView26);

        total1 = (TextView) findViewById(R.id.textView28);
        total2 = (TextView) findViewById(R.id.textView29);
        total3 = (TextView) findViewById(R.id.textView30);
        total4 = (TextView) findViewById(R.id.textView31);

        alltotal1 = (TextView) findViewById(R.id.textView33);
        alltotal2 = (TextView) findViewById(R.id.textView34);
        alltotal3 = (TextView) findViewById(R.id.textView35);
        alltotal4 = (TextView) findViewById(R.id.textView36);

        first = (TextView) findViewById(R.id.textView37);
        second = (TextView) findViewById(R.id.textView38);
        third = (TextView) findViewById(R.id.textView40);
        fourth = (TextView) findViewById(R.id.textView41);


        game1 = (ImageView) findViewById(R.id.imageView1);
        game2 = (ImageView) findViewById(R.id.imageView2);
        game3 = (ImageView) findViewById(R.id.imageView3);
        game4 = (ImageView) findViewById(R.id.imageView4);
        game5 = (ImageView) findViewById(R.id.imageView5);

        firstGame = (ImageButton) findViewById(R.id.imageButton1);
        secondGame = (ImageButton) findViewById(R.id.imageButton2);
        thirdGame = (ImageButton) findViewById(R.id.imageButton3);
        fourthGame = (ImageButton) findViewById(R.id.imageButton4);
        fifthGame = (ImageButton) findViewById(R.id.imageButton5);

        // onResume enables the first slot when SecondKingDom is set. LoadGame and onActivityResult
        // open the later slots as earlier ones get a game.
        firstGame.setEnabled(false);
        secondGame.setEnabled(false);
        thirdGame.setEnabled(false);
        fourthGame.setEnabled(false);
        fifthGame.setEnabled(false);

        // Only these five buttons register this listener, so exactly one branch in onClick always
        // matches.
        firstGame.setOnClickListener(this);
        secondGame.setOnClickListener(this);
        thirdGame.setOnClickListener(this);
        fourthGame.setOnClickListener(this);
        fifthGame.setOnClickListener(this);

        // Runs after all views are bound because LoadGame writes into them. onResume follows and
        // may additionally enable firstGame.
        if(myGameType.equals("Load")) LoadGame();

    }

    @Override
    public void onClick(View v) {
        // Games receives gameNumber and kingDom here. onActivityResult expects it to return
        // result1 to result4, game and gameNumber.
        Intent games = new Intent(ThirdKingdom.this, Games.class);

        if (v.getId() == R.id.imageButton1) {
            // The result handler picks which row to fill from this field, and from the slot Games
            // returns only if a recreation emptied it. It must be set before the activity starts.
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
        // The kingDom value is the same for every slot. Request code 1 is the only code
        // onActivityResult acts on.
        games.putExtra("kingDom", "three");
        startActivityForResult(games, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result that is not RESULT_OK, leaves the sheet unchanged.
        if (requestCode == 1) {

            if (resultCode == RESULT_OK) {
                // Scores arrive as strings and go straight into the cells. calculateTotalScore
                // parses them later, so each must be integer text.
                String returnScore1 = data.getStringExtra("result1");
                String returnScore2 = data.getStringExtra("result2");
                String returnScore3 = data.getStringExtra("result3");
                String returnScore4 = data.getStringExtra("result4");
                // game must be non-null, since equals is called on it. A name outside the five
                // known ones still fills the scores and unlocks the next slot, but sets no image
                // and saves no Kingdom3PlayN key.
                String game = data.getStringExtra("game");
                // A sheet recreated while Games was open has lost the tapped slot; Games sends it back.
                if (buttonPressed.equals("")) buttonPressed = data.getStringExtra("gameNumber");

                // One editor is shared by all the branches. Each branch commits synchronously, so
                // Kingdom3PlayN is on disk before the totals are recomputed.
                SharedPreferences GamesPlayed1 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = GamesPlayed1.edit();

                // A result for slot k unlocks slot k+1. The tapped button stays enabled, so
                // entering the same slot again overwrites its row.
                if (buttonPressed.equals("1")) {
                    game1p1.setText(returnScore1);
                    game1p2.setText(returnScore2);
                    game1p3.setText(returnScore3);
                    game1p4.setText(returnScore4);
                    secondGame.setEnabled(true);
                    if (game.equals("Trex")) {
                        game1.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom3Play1", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game1.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom3Play1", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game1.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom3Play1", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game1.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom3Play1", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game1.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom3Play1", "Collection");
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
                        editor.putString("Kingdom3Play2", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game2.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom3Play2", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game2.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom3Play2", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game2.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom3Play2", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game2.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom3Play2", "Collection");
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
                        editor.putString("Kingdom3Play3", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game3.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom3Play3", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game3.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom3Play3", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game3.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom3Play3", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game3.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom3Play3", "Collection");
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
                        editor.putString("Kingdom3Play4", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game4.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom3Play4", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game4.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom3Play4", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game4.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom3Play4", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game4.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom3Play4", "Collection");
                        editor.commit();
                    }


                } else if (buttonPressed.equals("5")) {
                    game5p1.setText(returnScore1);
                    game5p2.setText(returnScore2);
                    game5p3.setText(returnScore3);
                    game5p4.setText(returnScore4);
                    if (game.equals("Trex")) {
                        game5.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom3Play5", "Trex");
                        editor.commit();
                    } else if (game.equals("Queens")) {
                        game5.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom3Play5", "Queens");
                        editor.commit();
                    } else if (game.equals("KingOfHearts")) {
                        game5.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom3Play5", "KingOfHearts");
                        editor.commit();
                    } else if (game.equals("Diamonds")) {
                        game5.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom3Play5", "Diamonds");
                        editor.commit();
                    } else if (game.equals("Collection")) {
                        game5.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom3Play5", "Collection");
                        editor.commit();
                    }

                    // ThirdKingDom is set to true whatever game type came back. It sits in the
                    // same file as the SecondKingDom flag that onResume reads, but this class
                    // never reads ThirdKingDom itself.
                    SharedPreferences kingDom = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor kingDomEditor = kingDom.edit();
                    kingDomEditor.putBoolean("ThirdKingDom", true);
                    kingDomEditor.commit();


                }

                // The order matters here: calculateTotalScore stores Player1Total3 to
                // Player4Total3, which CalculateTotal then reads back. Swapping the two calls
                // would rank players on the previous totals.
                calculateTotalScore();
                CalculateTotal();


            }
        }

    }

    /**
     * Parses all twenty cells, sums each player's column and shows the result. It then saves the
     * totals and every cell to the per-game file. For example, if player 1's rows read 10, 0, 25,
     * 0 and 5, then total1 shows "40", Player1Total3 is stored as 40 and k3p1s1 as "10". Any cell
     * holding non-integer text makes parseInt throw NumberFormatException before anything is
     * saved.
     */
    public void calculateTotalScore() {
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

        // Sums each player's column over the five rows. Rows for slots not yet played count with
        // whatever integer text their cells hold.
        int firstPlayerTotal = firstPlayer1 + firstPlayer2 + firstPlayer3+firstPlayer4+firstPlayer5;
        int secondPlayerTotal = secondPlayer1 + secondPlayer2 + secondPlayer3+secondPlayer4+secondPlayer5;
        int thirdPlayerTotal = thirdPlayer1 + thirdPlayer2 + thirdPlayer3+thirdPlayer4+thirdPlayer5;
        int fourthPlayerTotal = fourthPlayer1 + fourthPlayer2 + fourthPlayer3+fourthPlayer4+fourthPlayer5;

        total1.setText(String.valueOf(firstPlayerTotal));
        total2.setText(String.valueOf(secondPlayerTotal));
        total3.setText(String.valueOf(thirdPlayerTotal));
        total4.setText(String.valueOf(fourthPlayerTotal));

        SharedPreferences total = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor totalEditor = total.edit();
        // Parses back the text just set, which equals the matching playerTotal sum. Each value is
        // stored as an int under PlayerNTotal3.
        totalEditor.putInt("Player1Total3", Integer.parseInt(total1.getText().toString()));
        totalEditor.putInt("Player2Total3", Integer.parseInt(total2.getText().toString()));
        totalEditor.putInt("Player3Total3", Integer.parseInt(total3.getText().toString()));
        totalEditor.putInt("Player4Total3", Integer.parseInt(total4.getText().toString()));

        // Key pattern is k3, then the player number, then s and the slot number. So k3p2s4 holds
        // player 2's score from row 4 (game4p2), which is the key LoadGame reads back.
        totalEditor.putString("k3p1s1",String.valueOf(firstPlayer1));
        totalEditor.putString("k3p1s2",String.valueOf(firstPlayer2));
        totalEditor.putString("k3p1s3",String.valueOf(firstPlayer3));
        totalEditor.putString("k3p1s4",String.valueOf(firstPlayer4));
        totalEditor.putString("k3p1s5",String.valueOf(firstPlayer5));

        totalEditor.putString("k3p2s1",String.valueOf(secondPlayer1));
        totalEditor.putString("k3p2s2",String.valueOf(secondPlayer2));
        totalEditor.putString("k3p2s3",String.valueOf(secondPlayer3));
        totalEditor.putString("k3p2s4",String.valueOf(secondPlayer4));
        totalEditor.putString("k3p2s5",String.valueOf(secondPlayer5));

        totalEditor.putString("k3p3s1",String.valueOf(thirdPlayer1));
        totalEditor.putString("k3p3s2",String.valueOf(thirdPlayer2));
        totalEditor.putString("k3p3s3",String.valueOf(thirdPlayer3));
        totalEditor.putString("k3p3s4",String.valueOf(thirdPlayer4));
        totalEditor.putString("k3p3s5",String.valueOf(thirdPlayer5));

        totalEditor.putString("k3p4s1",String.valueOf(fourthPlayer1));
        totalEditor.putString("k3p4s2",String.valueOf(fourthPlayer2));
        totalEditor.putString("k3p4s3",String.valueOf(fourthPlayer3));
        totalEditor.putString("k3p4s4",String.valueOf(fourthPlayer4));
        totalEditor.putString("k3p4s5",String.valueOf(fourthPlayer5));
        // A single commit writes all twenty-four keys together.
        totalEditor.commit();
    }

    /**
     * Sums four stored totals per player, from PlayerNTotal1 to PlayerNTotal4, and ranks players
     * by those sums. Missing keys count as 0, so if only this sheet has been saved, each overall
     * total equals that player's Total3.
     */
    public void CalculateTotal() {
        SharedPreferences total = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        int player1t1 = total.getInt("Player1Total1", 0);
        int player1t2 = total.getInt("Player1Total2", 0);
        int player1t3 = total.getInt("Player1Total3", 0);
        int player1t4 = total.getInt("Player1Total4", 0);

        int player2t1 = total.getInt("Player2Total1", 0);
        int player2t2 = total.getInt("Player2Total2", 0);
        int player2t3 = total.getInt("Player2Total3", 0);
        int player2t4 = total.getInt("Player2Total4", 0);

        int player3t1 = total.getInt("Player3Total1", 0);
        int player3t2 = total.getInt("Player3Total2", 0);
        int player3t3 = total.getInt("Player3Total3", 0);
        int player3t4 = total.getInt("Player3Total4", 0);

        int player4t1 = total.getInt("Player4Total1", 0);
        int player4t2 = total.getInt("Player4Total2", 0);
        int player4t3 = total.getInt("Player4Total3", 0);
        int player4t4 = total.getInt("Player4Total4", 0);

        // For example, if player 1 has stored totals of 12, 0, 40 and no Total4 key, alltotal1
        // shows "52".
        alltotal1.setText(String.valueOf(player1t1 + player1t2 + player1t3+player1t4));
        alltotal2.setText(String.valueOf(player2t1 + player2t2 + player2t3+player2t4));
        alltotal3.setText(String.valueOf(player3t1 + player3t2 + player3t3+player3t4));
        alltotal4.setText(String.valueOf(player4t1 + player4t2 + player4t3+player4t4));

        // Names are read again from the same file so the ranking shows the names stored for this
        // game.
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String Player1 = settings.getString("Player1", null);
        String Player2 = settings.getString("Player2", null);
        String Player3 = settings.getString("Player3", null);
        String Player4 = settings.getString("Player4", null);

        // Parses back the sums just displayed, so these equal the four overall totals.
        int score1int = Integer.parseInt(alltotal1.getText().toString());
        int score2int = Integer.parseInt(alltotal2.getText().toString());
        int score3int = Integer.parseInt(alltotal3.getText().toString());
        int score4int = Integer.parseInt(alltotal4.getText().toString());

        // Sorting happens in place on this copy, while the four scoreNint values keep the player
        // order for matching.
        int[] Scores = new int[]{score1int, score2int, score3int, score4int};

        // Flags mark players not yet placed, so tied scores are not assigned twice
        boolean score1 = true;
        boolean score2 = true;
        boolean score3 = true;
        boolean score4 = true;

        // The array is sorted ascending, so Scores[0] is the lowest sum and goes to fourth, and
        // Scores[3] is the highest and goes to first.
        Arrays.sort(Scores);

        // Tie example: with totals 10, 30, 20 and 30 for players 1 to 4, the sorted array is [10,
        // 20, 30, 30]. Player 1 goes to fourth and player 3 to third. At the first 30, player 2 is
        // matched before player 4, so player 2 takes second and player 4 takes first. Among equal
        // sums, the lower-numbered player always gets the lower place.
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
        // Each check also requires that player's flag to still be true, so a player already placed
        // cannot fill a second place.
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
        // The last place assigned needs no flag cleared, since no later check reads the flags.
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
     * Android delivers onActivityResult before onResume, so the overall ranking is recomputed here
     * after onCreate and again each time Games returns.
     */
    @Override
    public void onResume(){
        super.onResume();

        SharedPreferences setNext = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // The first slot is enabled only when SecondKingDom is true in this game's file. A false
        // value never disables a button that LoadGame already enabled.
        if(setNext.getBoolean("SecondKingDom",false)) {firstGame.setEnabled(true);}
        CalculateTotal();
    }

    /**
     * Restores the twenty cells, with missing keys defaulting to "0", then recomputes the totals.
     * It then restores each slot's image and unlocks slots in order. It must run after the views
     * are bound in onCreate.
     */
    public void LoadGame(){

        SharedPreferences data = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        // Keys follow the k3pPsS pattern that calculateTotalScore writes, with player P's score
        // from slot S going into row S, column P.
        game1p1.setText(data.getString("k3p1s1","0"));
        game2p1.setText(data.getString("k3p1s2","0"));
        game3p1.setText(data.getString("k3p1s3","0"));
        game4p1.setText(data.getString("k3p1s4","0"));
        game5p1.setText(data.getString("k3p1s5","0"));

        game1p2.setText(data.getString("k3p2s1","0"));
        game2p2.setText(data.getString("k3p2s2","0"));
        game3p2.setText(data.getString("k3p2s3","0"));
        game4p2.setText(data.getString("k3p2s4","0"));
        game5p2.setText(data.getString("k3p2s5","0"));

        game1p3.setText(data.getString("k3p3s1","0"));
        game2p3.setText(data.getString("k3p3s2","0"));
        game3p3.setText(data.getString("k3p3s3","0"));
        game4p3.setText(data.getString("k3p3s4","0"));
        game5p3.setText(data.getString("k3p3s5","0"));

        game1p4.setText(data.getString("k3p4s1","0"));
        game2p4.setText(data.getString("k3p4s2","0"));
        game3p4.setText(data.getString("k3p4s3","0"));
        game4p4.setText(data.getString("k3p4s4","0"));
        game5p4.setText(data.getString("k3p4s5","0"));

        // Recomputing here also saves the loaded cells and Total3 again, so CalculateTotal sees a
        // Total3 that matches the restored rows.
        calculateTotalScore();
        CalculateTotal();

        // A missing key reads as "", which setGameImage treats as a slot never played.
        String myPlay1 = data.getString("Kingdom3Play1","");
        String myPlay2 = data.getString("Kingdom3Play2","");
        String myPlay3 = data.getString("Kingdom3Play3","");
        String myPlay4 = data.getString("Kingdom3Play4","");
        String myPlay5 = data.getString("Kingdom3Play5","");


        // Slots are processed in order, and each call may unlock the button of the slot after it.
        setGameImage(myPlay1,game1,firstGame,"firstGame");
        setGameImage(myPlay2,game2,secondGame,"secondGame");
        setGameImage(myPlay3,game3,thirdGame,"thirdGame");
        setGameImage(myPlay4,game4,fourthGame,"fourthGame");
        setGameImage(myPlay5,game5,fifthGame,"fifthGame");
    }
    /**
     * A recognized game name sets the slot's image and enables that slot's own button. Any
     * non-empty name, including an unrecognized one, also unlocks the next slot. For example,
     * "Queens" for secondGame shows the queens image, enables secondGame and enables thirdGame. A
     * nextImage of "fifthGame" matches no branch below, since there is no sixth slot to open.
     */
    public void setGameImage(String myPlay,ImageView gameImage, ImageButton gameImageButton, String nextImage){

        if(myPlay.equals("Trex")){
            gameImage.setImageResource(R.drawable.trex);
            gameImageButton.setEnabled(true);
        }else if(myPlay.equals("Queens")){
            gameImage.setImageResource(R.drawable.queens);
            gameImageButton.setEnabled(true);
        }else if(myPlay.equals("KingOfHearts")){
            gameImage.setImageResource(R.drawable.king_of_hearts);
            gameImageButton.setEnabled(true);
        }else if(myPlay.equals("Diamonds")){
            gameImage.setImageResource(R.drawable.diamonds);
            gameImageButton.setEnabled(true);
        }else if(myPlay.equals("Collection")){
            gameImage.setImageResource(R.drawable.collection);
            gameImageButton.setEnabled(true);
        }

        if (nextImage.equals("firstGame")&&!myPlay.equals("")){
            secondGame.setEnabled(true);
        }else if (nextImage.equals("secondGame")&&!myPlay.equals("")){
            thirdGame.setEnabled(true);
        }else if (nextImage.equals("thirdGame")&&!myPlay.equals("")){
            fourthGame.setEnabled(true);
        }else if (nextImage.equals("fourthGame")&&!myPlay.equals("")){
            fifthGame.setEnabled(true);
        }

    }
}
