/*
 * Runs one Collection round for four players. Each tap on a player's button takes the next of 13
 * images, slides it onto that button, hides it and charges that player 15 points. Player names are
 * read from a per-game preferences file whose name is itself stored in the GameSettings file.
 * getCollection hands the images out in a fixed order, and on the 13th it locks the player buttons
 * and unlocks Done. Done sends the four totals back to the calling activity as strings with a game
 * tag, while Cancel closes without a result.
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

public class Collection extends Activity implements View.OnClickListener {

	Button Done;
	Button Cancel;
	
	TextView player1Score;
	TextView player2Score;
	TextView player3Score;
	TextView player4Score;
	
	ImageView Collection1;
	ImageView Collection2;
	ImageView Collection3;
	ImageView Collection4;
	ImageView Collection5;
	ImageView Collection6;
	ImageView Collection7;
	ImageView Collection8;
	ImageView Collection9;
	ImageView Collection10;
	ImageView Collection11;
	ImageView Collection12;
	ImageView Collection13;
	
	ImageButton Player1;
	ImageButton Player2;
	ImageButton Player3;
	ImageButton Player4;
	
	String PlayerName1;
	String PlayerName2;
	String PlayerName3;
	String PlayerName4;
	
	/**
	 * Filled in by onCreate with the name of the current game's preferences file, as read from the
	 * GameSettings file.
	 */
	String PREFS_NAME ="";
	String PREFS_GameSettings = "GameSettings";
	
	/**
	 * How many collection images have been handed out so far, from 0 to 13.
	 * getCollection picks the next image by this count.
	 */
	int collectionScored = 0;
	/**
	 * Running totals per player. Each collection taken lowers one total by 15, so they stay at
	 * zero or at negative multiples of 15.
	 */
	int Player1Score = 0;
	int Player2Score = 0;
	int Player3Score = 0;
	int Player4Score = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.collection);
		
		// Get Player names from Settings saved before
		SharedPreferences settings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		// The lookup takes two steps: GameSettings stores which preferences file belongs to the
		// current game, and that file holds the names under the keys Player1 to Player4.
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
        // Done stays disabled until getCollection hands out the 13th image, so a result is only
        // returned for a full round.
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
        
        
        // Each label starts as just the name; onClick rewrites it with the count and total once
        // that player takes a collection.
        player1Score.setText(PlayerName1);
        player2Score.setText(PlayerName2);
        player3Score.setText(PlayerName3);
        player4Score.setText(PlayerName4);
                
        
        // These 13 images are the pool getCollection draws from, in order 1 to 13.
        Collection1 = (ImageView)findViewById(R.id.imageView1);
        Collection2 = (ImageView)findViewById(R.id.imageView2);
        Collection3 = (ImageView)findViewById(R.id.imageView3);
        Collection4 = (ImageView)findViewById(R.id.imageView4);
        Collection5 = (ImageView)findViewById(R.id.imageView5);
        Collection6 = (ImageView)findViewById(R.id.imageView6);
        Collection7 = (ImageView)findViewById(R.id.imageView7);
        Collection8 = (ImageView)findViewById(R.id.imageView8);
        Collection9 = (ImageView)findViewById(R.id.imageView9);
        Collection10 = (ImageView)findViewById(R.id.imageView10);
        Collection11 = (ImageView)findViewById(R.id.imageView11);
        Collection12 = (ImageView)findViewById(R.id.imageView12);
        Collection13 = (ImageView)findViewById(R.id.imageView13);
        
        
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.button1)
		{
			// Scores travel as strings, so the receiver must parse them. result1 to result4 map to
			// players 1 to 4, and "game" tells the receiver which round produced them.
			String returnScore1 = String.valueOf(Player1Score);
			String returnScore2 = String.valueOf(Player2Score);
			String returnScore3 = String.valueOf(Player3Score);
			String returnScore4 = String.valueOf(Player4Score);
		
	                Intent returnIntent = new Intent();
	                returnIntent.putExtra("result1",returnScore1);
	                returnIntent.putExtra("result2",returnScore2);
	                returnIntent.putExtra("result3",returnScore3);
	                returnIntent.putExtra("result4",returnScore4);
	                returnIntent.putExtra("game", "Collection");
	                // setResult has to come before finish so the caller gets RESULT_OK together
	                // with these extras.
	                setResult(RESULT_OK,returnIntent);        
	                finish();
		}
		else if(v.getId()==R.id.button2) 
		{
		 // Finishing without setResult hands the caller RESULT_CANCELED and no scores.
		 finish();
		}
		else // One of the Players
		{
			// Each player tap uses up one image. After the 13th, getCollection disables all four
			// player buttons, so their clicks stop arriving here.
			ImageView Collection = getCollection(); //Get next AVALIBLE Collection
			
			// Defined where does the Collection is located.
			int[] locationOfImageView = new int[2];
            // Both the image and the button are measured in screen coordinates, so their
            // difference is the distance to travel whatever parents hold them.
            Collection.getLocationOnScreen(locationOfImageView); //Get the actual possiotion of the Collection 
            int xCoordinateCollection = locationOfImageView[0];
            int yCoordinateCollection = locationOfImageView[1];
			
			int xCoordinate = 0;
			int yCoordinate = 0;
			
			TranslateAnimation animation ; 
			
			if(v.getId()==R.id.imageButton1) // Player 1
			{
				// Example: a third collection for player 1 takes the total from -30 to -45. -45/15
				// is -3 and Math.abs gives 3, so the label shows the name, "3 Col(s)" and "-45".
				Player1Score = Player1Score - 15;
				player1Score.setText(PlayerName1 + "\n" + String.valueOf(Math.abs(Player1Score/15)) + " Col(s)\n" + String.valueOf(Player1Score)); 
				
				// Find the Player1 Coordinate to move the Collection there
				int[] locationOfButton = new int[2];
		        Player1.getLocationOnScreen(locationOfButton); // The location of Player 1
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Collection and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateCollection ;
		        yCoordinate = -yCoordinateCollection + yCoordinate ;
		        
				// TranslateAnimation deltas are measured from the view's own position, hence the 0
				// start values and the differences as end values.
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Collection.startAnimation(animation);
				// The view is hidden right after the animation starts and fill-after is off, so
				// the image does not reappear in its slot once the one-second move ends.
				Collection.setVisibility(View.INVISIBLE);
			}
			else if(v.getId()==R.id.imageButton2) // Player 2
			{
				// Same steps as player 1, applied to player 2's total, label and button.
				Player2Score = Player2Score - 15;
				player2Score.setText(PlayerName2 + "\n" + String.valueOf(Math.abs(Player2Score/15)) + " Col(s)\n" + String.valueOf(Player2Score)); 
				
				// Find the Player2 Coordinate to move the Collection there
				int[] locationOfButton = new int[2];
		        Player2.getLocationOnScreen(locationOfButton); // The location of Player 2
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Collection and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateCollection ;
		        yCoordinate = -yCoordinateCollection + yCoordinate ;
		        
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Collection.startAnimation(animation);
				Collection.setVisibility(View.INVISIBLE);
			}
			else if(v.getId()==R.id.imageButton3) // Player 3
			{
				// Same steps as player 1, applied to player 3's total, label and button.
				Player3Score = Player3Score - 15;
				player3Score.setText(PlayerName3 + "\n" + String.valueOf(Math.abs(Player3Score/15)) + " Col(s)\n" + String.valueOf(Player3Score));
				
				// Find the Player3 Coordinate to move the Collection there
				int[] locationOfButton = new int[2];
		        Player3.getLocationOnScreen(locationOfButton); // The location of Player 3
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Collection and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateCollection ;
		        yCoordinate = -yCoordinateCollection + yCoordinate ;
		        
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Collection.startAnimation(animation);
				Collection.setVisibility(View.INVISIBLE);
			}
			else if(v.getId()==R.id.imageButton4) // Player 4
			{
				// Same steps as player 1, applied to player 4's total, label and button.
				Player4Score = Player4Score - 15;
				player4Score.setText(PlayerName4 + "\n" + String.valueOf(Math.abs(Player4Score/15)) + " Col(s)\n" + String.valueOf(Player4Score));
				
				// Find the Player4 Coordinate to move the Collection there
				int[] locationOfButton = new int[2];
		        Player4.getLocationOnScreen(locationOfButton); // The location of Player 4
		        xCoordinate = locationOfButton[0];
		        yCoordinate = locationOfButton[1];
		        
		        // Collection and Button Coordinate is different, so we need to positive or negative based on Coordinate.
		        xCoordinate = xCoordinate - xCoordinateCollection ;
		        yCoordinate = -yCoordinateCollection + yCoordinate ;
		        
				animation = new TranslateAnimation(0, xCoordinate, 0, yCoordinate);
				animation.setDuration(1000);
				animation.setFillAfter(false);
				Collection.startAnimation(animation);
				Collection.setVisibility(View.INVISIBLE);
			}	
		}
	}	
		
	/**
	 * Returns the image matching collectionScored (Collection1 for 0 up to Collection13 for 12)
	 * and increments the count. Once the count reaches 13 no branch matches, so it returns null
	 * and the count stays at 13.
	 */
	public ImageView getCollection()
	{
		ImageView Collection = null;
		if(collectionScored == 0)
		{
			collectionScored++;
			Collection = Collection1; 
		}
		else if(collectionScored == 1)
		{
			collectionScored++;
			Collection = Collection2; 
		}
		else if(collectionScored == 2)
		{
			collectionScored++;
			Collection = Collection3; 
		}
		else if(collectionScored == 3)
		{
			collectionScored++;
			Collection = Collection4; 
		}
		else if(collectionScored == 4)
		{
			collectionScored++;
			Collection = Collection5; 
		}
		else if(collectionScored == 5)
		{
			collectionScored++;
			Collection = Collection6; 
		}
		else if(collectionScored == 6)
		{
			collectionScored++;
			Collection = Collection7; 
		}
		else if(collectionScored == 7)
		{
			collectionScored++;
			Collection = Collection8; 
		}
		else if(collectionScored == 8)
		{
			collectionScored++;
			Collection = Collection9; 
		}
		else if(collectionScored == 9)
		{
			collectionScored++;
			Collection = Collection10; 
		}
		else if(collectionScored == 10)
		{
			collectionScored++;
			Collection = Collection11; 
		}
		else if(collectionScored == 11)
		{
			collectionScored++;
			Collection = Collection12; 
		}
		else if(collectionScored == 12)
		{
			// The 13th image ends the round: disabling the player buttons stops further requests,
			// and enabling Done makes reporting the scores possible.
			collectionScored++;
			Player1.setEnabled(false);
			Player2.setEnabled(false);
			Player3.setEnabled(false);
			Player4.setEnabled(false);
			Done.setEnabled(true); // Last one given out, now we can save the result.
			Collection = Collection13; 
		}
		return Collection; 
	}


}
