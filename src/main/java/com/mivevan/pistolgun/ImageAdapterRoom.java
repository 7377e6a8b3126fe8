/*
 * Supplies one view per entry for the MoreApps screen, with the count taken from its noofapps.
 * Each view is filled from the matching row of its Links table: column 0 names the asset image,
 * and columns 2 and 3 give the two texts, both drawn in its color.
 */
package com.mivevan.pistolgun;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

class ImageAdapterRoom extends BaseAdapter
{
	private MoreApps context;
	int size;
	
	public ImageAdapterRoom(MoreApps c) 
	{
		context=c;
	}
	
	public int getCount() 
	{
		return context.noofapps;
	}

	public Object getItem(int position) 
	{
		return null;
	}

	public long getItemId(int position) 
	{
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v=null;
		try
		{
			// Recycled views are refilled in full. Any exception leaves the view filled only as
			// far as it got.
			if(convertView==null)
				v=context.getLayoutInflater().inflate(R.layout.more_button, null);
		else
			v=convertView;
			ImageView imageView = (ImageView) v.findViewById(R.id.button);
			imageView.setImageBitmap(context.getBitmapFromAssets(context.Links[position][0]));
			TextView text=(TextView)v.findViewById(R.id.text);
			text.setText(context.Links[position][2]);
			text.setTextColor(context.color);
			TextView text2=(TextView)v.findViewById(R.id.text2);
			text2.setText(context.Links[position][3]);
			text2.setTextColor(context.color);
		}
		catch(Exception X)
		{
		}
		return v;
	}
	ImageView imageView;
}
