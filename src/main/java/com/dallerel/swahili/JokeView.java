/*
 * Handles one joke looked up by reference. When launched with both "refid" and "replyType" extras,
 * it calls readJoke on the Jokeo service with an id built by SwahiliUtils, and a ReadJokeCallback
 * given this activity receives the reply. It also places an interstitial ad and forwards report,
 * share and reply clicks to SwahiliUtils. A "fromNoti" extra of "true" marks a notification
 * launch, and then Back opens SplashScreen. Several fields are static, so they are shared across
 * instances until onBackPressed resets them.
 */
package com.dallerel.swahili;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallerel.swahili.api.JokeoApiHolder;
import com.dallerel.swahili.util.SwahiliUtils;

public class JokeView extends ActionBarActivity 
{

	private static final String TAG="JokeView";
	
	
	Activity hostActivity;
	
	private boolean fromNotification = false;
	
	/**
	 * Static fields outlive the activity instance; onBackPressed is the only place in this class
	 * that resets them.
	 */
	static boolean firstLaunch = true;
    
    static TextView titleView = null;
    static ImageView iconView = null;
	
	static int counter=0;
     
      static String[] pendingIds = null;
     
     String replyType = null;
	
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		
		firstLaunch = true;
        
        titleView = null;
	    iconView = null;
		counter=0;
	     
	      pendingIds = null;
	      
	      
	      // Tested before fromNotification is reset below, so these two steps must stay in this
	      // order.
	      if(fromNotification)
	      {
	    	  final Intent mainIntent = new Intent(hostActivity, SplashScreen.class);
	    	  startActivity(mainIntent);
	      }   
	      
	      fromNotification = false;
	     
	      finish();
		
		}


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load_joke_for_full_screen_joke_view_adapter);
		
		
		
		try
		  {  
			// The ad goes into the RelativeLayout that is textView2's parent. If that parent has
			// another type the cast throws, and the catch ignores it.
			RelativeLayout rlContainer = (RelativeLayout) findViewById(R.id.textView2).getParent();
			
			String  adviewId = "ca-app-pub-0000000000000000/0000000000";
		    new SwahiliUtils().interstitialAd(this, rlContainer, adviewId);	
			
		  }  
		  catch(final Exception e)
		  {
				
		  } 
		
		try 
		{
			hostActivity = this;
			
			try
		      {	
			   // Only the exact string "true" sets the flag; a missing or different value leaves
			   // it false.
			   if("true".equals(getIntent().getStringExtra("fromNoti")))
		       {
			      fromNotification = true;
		       }
			  }
			  catch(Exception e2)
			  {
				
			  }
			
			// Both extras must be non-null. If either is missing, no request is made and the
			// activity keeps its static layout.
			if(getIntent().getStringExtra("refid") != null && getIntent().getStringExtra("replyType") != null)
			{	
				JokeoApiHolder.getJokeoService().readJoke(
						SwahiliUtils.getEncIdForReadJoke(
								SwahiliUtils.getUserId(this),
						 getIntent().getStringExtra("refid"),
						 getIntent().getStringExtra("replyType"),
								this), 
								new ReadJokeCallback(this));
			
			}
			
		} 
		catch (Exception e)
		{
			
		}
		
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		
		switch (item.getItemId())
		{
		      case android.R.id.home:
		           Intent intent = new Intent(this, SplashScreen.class);
		           // With CLEAR_TOP, if SplashScreen is already in the task, the activities above
		           // it are removed instead of another copy being stacked on top.
		           intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		           startActivity(intent);
		           break;

	    }
		// The home case breaks out of the switch and still reaches the default handling after
		// starting SplashScreen.
		return super.onOptionsItemSelected(item);
		
	}

	public void reportIconClicked(View v) {
		SwahiliUtils.reportIconClicked(this, v);
	}

	public void shareButtonClicked(View v) {
		SwahiliUtils.shareButtonClicked(this, v);
	}
	
	public void replyImageCliked(View v) {

		SwahiliUtils.replyImageClicked(this, v);

	}

}
