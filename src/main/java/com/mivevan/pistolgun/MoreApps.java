/*
 * Builds a promotional grid screen entirely in code. readTxt first loads the grid column count,
 * app count and link table from an asset text file. onCreate then stacks a background, an overlay,
 * a header image at the top, an ad container at the bottom and a GridView between them. Tapping a
 * grid cell opens the second column of that row of Links. The banner is MenuOption's static
 * instance, attached to this screen's container on resume and detached on pause so the single view
 * can return to the menu.
 */
package com.mivevan.pistolgun;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MoreApps extends Activity {
	RelativeLayout rel;
	/**
	 * These defaults survive when the header cannot be read: gridColumns stays 3, while noofapps
	 * and noofcolumns stay 0, which gives an empty link table.
	 */
	int noofapps = 0, noofcolumns = 0 , color = 0, gridColumns = 3;
	/**
	 * One row per app and noofcolumns entries per row; column 1 of a row is used as the URI opened
	 * when its cell is tapped.
	 */
	String[][] Links = null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	      // Must run before the grid is configured, because setNumColumns uses the gridColumns
	      // value read here.
	      readTxt();
		RelativeLayout relParent = new RelativeLayout(this);
		RelativeLayout.LayoutParams rlparent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		relParent.setLayoutParams(rlparent);
		relParent.setBackgroundResource(R.drawable.pistol);
		
		ImageView black = new ImageView(this);
		      // The hand-set ids let the relative rules below refer to views: 1 is the header, 3
		      // is the ad container and 2 is the grid.
		      black.setId(4);
		      RelativeLayout.LayoutParams blackparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
		      black.setLayoutParams(blackparam);
		      black.setBackgroundResource(R.drawable.black);
		      relParent.addView(black);
		rel = new RelativeLayout(this);
		rel.setId(3);
		RelativeLayout.LayoutParams imageAdparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		imageAdparam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rel.setLayoutParams(imageAdparam);
		relParent.addView(rel);
		 ImageView name = new ImageView(this);
	      name.setId(1);
	      RelativeLayout.LayoutParams nameparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			nameparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			nameparam.height = (int)getResources().getDimension(R.dimen.moreapps_image_height);
			nameparam.topMargin = (int)getResources().getDimension(R.dimen.moreapps_image_margin_top);
			name.setLayoutParams(nameparam);
			name.setImageBitmap(getBitmapFromAssets("moreicon/animals.png"));
	      relParent.addView(name);
	GridView gridView = new GridView(this);
	gridView.setId(2);
		RelativeLayout.LayoutParams gridparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Anchoring the grid above id 3 and below id 1 confines it between the header and the ad
		// container.
		gridparam.addRule(RelativeLayout.ABOVE, 3);
		gridparam.addRule(RelativeLayout.BELOW,1);
		gridparam.bottomMargin = (int)getResources().getDimension(R.dimen.moreapps_margin_bottom);
		gridparam.leftMargin = (int)getResources().getDimension(R.dimen.moreapps_margin_left);
		gridparam.topMargin = (int)getResources().getDimension(R.dimen.moreapps_margin_top);
		gridView.setLayoutParams(gridparam);
		gridView.setColumnWidth((int)getResources().getDimension(R.dimen.moreapps_gridcolumn_width));
		gridView.setDrawSelectorOnTop(true);
		gridView.setGravity(Gravity.CENTER);
		gridView.setHorizontalSpacing((int)getResources().getDimension(R.dimen.moreapps_horizontal_spacing));
		gridView.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
		gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
		gridView.setVerticalSpacing((int)getResources().getDimension(R.dimen.moreapps_vertical_spacing));
		gridView.setSelector(android.R.color.transparent);
		
	gridView.setNumColumns(gridColumns);
	relParent.addView(gridView);

    gridView.setAdapter(new ImageAdapterRoom(this));


    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent,
                 final View v, final int position, long id) {
            try
            {
            	Intent intent = new Intent ("android.intent.action.VIEW");
                // The position selects the row; any exception, such as a row that was never
                // filled, is caught and the tap does nothing.
                intent.setData(Uri.parse(Links[position][1]));
                startActivity(intent);
            } catch(Exception e) {}
        }
    });
		setContentView(relParent);
		createBanner();
	}
	
	private void createBanner()
	{
		if(MenuOption.banner==null)
		{
		// This covers reaching this screen while the shared banner is null, for example after the
		// menu's AdOnDestroy has run.
		MenuOption.banner = new AdViewClass(this);
	    }
	}
	
	private void AdOnPause()
	{
		if(MenuOption.banner!=null)
		{
			MenuOption.banner.AdOnPause();
		// Detaching lets MenuOption's onResume add the same banner view to its own R.id.ad
		// container.
		rel.removeAllViews();
		}
	}
	private void AdOnResume() {
	    if (MenuOption.banner != null) {
	        // rel is the bottom container built in onCreate, so it already exists when the first
	        // onResume runs.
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
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
	}
	
	
	public Bitmap getBitmapFromAssets(String fileName)
	{
		AssetManager assetManager = getAssets();

		InputStream istr = null;
		try
		{
		    // On failure the stack trace is printed, istr stays null and decoding still runs.
		    istr = assetManager.open(fileName);
		} 
		catch (IOException e) 
		{
		    e.printStackTrace();
		}

		Bitmap bitmap = BitmapFactory.decodeStream(istr);
		try
		{
		    // The null check covers the case where open failed above.
		    if(istr!=null)
		        istr.close();
		}
		catch (IOException e)
		{
		}
		return bitmap;
	}
	// The asset alternates label lines with values (color, grid columns, app count,
	// columns per app), followed by the link table filled row by row.
	private void readTxt(){
		AssetManager am = getAssets();
		  InputStream inputStream = null;
			try {
				inputStream = am.open("moreicon/moreapps.txt");
			} catch (IOException e) {
				e.printStackTrace();
			}


	         InputStreamReader inputreader = new InputStreamReader(inputStream);
	         BufferedReader buffreader = new BufferedReader(inputreader);
	         String line;
	         try {
	        	 	// Each discarded line is a label, so the header takes nine lines: five labels
	        	 	// with the four values between them; the table starts on the tenth line.
	        	 	buffreader.readLine();
	        	 	color = Color.parseColor(buffreader.readLine());
	        	 	buffreader.readLine();
		        	gridColumns = Integer.parseInt(buffreader.readLine());
		        	buffreader.readLine();
	        	 	noofapps = Integer.parseInt(buffreader.readLine());
	        	 	buffreader.readLine();
	        	 	noofcolumns = Integer.parseInt(buffreader.readLine());
	        	 	buffreader.readLine();
				} catch (Exception e) {
					}
	         int i=0, j=0;
	         // The table size is fixed by the header; later lines cannot enlarge it.
	         Links = new String[noofapps][noofcolumns];
              try {
				while (( line = buffreader.readLine()) != null) {
				        Links[i][j] = line;
				        // Filling is row by row. With 2 apps and 2 columns, lines go to [0][0],
				        // [0][1], [1][0] and [1][1]; after the last cell the indices stop
				        // advancing, so a fifth line would overwrite [1][1].
				        if(j < noofcolumns-1){
				        	j++;
				        }else{
				        	if(i < noofapps-1){
				        		i++;
				        		j = 0;
				        	}
				        }
				    }
			} catch (IOException e) {
			}
              try {
				// Closing the BufferedReader also closes the reader and asset stream it wraps.
				buffreader.close();
			} catch (IOException e) {
			}
	}
}
