/*
 * Starts a new game from four typed names. The button press writes the names into a fresh prefs
 * file named from the current date and time. It then records in the shared GameSettings file that
 * the game is new and which file it uses, and starts Kingdom. onCreate must run first, since
 * onClick reads the four fields it looks up.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes the four player names and starts a new game: a prefs file named after the date and time,
 * which LoadGame lists because the name holds '_', ',' and '-'.
 */
public class Players extends Activity implements View.OnClickListener
{
	EditText player1;
	EditText player2;
	EditText player3;
	EditText player4;
	Button startGame;
	
	/**
	 * GameSettings is a prefs file separate from each game's own file. LoadGameTest shows that
	 * opening a saved game writes GameType "Load" into it instead of "New".
	 */
	String PREFS_GameSettings = "GameSettings";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.players);
		
		player1 = (EditText)findViewById(R.id.editText1);
		player2 = (EditText)findViewById(R.id.editText2);
		player3 = (EditText)findViewById(R.id.editText3);
		player4 = (EditText)findViewById(R.id.editText4);
		
		startGame = (Button)findViewById(R.id.button1);
		startGame.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		// For example, "15-12-2026_19,38,05".
		String PREFS_NAME = new SimpleDateFormat("dd-MM-yyyy_HH,mm,ss", Locale.US).format(new Date());
		
		// Two presses within the same second build the same name and so reuse one file, with the
		// later names overwriting the earlier ones.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString("Player1", player1.getText().toString());
		editor.putString("Player2", player2.getText().toString());
		editor.putString("Player3", player3.getText().toString());
		editor.putString("Player4", player4.getText().toString());
		// commit writes before it returns, so the names are stored before GameSettings is pointed
		// at this file.
		editor.commit();
		
		// Committed before Kingdom starts, since Kingdom and its sheets read it in onCreate.
		SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		Editor gameSettingsEditor = gameSettings.edit();
		gameSettingsEditor.putString("GameType", "New");
		gameSettingsEditor.putString("GamePrefsName", PREFS_NAME);
		gameSettingsEditor.commit();
		
		Intent kingdom = new Intent(this, Kingdom.class);
		startActivity(kingdom);
	}
}
