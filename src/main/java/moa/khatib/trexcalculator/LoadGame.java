/*
 * Lists the saved games by scanning the app's shared_prefs directory for matching file names, and
 * shows them in a CustomListAdapter under a banner ad. Tapping an entry records it in GameSettings
 * as the game to load, then opens Kingdom, which reads that name. A long press asks for
 * confirmation, then deletes that prefs file and rebuilds the list.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;

public class LoadGame extends Activity implements OnItemClickListener,OnItemLongClickListener
{
	ListView savedGames;
	DisplayMetrics metrics;
	CustomListAdapter listAdapter;
	private AdView mAdView;
	
	String PREFS_GameSettings = "GameSettings";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_game);
		
		mAdView = (AdView) findViewById(R.id.adView);
        // Registers two device ids, held in string resources, as test devices before the ad loads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.lenovoDeviceID)).addTestDevice(getString(R.string.samsungS8DeviceID)).build();
		mAdView.loadAd(adRequest);
		
		metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		savedGames = (ListView)findViewById(R.id.listView1);
		
		getSavedGames();
		
		savedGames.setAdapter(listAdapter);
		savedGames.setOnItemClickListener(this);
		savedGames.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id)
	{
		// The list item is the prefs file name without ".xml", which is exactly the name
		// getSharedPreferences expects.
		String PREFS_NAME = (String)parent.getItemAtPosition(position);
		SharedPreferences gameSettings = getSharedPreferences(PREFS_GameSettings, MODE_PRIVATE);
		Editor gameSettingsEditor = gameSettings.edit();
		gameSettingsEditor.putString("GameType", "Load");
		gameSettingsEditor.putString("GamePrefsName", PREFS_NAME);
		// commit writes synchronously, so Kingdom and the screens it opens read the new
		// GamePrefsName when they are created.
		gameSettingsEditor.commit();
	
		Intent kingdom = new Intent(this, Kingdom.class);
		startActivity(kingdom);
	}
	
	@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
			{
				final String PREFS_NAME = (String)parent.getItemAtPosition(position);
				
				new AlertDialog.Builder(LoadGame.this).setTitle("Delete Game")
				.setMessage("Are you sure do you want to delete "+PREFS_NAME+"?")
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// delete
						File file = new File(getApplicationInfo().dataDir, "shared_prefs/"+PREFS_NAME+".xml");
						// The file is deleted straight from the shared_prefs directory, so
						// afterwards the list is rebuilt from disk to drop the entry.
						boolean deleted = file.delete();
						if(deleted == true)
						{
							Toast.makeText(LoadGame.this,"Successfully Deleted"+"\n"+PREFS_NAME,Toast.LENGTH_SHORT).show();
							
							getSavedGames();
							savedGames.setAdapter(listAdapter);
						}
						else 
						{
							Toast.makeText(LoadGame.this,"Error Deleting"+"\n"+PREFS_NAME,Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton("No", null).show();
				
				// Returning true consumes the long press, so onItemClick does not also open the
				// game.
				return true;
			}
	
	/**
	 * Rebuilds listAdapter from the shared_prefs directory. If that directory does not exist,
	 * listAdapter keeps its earlier value, which is null on the first call.
	 */
	public void getSavedGames()
	{
		File prefsdir = new File(getApplicationInfo().dataDir, "shared_prefs");
		if (prefsdir.exists() && prefsdir.isDirectory())
		{
			String[] list = prefsdir.list();
			ArrayList<String> games = new ArrayList<String>();
			games.clear();
			
			for(int x=0;x<list.length;x++)
			{
				// saved games are the prefs files whose names contain '_', ',' and '-'; the ".xml" suffix is dropped
				if((list[x].contains("_")) && (list[x].contains(",")) && (list[x].contains("-")))
				{
					// A file named "a_b,c-d.xml" has 11 characters and is cut to its first 7,
					// giving "a_b,c-d". GameSettings.xml lacks ',' and '-', so it is never listed.
					games.add(list[x].substring(0, list[x].length()-4));
				}
			}
			
			listAdapter = new CustomListAdapter(this, R.layout.custom_list, games,metrics);
		}
	}
}
