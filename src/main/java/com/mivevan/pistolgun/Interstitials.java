/*
 * Loads one full-screen interstitial ad as soon as it is constructed and records its progress in
 * adState, which callers poll through getAdSate. The object registers itself as the ad's listener,
 * so the load callbacks update that state. Callers show the ad with showFullScreenAd once it has
 * loaded, and discard it with nullAllListner before replacing it. Its location and network helpers
 * match AdViewClass's and use the same LOCATION preferences file and keys, so a fix cached by
 * either class serves both.
 */
package com.mivevan.pistolgun;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one interstitial and acts as its own listener. adState moves from CREATED to LOADED or
 * FAILED, and becomes SHOWN once shown.
 */
public class Interstitials extends AdListener{
	Context mContext;
	
	
public Interstitials(Context context)
	{
		mContext=context;
		
        interstitialAd = new InterstitialAd(mContext);
        interstitialAd.setAdUnitId(mContext.getResources().getString(R.string.fullscreen_app_id));
        // The location is attached when a live provider or the cache has one; otherwise the
        // request omits it.
        Location loc=getLocation();
        AdRequest adRequest;
        if(loc!=null)
		adRequest= new AdRequest.Builder().setLocation(loc).tagForChildDirectedTreatment(false).build();
		else
			adRequest= new AdRequest.Builder().tagForChildDirectedTreatment(false).build();
        interstitialAd.loadAd(adRequest);
        
        interstitialAd.setAdListener(this);
        adState=AD_CREATED;
	}
	
	 /**
	  * Only the load and failure callbacks change state. Opened, left-application and closed just
	  * defer to AdListener, so the state stays SHOWN after the ad is dismissed.
	  */
	 @Override
		public void onAdLoaded() {
			super.onAdLoaded();
			adState=AD_LOADED;
			
		}
		@Override
		public void onAdOpened() {
			super.onAdOpened();
		}
		@Override
		public void onAdLeftApplication() {
			super.onAdLeftApplication();
		}
		
		@Override
		public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			adState=AD_FAILED;
		}
		@Override
		public void onAdClosed() {
			super.onAdClosed();
		}
		
		/**
		 * After this the ad object is gone, so showFullScreenAd does nothing and no callbacks
		 * reach this object. adState keeps its last value.
		 */
		public void nullAllListner()
		{
			if(interstitialAd!=null)
		     {
				interstitialAd.setAdListener(null);
				interstitialAd=null;
		     }
		}
		public void showFullScreenAd()
		{
			 // Nothing happens unless the ad reports itself loaded, so an early call leaves both
			 // the state and the screen unchanged.
			 if (interstitialAd != null && interstitialAd.isLoaded())
			    { 
				 // The state is set to SHOWN before show(), which lets showAdd replace this object
				 // on the next cycle.
				 adState=AD_SHOWN;
				 interstitialAd.show();
		     }		
		}
		
		public int getAdSate()
		{
			return adState;
		}
		
	  private InterstitialAd interstitialAd;
	  /**
	   * This starts at 0, the same value as AD_NOT_CREATED, until the constructor sets it.
	   */
	  int adState;
		public static final int AD_CREATED=1;
		public static final int AD_OPENED=3;
		public static final int AD_LOADED=2;
		public static final int AD_NOT_CREATED=0;
		public static final int AD_FAILED=4;
		public static final int AD_SHOWN=5;
		
		
	 public void saveLocation(Location location)
		{
			// mElapsedRealtimeNanos is always written as 0 and is never read back.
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
			// These are narrowed to float as in AdViewClass, so coordinates lose precision beyond
			// about seven significant digits.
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
			editor.commit();
		}
		public Location readLocation()
		{
			Location location=null;
			SharedPreferences sp=mContext.getSharedPreferences("LOCATION", Context.MODE_PRIVATE);
			// Returns null when nothing has been saved. Otherwise each has-flag decides between
			// restoring a value and removing it.
			if(sp.getBoolean("SAVED", false))
			{
				location= new Location(sp.getString("mProvider", null));
				location.setProvider(sp.getString("mProvider", null));
				location.setTime(sp.getLong("mTime", 0));
				location.setLatitude(sp.getFloat("mLatitude",0));
				location.setLongitude(sp.getFloat("mLongitude", 0));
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
		 public Location getLocation()
			{
				LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
				// This uses the same fallback order as AdViewClass: the network fix, then the GPS
				// fix, then the cached copy. A live fix is cached before it is returned.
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
	
	  /**
	   * Returns false for a null argument, no active network, or any exception. The service is
	   * read from mContext, not from the argument.
	   */
	  public boolean isNetworkAvailable(Context context)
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
}
