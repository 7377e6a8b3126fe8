/*
 * Shows a grid of thirty image tiles. Tapping one stops any playing sound and plays the sound at
 * that tile's index. Taps and resumes also drive interstitial ads through the static
 * MenuOption.GameAddCounter. A count of 0 creates or replaces the shared interstitial, counts 1 to
 * 4 do nothing, and from 5 on a loaded ad is shown and the count restarts. The shared banner is
 * attached on resume and detached on pause, as on the other screens.
 */
package com.mivevan.pistolgun;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AirHornActivity extends Activity {
	
	Sound sound;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		MenuOption.GameAddCounter=0;
		sound=new Sound(this);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new ImageAdapter(this));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				try
				{
				sound.stopsound();
				// position is the tile's index in mThumbIds and is passed to playsound unchanged.
				// Any exception from the sound or ad calls is swallowed.
				sound.playsound(position);
				showAdd(MenuOption.GameAddCounter);
				MenuOption.GameAddCounter++;
				}
				catch(Exception X)
				{
				}

			}
		});

		MenuOption.GameAddCounter=0;
		createBanner();
		
	}

	RelativeLayout rel;
	
	  private void createBanner()
	  {
		  if(MenuOption.banner==null)
			  MenuOption.banner=new AdViewClass(AirHornActivity.this);
	  }
	
	  public void AdOnPause()
	  {
	 	  if(MenuOption.banner!=null)
	 	  {
	 		 MenuOption.banner.AdOnPause();
	 		 rel.removeAllViews();
	 	  }
	  }
 
	  public void AdOnResume()
	  {
		  if(MenuOption.banner!=null)
		  {
			 rel=(RelativeLayout)findViewById(R.id.ad);
			 rel.addView(AdViewClass.bannerView);
			 MenuOption.banner.AdOnResume();
		  }
	  }
	
	/**
	 * For example, after an ad is shown the counter is set to -1 and the caller's increment makes
	 * it 0. The next tap or resume then reaches case 0, which sees state SHOWN and loads a fresh
	 * interstitial.
	 */
	public void showAdd(int gamecounter)
	{
		try{
			switch(gamecounter)
			{
			case 0:
			if(MenuOption.interstitial==null)
			   MenuOption.interstitial=new Interstitials(this);
			else
			{
				// An ad that is still loading (CREATED) or already LOADED is kept. Only one that
				// is unusable or already shown is detached and replaced.
				if(MenuOption.interstitial.getAdSate()==Interstitials.AD_NOT_CREATED||MenuOption.interstitial.getAdSate()==Interstitials.AD_FAILED||MenuOption.interstitial.getAdSate()==Interstitials.AD_SHOWN)
				{
					MenuOption.interstitial.nullAllListner();
					MenuOption.interstitial=null;
					MenuOption.interstitial=new Interstitials(this);
				}
			}
			break;
			case 1:
				
				break;
			case 2:
				
				break;
			case 3:
				
				break;
			case 4:
				
				break;
			default:
				// If the ad has not loaded yet, the counter keeps rising past 5 and each later tap
				// checks again.
				if(MenuOption.interstitial.getAdSate()==Interstitials.AD_LOADED)
				{
				MenuOption.GameAddCounter=-1;
				MenuOption.interstitial.showFullScreenAd();
				}
					break;
			}
		}
		catch(Exception Ex)
		{
			
		}
	}
	@Override
	protected void onResume() 
	{
		super.onResume();
		AdOnResume();
		// A count of 0 means no ad has been prepared since create or since the last one was shown,
		// so resuming starts a load.
		if(MenuOption.GameAddCounter==0)
		{
			showAdd(MenuOption.GameAddCounter);
			MenuOption.GameAddCounter++;
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		AdOnPause();
    	isFinishing();
     }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try{
			sound.stopsound();
		}
		catch(Exception Ex)
		{}
	}
	

	class ImageAdapter extends BaseAdapter 
	{
		private Context mContext;
		int imageWidth;
		int imageHeight;

		public ImageAdapter(Context c) 
		{
		}
		public int getCount() 
		{
			return mThumbIds.length;
		}

		public Object getItem(int position) 
		{
			return null;
		}

		public long getItemId(int position) 
		{
			return 0;	
		}

		// inflate a button view for each item referenced by the Adapter
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v=null;
			try
			{
				// Recycled views are reused and only get a new image.
				if(convertView==null)
					v=getLayoutInflater().inflate(R.layout.button, null);
			else
				v=convertView;
				ImageView imageView = (ImageView) v.findViewById(R.id.button);
			imageView.setImageResource(mThumbIds[position]);
			}
			catch(Exception X)
			{
			}
			return v;
		}

		

		Integer[] mThumbIds = 
			{
				R.drawable.s1, R.drawable.s2,
				R.drawable.s3, R.drawable.s4,
				R.drawable.s5, R.drawable.s6,
				R.drawable.s7, R.drawable.s8,
				R.drawable.s9, R.drawable.s10,
				R.drawable.s11, R.drawable.s12,
				R.drawable.s13, R.drawable.s14,
				R.drawable.s15, R.drawable.s16,
				R.drawable.s17, R.drawable.s18,
				R.drawable.s19, R.drawable.s20,
				R.drawable.s21, R.drawable.s22,
				R.drawable.s23, R.drawable.s24,
				R.drawable.s25, R.drawable.s26,
				R.drawable.s27, R.drawable.s28,
				R.drawable.s29, R.drawable.s30
			};
		

	}
}
