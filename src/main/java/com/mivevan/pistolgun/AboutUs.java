/*
 * Shows the about screen, whose rate image opens the app's store page, and hosts the banner ad
 * shared by every screen. onCreate builds the shared banner object once through createBanner. Its
 * shared view is attached to this screen's ad container on each resume and detached on each pause,
 * so it never has two parents at once.
 */
package com.mivevan.pistolgun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutUs extends Activity     
{
	Context context ;
	Activity activity;
	TextView helptv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because window features cannot be requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		context = this.getApplicationContext();
		setContentView(R.layout.aboutus);
		
		ImageView rate=(ImageView) findViewById(R.id.rate);
		rate.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				try{
					
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW); 
					// If no app handles the market scheme, startActivity throws and the empty
					// catch leaves the screen unchanged.
					intent.setData(Uri.parse("market://details?id=com.mivevan.pistolgun")); 
					startActivity(intent); 
				}
				catch(Exception ex){}
			
			}
		});
		
		  createBanner();
	}
	RelativeLayout rel;
	
	  /**
	   * The banner object is shared across screens through MenuOption.banner, so it is built only
	   * by the first screen to get here.
	   */
	  private void createBanner()
	  {
		  if(MenuOption.banner==null)
			  MenuOption.banner=new AdViewClass(AboutUs.this);
	  }
	
	  private void AdOnPause()
	  {
	 	  if(MenuOption.banner!=null)
	 	  {
	 		 MenuOption.banner.AdOnPause();
	 		 // rel was looked up in AdOnResume, which the activity lifecycle always runs before a
	 		 // pause.
	 		 rel.removeAllViews();
	 	  }
	  }
 
	  private void AdOnResume()
	  {
		  if(MenuOption.banner!=null)
		  {
			 rel=(RelativeLayout)findViewById(R.id.ad);
			 // A view that already has a parent cannot be added again, so this depends on the
			 // previous screen's pause having removed it.
			 rel.addView(AdViewClass.bannerView);
			 MenuOption.banner.AdOnResume();
		  }
	  }
	  
	  @Override
	protected void onPause() {
		super.onPause();
		AdOnPause();
		
	}
	  @Override
	protected void onResume() {
		super.onResume();
		AdOnResume();
		
	}
	
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AboutUs.this.finish();
	}

	

}
