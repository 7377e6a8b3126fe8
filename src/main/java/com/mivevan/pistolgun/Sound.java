/*
 * Holds one MediaPlayer at a time for a Context: playsound creates and starts a player for a board
 * position, and stopsound stops and releases it.
 */
package com.mivevan.pistolgun;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays the raw sound of a sound-board position, one at a time. The sounds are in the order of
 * AirHornActivity's icons.
 */
public class Sound
{
	Context context;
	MediaPlayer player;

	public Sound(Context c)
	{
		context=c;
	}

	public void playsound(int position)
	{
		// Positions 0 to 29 map to s1 to s30; any other position throws
		// ArrayIndexOutOfBoundsException.
		player=MediaPlayer.create(context, sounds[position]);
		player.start();
	}

	/** Stops and releases the sound that plays, if any. */
	public void stopsound()
	{
		if(player!=null)
		{
			player.stop();
			player.release();
			// Clearing the field makes a repeated stopsound do nothing.
			player=null;
		}
	}

	int[] sounds =
		{
			R.raw.s1, R.raw.s2,
			R.raw.s3, R.raw.s4,
			R.raw.s5, R.raw.s6,
			R.raw.s7, R.raw.s8,
			R.raw.s9, R.raw.s10,
			R.raw.s11, R.raw.s12,
			R.raw.s13, R.raw.s14,
			R.raw.s15, R.raw.s16,
			R.raw.s17, R.raw.s18,
			R.raw.s19, R.raw.s20,
			R.raw.s21, R.raw.s22,
			R.raw.s23, R.raw.s24,
			R.raw.s25, R.raw.s26,
			R.raw.s27, R.raw.s28,
			R.raw.s29, R.raw.s30
		};
}
