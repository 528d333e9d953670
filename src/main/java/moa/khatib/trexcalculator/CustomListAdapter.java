/*
 * Supplies rows for a list of strings. Each row is either reused or inflated from the layout id
 * given to the constructor. Its textView_list shows the string in white, and each time a row is
 * handed out it slides up from one screen height below into place.
 */
package moa.khatib.trexcalculator;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomListAdapter extends ArrayAdapter{
	// Declare Variables
    private int id; 
    private ArrayList<String> items;
    private Context mContext;
    DisplayMetrics metrics;
    
	   public CustomListAdapter(Context context, int textViewResourceId,ArrayList<String> objects,DisplayMetrics mmetrics) {
	        super(context, textViewResourceId, objects);
	        mContext = context;
	        id = textViewResourceId;
	        items = objects; 
	        metrics = mmetrics;
	    }


	@Override
	    public View getView(int position, View v, ViewGroup parent) {
	        View mView = v ;
			// A recycled row already has its layout, so inflating only happens when no view is
			// passed in.
			if(mView == null){
	            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            mView = vi.inflate(id, null);
	        }
	 
			// Find the item's TextView
	        TextView text = (TextView) mView.findViewById(R.id.textView_list);
	         
	        // Set Data
	        if(items.get(position) != null ) 
	        {
	        	text.setTextColor(Color.WHITE);
	        	text.setText(items.get(position));
	        }
	         
	        // Animation On list (up)
	        Animation animation = new TranslateAnimation(0, 0, metrics.heightPixels, 0);
			animation.setDuration(750);
			mView.startAnimation(animation);
			
			return mView;
	    }
}
