/*
 * Runs the main menu, where each of four buttons opens another screen or a like/share dialog and
 * bumps the static MenuAddCounter. Every onResume reattaches the shared banner view to the R.id.ad
 * container and passes the counter to showAdd. From that count, showAdd decides whether to build,
 * show or replace the static interstitial. onPause pauses the banner and detaches it, so the
 * single banner view can move to MoreApps, which reuses the same static banner. The back key asks
 * for confirmation before finishing.
 */
package com.mivevan.pistolgun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MenuOption extends Activity{

	Button playBtn,aboutBtn,moreBtn,fbBtn;
	Context context;
	/**
	 * These statics are shared by all instances. MenuAddCounter is reset in onCreate and again
	 * whenever an interstitial is shown or a failed one is replaced.
	 */
	public static int MenuAddCounter,GameAddCounter;
	/**
	 * Shared with MoreApps, which creates it there too if it is still null, so only one
	 * AdViewClass exists at a time.
	 */
	static AdViewClass banner;
	RelativeLayout rel;
	public static Interstitials interstitial=null;
	
	@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE); 
	context = getApplicationContext();
	setContentView(R.layout.menu);
	playBtn =(Button)findViewById(R.id.playOpt);
	aboutBtn=(Button)findViewById(R.id.aboutUs);
	moreBtn=(Button)findViewById(R.id.more);
	fbBtn=(Button)findViewById(R.id.fblikeshare);
	addListnerOnMoreApps();
	addListnerOnPlay();
	addListnerOnFB();
	addListnerOnAboutUs();
	// Resetting here means the onResume that follows calls showAdd(0), so a new interstitial is
	// created or a stale one is replaced.
	MenuAddCounter=0;
	createBanner();
}

private void createBanner()
{
	if(banner==null)
	{
	banner = new AdViewClass(this);
    }
}

public void AdOnPause()
{
	if(banner!=null)
	{
		banner.AdOnPause();
	// A view can have only one parent, so the banner view is detached here before another
	// activity's onResume adds it to its own container.
	rel.removeAllViews();
	}
}
public void AdOnResume() {
    if (banner != null) {
        // rel is looked up here rather than in onCreate; AdOnPause relies on this having run,
        // which holds because onResume always precedes onPause.
        rel = (RelativeLayout) findViewById(R.id.ad);
        rel.addView(AdViewClass.bannerView);
        banner.AdOnResume();
    }
}

public void AdOnDestroy()
{
	if(banner!=null)
	{
		banner.AdOnDestroy();
	}
	if(interstitial!=null)
	{
		interstitial.nullAllListner();
		interstitial=null;
	}
}

/**
 * A counter of 0 creates or replaces the interstitial, 1 or 2 does nothing, and 3 or more shows it
 * if it is loaded, or replaces it if it failed. For example, after three menu taps the counter
 * is 3 on return, so the ad is shown and the count starts over.
 */
public void showAdd(int menucounter)
{
	try
	{
	switch(menucounter)
	{
	case 0:
		if(interstitial==null)
		{
			// With no interstitial yet, one is created and its state starts to change from this
			// point.
			interstitial=new Interstitials(this);
		}
		else
			if(interstitial.getAdSate()==Interstitials.AD_NOT_CREATED ||interstitial.getAdSate()==Interstitials.AD_FAILED || interstitial.getAdSate()==Interstitials.AD_SHOWN)
			{
				// Listeners are cleared before the reference is dropped, so the discarded ad can
				// no longer call back into this activity.
				interstitial.nullAllListner();
				interstitial=null;
				interstitial=new Interstitials(this);
			}
		break;
	case 1:
	case 2:
		break;
	default:
		
			if(interstitial.getAdSate()==Interstitials.AD_LOADED)
			{
				MenuAddCounter=0;
				interstitial.showFullScreenAd();
			}
			else if(interstitial.getAdSate()==Interstitials.AD_FAILED)
			{
				MenuAddCounter=0;
				// The recursive call with 0 takes case 0, which sees AD_FAILED and builds a fresh
				// interstitial.
				showAdd(MenuAddCounter);
			}
		break;
	}
	}
	catch (Exception e) {
	}
}

public void addListnerOnPlay(){

	playBtn.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The ad decision for this tap is made later, in onResume, when the user comes back to
			// the menu.
			MenuAddCounter++;
			Intent intent = new Intent(MenuOption.this, AirHornActivity.class); 
			startActivity(intent);
		}
	});

}
public void addListnerOnMoreApps(){
	moreBtn.setOnClickListener(new View.OnClickListener(){
		public void onClick(View v) {
			try
			{
				MenuAddCounter++;
				Intent in = new Intent(getApplicationContext(), MoreApps.class);
		startActivity(in);
			}
			catch (Exception e) {
		}
			
	}});
}

public void addListnerOnAboutUs(){
	aboutBtn.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View v) {
			MenuAddCounter++;
			Intent intent = new Intent(MenuOption.this, AboutUs.class); 
			startActivity(intent);
		}
	});										
}

public void addListnerOnFB()
{
	fbBtn.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			MenuAddCounter++;
			Dialog dialog = new Dialog(MenuOption.this,R.style.FullHeightDialog);
			dialog.setContentView(R.layout.dialog);
			dialog.setCancelable(true);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				 
		        @Override
		        public boolean onKey(DialogInterface dialog, int keyCode,  KeyEvent event) {
		        	if(keyCode==KeyEvent.KEYCODE_BACK)
		        	{
		        		// Closing the dialog does not resume the activity, so the back key is the
		        		// point where the counter is checked; returning false leaves the normal
		        		// cancel handling in place.
		        		showAdd(MenuAddCounter);
		        	}
		            return false;
		        }
		    });
			ImageView likeImage = (ImageView) dialog.findViewById(R.id.aarti_1);
			ImageView shareImage = (ImageView) dialog.findViewById(R.id.aarti_2);
			likeImage.setBackgroundResource(R.drawable.menu_aarti_sel_1);
			shareImage.setBackgroundResource(R.drawable.menu_aarti_sel_2);	
			likeImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.gc();
					Runtime.getRuntime().gc();
				       Intent i = new Intent(MenuOption.this,SocialData.class);
				        // Both images start SocialData and differ only in this extra: "1" for the
				        // like image, "2" for the share image.
				        i.putExtra("EXTRA_SESSION_ID", "1");
				        startActivity(i);
				}
			});
			
			shareImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.gc();
					Runtime.getRuntime().gc();
				       Intent i = new Intent(MenuOption.this,SocialData.class);
				        i.putExtra("EXTRA_SESSION_ID", "2");
				        startActivity(i);
				}
			});
			dialog.show();
		}
	});

}

	@Override
public void onBackPressed() {
	myexit();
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
	// This runs after AdOnResume, so the banner is already attached when the interstitial is
	// evaluated.
	showAdd(MenuAddCounter);
}

public void myexit() {

	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

	alertDialog.setTitle("Confirm Exit...");

	alertDialog.setIcon(R.drawable.icon);

	alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
			// This finishes only the menu activity; onDestroy then releases the banner and the
			// interstitial.
			finish();
		}
	});

	alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {
		}
	});

	alertDialog.setNeutralButton("Rate us", new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog,int which) {
				String url="market://details?id=com.mivevan.pistolgun";
				openURL(url);
		}
	});

	alertDialog.show();
}

public void openURL(String url) 
{
	Intent i = new Intent(Intent.ACTION_VIEW);
	// The neutral button passes a market details URI here, which is opened with ACTION_VIEW.
	i.setData(Uri.parse(url));
	startActivity(i);
}


@Override
protected void onDestroy() {
	super.onDestroy();
	// banner is not cleared here, so later createBanner calls reuse the same instance.
	AdOnDestroy();
}

}
