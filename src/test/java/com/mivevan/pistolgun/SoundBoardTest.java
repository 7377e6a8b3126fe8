/*
 * Opens the sound board from the menu and checks that a tile tap plays that tile's raw sound
 * through the board's Sound and ends the player from the previous tap.
 */
package com.mivevan.pistolgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SoundBoardTest extends AppTest {
	@Test
	public void tapPlaysTheTilesOwnSoundAndStopsTheLast() throws Exception {
		openMenu();
		AirHornActivity board = (AirHornActivity) trip(R.id.playOpt).get();
		GridView grid = board.findViewById(R.id.gridview);
		assertEquals(30, grid.getAdapter().getCount());

		grid.performItemClick(null, 0, 0);
		MediaPlayer first = board.sound.player;
		assertEquals(R.raw.s1, shadowOf(first).getSourceResId());
		assertTrue(first.isPlaying());

		grid.performItemClick(null, 29, 0);
		// END is the state after release, so the next tap stopped and released the first player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.s30, shadowOf(board.sound.player).getSourceResId());
		assertTrue(board.sound.player.isPlaying());
	}
}
