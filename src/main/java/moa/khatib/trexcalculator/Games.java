/*
 * Shows a picker of five game buttons in a window sized to part of the screen, and lets the player
 * choose the game for one play of a kingdom. On creation it reads the active game's prefs file
 * name from GameSettings. It then uses the "gameNumber" and "kingDom" extras to find which game,
 * if any, is stored for that play. keepGame then either leaves only that game visible or hides the
 * games already used by earlier plays of the same kingdom. Tapping a button starts that game's
 * activity. A successful result is forwarded unchanged to this screen's caller, and the picker
 * closes.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

public class Games extends Activity implements OnClickListener
{
	/**
	 * One button per game: keepGame and HideGame hide them by setting them INVISIBLE, while
	 * onClick tells them apart by view id rather than by these fields.
	 */
	ImageButton trex;
	ImageButton collection;
	ImageButton queens;
	ImageButton kingOfHearts;
	ImageButton diamonds;
	
	/**
	 * Name of the active game's prefs file. It is empty until onCreate copies GamePrefsName from
	 * GameSettings, so getSharedPrefs gives results only after that step.
	 */
	String PREFS_NAME = "";
	String PREFS_GameSettings = "GameSettings";
	/**
	 * Kingdom word taken from the "kingDom" extra; getSharedPrefs recognises "one" to "four".
	 * keepGame reuses it to look up the games of earlier plays.
	 */
	public String globalKingdomNumber = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.games);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
      
        // Shrinks the window to 90% of screen width and 80% of screen height, shifted slightly
        // left and up; on a 1080x1920 display that gives 972x1536 pixels.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = -20;
        params.height = (int) (height*.8);
        params.width = (int) (width*.9);
        params.y = -10;
       
        this.getWindow().setAttributes(params);
        
		
		// This must come before the lookups further down, which open the prefs file named here.
		SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		String myGamePrefsName = gameSettings.getString("GamePrefsName", "");
		PREFS_NAME = myGamePrefsName;
		
		// The buttons must be found before keepGame runs, since it changes their visibility.
		trex = (ImageButton)findViewById(R.id.imageButton1);
		collection = (ImageButton)findViewById(R.id.imageButton2);
		queens = (ImageButton)findViewById(R.id.imageButton3);
		kingOfHearts = (ImageButton)findViewById(R.id.imageButton4);
		diamonds = (ImageButton)findViewById(R.id.imageButton5);
		
		trex.setOnClickListener(this);
		collection.setOnClickListener(this);
		queens.setOnClickListener(this);
		kingOfHearts.setOnClickListener(this);
		diamonds.setOnClickListener(this);
	    
	    // The extras give the play slot, "1" to "5", and the kingdom word; a slot outside that
	    // range skips keepGame and leaves all five buttons visible.
	    Intent gameToShow = getIntent();
	    String gameNumber = gameToShow.getExtras().getString("gameNumber");
	    globalKingdomNumber = gameToShow.getExtras().getString("kingDom");
	    // For gameNumber "3" and kingDom "two", the name stored under Kingdom2Play3 is read and
	    // passed to keepGame along with "3".
	    if(gameNumber.equals("1"))
	    {
	    	String nameOfThePlay = getSharedPrefs(globalKingdomNumber,"1");
	    	keepGame(nameOfThePlay,"1");
	    }
	    else if(gameNumber.equals("2"))
	    {
	    	String nameOfThePlay = getSharedPrefs(globalKingdomNumber,"2");
	    	keepGame(nameOfThePlay,"2");
	    }
	    else if(gameNumber.equals("3"))
	    {
	    	String nameOfThePlay = getSharedPrefs(globalKingdomNumber,"3");
	    	keepGame(nameOfThePlay,"3");
	    }
	    else if(gameNumber.equals("4"))
	    {
	    	String nameOfThePlay = getSharedPrefs(globalKingdomNumber,"4");
	    	keepGame(nameOfThePlay,"4");
	    }
	    else if(gameNumber.equals("5"))
	    {
	    	String nameOfThePlay = getSharedPrefs(globalKingdomNumber,"5");
	    	keepGame(nameOfThePlay,"5");
	    }
	    
	}
	
	/**
	 * Every game is started with request code 1, so onActivityResult handles them all alike and
	 * learns which game ran only from its "game" extra.
	 */
	@Override
	public void onClick(View v) 
	{
		if (v.getId() == R.id.imageButton1) 
		{
			Intent Trex = new Intent(this,Trex.class);
			startActivityForResult(Trex, 1);
		}
		else if (v.getId() == R.id.imageButton2) 
		{
			Intent Collection = new Intent(this,Collection.class);
			startActivityForResult(Collection, 1);
		}
		else if (v.getId() == R.id.imageButton3) 
		{
			Intent Queens = new Intent(this,Queens.class);
			startActivityForResult(Queens, 1);
		}
		else if (v.getId() == R.id.imageButton4) 
		{
			Intent KingOfHearts = new Intent(this,KingOfHearts.class);
			startActivityForResult(KingOfHearts, 1);
		}
		else if (v.getId() == R.id.imageButton5) 
		{
			Intent Diamonds = new Intent(this,Diamonds.class);
			startActivityForResult(Diamonds, 1);
		}
	}
	
	/**
	 * Relays a finished game's four score strings and game name to the activity that opened this
	 * picker, then closes it. A game that ends without RESULT_OK, such as one cancelled, leaves
	 * the picker open for another choice.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		if (requestCode == 1) 
		{
			if(resultCode == RESULT_OK)
			{
				String returnScore1 = data.getStringExtra("result1");
				String returnScore2 = data.getStringExtra("result2");
				String returnScore3 = data.getStringExtra("result3");
				String returnScore4 = data.getStringExtra("result4");
				String game = data.getStringExtra("game");
				
				Intent returnIntent = new Intent();
			    returnIntent.putExtra("result1",returnScore1);
			    returnIntent.putExtra("result2",returnScore2);
			    returnIntent.putExtra("result3",returnScore3);
			    returnIntent.putExtra("result4",returnScore4);
			    returnIntent.putExtra("game",game);
			    // The slot this screen was opened for goes back too, for a sheet that was recreated
			    // while a game was open.
			    returnIntent.putExtra("gameNumber",getIntent().getStringExtra("gameNumber"));
			    setResult(RESULT_OK,returnIntent);
			    finish();
			}
		}
	}
	
	// If this play already has a game, show only that one; otherwise hide the games used by earlier plays
	public void keepGame(String nameOfGame,String numberOfGame)
	{
		// INVISIBLE, not GONE, so hidden buttons keep their place in the layout rather
		// than collapsing.
		if(nameOfGame.equals("Trex"))
		{
			// A stored name means this play's game was already chosen, so the other four buttons
			// are hidden and only that one stays tappable.
			collection.setVisibility(View.INVISIBLE);
			queens.setVisibility(View.INVISIBLE);
			kingOfHearts.setVisibility(View.INVISIBLE);
			diamonds.setVisibility(View.INVISIBLE);
		}
		else if(nameOfGame.equals("Collection"))
		{
			trex.setVisibility(View.INVISIBLE);
			queens.setVisibility(View.INVISIBLE);
			kingOfHearts.setVisibility(View.INVISIBLE);
			diamonds.setVisibility(View.INVISIBLE);
		}
		else if(nameOfGame.equals("Queens"))
		{
			collection.setVisibility(View.INVISIBLE);
			trex.setVisibility(View.INVISIBLE);
			kingOfHearts.setVisibility(View.INVISIBLE);
			diamonds.setVisibility(View.INVISIBLE);
		}
		else if(nameOfGame.equals("KingOfHearts"))
		{
			collection.setVisibility(View.INVISIBLE);
			queens.setVisibility(View.INVISIBLE);
			trex.setVisibility(View.INVISIBLE);
			diamonds.setVisibility(View.INVISIBLE);
		}
		else if(nameOfGame.equals("Diamonds"))
		{
			collection.setVisibility(View.INVISIBLE);
			queens.setVisibility(View.INVISIBLE);
			kingOfHearts.setVisibility(View.INVISIBLE);
			trex.setVisibility(View.INVISIBLE);
		}
		else if(numberOfGame.equals("2"))
		{
			// These branches run only when nothing is stored for this play. Slot 1 has no branch,
			// because with no earlier plays all five buttons stay visible.
			String nameOfThePreviousPlay =  getSharedPrefs(globalKingdomNumber,"1");
			HideGame(nameOfThePreviousPlay);
		}
		else if(numberOfGame.equals("3"))
		{
			// Example for slot 3 in kingdom "two": if Kingdom2Play1 holds "Trex" and Kingdom2Play2
			// holds "Queens", those two buttons are hidden and three remain.
			String nameOfThePreviousPlay =  getSharedPrefs(globalKingdomNumber,"1");
			String nameOfThePreviousPlay2 =  getSharedPrefs(globalKingdomNumber,"2");
			
			HideGame(nameOfThePreviousPlay);
			HideGame(nameOfThePreviousPlay2);
		}
		else if(numberOfGame.equals("4"))
		{
			String nameOfThePreviousPlay =  getSharedPrefs(globalKingdomNumber,"1");
			String nameOfThePreviousPlay2 =  getSharedPrefs(globalKingdomNumber,"2");
			String nameOfThePreviousPlay3 =  getSharedPrefs(globalKingdomNumber,"3");
			
			HideGame(nameOfThePreviousPlay);
			HideGame(nameOfThePreviousPlay2);
			HideGame(nameOfThePreviousPlay3);
		}
		else if(numberOfGame.equals("5"))
		{
			String nameOfThePreviousPlay =  getSharedPrefs(globalKingdomNumber,"1");
			String nameOfThePreviousPlay2 =  getSharedPrefs(globalKingdomNumber,"2");
			String nameOfThePreviousPlay3 =  getSharedPrefs(globalKingdomNumber,"3");
			String nameOfThePreviousPlay4 =  getSharedPrefs(globalKingdomNumber,"4");
			
			HideGame(nameOfThePreviousPlay);
			HideGame(nameOfThePreviousPlay2);
			HideGame(nameOfThePreviousPlay3);
			HideGame(nameOfThePreviousPlay4);
		}
	}
	
	/**
	 * Hides the one button whose game name matches. An empty or unrecognised name, as returned for
	 * a play whose game is not yet chosen, hides nothing.
	 */
	public void HideGame(String nameOfThePreviousPlay)
	{
		if(nameOfThePreviousPlay.equals("Trex"))
		{
			trex.setVisibility(View.INVISIBLE);
		}
		else if(nameOfThePreviousPlay.equals("Queens"))
		{
			queens.setVisibility(View.INVISIBLE);
		}
		else if(nameOfThePreviousPlay.equals("KingOfHearts"))
		{
			kingOfHearts.setVisibility(View.INVISIBLE);
		}
		else if(nameOfThePreviousPlay.equals("Collection"))
		{
			collection.setVisibility(View.INVISIBLE);
		}
		else if(nameOfThePreviousPlay.equals("Diamonds"))
		{
			diamonds.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Maps a kingdom word and a play number to a key of the form Kingdom<n>Play<m> in the active
	 * prefs file; for example, ("two", "4") reads "Kingdom2Play4". A missing key gives "". A
	 * kingdom other than "one" to "four", or a play outside "1" to "5", returns null.
	 */
	public String getSharedPrefs(String kingdom,String playNumber)
	{
		String savedPlayPrefName = "";
	    // Opens the file named by PREFS_NAME, so this method depends on onCreate having set that
	    // field first.
	    SharedPreferences gameNames = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
	    if(kingdom.equals("one"))
	    {
	    	if(playNumber.equals("1"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom1Play1", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("2"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom1Play2", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("3"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom1Play3", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("4"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom1Play4", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("5"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom1Play5", "");
	    		return savedPlayPrefName;
	    	}
	    }
	    else if(kingdom.equals("two"))
	    {
	    	if(playNumber.equals("1"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom2Play1", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("2"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom2Play2", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("3"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom2Play3", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("4"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom2Play4", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("5"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom2Play5", "");
	    		return savedPlayPrefName;
	    	}
	    }
	    else if(kingdom.equals("three"))
	    {
	    	if(playNumber.equals("1"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom3Play1", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("2"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom3Play2", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("3"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom3Play3", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("4"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom3Play4", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("5"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom3Play5", "");
	    		return savedPlayPrefName;
	    	}
	    }
	    else if(kingdom.equals("four"))
	    {
	    	if(playNumber.equals("1"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom4Play1", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("2"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom4Play2", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("3"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom4Play3", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("4"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom4Play4", "");
	    		return savedPlayPrefName;
	    	}
	    	else if(playNumber.equals("5"))
	    	{
	    		savedPlayPrefName = gameNames.getString("Kingdom4Play5", "");
	    		return savedPlayPrefName;
	    	}
	    }
	    
	    return null;
	}
}
