/*
 * Lets the user mark which of four players takes the king-of-hearts penalty, with the radio
 * buttons labelled from the active game's prefs file. Done returns "-75" for the chosen player and
 * "0" for each other player, as strings in result1 to result4, plus the game name "KingOfHearts".
 * Cancel closes the screen without a result.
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
import android.widget.RadioButton;

public class KingOfHearts extends Activity implements OnClickListener
{
	RadioButton Player1;
	RadioButton Player2;
	RadioButton Player3;
	RadioButton Player4;
	
	Button Done;
	Button Cancel;
	
	String PlayerName1;
	String PlayerName2;
	String PlayerName3;
	String PlayerName4;
	
	String PREFS_NAME = "";
	String PREFS_GameSettings = "GameSettings";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.king_of_hearts);
		
		SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		String myGamePrefsName = gameSettings.getString("GamePrefsName", "");
		PREFS_NAME = myGamePrefsName;
		
		// The player names come from the active game's file under keys Player1 to Player4, with
		// null where a key is absent.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		PlayerName1 = settings.getString("Player1", null);
		PlayerName2 = settings.getString("Player2", null);
		PlayerName3 = settings.getString("Player3", null);
		PlayerName4 = settings.getString("Player4", null);
		
		Player1 = (RadioButton)findViewById(R.id.radioButton1);
		Player2 = (RadioButton)findViewById(R.id.radioButton2);
		Player3 = (RadioButton)findViewById(R.id.radioButton3);
		Player4 = (RadioButton)findViewById(R.id.radioButton4);
		
		Player1.setText(PlayerName1);
		Player2.setText(PlayerName2);
		Player3.setText(PlayerName3);
		Player4.setText(PlayerName4);
		// Because the first player starts checked, pressing Done on an untouched screen charges
		// -75 to player 1.
		Player1.setChecked(true);
		
		Done = (Button)findViewById(R.id.button1);
		Cancel = (Button)findViewById(R.id.button2);
		
		Done.setOnClickListener(this);
		Cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		if(v.getId() == R.id.button1)
		{
			// Scores travel as strings: only the checked player gets "-75" and the rest keep "0".
			// If several buttons were checked, the first one in order wins.
			String returnScore1 = "0";
			String returnScore2 = "0";
			String returnScore3 = "0";
			String returnScore4 = "0";
			
			if(Player1.isChecked())
			{
				returnScore1 = "-75";
			}
			else if (Player2.isChecked()) 
			{
				returnScore2 = "-75";
			}
			else if (Player3.isChecked()) 
			{
				returnScore3 = "-75";
			}
			else if (Player4.isChecked()) 
			{
				returnScore4 = "-75";
			}
			
			Intent returnIntent = new Intent();
		    returnIntent.putExtra("result1",returnScore1);
		    returnIntent.putExtra("result2",returnScore2);
		    returnIntent.putExtra("result3",returnScore3);
		    returnIntent.putExtra("result4",returnScore4);
		    returnIntent.putExtra("game","KingOfHearts");
		    setResult(RESULT_OK,returnIntent);
		    finish();
		}
		else if(v.getId() == R.id.button2)
		{
			// Finishing without setResult gives the caller RESULT_CANCELED, so Games keeps its
			// picker open and no score is sent.
			finish();
		}
	}
}
