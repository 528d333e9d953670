/*
 * Records which player takes each of the four queens in a round, charging 25 points per queen.
 * onCreate reads the current game's preference file name from the GameSettings store, loads the
 * four player names from that file and wires up the buttons. Each tap on a player button takes the
 * next queen image from getQueen, updates that player's label and slides the queen toward the
 * button. After the fourth queen the player buttons lock and Done is enabled. Done returns the
 * four scores as strings with the game name through setResult, while Cancel finishes without
 * setting a result.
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

public class Queens extends Activity implements View.OnClickListener {
	//variables
	ImageButton Player1,Player2,Player3,Player4;
	ImageView Queen1,Queen2,Queen3,Queen4;
	TextView player1Score,player2Score,player3Score,player4Score;
	Button Done, Cancel;
	String PlayerName1,PlayerName2,PlayerName3,PlayerName4;
	/**
	 * PREFS_NAME is replaced in onCreate by the value stored under GamePrefsName, before any
	 * player name is read.
	 */
	String PREFS_NAME = "", PREFS_GameSettings= "GameSettings";
	/**
	 * Counts queens handed out so far; getQueen reads and advances it, so its value runs from 0 to
	 * 4.
	 */
	int queensScored= 0;
	/**
	 * Player scores only go down, by 25 per queen taken; for example, two queens leave -50.
	 */
	int Player1Score= 0;
	int Player2Score= 0;
	int Player3Score= 0;
	int Player4Score= 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.queens);
		SharedPreferences sPrefFrom = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		String myGamePrefsName = sPrefFrom.getString("GamePrefsName","");
		PREFS_NAME = myGamePrefsName;
		// This file is named by the value read just above from GameSettings, so the two lookups
		// must stay in this order; a missing name comes back null.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		PlayerName1 = settings.getString("Player1", null);
		PlayerName2 = settings.getString("Player2", null);
		PlayerName3 = settings.getString("Player3", null);
		PlayerName4 = settings.getString("Player4", null);
		//calling ui elements from id's
		Done= (Button)findViewById(R.id.button1);
		Cancel= (Button)findViewById(R.id.button2);
		Done.setOnClickListener(this);
		Cancel.setOnClickListener(this);
		// Done stays disabled until getQueen hands out the fourth queen, so no result can be
		// returned before all four are assigned.
		Done.setEnabled(false);
		Player1= (ImageButton)findViewById(R.id.imageButton1);
		Player2= (ImageButton)findViewById(R.id.imageButton2);
		Player3= (ImageButton)findViewById(R.id.imageButton3);
		Player4= (ImageButton)findViewById(R.id.imageButton4);
		Player1.setOnClickListener(this);
		Player2.setOnClickListener(this);
		Player3.setOnClickListener(this);
		Player4.setOnClickListener(this);
		player1Score= (TextView)findViewById(R.id.textView1);
		player2Score= (TextView)findViewById(R.id.textView2);
		player3Score= (TextView)findViewById(R.id.textView3);
		player4Score= (TextView)findViewById(R.id.textView4);
		// At first the labels show only the names; after a queen is taken they show name, queen
		// count and score on three lines.
		player1Score.setText(PlayerName1);
		player2Score.setText(PlayerName2); 
		player3Score.setText(PlayerName3);
		player4Score.setText(PlayerName4);
		//adding pictures
		Queen1= (ImageView)findViewById(R.id.imageView1);
		Queen2= (ImageView)findViewById(R.id.imageView2);
		Queen3= (ImageView)findViewById(R.id.imageView3);
		Queen4= (ImageView)findViewById(R.id.imageView4);	
				
	}
	@Override
	public void onClick(View c) {
		// The scores go back as strings under result1 to result4, with game set to Queens and the
		// result code RESULT_OK.
		if(c.getId()==R.id.button1){
			//converting the values to string, so it can be setup with extra. 
			String returnScore1= String.valueOf(Player1Score);
			String returnScore2= String.valueOf(Player2Score);
			String returnScore3= String.valueOf(Player3Score);
			String returnScore4= String.valueOf(Player4Score);
			Intent returnIntent = new Intent();
		    returnIntent.putExtra("result1", returnScore1);
		    returnIntent.putExtra("result2", returnScore2);
		    returnIntent.putExtra("result3", returnScore3);
		    returnIntent.putExtra("result4", returnScore4);
		    returnIntent.putExtra("game", "Queens");
		    setResult(Activity.RESULT_OK, returnIntent);    
		    finish();       
		}
		else if(c.getId()==R.id.button2){
			finish();
		}
		else{
		//this animation to send the queen to the score boxes
		ImageView Queens = getQueen();
		//getting the location of the queen
		int[] queenCordinates = new int[2];
		// The queen's screen position is read before it is animated and used as the start point
		// for whichever player branch runs.
		Queens.getLocationOnScreen(queenCordinates);
		final int x1= queenCordinates[0];
		final int y1= queenCordinates[1];
		
		if(c.getId()==R.id.imageButton1){
			//increasing queens for player
			Player1Score= Player1Score-25;
			// The queen count is derived from the score; for example, -75/25 gives -3, and abs
			// turns that into 3 Queen(s) above a score line of -75.
			player1Score.setText(PlayerName1+ "\n"+String.valueOf(Math.abs(Player1Score/25))+" Queen(s)\n"+String.valueOf(Player1Score));
			int[] locator= new int[2];
			Player1.getLocationOnScreen(locator);
			final int x2= locator[0];
			final int y2= locator[1];
			// The animation offset runs from queen to button in screen pixels, and -(y1-y2) equals
			// y2-y1; a queen at (100,400) and a button at (20,900) give x -80 and y 500.
			final int x= x2-x1;
			final int y= -(y1-y2);
			TranslateAnimation moving= new TranslateAnimation(0,x,0,y);
			moving.setDuration(1000);
			// With fill-after off, the translation is not kept once the animation ends, and the
			// view is made invisible so the queen does not reappear at its start.
			moving.setFillAfter(false);
			Queens.startAnimation(moving);
			//disappear queen
			Queens.setVisibility(View.INVISIBLE);
		}
		else if(c.getId()==R.id.imageButton2){
			//increasing queens for player
			Player2Score= Player2Score-25;
			// Same steps as the first player's branch, applied to the second player's score, label
			// and button.
			player2Score.setText(PlayerName2+ "\n"+String.valueOf(Math.abs(Player2Score/25))+" Queen(s)\n"+String.valueOf(Player2Score));
			int[] locator= new int[2];
			Player2.getLocationOnScreen(locator);
			final int x2= locator[0];
			final int y2= locator[1];
			final int x= x2-x1;
			final int y=-(y1-y2) ;
			TranslateAnimation moving= new TranslateAnimation(0,x,0,y);
			moving.setDuration(1000);
			moving.setFillAfter(false);//disappear queen
			Queens.startAnimation(moving);
			Queens.setVisibility(View.INVISIBLE);
			
		}
		else if(c.getId()==R.id.imageButton3){
			//increasing queens for player
			Player3Score= Player3Score-25;
			// Same steps for the third player.
			player3Score.setText(PlayerName3+ "\n" +String.valueOf(Math.abs(Player3Score/25))+" Queen(s)\n"+String.valueOf(Player3Score));
			int[] locator= new int[2];
			Player3.getLocationOnScreen(locator);
			final int x2= locator[0];
			final int y2= locator[1];
			final int x= x2-x1;
			final int y= -(y1-y2);
			TranslateAnimation moving= new TranslateAnimation(0,x,0,y);
			moving.setDuration(1000);
			moving.setFillAfter(false);
			Queens.startAnimation(moving);
			Queens.setVisibility(View.INVISIBLE);
			
			
		}
		else if(c.getId()==R.id.imageButton4){
			//increasing queens for player
			Player4Score= Player4Score-25;
			// Same steps for the fourth player.
			player4Score.setText(PlayerName4+ "\n"+String.valueOf(Math.abs(Player4Score/25))+" Queen(s)\n"+String.valueOf(Player4Score));			
			int[] locator= new int[2];
			Player4.getLocationOnScreen(locator);
			final int x2= locator[0];
			final int y2= locator[1];
			final int x=x2-x1;
			final int y=-(y1-y2);
			TranslateAnimation moving= new TranslateAnimation(0,x,0,y);
			moving.setDuration(1000);
			moving.setFillAfter(false);
			Queens.startAnimation(moving);
			Queens.setVisibility(View.INVISIBLE);
		}
		}
	}
	//method to select a queen from the four pictures
	public ImageView getQueen() {
		// Stays null if queensScored is already 4; by then the player buttons are disabled, so
		// taps no longer reach this method.
		ImageView Queen= null;
		//increasing queens scored
		if(queensScored==0){
			queensScored= queensScored+1;
			Queen= Queen1;
		}
		else if(queensScored==1){
			queensScored= queensScored+1;
			Queen= Queen2;			
		}
		else if(queensScored==2){
			queensScored= queensScored+1;
			Queen= Queen3;	
		}
		else if(queensScored==3){
			queensScored= queensScored+1;
			Queen= Queen4;
			//disable the players to stop scoring, when all queens have been scored
			Player1.setEnabled(false);
			Player2.setEnabled(false);
			Player3.setEnabled(false);
			Player4.setEnabled(false);
			Done.setEnabled(true);
		}
		return Queen;
	}
}
