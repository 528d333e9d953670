/*
 * Shows the start screen. Three buttons open player setup, the saved games list or the about
 * screen, and a banner ad and an interstitial ad begin loading when the screen is created. On
 * newer platforms the buttons slide up from below the screen while the logo spins once. After any
 * button starts its screen, the interstitial is shown if it has finished loading.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FirstActivity extends Activity implements View.OnClickListener{

	Button newGame ;
	Button loadGame ;
	Button aboutGame ;
	
	ImageView Logo;
	
	private AdView mAdView;
	InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);

		//Initialize Ad View
		mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
        requestNewInterstitial();
        
		mAdView = (AdView) findViewById(R.id.adView);
		// Devices listed through addTestDevice are served test ads rather than live ones.
		AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(getString(R.string.lenovoDeviceID))
		    .addTestDevice(getString(R.string.samsungS8DeviceID))
		    .build();
		mAdView.loadAd(adRequest);
		
		newGame = (Button)findViewById(R.id.button1);
		newGame.setOnClickListener(this);
		
	    loadGame = (Button)findViewById(R.id.button2);
	    loadGame.setOnClickListener(this);
	    
	    aboutGame = (Button)findViewById(R.id.button3);
	    aboutGame.setOnClickListener(this);
	    
	    
	    // Initialize Animation if possible
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
		{
			Logo  = (ImageView)findViewById(R.id.imageView1);
			
			Display mdisp = getWindowManager().getDefaultDisplay();
	        Point mdispSize = new Point();
			mdisp.getSize(mdispSize);
			int maxY = mdispSize.y;
			
			// A single animation object is shared by all three buttons, so they rise together from
			// maxY pixels below, e.g. 1280 on a 1280-pixel-high display, over two seconds.
			TranslateAnimation animation = new TranslateAnimation(0, 0, maxY, 0);
			animation.setDuration(2000);
			newGame.startAnimation(animation);
			loadGame.startAnimation(animation);
			aboutGame.startAnimation(animation);
		    
		 // create a full-turn rotation animation around the logo's center
		    RotateAnimation rotate = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
		    rotate.setDuration(2000);
		    Logo.startAnimation(rotate);

		}
		
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1)
		{
			// New Game button
			Intent players = new Intent(FirstActivity.this, Players.class);
			startActivity(players);
		}
		else if (v.getId() == R.id.button2)
		{
			// Load Game button
			Intent loadGames = new Intent(FirstActivity.this, LoadGame.class);
			startActivity(loadGames);
		}
		else if (v.getId() == R.id.button3)
		{
			// About button
			Intent about = new Intent(FirstActivity.this, About.class);
			startActivity(about);
		}
		// This check runs after the chosen screen has been started, for any of the three buttons.
		if (mInterstitialAd.isLoaded()) {
		    mInterstitialAd.show();
		}
	}
    /**
     * Builds a request with the same test devices as the banner and starts loading the
     * interstitial; onClick checks isLoaded to know when it can be shown.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(getString(R.string.lenovoDeviceID))
		    .addTestDevice(getString(R.string.samsungS8DeviceID))
	        .build();
        
        mInterstitialAd.loadAd(adRequest);
    }

}
