/*
 * Keeps a score sheet for four players across five game slots. Each slot is filled by launching
 * the Games activity and taking back the four scores it returns. The per-game preferences file
 * named by GamePrefsName in GameSettings is the shared state: onActivityResult records the chosen
 * game per slot, calculateTotalScore stores every cell and each player's sum under the Total2
 * keys, and CalculateTotal adds Total1 to Total4 and ranks the players. Slots unlock in order: the
 * first when FirstKingDom is set or it was already played, and each later one once the slot before
 * it has a game. A GameType of Load rebuilds the sheet from those stored keys through LoadGame.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;

/**
 * Acts as the click listener for its own five slot buttons, so onClick can map the tapped view id
 * to a slot number.
 */
public class SecondKingdom extends Activity implements View.OnClickListener {
	
	/**
	 * Name of the per-game preferences file; onCreate replaces it with GamePrefsName, so every
	 * method that opens PREFS_NAME must run after that assignment.
	 */
	String PREFS_NAME = "";
	/**
	 * Settings file read once in onCreate to learn which per-game file to use and whether to
	 * restore it.
	 */
	String PREFS_GameSettings = "GameSettings";
	/**
	 * Holds "1" to "5" for the last tapped slot, which onActivityResult uses to choose the row to
	 * fill; empty until a button is tapped.
	 */
	String buttonPressed = "";
		
	/**
	 * Two label sets showing the same four player names, both set from the same preference values
	 * in onCreate.
	 */
	TextView p1,p2,p3,p4,p1_,p2_,p3_,p4_;
	
	/**
	 * Icons showing which game was chosen for each of the five slots.
	 */
	ImageView game1,game2,game3,game4,game5;
	
	/**
	 * Slot buttons; all start disabled and are only enabled, one after another, as slots get
	 * played.
	 */
	ImageButton firstGame,secondGame,thirdGame,fourthGame,fifthGame;
	
	/**
	 * gameNpM is player M's score in slot N, totalM is player M's sum over the five slots,
	 * alltotalM is the sum over all four Total keys, and first to fourth show the ranked names.
	 */
	TextView game1p1,game1p2,game1p3,game1p4,
	game2p1,game2p2,game2p3,game2p4,
	game3p1,game3p2,game3p3,game3p4,
	game4p1,game4p2,game4p3,game4p4,
	game5p1,game5p2,game5p3,game5p4,
	total1,total2,total3,total4,alltotal1,alltotal2,alltotal3,alltotal4,
	first,second,third,fourth;
	
    /**
     * Banner ad view found in the layout and loaded once in onCreate.
     */
    private AdView mAdView;
	
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    // Inflates the layout resource named first_kingdom; every id looked up below must exist in
	    // it, since findViewById returns null otherwise and the later setText or setEnabled call
	    // would throw.
	    setContentView(R.layout.first_kingdom);
	    
	        mAdView = (AdView) findViewById(R.id.adView);
	        // Builds the banner request; the two test device ids come from string resources, so
	        // those devices receive test ads.
	        AdRequest adRequest = new AdRequest.Builder()
	        .addTestDevice(getString(R.string.lenovoDeviceID))
	        .addTestDevice(getString(R.string.samsungS8DeviceID))
	        .build();
	        
	        mAdView.loadAd(adRequest);
	        
			// Both settings default to empty when absent: GameType decides whether to restore a
			// saved sheet, and GamePrefsName selects the per-game file.
			SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);        
	        String myGameType = gameSettings.getString("GameType", "");
	        String myGamePrefsName = gameSettings.getString("GamePrefsName", "");
	        			
			// Must happen before the per-game file is opened below and before LoadGame,
			// calculateTotalScore or CalculateTotal use PREFS_NAME.
			PREFS_NAME = myGamePrefsName;
				    	
	    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);        
	        
	    	// A missing name reads as null, and TextView.setText treats null as empty text, so the
	    	// label shows blank.
	    	String Player1 = settings.getString("Player1", null);
	    	String Player2 = settings.getString("Player2", null);
	    	String Player3 = settings.getString("Player3", null);
	    	String Player4 = settings.getString("Player4", null);
	    	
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
	
	    	// Every slot starts locked; onResume, onActivityResult and setGameImage are the places
	    	// that unlock them.
	    	firstGame.setEnabled(false);
	    	secondGame.setEnabled(false);
	    	thirdGame.setEnabled(false);
	    	fourthGame.setEnabled(false);
	    	fifthGame.setEnabled(false);
    	
	    	// All five buttons share this activity's onClick, which tells them apart by view id.
	    	firstGame.setOnClickListener(this);
	    	secondGame.setOnClickListener(this);
	    	thirdGame.setOnClickListener(this);
	    	fourthGame.setOnClickListener(this);
	    	fifthGame.setOnClickListener(this); 
	    	
	    	// Load refills scores, icons and unlocks from the per-game file; for any other type
	    	// the score cells keep whatever text the layout gives them.
	    	if (myGameType.equals("Load")){
	        	LoadGame();
	    	}
	    	
	    	
	  }

	@Override
	public void onClick(View v) {
		
		// The slot reaches Games both as the gameNumber extra and through buttonPressed, so the
		// result can be placed in the right row.
		Intent games = new Intent(SecondKingdom.this, Games.class);
		
	    if(v.getId()==R.id.imageButton1){
	    	buttonPressed = "1";
	    	games.putExtra("gameNumber", "1");
	    }
	    else if(v.getId()==R.id.imageButton2){
	    	buttonPressed = "2";
	    	games.putExtra("gameNumber", "2");
	    }
	    else if(v.getId()==R.id.imageButton3){
	    	buttonPressed = "3";
	    	games.putExtra("gameNumber", "3");
	    }
	    else if(v.getId()==R.id.imageButton4){
	    	buttonPressed = "4";
	    	games.putExtra("gameNumber", "4");
	    }
	    else if(v.getId()==R.id.imageButton5){
	    	buttonPressed = "5";
	    	games.putExtra("gameNumber", "5");
	    }
	    	        
	    // Tags the request with kingDom two; request code 1 here must match the check at the top
	    // of onActivityResult, or the result is dropped.
	    games.putExtra("kingDom", "two");
		 startActivityForResult(games,1);
		
	}
	
	/**
	 * Places the four returned scores in the tapped slot's row, unlocks the next slot, stores the
	 * chosen game under Kingdom2PlayN and recomputes all totals. Results with another request
	 * code, or any result code but RESULT_OK, are ignored and leave the sheet unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == 1) {
	         if(resultCode == RESULT_OK){   
	    			        	     
        	    // Scores are shown as returned strings without parsing; calculateTotalScore parses
        	    // them later, so each must be an integer string.
        	    String returnScore1 = data.getStringExtra("result1");
        	    String returnScore2 = data.getStringExtra("result2");
        	    String returnScore3 = data.getStringExtra("result3");
        	    String returnScore4 = data.getStringExtra("result4");
        	    // Compared with equals in every branch below, so the game extra must be present
        	    // whenever a slot number matches.
        	    String game = data.getStringExtra("game");
        	    // A sheet recreated while Games was open has lost the tapped slot; Games sends it back.
        	    if (buttonPressed.equals("")) buttonPressed = data.getStringExtra("gameNumber");
        	    
        	    // One editor serves whichever branch runs; each branch commits right after its
        	    // single putString.
        	    SharedPreferences GamesPlayed1 = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        	    Editor editor = GamesPlayed1.edit();     	   
	    		
	        	// Row 1 also unlocks slot 2; in the same way rows 2, 3 and 4 unlock the slot after
	        	// them, while row 5 instead sets SecondKingDom.
	        	if (buttonPressed.equals("1")){
            	    game1p1.setText(returnScore1);
            	    game1p2.setText(returnScore2);
            	    game1p3.setText(returnScore3);
            	    game1p4.setText(returnScore4);
	    			secondGame.setEnabled(true);	    			
	        	    // The game name picks the icon and is saved under Kingdom2Play1 so LoadGame
	        	    // can redraw it; a name outside the five listed ones shows no icon and saves
	        	    // nothing, though the scores and the unlock still apply.
	        	    if (game.equals("Trex")){
	        	    	game1.setImageResource(R.drawable.trex);
	        	    	editor.putString("Kingdom2Play1", "Trex");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Queens")){
	    				game1.setImageResource(R.drawable.queens);
	    				editor.putString("Kingdom2Play1", "Queens");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("KingOfHearts")){
	        	    	game1.setImageResource(R.drawable.king_of_hearts);
	        	    	editor.putString("Kingdom2Play1", "KingOfHearts");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Diamonds")){
	        	    	game1.setImageResource(R.drawable.diamonds);
	        	    	editor.putString("Kingdom2Play1", "Diamonds");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Collection")){
	        	    	game1.setImageResource(R.drawable.collection);
	        	    	editor.putString("Kingdom2Play1", "Collection");
	        	    	editor.commit();
	        	    }
	    		}
        	    else if (buttonPressed.equals("2")){
        	    	game2p1.setText(returnScore1);
            	    game2p2.setText(returnScore2);
            	    game2p3.setText(returnScore3);
            	    game2p4.setText(returnScore4);
	        	    thirdGame.setEnabled(true);	        	    	 
	        	    if (game.equals("Trex")){
	        	    	game2.setImageResource(R.drawable.trex);
	        	    	editor.putString("Kingdom2Play2", "Trex");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Queens")){
	    				game2.setImageResource(R.drawable.queens);
	    				editor.putString("Kingdom2Play2", "Queens");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("KingOfHearts")){
	        	    	game2.setImageResource(R.drawable.king_of_hearts);
	        	    	editor.putString("Kingdom2Play2", "KingOfHearts");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Diamonds")){
	        	    	game2.setImageResource(R.drawable.diamonds);
	        	    	editor.putString("Kingdom2Play2", "Diamonds");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Collection")){
	        	    	game2.setImageResource(R.drawable.collection);
	        	    	editor.putString("Kingdom2Play2", "Collection");
	        	    	editor.commit();
	        	    }
    			}
    			else if (buttonPressed.equals("3")){
    				 game3p1.setText(returnScore1);
            	    game3p2.setText(returnScore2);
            	    game3p3.setText(returnScore3);
            	    game3p4.setText(returnScore4);
            	    fourthGame.setEnabled(true);	        	    	
    				if (game.equals("Trex")){
	        	    	game3.setImageResource(R.drawable.trex);
	        	    	editor.putString("Kingdom2Play3", "Trex");
	        	    	editor.commit();
        			}else if (game.equals("Queens")){
	    				game3.setImageResource(R.drawable.queens);
	    				editor.putString("Kingdom2Play3", "Queens");
	        	    	editor.commit();
        			}else if (game.equals("KingOfHearts")){
        	    		game3.setImageResource(R.drawable.king_of_hearts);
        	    		editor.putString("Kingdom2Play3", "KingOfHearts");
	        	    	editor.commit();
        			}else if (game.equals("Diamonds")){
        	    		game3.setImageResource(R.drawable.diamonds);
        	    		editor.putString("Kingdom2Play3", "Diamonds");
	        	    	editor.commit();
        			}else if (game.equals("Collection")){
        	    		game3.setImageResource(R.drawable.collection);
        	    		editor.putString("Kingdom2Play3", "Collection");
	        	    	editor.commit();
        			}
    			}
    			else if (buttonPressed.equals("4")){
    				game4p1.setText(returnScore1);
            	    game4p2.setText(returnScore2);
            	    game4p3.setText(returnScore3);
            	    game4p4.setText(returnScore4);
            	    fifthGame.setEnabled(true);
    				if (game.equals("Trex")){
	        	    	game4.setImageResource(R.drawable.trex);
	        	    	editor.putString("Kingdom2Play4", "Trex");
	        	    	editor.commit();
        			}else if (game.equals("Queens")){
	    				game4.setImageResource(R.drawable.queens);
	    				editor.putString("Kingdom2Play4", "Queens");
	        	    	editor.commit();
        			}else if (game.equals("KingOfHearts")){
        	    		game4.setImageResource(R.drawable.king_of_hearts);
        	    		editor.putString("Kingdom2Play4", "KingOfHearts");
	        	    	editor.commit();
        			}else if (game.equals("Diamonds")){
        	    		game4.setImageResource(R.drawable.diamonds);
        	    		editor.putString("Kingdom2Play4", "Diamonds");
	        	    	editor.commit();
        			}else if (game.equals("Collection")){
        	    		game4.setImageResource(R.drawable.collection);
        	    		editor.putString("Kingdom2Play4", "Collection");
	        	    	editor.commit();
        			}
    			}	    				        	    
        	    else if (buttonPressed.equals("5")){
        	    	game5p1.setText(returnScore1);
            	    game5p2.setText(returnScore2);
            	    game5p3.setText(returnScore3);
            	    game5p4.setText(returnScore4);
	        	    
	        	    if (game.equals("Trex")){
	        	    	game5.setImageResource(R.drawable.trex);
	        	    	editor.putString("Kingdom2Play5", "Trex");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Queens")){
	    				game5.setImageResource(R.drawable.queens);
	        	    	editor.putString("Kingdom2Play5", "Queens");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("KingOfHearts")){
	        	    	game5.setImageResource(R.drawable.king_of_hearts);
	        	    	editor.putString("Kingdom2Play5", "KingOfHearts");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Diamonds")){
	        	    	game5.setImageResource(R.drawable.diamonds);
	        	    	editor.putString("Kingdom2Play5", "Diamonds");
	        	    	editor.commit();
	        	    }
	        	    else if (game.equals("Collection")){
	        	    	game5.setImageResource(R.drawable.collection);
	        	    	editor.putString("Kingdom2Play5", "Collection");
	        	    	editor.commit();
	        	    }
        	    	
	        	    // Sets SecondKingDom once slot 5 has a result, through a second editor on the
	        	    // same file; this class writes the flag here and never reads it.
	        	    SharedPreferences kingDom = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	        	    Editor kingDomEditor = kingDom.edit();
	        	    kingDomEditor.putBoolean("SecondKingDom", true);	    	   			            		        	    	
	        	    kingDomEditor.commit();
	        	}
        	    
        	    // Order matters: calculateTotalScore commits the Total2 keys first so
        	    // CalculateTotal reads fresh values. Android also calls onResume right after this
        	    // callback, which runs CalculateTotal once more.
        	    calculateTotalScore();			            		      
        	    CalculateTotal();
        	    
	         }
	    }
	}

	    
	/**
	 * Parses all twenty score cells, shows each player's five-slot sum in totalM, and persists the
	 * sums as ints under PlayerMTotal2 and every cell as a string under k2pMsN, where M is the
	 * player and N the slot. A cell whose text Integer.parseInt rejects, empty text included,
	 * throws NumberFormatException before anything is stored.
	 */
	public void calculateTotalScore(){
		
	    // Local names give player first and slot second: firstPlayer3 is player 1's score in slot
	    // 3.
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
	    
	    // Example: player 1 scoring 10, -5, 0, 20 and 3 across the slots gives total1 the text 28.
	    total1.setText(String.valueOf(firstPlayer1 + firstPlayer2 + firstPlayer3 + firstPlayer4 + firstPlayer5));
	    total2.setText(String.valueOf(secondPlayer1 + secondPlayer2 + secondPlayer3 + secondPlayer4 + secondPlayer5));
	    total3.setText(String.valueOf(thirdPlayer1 + thirdPlayer2 + thirdPlayer3 + thirdPlayer4 + thirdPlayer5));
	    total4.setText(String.valueOf(fourthPlayer1 + fourthPlayer2 + fourthPlayer3 + fourthPlayer4 + fourthPlayer5));
	    
	    SharedPreferences total = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    Editor totalEditor = total.edit();
	    
	    // Parses the labels just set, so the stored ints equal the sums computed above.
	    totalEditor.putInt("Player1Total2", Integer.parseInt(total1.getText().toString()));
	    totalEditor.putInt("Player2Total2", Integer.parseInt(total2.getText().toString()));
	    totalEditor.putInt("Player3Total2", Integer.parseInt(total3.getText().toString()));
	    totalEditor.putInt("Player4Total2", Integer.parseInt(total4.getText().toString()));
	    
	    // LoadGame reads these same keys, defaulting to "0", to refill the cells.
	    totalEditor.putString("k2p1s1", String.valueOf(firstPlayer1));
	    totalEditor.putString("k2p1s2", String.valueOf(firstPlayer2));
	    totalEditor.putString("k2p1s3", String.valueOf(firstPlayer3));
	    totalEditor.putString("k2p1s4", String.valueOf(firstPlayer4));
	    totalEditor.putString("k2p1s5", String.valueOf(firstPlayer5));
	    
	    totalEditor.putString("k2p2s1", String.valueOf(secondPlayer1));
	    totalEditor.putString("k2p2s2", String.valueOf(secondPlayer2));
	    totalEditor.putString("k2p2s3", String.valueOf(secondPlayer3));
	    totalEditor.putString("k2p2s4", String.valueOf(secondPlayer4));
	    totalEditor.putString("k2p2s5", String.valueOf(secondPlayer5));
	    
	    totalEditor.putString("k2p3s1", String.valueOf(thirdPlayer1));
	    totalEditor.putString("k2p3s2", String.valueOf(thirdPlayer2));
	    totalEditor.putString("k2p3s3", String.valueOf(thirdPlayer3));
	    totalEditor.putString("k2p3s4", String.valueOf(thirdPlayer4));
	    totalEditor.putString("k2p3s5", String.valueOf(thirdPlayer5));
	    
	    totalEditor.putString("k2p4s1", String.valueOf(fourthPlayer1));
	    totalEditor.putString("k2p4s2", String.valueOf(fourthPlayer2));
	    totalEditor.putString("k2p4s3", String.valueOf(fourthPlayer3));
	    totalEditor.putString("k2p4s4", String.valueOf(fourthPlayer4));
	    totalEditor.putString("k2p4s5", String.valueOf(fourthPlayer5));
	    
	    // commit writes synchronously, so a CalculateTotal call right after sees the new Total2
	    // values.
	    totalEditor.commit();
	    
	}
	    
	    /**
	     * Adds each player's four kingdom totals, PlayerMTotal1 to PlayerMTotal4, into alltotalM
	     * and fills the four rank labels from them. A key never written reads as 0, so an unscored
	     * kingdom adds nothing; this class itself writes only the Total2 keys.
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
	    	
	    	// Example: Player1Total1 of 12, Player1Total2 of 28 and no Total3 or Total4 keys give
	    	// alltotal1 the text 40.
	    	alltotal1.setText(String.valueOf(player1t1 + player1t2 + player1t3 + player1t4));
	    	alltotal2.setText(String.valueOf(player2t1 + player2t2 + player2t3 + player2t4));
	    	alltotal3.setText(String.valueOf(player3t1 + player3t2 + player3t3 + player3t4));
	    	alltotal4.setText(String.valueOf(player4t1 + player4t2 + player4t3 + player4t4));
	    	
	    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);        
		    
	    	// Names are read again so the rank labels show the same text as the header labels set
	    	// in onCreate.
	    	String Player1 = settings.getString("Player1", null);
	    	String Player2 = settings.getString("Player2", null);
	    	String Player3 = settings.getString("Player3", null);
	    	String Player4 = settings.getString("Player4", null);
	    	
	    	// Parses the labels just written; the values match the sums of the locals above.
	    	int score1int = Integer.parseInt(alltotal1.getText().toString());
	    	int score2int = Integer.parseInt(alltotal2.getText().toString());
	    	int score3int = Integer.parseInt(alltotal3.getText().toString());
	    	int score4int = Integer.parseInt(alltotal4.getText().toString());
	    	
	    	// Scores is sorted in place, so the per-player values stay in score1int to score4int
	    	// for matching; each flag turns false once that player has a place, so equal totals
	    	// still go to different players.
	    	int[] Scores = {score1int,score2int,score3int,score4int};        
	   	    boolean score1 = true;
	   	    boolean score2 = true;
	   	    boolean score3 = true;
	   	    boolean score4 = true;
	   	 
	    	  // Ascending order: Scores[0] is the lowest total and goes to the fourth label,
	    	  // Scores[3] the highest and goes to first.
	    	  Arrays.sort(Scores);
	    	  
	    	  // Example: totals 30, 10, 10 and 50 sort to 10, 10, 30, 50; Player2 takes fourth,
	    	  // Player3 third since Player2's flag is now false, Player1 second and Player4 first.
	    	  if (Scores[0] == score1int) {
	    		  fourth.setText(Player1);
	    		  score1 = false;
	    	  }else if(Scores[0] == score2int){
	    		  fourth.setText(Player2);
	    		  score2 = false;
	    	  }else if(Scores[0] == score3int){
	    		  fourth.setText(Player3);
	    		  score3 = false;
	    	  }else if(Scores[0] == score4int){
	    		  fourth.setText(Player4);
	    		  score4 = false;
	    	  }if (Scores[1] == score1int && score1) {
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
	    	  }if (Scores[2] == score1int && score1) {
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
	    	  }if (Scores[3] == score1int && score1) {
	    		  first.setText(Player1);
	    	  }else if(Scores[3] == score2int && score2){
	    		  first.setText(Player2);
	    	  }else if(Scores[3] == score3int && score3){
	    		  first.setText(Player3);
	    	  }else if(Scores[3] == score4int && score4){
	    		  first.setText(Player4);
	    	  }
	    	
	    }
	    
	    /** Called when the activity is about to become visible. */
	    @Override
	    public void onResume() {
	    	
	        // Runs after onCreate and again after each onActivityResult; slot 1 becomes playable
	        // only when FirstKingDom is true in the per-game file, and nothing here disables it.
	        super.onResume();
	        
	        SharedPreferences kingDom = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	        boolean kingDomStatus = kingDom.getBoolean("FirstKingDom", false);
	        
	        if (kingDomStatus){
	        	firstGame.setEnabled(true);
	        }
	        
	        // Recomputes grand totals and ranking from whatever the per-game file holds each time
	        // the screen returns to the foreground.
	        CalculateTotal();
	              
	    }
	    
	    /**
	     * Restores the sheet from the per-game file: cells first, then totals, then icons and
	     * unlocks. A cell with no saved key shows 0, so the parsing in calculateTotalScore
	     * succeeds for slots never played.
	     */
	    public void LoadGame(){
	    	
	    	SharedPreferences data = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    	
	    	game1p1.setText(data.getString("k2p1s1", "0"));
	    	game2p1.setText(data.getString("k2p1s2", "0"));
	    	game3p1.setText(data.getString("k2p1s3", "0"));
	    	game4p1.setText(data.getString("k2p1s4", "0"));
	    	game5p1.setText(data.getString("k2p1s5", "0"));
	    	
	    	game1p2.setText(data.getString("k2p2s1", "0"));
	    	game2p2.setText(data.getString("k2p2s2", "0"));
	    	game3p2.setText(data.getString("k2p2s3", "0"));
	    	game4p2.setText(data.getString("k2p2s4", "0"));
	    	game5p2.setText(data.getString("k2p2s5", "0"));
	    	
	    	game1p3.setText(data.getString("k2p3s1", "0"));
	    	game2p3.setText(data.getString("k2p3s2", "0"));
	    	game3p3.setText(data.getString("k2p3s3", "0"));
	    	game4p3.setText(data.getString("k2p3s4", "0"));
	    	game5p3.setText(data.getString("k2p3s5", "0"));
	    	
	    	game1p4.setText(data.getString("k2p4s1", "0"));
	    	game2p4.setText(data.getString("k2p4s2", "0"));
	    	game3p4.setText(data.getString("k2p4s3", "0"));
	    	game4p4.setText(data.getString("k2p4s4", "0"));
	    	game5p4.setText(data.getString("k2p4s5", "0"));
	    	
	    	// Recomputing rewrites the Total2 and k2 keys with the values just read, then
	    	// refreshes the grand totals and ranking.
	    	calculateTotalScore();
		    CalculateTotal();
	    	
	    	// An empty value means the slot has no stored game; setGameImage then leaves its icon
	    	// and both buttons untouched.
	    	String myPlay1 = data.getString("Kingdom2Play1", "");
	    	String myPlay2 = data.getString("Kingdom2Play2", "");
	    	String myPlay3 = data.getString("Kingdom2Play3", "");
	    	String myPlay4 = data.getString("Kingdom2Play4", "");
	    	String myPlay5 = data.getString("Kingdom2Play5", "");
	    	
	    	// The last argument names the slot so setGameImage knows which following button to
	    	// unlock.
	    	setGameImage(myPlay1, game1, firstGame, "firstGame");
	    	setGameImage(myPlay2, game2, secondGame, "secondGame");
	    	setGameImage(myPlay3, game3, thirdGame, "thirdGame");
	    	setGameImage(myPlay4, game4, fourthGame, "fourthGame");
	    	setGameImage(myPlay5, game5, fifthGame, "fifthGame");
	    	
	    		    	
	    }
	    
	    /**
	     * Shows the icon for a stored game name and enables that slot's own button so it can be
	     * replayed; any non-empty name, known or not, also enables the next slot's button.
	     * Example: myPlay Queens with nextImage secondGame shows the queens icon and enables both
	     * secondGame and thirdGame.
	     */
	    public void setGameImage(String myPlay, ImageView gameImage, ImageButton gameImageButton, String nextImage){
	    	
	    	if (myPlay.equals("Trex")){
		    	gameImage.setImageResource(R.drawable.trex);
		    	gameImageButton.setEnabled(true);
		    }
		    else if (myPlay.equals("Queens")){
		    	gameImage.setImageResource(R.drawable.queens);
		    	gameImageButton.setEnabled(true);
		    }
		    else if (myPlay.equals("KingOfHearts")){
		    	gameImage.setImageResource(R.drawable.king_of_hearts);
		    	gameImageButton.setEnabled(true);
		    }
		    else if (myPlay.equals("Diamonds")){
		    	gameImage.setImageResource(R.drawable.diamonds);
		    	gameImageButton.setEnabled(true);
		    }
		    else if (myPlay.equals("Collection")){
		    	gameImage.setImageResource(R.drawable.collection);
		    	gameImageButton.setEnabled(true);
		    }
		    
		    // fifthGame has no following slot, so that tag matches none of these branches.
		    if (nextImage.equals("firstGame") && !myPlay.equals("")){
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
