/*
 * Records the finishing order of one round for four players. Each tap on a player's image button
 * takes the next score in the sequence 200, 150, 100, 50, shows it under that player's name and
 * disables that button. Once all four players have scored, Done becomes enabled and returns the
 * scores as strings to the calling activity, while Cancel closes without setting a result. Player
 * names come from a preferences file whose name is itself read from the GameSettings preferences.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class Trex extends Activity implements OnClickListener{
	 
	Button Done;
	Button Cancel;
	ImageButton Player1;
	ImageButton Player2;
	ImageButton Player3;
	ImageButton Player4;
	
	TextView player1Score;
	TextView player2Score;
	TextView player3Score;
	TextView player4Score;
	
	String PlayerName1;
	String PlayerName2;
	String PlayerName3;
	String PlayerName4;
	String PREFS_NAME = "";
	String PREFS_GameSettings = "GameSettings";
	
	
	/**
	 * These flags are consumed in order by getScore, and a flag that is still true means that
	 * place has not been awarded yet.
	 */
	boolean first = true;
	boolean second = true;
	boolean third = true;
	boolean fourth = true;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.trex);
		
		// The lookup takes two steps: GameSettings holds the name of the preferences file that
		// stores the current player names.
		SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		String myGamePrefsName = gameSettings.getString("GamePrefsName", "");
		PREFS_NAME = myGamePrefsName;
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		PlayerName1 = settings.getString("Player1", null);
		PlayerName2 = settings.getString("Player2", null);
		PlayerName3 = settings.getString("Player3", null);
		PlayerName4 = settings.getString("Player4", null);
		
		
		Done=(Button)findViewById(R.id.button1);
		Cancel=(Button)findViewById(R.id.button2);
		Done.setOnClickListener(this);
		Cancel.setOnClickListener(this);
		// Done stays disabled until getScore hands out the fourth and last place.
		Done.setEnabled(false);
		
		Player1=(ImageButton)findViewById(R.id.imageButton1);
		Player2=(ImageButton)findViewById(R.id.imageButton2);
		Player3=(ImageButton)findViewById(R.id.imageButton3);
		Player4=(ImageButton)findViewById(R.id.imageButton4);
		Player1.setOnClickListener(this);
		Player2.setOnClickListener(this);
		Player3.setOnClickListener(this);
		Player4.setOnClickListener(this);
		
		player1Score = (TextView)findViewById(R.id.textView1);
		player2Score = (TextView)findViewById(R.id.textView2);
		player3Score = (TextView)findViewById(R.id.textView3);
		player4Score = (TextView)findViewById(R.id.textView4);
		
		player1Score.setText(PlayerName1);
		player2Score.setText(PlayerName2);
		player3Score.setText(PlayerName3);
		player4Score.setText(PlayerName4);
		
		
		
		
		
	}
	
	/**
	 * These defaults are always overwritten before Done can be pressed, because Done needs four
	 * scores and each player button works only once.
	 */
	String returnScore1="0";
	String returnScore2="0";
	String returnScore3="0";
	String returnScore4="0";
	
	@Override
	public void onClick(View v) {
		if (v.getId()==R.id.button1){
			Intent returnIntent = new Intent();
			returnIntent.putExtra("result1",returnScore1);
			returnIntent.putExtra("result2",returnScore2);
			returnIntent.putExtra("result3",returnScore3);
			returnIntent.putExtra("result4",returnScore4);
			returnIntent.putExtra("game", "Trex");
			setResult(RESULT_OK,returnIntent);        
			finish();
		}
		else if (v.getId()==R.id.button2){
			finish();
		}
		else if (v.getId()==R.id.imageButton1){
			String Score=getScore();
			player1Score.append("\n"+Score);
			// Disabling the button gives each player exactly one place, so no two players share a
			// place.
			Player1.setEnabled(false);
			returnScore1=Score;
		}
		else if (v.getId()==R.id.imageButton2){
			String Score=getScore();
			player2Score.append("\n"+Score); 
			Player2.setEnabled(false);
			returnScore2=Score;
		}
		else if (v.getId()==R.id.imageButton3){
			String Score=getScore();
			player3Score.append("\n"+Score); 
			Player3.setEnabled(false);
			returnScore3=Score;
		}
		else if (v.getId()==R.id.imageButton4){
			String Score=getScore();
			player4Score.append("\n"+Score); 
			Player4.setEnabled(false);
			returnScore4=Score;
		}
		
	}	

	/**
	 * Returns the highest place score not yet awarded and clears its flag, so the third call
	 * returns "100". The fourth call also enables Done. Any later call would return "error", but
	 * the disabled buttons allow only four calls.
	 */
	public String getScore(){
		String  returnresult="error";
		if (first){
			first = false;
			returnresult="200";
		}
		else if(second){
			second = false;
			returnresult="150";
		}
		else if(third){
			third = false;
			returnresult="100";
		}
		else if(fourth){
			fourth = false;
			Done.setEnabled(true);
			returnresult="50";
		}
		return returnresult;
	}
}
