/*
 * Offers two store links: one opens this app's own listing through a market: URI, the other
 * searches for the publisher's apps. If no installed app can open a market: URI, the exception's
 * message is shown as a long toast instead.
 */
package moa.khatib.trexcalculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class About extends Activity implements View.OnClickListener{
	Button rateApp;
	Button moreApps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		// button1 is the rate button and button2 the more-apps button; onClick tells them apart
		// only by these ids.
		rateApp= (Button)findViewById(R.id.button1);
		moreApps = (Button) findViewById(R.id.button2);

        rateApp.setOnClickListener(this);
		moreApps.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		try {
			if(v.getId() ==R.id.button1)
			{

				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=moa.khatib.trexcalculator")));

			}
			else if(v.getId() == R.id.button2)
			{
				// Search Google Play for the publisher's apps.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Publisher"));
				startActivity(i);
			}
		} catch (ActivityNotFoundException e) {
			// No app on this device handles the market: scheme.
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
}
