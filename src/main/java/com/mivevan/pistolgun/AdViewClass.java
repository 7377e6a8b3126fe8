/*
 * Builds and manages one Google Mobile Ads banner inside a layout held in the static bannerView,
 * so every screen can attach the same view. The constructor only inflates that layout. The ad
 * itself is built later by createBanner, which AdOnResume calls while adView is still null. The
 * banner stays 1 pixel high until an ad loads, then grows to smart-banner height, and collapses to
 * zero height when there is no network. Requests carry the last known device location, falling
 * back to one cached in SharedPreferences.
 */
package com.mivevan.pistolgun;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdViewClass {
	LayoutInflater inflater = null;
	Context mContext;
	  private AdView adView;
	/**
	 * This is static, so each new instance's constructor overwrites it with a freshly inflated
	 * view that all screens then attach.
	 */
	static RelativeLayout bannerView;
	  public AdViewClass(Context context)
	  { 
		 mContext=context; 
		 inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			bannerView =(RelativeLayout) inflater.inflate(R.layout.service, null);
	}
	
	 public void createBanner()
	 {
		 
			
			// This runs only while no AdView is held, so repeated resumes do not reload.
			// AdOnDestroy clears adView, which makes the next resume build it again.
			if(adView==null&&isNetworkAvailable(mContext))
			{
				adView =(AdView)bannerView.findViewById(R.id.ad);
				// keep the banner 1px high until an ad has actually loaded
				RelativeLayout.LayoutParams tempparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,1);
				tempparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				adView.setLayoutParams(tempparams);
				bannerView.setLayoutParams(tempparams);
				
				
				// The location is optional. When there is no live or cached fix, the request is
				// built without one.
				Location loc=getLocation();
			 	
				AdRequest adRequest=null;	
				if(loc!=null)
					adRequest= new AdRequest.Builder().setLocation(loc).tagForChildDirectedTreatment(false).build();
					else
						adRequest= new AdRequest.Builder().tagForChildDirectedTreatment(false).build();
						
				adView.loadAd(adRequest);
				adView.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded() {
						
						// The height is the smart banner's pixel height for this device. Both
						// views get the same bottom-aligned params so the container matches the
						// ad.
						RelativeLayout.LayoutParams tempparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,AdSize.SMART_BANNER.getHeightInPixels(mContext));
						tempparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						adView.setLayoutParams(tempparams);
						bannerView.setLayoutParams(tempparams);
					}
					
				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdClosed() {
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// This retries with a fresh request only while connected, and each further
					// failure lands here again. Without a network the banner stays 1 pixel high.
					if(isNetworkAvailable(mContext))	
					{
						Location loc=getLocation();
				 		AdRequest adRequest;
							if(loc!=null)
								adRequest= new AdRequest.Builder().setLocation(loc).tagForChildDirectedTreatment(false).build();
							else		
								adRequest= new AdRequest.Builder().tagForChildDirectedTreatment(false).build();
						
								adView.loadAd(adRequest);
					}	
				}

				@Override
				public void onAdLeftApplication() {
				}
				});
			}
			else if(adView==null&&isNetworkAvailable(mContext)==false)
			{
				// Zero height hides the empty container when offline. A later resume tries again
				// because adView is still null.
				RelativeLayout.LayoutParams tempparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,0);
				bannerView.setLayoutParams(tempparams);
			}
		 
	 }
	 
	 public void AdOnPause()
	 {
	 	 if (adView!= null) 
		  	 {
	         adView.pause();
	     	} 
	 }
	 
	 public void AdOnResume()
	 {
	 	if (adView != null) 
		 	{
	        adView.resume();
	     	} 
	 	 else
	 	 {
	 		// A null adView means the banner was never built or was destroyed, so resuming builds
	 		// it now.
	 		createBanner();
	 	 }
	 } 
	 public void AdOnDestroy()
	 {
		 if(adView!=null)
			 adView.destroy();
		 // This is cleared even when already null, so the next AdOnResume rebuilds through
		 // createBanner.
		 adView=null;
	 }

		/**
		 * Returns false for a null argument, no active network, or any exception. The service
		 * itself is read from mContext.
		 */
		private boolean isNetworkAvailable(Context context)
		{
			boolean status=false;
			if(context!=null)
			{
				try {
				  ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
				  NetworkInfo netInfo = cm.getActiveNetworkInfo();
				  if (netInfo != null && netInfo.isConnected()&&netInfo.isAvailable()) 
				  status=true;
				} catch (Exception e) {
				}
			}
			return status;
		}
		
		private Location getLocation()
		{
			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			// The order of preference is the network provider, then GPS, then the copy saved by
			// saveLocation. Any live fix found is saved first, so later calls have a fallback.
			// Returns null when none exists.
			Location loc=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if(loc!=null)
			saveLocation(loc);
			else
			{
				loc=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if(loc!=null)
				saveLocation(loc);
				else
				{
					loc=readLocation();
				}
			}
					
			return loc;
		}

		
		public void saveLocation(Location location)
		{
			// Elapsed realtime is always stored as 0, and readLocation does not read it back.
			long mElapsedRealtimeNanos=0;
			String mProvider=location.getProvider();
			long mTime=location.getTime();
			double  mLatitude=location.getLatitude();
			double   mLongitude=location.getLongitude();
			boolean  mHasAltitude= location.hasAltitude();
			double   mAltitude=location.getAltitude();
			boolean  mHasSpeed=location.hasSpeed();
			float  mSpeed=location.getSpeed();
			boolean  mHasBearing=location.hasBearing();
			float  mBearing=location.getBearing();
			boolean   mHasAccuracy=location.hasAccuracy();
			float mAccuracy=location.getAccuracy();
			
			SharedPreferences sp=mContext.getSharedPreferences("LOCATION", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor=sp.edit();
			editor.putBoolean("SAVED", true);
			editor.putString("mProvider", mProvider);
			editor.putLong("mTime", mTime);
			editor.putLong("mElapsedRealtimeNanos", mElapsedRealtimeNanos);
			// Coordinates are narrowed to float, which keeps about seven significant digits, so a
			// latitude of 51.5073509 reads back as about 51.50735.
			editor.putFloat("mLatitude",(float) mLatitude);
			editor.putFloat("mLongitude",(float) mLongitude);
			editor.putBoolean("mHasAltitude",mHasAltitude);
			editor.putFloat("mAltitude", (float) mAltitude);
			editor.putBoolean("mHasSpeed", mHasSpeed);
			editor.putFloat("mSpeed", mSpeed);
			editor.putBoolean("mHasBearing", mHasBearing);
			editor.putFloat("mBearing", mBearing );
			editor.putBoolean("mHasAccuracy",  mHasAccuracy);
			editor.putFloat("mAccuracy", mAccuracy);
			// commit writes synchronously on the calling thread, and its success flag is ignored.
			editor.commit();
		}
		
		public Location readLocation()
		{
			Location location=null;
			SharedPreferences sp=mContext.getSharedPreferences("LOCATION", Context.MODE_PRIVATE);
			// Returns null until saveLocation has run at least once for this app.
			if(sp.getBoolean("SAVED", false))
			{
				location= new Location(sp.getString("mProvider", null));
				location.setProvider(sp.getString("mProvider", null));
				location.setTime(sp.getLong("mTime", 0));
				location.setLatitude(sp.getFloat("mLatitude",0));
				location.setLongitude(sp.getFloat("mLongitude", 0));
				// Each has-flag decides whether the stored value is set or the field is removed,
				// so absent values do not read back as 0.
				if(sp.getBoolean("mHasAltitude",false))
					location.setAltitude( sp.getFloat("mAltitude", 0));
				else
					location.removeAltitude();
				if(sp.getBoolean("mHasSpeed",false))
					location.setSpeed( sp.getFloat("mSpeed", 0));
				else
					location.removeSpeed();
				if(sp.getBoolean("mHasBearing",false))
					location.setBearing( sp.getFloat("mBearing", 0));
				else
					location.removeBearing();
				if(sp.getBoolean("mHasAccuracy",false))
					location.setAccuracy( sp.getFloat("mAccuracy", 0));
				else
					location.removeAccuracy();
				location.setExtras(null);
			}
		
			
			return location;
		}
	}
