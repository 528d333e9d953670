/*
 * Builds a four-tab screen with one tab per player. Each tab is titled with a player name read
 * from the active game's prefs file and hosts its own activity, FirstKingdom through
 * FourthKingdom, in player order.
 */
package moa.khatib.trexcalculator;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.Toast;

public class Kingdom extends TabActivity
{
	String PREFS_NAME = "";
	String PREFS_GameSettings = "GameSettings";
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kingdom);
		
		SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		String myGamePrefsName = gameSettings.getString("GamePrefsName", "");
		PREFS_NAME = myGamePrefsName;
		
		// Each name serves as both the tag and the visible title of its player's tab.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		String Player1 = settings.getString("Player1", null);
		String Player2 = settings.getString("Player2", null);
		String Player3 = settings.getString("Player3", null);
		String Player4 = settings.getString("Player4", null);
		
		// Any error while setting up the tabs is shown in a long toast instead of ending the
		// activity; tabs added before a failing addTab stay on screen.
		try
		{
			TabHost tabHost = getTabHost();
			
			TabSpec Player1TabSpec = tabHost.newTabSpec(Player1);
			Player1TabSpec.setIndicator(Player1, null);
			Intent player1Intent = new Intent(this, FirstKingdom.class);
			Player1TabSpec.setContent(player1Intent);
			
			TabSpec Player2TabSpec = tabHost.newTabSpec(Player2);
			Player2TabSpec.setIndicator(Player2, null);
			Intent player2Intent = new Intent(this, SecondKingdom.class);
			Player2TabSpec.setContent(player2Intent);
			
			TabSpec Player3TabSpec = tabHost.newTabSpec(Player3);
			Player3TabSpec.setIndicator(Player3, null);
			Intent player3Intent = new Intent(this, ThirdKingdom.class);
			Player3TabSpec.setContent(player3Intent);
			
			TabSpec Player4TabSpec = tabHost.newTabSpec(Player4);
			Player4TabSpec.setIndicator(Player4, null);
			Intent player4Intent = new Intent(this, FourthKingdom.class);
			Player4TabSpec.setContent(player4Intent);
	        
			// The tabs are added only after all four specs are built, and in player order, so the
			// first player's tab is the one shown first.
			tabHost.addTab(Player1TabSpec);     
			tabHost.addTab(Player2TabSpec);
			tabHost.addTab(Player3TabSpec);
			tabHost.addTab(Player4TabSpec);
		}
		catch (Exception e) 
		{
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
