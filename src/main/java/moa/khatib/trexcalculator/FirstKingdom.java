/*
 * Runs the score sheet for one kingdom of five games played by four players, keeping everything in
 * a SharedPreferences file whose name is read at start-up from the GameSettings file. onCreate
 * binds the views, fills in player names and leaves only the first game button enabled. Tapping a
 * game button records the slot in buttonPressed and starts Games for a result. onActivityResult
 * writes the returned scores and game type into that slot, unlocks the next button and persists
 * the slot. calculateTotalScore then saves this kingdom's per-player totals before CalculateTotal
 * adds the stored kingdom totals and ranks the players, and LoadGame rebuilds the same view from
 * the saved keys.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

/**
 * Activity that is also the click listener for all five game buttons, so a single onClick tells
 * them apart by view id.
 */
public class FirstKingdom extends Activity implements View.OnClickListener {

    /**
     * Banner ad view; loaded once in onCreate and not used again in this class.
     */
    private AdView mAdView;

    /**
     * Name of the SharedPreferences file holding this match; it is empty until onCreate copies
     * GamePrefsName into it, so every read or write of it must come after that assignment.
     */
    String PREFS_NAME = "";
    /**
     * Fixed file that selects the match: GameType says whether to restore a sheet, GamePrefsName
     * which match file to open.
     */
    String PREFS_GameSettings = "GameSettings";

    /**
     * Icons showing which game type was played in each of the five slots, set when a result
     * arrives or on load.
     */
    ImageView game1;
    ImageView game2;
    ImageView game3;
    ImageView game4;
    ImageView game5;

    /**
     * Buttons that open the five slots; all but the first start disabled, and each is enabled once
     * the slot before it has a result, so games are entered in order.
     */
    ImageButton firstGame;
    ImageButton secondGame;
    ImageButton thirdGame;
    ImageButton fourthGame;
    ImageButton fifthGame;

    /**
     * Slot of the last tapped button, "1" to "5", or "" before any tap; onActivityResult uses it
     * to pick the row to fill.
     */
    String buttonPressed = "";

    /**
     * Two sets of labels showing the same four player names, both filled from the Player1 to
     * Player4 keys of the match file.
     */
    TextView p1;
    TextView p1_;
    TextView p2;
    TextView p2_;
    TextView p3;
    TextView p3_;
    TextView p4;
    TextView p4_;

    /**
     * Ranking labels, filled by CalculateTotal from the highest overall total (first) to the
     * lowest (fourth).
     */
    TextView first;
    TextView second;
    TextView third;
    TextView fourth;

    /**
     * Score cells named game<slot>p<player>; their text must parse as an int, because
     * calculateTotalScore reads the scores back from them.
     */
    TextView game1p1;
    TextView game1p2;
    TextView game1p3;
    TextView game1p4;

    TextView game2p1;
    TextView game2p2;
    TextView game2p3;
    TextView game2p4;

    TextView game3p1;
    TextView game3p2;
    TextView game3p3;
    TextView game3p4;

    TextView game4p1;
    TextView game4p2;
    TextView game4p3;
    TextView game4p4;

    TextView game5p1;
    TextView game5p2;
    TextView game5p3;
    TextView game5p4;

    /**
     * This kingdom's per-player sums over its five slots.
     */
    TextView total1;
    TextView total2;
    TextView total3;
    TextView total4;

    /**
     * Per-player sums over the four stored kingdom totals; CalculateTotal ranks players by these.
     */
    TextView alltotal1;
    TextView alltotal2;
    TextView alltotal3;
    TextView alltotal4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.first_kingdom);

        mAdView = (AdView) findViewById(R.id.adView);
        // Device ids read from string resources are registered as test devices, so requests from
        // those devices are served test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getString(R.string.lenovoDeviceID))
                .addTestDevice(getString(R.string.samsungS8DeviceID))
                .build();
        mAdView.loadAd(adRequest);

        // Both keys fall back to an empty string, so without a stored GameType the sheet is not
        // restored and keeps its layout values.
        SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
        String myGameType = gameSettings.getString("GameType","");
        String myGamePrefsName = gameSettings.getString("GamePrefsName","");

        // From here on, every SharedPreferences access in the class uses this match-specific file.
        PREFS_NAME = myGamePrefsName;

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Player names come from the match file, not from GameSettings.
        String Player1 = settings.getString("Player1", null);
        String Player2 = settings.getString("Player2", null);
        String Player3 = settings.getString("Player3", null);
        String Player4 = settings.getString("Player4", null);

        p1 = (TextView)findViewById(R.id.textView2);
        p2 = (TextView)findViewById(R.id.textView3);
        p3 = (TextView)findViewById(R.id.textView4);
        p4 = (TextView)findViewById(R.id.textView5);
        p1_ = (TextView)findViewById(R.id.textView44);
        p2_ = (TextView)findViewById(R.id.textView45);
        p3_ = (TextView)findViewById(R.id.textView46);
        p4_ = (TextView)findViewById(R.id.textView47);

        p1.setText(Player1);
        p2.setText(Player2);
        p3.setText(Player3);
        p4.setText(Player4);
        p1_.setText(Player1);
        p2_.setText(Player2);
        p3_.setText(Player3);
        p4_.setText(Player4);

        game1p1 = (TextView)findViewById(R.id.textView7);
        game1p2 = (TextView)findViewById(R.id.textView8);
        game1p3 = (TextView)findViewById(R.id.textView9);
        game1p4 = (TextView)findViewById(R.id.textView10);

        game2p1 = (TextView)findViewById(R.id.textView11);
        game2p2 = (TextView)findViewById(R.id.textView12);
        game2p3 = (TextView)findViewById(R.id.textView13);
        game2p4 = (TextView)findViewById(R.id.textView14);

        game3p1 = (TextView)findViewById(R.id.textView15);
        game3p2 = (TextView)findViewById(R.id.textView16);
        game3p3 = (TextView)findViewById(R.id.textView17);
        game3p4 = (TextView)findViewById(R.id.textView18);

        game4p1 = (TextView)findViewById(R.id.textView19);
        game4p2 = (TextView)findViewById(R.id.textView20);
        game4p3 = (TextView)findViewById(R.id.textView21);
        game4p4 = (TextView)findViewById(R.id.textView22);

        game5p1 = (TextView)findViewById(R.id.textView23);
        game5p2 = (TextView)findViewById(R.id.textView24);
        game5p3 = (TextView)findViewById(R.id.textView25);
        game5p4 = (TextView)findViewById(R.id.textView26);

        total1 = (TextView)findViewById(R.id.textView28);
        total2 = (TextView)findViewById(R.id.textView29);
        total3 = (TextView)findViewById(R.id.textView30);
        total4 = (TextView)findViewById(R.id.textView31);

        alltotal1 = (TextView)findViewById(R.id.textView33);
        alltotal2 = (TextView)findViewById(R.id.textView34);
        alltotal3 = (TextView)findViewById(R.id.textView35);
        alltotal4 = (TextView)findViewById(R.id.textView36);

        first = (TextView)findViewById(R.id.textView37);
        second = (TextView)findViewById(R.id.textView38);
        third = (TextView)findViewById(R.id.textView40);
        fourth = (TextView)findViewById(R.id.textView41);

        game1 = (ImageView)findViewById(R.id.imageView1);
        game2 = (ImageView)findViewById(R.id.imageView2);
        game3 = (ImageView)findViewById(R.id.imageView3);
        game4 = (ImageView)findViewById(R.id.imageView4);
        game5 = (ImageView)findViewById(R.id.imageView5);

        firstGame = (ImageButton)findViewById(R.id.imageButton1);
        secondGame = (ImageButton)findViewById(R.id.imageButton2);
        thirdGame = (ImageButton)findViewById(R.id.imageButton3);
        fourthGame = (ImageButton)findViewById(R.id.imageButton4);
        fifthGame = (ImageButton)findViewById(R.id.imageButton5);

        // On a fresh sheet only the first slot is playable; onActivityResult or setGameImage
        // unlocks the rest one at a time.
        secondGame.setEnabled(false);
        thirdGame.setEnabled(false);
        fourthGame.setEnabled(false);
        fifthGame.setEnabled(false);

        // All five buttons share this activity as listener; disabled buttons deliver no clicks,
        // which enforces the slot order.
        firstGame.setOnClickListener(this);
        secondGame.setOnClickListener(this);
        thirdGame.setOnClickListener(this);
        fourthGame.setOnClickListener(this);
        fifthGame.setOnClickListener(this);

        // Loading runs last because LoadGame writes into the views bound above and re-enables
        // buttons that were just disabled.
        if(myGameType.equals("Load")){
            LoadGame();
        }
    }

    @Override
    public void onClick(View v) {
        // The slot number travels both in buttonPressed, for the result handler, and as the
        // gameNumber extra; kingDom marks the request as coming from this sheet.
        Intent games = new Intent(FirstKingdom.this, Games.class);

        // Only these five buttons have this listener, so exactly one branch matches each click.
        if( v.getId() == R.id.imageButton1){
            buttonPressed = "1";
            games.putExtra("gameNumber", "1");
        }else if( v.getId() == R.id.imageButton2){
            buttonPressed = "2";
            games.putExtra("gameNumber", "2");
        }else if( v.getId() == R.id.imageButton3){
            buttonPressed = "3";
            games.putExtra("gameNumber", "3");
        }else if( v.getId() == R.id.imageButton4) {
            buttonPressed = "4";
            games.putExtra("gameNumber", "4");
        }else if( v.getId() == R.id.imageButton5){
            buttonPressed = "5";
            games.putExtra("gameNumber", "5");
        }

        games.putExtra("kingDom", "one");

        // Request code 1 is the only one onActivityResult handles.
        startActivityForResult(games, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 1) {

            // A cancelled or failed return leaves the sheet and the saved data untouched, and
            // buttonPressed keeps its slot.
            if(resultCode == RESULT_OK) {

                // Scores arrive as strings, one per player in seat order, and are shown without
                // parsing; they are parsed later in calculateTotalScore.
                String returnScore1 = data.getStringExtra("result1");
                String returnScore2 = data.getStringExtra("result2");
                String returnScore3 = data.getStringExtra("result3");
                String returnScore4 = data.getStringExtra("result4");
                // The game type chosen in Games; it selects the slot icon and the value persisted
                // below.
                String game = data.getStringExtra("game");
                // A sheet recreated while Games was open has lost the tapped slot; Games sends it back.
                if (buttonPressed.equals("")) buttonPressed = data.getStringExtra("gameNumber");

                // One editor is shared by every branch below; each known game type both sets the
                // slot icon and persists the type under Kingdom1Play<slot>, so that LoadGame can
                // restore both.
                SharedPreferences GamesPlayed1 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = GamesPlayed1.edit();

                // Slot 1 fills row one and unlocks slot 2. A game name outside the five known
                // types still shows the scores but leaves the icon and the stored type unchanged.
                if(buttonPressed.equals("1")){
                    game1p1.setText(returnScore1);
                    game1p2.setText(returnScore2);
                    game1p3.setText(returnScore3);
                    game1p4.setText(returnScore4);

                    secondGame.setEnabled(true);

                    if (game.equals("Trex")) {
                        game1.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom1Play1", "Trex");
                        editor.commit();
                    }else if (game.equals("Queens")){
                        game1.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom1Play1", "Queens");
                        editor.commit();
                    }else if(game.equals("KingOfHearts")){
                        game1.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom1Play1", "KingOfHearts");
                        editor.commit();
                    }else if(game.equals("Diamonds")){
                        game1.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom1Play1", "Diamonds");
                        editor.commit();
                    }else if (game.equals("Collection")){
                        game1.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom1Play1", "Collection");
                        editor.commit();
                    }
                }else if(buttonPressed.equals("2")){
                    game2p1.setText(returnScore1);
                    game2p2.setText(returnScore2);
                    game2p3.setText(returnScore3);
                    game2p4.setText(returnScore4);

                    thirdGame.setEnabled(true);

                    if (game.equals("Trex")) {
                        game2.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom1Play2", "Trex");
                        editor.commit();
                    }else if (game.equals("Queens")){
                        game2.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom1Play2", "Queens");
                        editor.commit();
                    }else if(game.equals("KingOfHearts")){
                        game2.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom1Play2", "KingOfHearts");
                        editor.commit();
                    }else if(game.equals("Diamonds")){
                        game2.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom1Play2", "Diamonds");
                        editor.commit();
                    }else if (game.equals("Collection")){
                        game2.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom1Play2", "Collection");
                        editor.commit();
                    }
                }else if(buttonPressed.equals("3")){
                    game3p1.setText(returnScore1);
                    game3p2.setText(returnScore2);
                    game3p3.setText(returnScore3);
                    game3p4.setText(returnScore4);

                    fourthGame.setEnabled(true);

                    if (game.equals("Trex")) {
                        game3.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom1Play3", "Trex");
                        editor.commit();
                    }else if (game.equals("Queens")){
                        game3.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom1Play3", "Queens");
                        editor.commit();
                    }else if(game.equals("KingOfHearts")){
                        game3.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom1Play3", "KingOfHearts");
                        editor.commit();
                    }else if(game.equals("Diamonds")){
                        game3.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom1Play3", "Diamonds");
                        editor.commit();
                    }else if (game.equals("Collection")){
                        game3.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom1Play3", "Collection");
                        editor.commit();
                    }
                }else if(buttonPressed.equals("4")){
                    game4p1.setText(returnScore1);
                    game4p2.setText(returnScore2);
                    game4p3.setText(returnScore3);
                    game4p4.setText(returnScore4);

                    fifthGame.setEnabled(true);

                    if (game.equals("Trex")) {
                        game4.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom1Play4", "Trex");
                        editor.commit();
                    }else if(game.equals("Queens")){
                        game4.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom1Play4", "Queens");
                        editor.commit();
                    }else if(game.equals("KingOfHearts")){
                        game4.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom1Play4", "KingOfHearts");
                        editor.commit();
                    }else if(game.equals("Diamonds")){
                        game4.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom1Play4", "Diamonds");
                        editor.commit();
                    }else if(game.equals("Collection")){
                        game4.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom1Play4", "Collection");
                        editor.commit();
                    }
                }else if(buttonPressed.equals("5")){
                    game5p1.setText(returnScore1);
                    game5p2.setText(returnScore2);
                    game5p3.setText(returnScore3);
                    game5p4.setText(returnScore4);

                    if (game.equals("Trex")) {
                        game5.setImageResource(R.drawable.trex);
                        editor.putString("Kingdom1Play5", "Trex");
                        editor.commit();
                    }else if(game.equals("Queens")){
                        game5.setImageResource(R.drawable.queens);
                        editor.putString("Kingdom1Play5", "Queens");
                        editor.commit();
                    }else if(game.equals("KingOfHearts")){
                        game5.setImageResource(R.drawable.king_of_hearts);
                        editor.putString("Kingdom1Play5", "KingOfHearts");
                        editor.commit();
                    }else if(game.equals("Diamonds")){
                        game5.setImageResource(R.drawable.diamonds);
                        editor.putString("Kingdom1Play5", "Diamonds");
                        editor.commit();
                    }else if(game.equals("Collection")){
                        game5.setImageResource(R.drawable.collection);
                        editor.putString("Kingdom1Play5", "Collection");
                        editor.commit();
                    }

                    //Set FirstKingDom to true
                    SharedPreferences kingDom = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor kingDomEditor = kingDom.edit();
                    kingDomEditor.putBoolean("FirstKingDom", true);
                    kingDomEditor.commit();
                }

                // Order matters: calculateTotalScore commits Player<n>Total1, which CalculateTotal
                // then reads back to build the overall totals and ranking.
                calculateTotalScore();
                CalculateTotal();
            }
        }
    }
    
    /**
     * Parses all twenty cells, so slots not yet played must already hold integer text for the
     * parse to succeed. Example: player 1 with 10, 0, 5, 0, 0 across the slots gives total1 "15",
     * Player1Total1 = 15, k1p1s1 = "10" and k1p1s3 = "5".
     */
    public void calculateTotalScore(){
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


        SharedPreferences total = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor totalEditor = total.edit();

        // Each total is parsed back from the label just set and stored as an int under
        // Player<n>Total1, where the trailing 1 marks this kingdom.
        totalEditor.putInt("Player1Total1", Integer.parseInt(total1.getText().toString()));
        totalEditor.putInt("Player2Total1", Integer.parseInt(total2.getText().toString()));
        totalEditor.putInt("Player3Total1", Integer.parseInt(total3.getText().toString()));
        totalEditor.putInt("Player4Total1", Integer.parseInt(total4.getText().toString()));

        // Each cell is saved as k1p<player>s<slot>; LoadGame reads the same key names, so renaming
        // one side breaks restore.
        totalEditor.putString("k1p1s1", String.valueOf(firstPlayer1));
        totalEditor.putString("k1p1s2", String.valueOf(firstPlayer2));
        totalEditor.putString("k1p1s3", String.valueOf(firstPlayer3));
        totalEditor.putString("k1p1s4", String.valueOf(firstPlayer4));
        totalEditor.putString("k1p1s5", String.valueOf(firstPlayer5));

        totalEditor.putString("k1p2s1", String.valueOf(secondPlayer1));
        totalEditor.putString("k1p2s2", String.valueOf(secondPlayer2));
        totalEditor.putString("k1p2s3", String.valueOf(secondPlayer3));
        totalEditor.putString("k1p2s4", String.valueOf(secondPlayer4));
        totalEditor.putString("k1p2s5", String.valueOf(secondPlayer5));

        totalEditor.putString("k1p3s1", String.valueOf(thirdPlayer1));
        totalEditor.putString("k1p3s2", String.valueOf(thirdPlayer2));
        totalEditor.putString("k1p3s3", String.valueOf(thirdPlayer3));
        totalEditor.putString("k1p3s4", String.valueOf(thirdPlayer4));
        totalEditor.putString("k1p3s5", String.valueOf(thirdPlayer5));

        totalEditor.putString("k1p4s1", String.valueOf(fourthPlayer1));
        totalEditor.putString("k1p4s2", String.valueOf(fourthPlayer2));
        totalEditor.putString("k1p4s3", String.valueOf(fourthPlayer3));
        totalEditor.putString("k1p4s4", String.valueOf(fourthPlayer4));
        totalEditor.putString("k1p4s5", String.valueOf(fourthPlayer5));

        // A single commit writes the totals and cells together, synchronously.
        totalEditor.commit();
    }

    /**
     * Overall totals add Player<n>Total1 to Player<n>Total4, with 0 for any key not yet saved;
     * only the Total1 keys are written in this class. Example: Player1Total1 = 15 with the rest
     * absent gives alltotal1 = 15.
     */
    public void CalculateTotal(){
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

        alltotal1.setText(String.valueOf(player1t1 + player1t2 + player1t3 + player1t4));
        alltotal2.setText(String.valueOf(player2t1 + player2t2 + player2t3 + player2t4));
        alltotal3.setText(String.valueOf(player3t1 + player3t2 + player3t3 + player3t4));
        alltotal4.setText(String.valueOf(player4t1 + player4t2 + player4t3 + player4t4));

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String Player1 = settings.getString("Player1", null);
        String Player2 = settings.getString("Player2", null);
        String Player3 = settings.getString("Player3", null);
        String Player4 = settings.getString("Player4", null);

        // The sums are read back from the labels to get ints for the ranking.
        int score1int = Integer.parseInt(alltotal1.getText().toString());
        int score2int = Integer.parseInt(alltotal2.getText().toString());
        int score3int = Integer.parseInt(alltotal3.getText().toString());
        int score4int = Integer.parseInt(alltotal4.getText().toString());

        int[] Scores = {score1int, score2int, score3int, score4int};
        boolean score1 = true;
        boolean score2 = true;
        boolean score3 = true;
        boolean score4 = true;

        // Ascending sort: Scores[0] is the lowest total and goes to fourth place, Scores[3] is the
        // highest and goes to first. The score flags mark players already placed, so tied totals
        // are never given to the same player twice.
        Arrays.sort(Scores);

        // Example: totals 10, 30, 10, 20 sort to 10, 10, 20, 30. Scores[0] matches player 1
        // (fourth); Scores[1] skips the placed player 1 and takes player 3 (third); Scores[2]
        // gives player 4 second and Scores[3] gives player 2 first. Among equal totals the
        // lower-numbered player lands in the lower place. No flag check is needed here because
        // nobody is placed yet.
        if(Scores[0] == score1int){
            fourth.setText(Player1);
            score1 = false;
        }else if(Scores[0] == score2int){
            fourth.setText(Player2);
            score2 = false;
        } else if(Scores[0] == score3int){
            fourth.setText(Player3);
            score3 = false;
        } else if(Scores[0] == score4int){
            fourth.setText(Player4);
            score4 = false;
        }

        if(Scores[1] == score1int && score1){
            third.setText(Player1);
            score1 = false;
        }else if(Scores[1] == score2int && score2){
            third.setText(Player2);
            score2 = false;
        }else if(Scores[1] == score3int && score3){
            third.setText(Player3);
            score3 = false;
        }else if(Scores[1] == score4int && score4){
            third.setText(Player4);
            score4 = false;
        }

        if(Scores[2] == score1int && score1){
            second.setText(Player1);
            score1 = false;
        }else if(Scores[2] == score2int && score2){
            second.setText(Player2);
            score2 = false;
        }else if(Scores[2] == score3int && score3){
            second.setText(Player3);
            score3 = false;
        }else if(Scores[2] == score4int && score4){
            second.setText(Player4);
            score4 = false;
        }

        // No flag is cleared in this block because no placement follows it.
        if(Scores[3] == score1int && score1){
            first.setText(Player1);
        }else if(Scores[3] == score2int && score2){
            first.setText(Player2);
        }else if(Scores[3] == score3int && score3){
            first.setText(Player3);
        }else if(Scores[3] == score4int && score4){
            first.setText(Player4);
        }
    }

    /**
     * Recomputes overall totals and ranking each time the sheet returns to the foreground,
     * including right after onCreate, so they reflect whatever the match file holds at that
     * moment.
     */
    @Override
    public void onResume(){
        super.onResume();
        CalculateTotal();
    }

    /**
     * Restores a saved sheet. Keys written by calculateTotalScore hold int text and missing keys
     * default to "0", so the totals computed next can always parse the cells.
     */
    public void LoadGame(){
        SharedPreferences data = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        game1p1.setText(data.getString("k1p1s1", "0"));
        game2p1.setText(data.getString("k1p1s2","0"));
        game3p1.setText(data.getString("k1p1s3","0"));
        game4p1.setText(data.getString("k1p1s4","0"));
        game5p1.setText(data.getString("k1p1s5","0"));
        game1p2.setText(data.getString("k1p2s1","0"));
        game2p2.setText(data.getString("k1p2s2","0"));
        game3p2.setText(data.getString("k1p2s3","0"));
        game4p2.setText(data.getString("k1p2s4","0"));
        game5p2.setText(data.getString("k1p2s5","0"));
        game1p3.setText(data.getString("k1p3s1","0"));
        game2p3.setText(data.getString("k1p3s2","0"));
        game3p3.setText(data.getString("k1p3s3","0"));
        game4p3.setText(data.getString("k1p3s4","0"));
        game5p3.setText(data.getString("k1p3s5","0"));
        game1p4.setText(data.getString("k1p4s1","0"));
        game2p4.setText(data.getString("k1p4s2","0"));
        game3p4.setText(data.getString("k1p4s3","0"));
        game4p4.setText(data.getString("k1p4s4","0"));
        game5p4.setText(data.getString("k1p4s5","0"));

        // Totals are recomputed from the restored cells rather than read from storage, and
        // calculateTotalScore saves them again.
        calculateTotalScore();
        CalculateTotal();

        // An empty type means that slot was never played.
        String myPlay1 = data.getString("Kingdom1Play1","");
        String myPlay2 = data.getString("Kingdom1Play2","");
        String myPlay3 = data.getString("Kingdom1Play3","");
        String myPlay4 = data.getString("Kingdom1Play4","");
        String myPlay5 = data.getString("Kingdom1Play5","");

        // Each call restores one slot's icon and button and, when the slot was played, unlocks the
        // next one, reproducing the order that onActivityResult enforces.
        setGameImage(myPlay1, game1, firstGame, "firstGame");
        setGameImage(myPlay2, game2, secondGame, "secondGame");
        setGameImage(myPlay3, game3, thirdGame, "thirdGame");
        setGameImage(myPlay4, game4, fourthGame, "fourthGame");
        setGameImage(myPlay5, game5, fifthGame, "fifthGame");
    }


    /**
     * nextImage names the slot being restored, not an image, and picks which following button to
     * unlock. A known type sets the icon and enables this slot's button; any non-empty type, even
     * an unknown one, unlocks the next slot, while an empty type changes nothing. "fifthGame" has
     * no following button, so only its own state changes. Example: "Queens" with "secondGame"
     * shows the queens icon and enables secondGame and thirdGame.
     */
    public void setGameImage(String myPlay, ImageView gameImage, ImageButton gameImageButton, String nextImage){
        if (myPlay.equals("Trex")) {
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

        if(nextImage.equals("firstGame") && !myPlay.equals("")){
            secondGame.setEnabled(true);
        }else if(nextImage.equals("secondGame") && !myPlay.equals("")){
            thirdGame.setEnabled(true);
        }else if(nextImage.equals("thirdGame") && !myPlay.equals("")){
            fourthGame.setEnabled(true);
        }else if(nextImage.equals("fourthGame") && !myPlay.equals("")){
            fifthGame.setEnabled(true);
        }
    }
}
