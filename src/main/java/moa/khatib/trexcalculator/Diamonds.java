/*
 * Runs one Diamonds round for four players. A tap on a player's button takes the next of 13
 * diamond images, animates it to that button, hides it and subtracts 10 from that player's total.
 * The player names come from the current game's preferences file, found through the GameSettings
 * file. getDiamond walks the images in order, and on the last one it disables the player buttons
 * and enables Done. Done returns the four totals to the caller tagged "Diamonds"; Cancel just
 * closes.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class Diamonds extends Activity implements View.OnClickListener {

	Button Done;
	Button Cancel;
	
	TextView player1Score;
	TextView player2Score;
	TextView player3Score;
	TextView player4Score;
	
	ImageView Diamond1;
	ImageView Diamond2;
	ImageView Diamond3;
	ImageView Diamond4;
	ImageView Diamond5;
	ImageView Diamond6;
	ImageView Diamond7;
	ImageView Diamond8;
	ImageView Diamond9;
	ImageView Diamond10;
	ImageView Diamond11;
	ImageView Diamond12;
	ImageView Diamond13;
	
	ImageButton Player1;
	ImageButton Player2;
	ImageButton Player3;
	ImageButton Player4;
	
	String PlayerName1;
	String PlayerName2;
	String PlayerName3;
	String PlayerName4;
	
	/**
	 * Set in onCreate to the current game's preferences file name, read from GameSettings.
	 */
	String PREFS_NAME ="";
	String PREFS_GameSettings = "GameSettings";
	
	/**
	 * Counts diamonds already given out, from 0 to 13; getDiamond uses it to pick the next image.
	 */
	int diamondScored = 0;
	/**
	 * Per-player totals, each lowered by 10 per diamond, so they are always zero or a negative
	 * multiple of 10.
	 */
	int Player1Score = 0;
	int Player2Score = 0;
	int Player3Score = 0;
	int Player4Score = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.diamonds);
		
		
		
		// Get Player names from Settings saved before
		SharedPreferences settings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		// GameSettings only names the current game's preferences file, and the four player names
		// are read from that second file.
		PREFS_NAME = settings.getString("GamePrefsName", "");
		SharedPreferences SettingsForNames = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		PlayerName1 = SettingsForNames.getString("Player1", null);
		PlayerName2 = SettingsForNames.getString("Player2", null);
		PlayerName3 = SettingsForNames.getString("Player3", null);
		PlayerName4 = SettingsForNames.getString("Player4", null);
		
		
		//Initialize Buttons
		Done = (Button)findViewById(R.id.button1);
        Cancel = (Button)findViewById(R.id.button2);
        Done.setOnClickListener(this);
        Cancel.setOnClickListener(this);
        // Done is kept disabled until getDiamond gives out the 13th diamond, so scores are only
        // returned for a complete round.
        Done.setEnabled(false);
        
        Player1 = (ImageButton)findViewById(R.id.imageButton1);
        Player2 = (ImageButton)findViewById(R.id.imageButton2);
        Player3 = (ImageButton)findViewById(R.id.imageButton3);
        Player4 = (ImageButton)findViewById(R.id.imageButton4);
        Player1.setOnClickListener(this);
        Player2.setOnClickListener(this);
        Player3.setOnClickListener(this);
        Player4.setOnClickListener(this);
        
        player1Score = (TextView)findViewById(R.id.textView1);
        player2Score = (TextView)findViewById(R.id.textView2);
        player3Score = (TextView)findViewById(R.id.textView3);
        player4Score = (TextView)findViewById(R.id.textView4);
        
        
        // The labels show only the names until a player's first diamond adds a count and a total.
        player1Score.setText(PlayerName1);
        player2Score.setText(PlayerName2);
        player3Score.setText(PlayerName3);
        player4Score.setText(PlayerName4);
                
        
        // imageView1 to imageView13 form the ordered pool that getDiamond hands out.
        Diamond1 = (ImageView)findViewById(R.id.imageView1);
        Diamond2 = (ImageView)findViewById(R.id.imageView2);
        Diamond3 = (ImageView)findViewById(R.id.imageView3);
        Diamond4 = (ImageView)findViewById(R.id.imageView4);
        Diamond5 = (ImageView)findViewById(R.id.imageView5);
        Diamond6 = (ImageView)findViewById(R.id.imageView6);
        Diamond7 = (ImageView)findViewById(R.id.imageView7);
        Diamond8 = (ImageView)findViewById(R.id.imageView8);
        Diamond9 = (ImageView)findViewById(R.id.imageView9);
        Diamond10 = (ImageView)findViewById(R.id.imageView10);
        Diamond11 = (ImageView)findViewById(R.id.imageView11);
        Diamond12 = (ImageView)findViewById(R.id.imageView12);
        Diamond13 = (ImageView)findViewById(R.id.imageView13);
        
        
        
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.button1)
		{
			// Totals are returned as strings under result1 to result4, one key per player, and
			// "game" names this round for the receiver.
			String returnScore1 = String.valueOf(Player1Score);
			String returnScore2 = String.valueOf(Player2Score);
			String returnScore3 = String.valueOf(Player3Score);
			String returnScore4 = String.valueOf(Player4Score);
		
	                Intent returnIntent = new Intent();
	                returnIntent.putExtra("result1",returnScore1);
	                returnIntent.putExtra("result2",returnScore2);
	                returnIntent.putExtra("result3",returnScore3);
	                returnIntent.putExtra("result4",returnScore4);
	                returnIntent.putExtra("game", "Diamonds");
	                // The result has to be set before finish so the caller receives RESULT_OK with
	                // these extras.
	                setResult(RESULT_OK,returnIntent);
	                finish();        
	                
		}
		else if(v.getId()==R.id.button2) 
		{
		 // No result is set here, so the caller sees RESULT_CANCELED and gets no scores.
		 finish();
		}
		else // One of the Players
		{
			// Every player tap uses the next diamond. Once the 13th is given out the player
			// buttons are disabled, so no further tap gets this far.
			ImageView Diamond = getDiamond(); //Get next AVALIBLE Diamond
			
			// Defined where does the Diamond is located.
			int[] locationOfImageView = new int[2];
            // Using screen positions for both the diamond and the button makes their difference
            // the distance the diamond must travel.
            Diamond.getLocationOnScreen(locationOfImageView); //Get the actual possiotion of the diamond 
            int xCoordinateDiamond = locationOfImageView[0];
            int yCoordinateDiamond = locationOfImageView[1];
			
			int xCoordinate = 0;
			int yCoordinate = 0;
			
			TranslateAnimation animation ; 
			
			if(v.getId()==R.id.imageButton1) // Player 1
			{
				// Example: a second diamond for player 1 moves the total from -10 to -20. -20/10
				// is -2 and Math.abs turns it into 2, so the label shows the name, "2 Dia(s)" and
				// "-20".
				Player1Score = Player1Score - 10;
				player1Score.setText(PlayerName1 + "\n" + String.valueOf(Math.abs(Player1Score/10)) + " Dia(s)\n" + String.valueOf(Player1Score)); 
				
				// Find the Player1 Coordinate to move the Diamond there
				int[] locationOfButton = new int[2];
		        Player1.getLocationOnScreen(locationOfButton); // The location of Player 1
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Diamond and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateDiamond ;
		        yCoordinate = -yCoordinateDiamond + yCoordinate ;
		        
				// The deltas are relative to the diamond's own position, so the animation starts
				// at 0 and ends at the button.
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Diamond.startAnimation(animation);
				// The diamond is set invisible as soon as it starts moving, and with fill-after
				// off it does not show in its slot after the one-second move.
				Diamond.setVisibility(View.INVISIBLE);
			}
			else if(v.getId()==R.id.imageButton2) // Player 2
			{
				// Same steps as player 1, using player 2's total, label and button.
				Player2Score = Player2Score - 10;
				player2Score.setText(PlayerName2 + "\n" + String.valueOf(Math.abs(Player2Score/10)) + " Dia(s)\n" + String.valueOf(Player2Score)); 
				
				// Find the Player2 Coordinate to move the Diamond there
				int[] locationOfButton = new int[2];
		        Player2.getLocationOnScreen(locationOfButton); // The location of Player 2
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Diamond and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateDiamond ;
		        yCoordinate = -yCoordinateDiamond + yCoordinate ;
		        
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Diamond.startAnimation(animation);
				Diamond.setVisibility(View.INVISIBLE);
			}
			else if(v.getId()==R.id.imageButton3) // Player 3
			{
				// Same steps as player 1, using player 3's total, label and button.
				Player3Score = Player3Score - 10;
				player3Score.setText(PlayerName3 + "\n" + String.valueOf(Math.abs(Player3Score/10)) + " Dia(s)\n" + String.valueOf(Player3Score));
				
				// Find the Player3 Coordinate to move the Diamond there
				int[] locationOfButton = new int[2];
		        Player3.getLocationOnScreen(locationOfButton); // The location of Player 3
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Diamond and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateDiamond ;
		        yCoordinate = -yCoordinateDiamond + yCoordinate ;
		        
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Diamond.startAnimation(animation);
				Diamond.setVisibility(View.INVISIBLE);
			}
			else if(v.getId()==R.id.imageButton4) // Player 4
			{
				// Same steps as player 1, using player 4's total, label and button.
				Player4Score = Player4Score - 10;
				player4Score.setText(PlayerName4 + "\n" + String.valueOf(Math.abs(Player4Score/10)) + " Dia(s)\n" + String.valueOf(Player4Score));
				
				// Find the Player4 Coordinate to move the Diamond there
				int[] locationOfButton = new int[2];
		        Player4.getLocationOnScreen(locationOfButton); // The location of Player 4
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Diamond and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateDiamond ;
		        yCoordinate = -yCoordinateDiamond + yCoordinate ;
		        
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Diamond.startAnimation(animation);
				Diamond.setVisibility(View.INVISIBLE);
			}	
		}
	}	
		
	/**
	 * Maps diamondScored 0 to 12 onto Diamond1 to Diamond13 and increments it. Once it reaches 13
	 * no branch matches, so the method returns null and leaves the count unchanged.
	 */
	public ImageView getDiamond()
	{
		ImageView Diamond = null;
		if(diamondScored == 0)
		{
			diamondScored++;
			Diamond = Diamond1; 
		}
		else if(diamondScored == 1)
		{
			diamondScored++;
			Diamond = Diamond2; 
		}
		else if(diamondScored == 2)
		{
			diamondScored++;
			Diamond = Diamond3; 
		}
		else if(diamondScored == 3)
		{
			diamondScored++;
			Diamond = Diamond4; 
		}
		else if(diamondScored == 4)
		{
			diamondScored++;
			Diamond = Diamond5; 
		}
		else if(diamondScored == 5)
		{
			diamondScored++;
			Diamond = Diamond6; 
		}
		else if(diamondScored == 6)
		{
			diamondScored++;
			Diamond = Diamond7; 
		}
		else if(diamondScored == 7)
		{
			diamondScored++;
			Diamond = Diamond8; 
		}
		else if(diamondScored == 8)
		{
			diamondScored++;
			Diamond = Diamond9; 
		}
		else if(diamondScored == 9)
		{
			diamondScored++;
			Diamond = Diamond10; 
		}
		else if(diamondScored == 10)
		{
			diamondScored++;
			Diamond = Diamond11; 
		}
		else if(diamondScored == 11)
		{
			diamondScored++;
			Diamond = Diamond12; 
		}
		else if(diamondScored == 12)
		{
			// With the last diamond given out, the player buttons are disabled and Done becomes
			// the only way to report the round.
			diamondScored++;
			Player1.setEnabled(false);
			Player2.setEnabled(false);
			Player3.setEnabled(false);
			Player4.setEnabled(false);
			Done.setEnabled(true); // Last diamond given out, now we can save the result.
			Diamond = Diamond13; 
		}
		return Diamond; 
	}


}
