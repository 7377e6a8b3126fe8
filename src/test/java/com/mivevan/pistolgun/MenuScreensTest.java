/*
 * Checks the menu's screens apart from ads: the about screen's rate button, the more-apps grid,
 * the like and share dialog with the pages it opens, and the exit dialog shown on back. nextLink
 * reads the intent that a screen last started, asserts it is a VIEW intent and returns its link.
 * It consumes that intent, so a later check sees only newer starts.
 */
package com.mivevan.pistolgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MenuScreensTest extends AppTest {
	static final String STORE = "market://details?id=com.mivevan.pistolgun";

	static String nextLink(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		return next.getDataString();
	}

	@Test
	public void aboutRatesInTheStoreAndBearsNoStoreApp() throws Exception {
		openMenu();
		Activity about = trip(R.id.aboutUs).get();
		about.findViewById(R.id.rate).performClick();
		assertEquals(STORE, nextLink(about));

		// With activity checks on, starting an intent that no activity resolves throws
		// ActivityNotFoundException, as on a device with no store app, and the about screen must
		// survive this.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		about.findViewById(R.id.rate).performClick();
		assertFalse(about.isFinishing());
	}

	@Test
	public void moreAppsShowsATilePerRowAndOpensItsLink() throws Exception {
		openMenu();
		Activity more = trip(R.id.more).get();
		// The more-apps screen's views carry the plain integer ids 1 and 2.
		assertNotNull(((ImageView) more.findViewById(1)).getDrawable());
		GridView grid = more.findViewById(2);
		// The adapter has two rows, and the tile for row 1 is built directly so its text and image
		// can be checked.
		assertEquals(2, grid.getAdapter().getCount());
		View tile = grid.getAdapter().getView(1, null, grid);
		assertNotNull(((ImageView) tile.findViewById(R.id.button)).getDrawable());
		TextView text = tile.findViewById(R.id.text), text2 = tile.findViewById(R.id.text2);
		assertEquals("App two", text.getText().toString());
		assertEquals("Free", text2.getText().toString());
		assertEquals(Color.WHITE, text.getCurrentTextColor());
		assertEquals(Color.WHITE, text2.getCurrentTextColor());

		grid.performItemClick(tile, 1, 0);
		assertEquals("market://details?id=com.example.apptwo", nextLink(more));
		// Position 2 is past the last row, so nothing is started.
		grid.performItemClick(null, 2, 0);
		assertNull(shadowOf(more).getNextStartedActivity());
	}

	@Test
	public void likeAndShareOpenTheirPages() throws Exception {
		openMenu();
		// The store link as Uri.encode escapes it, so the expected URLs match SocialData's output.
		String page = "https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.mivevan.pistolgun";
		String[][] cases = {
			{"1", "https://www.facebook.com/plugins/like.php?href=" + page},
			{"2", "https://www.facebook.com/sharer/sharer.php?u=" + page}};
		menu.get().findViewById(R.id.fblikeshare).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The images follow the order of cases: the first sends extra 1 and the second sends 2.
		int[] images = {R.id.aarti_1, R.id.aarti_2};
		for (int i = 0; i < 2; i++) {
			dialog.findViewById(images[i]).performClick();
			// Peeking leaves the intent queued for follow to take.
			Intent next = shadowOf(menu.get()).peekNextStartedActivity();
			assertEquals(SocialData.class.getName(), next.getComponent().getClassName());
			assertEquals(cases[i][0], next.getStringExtra("EXTRA_SESSION_ID"));
			ActivityController<? extends Activity> social = follow();
			// The WebView is the content view's only child, because SocialData sets it as the
			// whole content.
			WebView web = (WebView) ((ViewGroup) social.get().findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(cases[i][1], shadowOf(web).getLastLoadedUrl());
			back(social);
		}
	}

	/** Back on the menu, then a tap on one of the exit dialog's buttons. */
	static void answerExit(MenuOption activity, int which, String label) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Exit...", shadowOf(dialog).getTitle().toString());
		assertEquals(label, dialog.getButton(which).getText().toString());
		dialog.getButton(which).performClick();
		// Idling runs whatever the click posts to the main looper before the caller checks the
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksToExitCancelOrRate() {
		MenuOption activity = openMenu();
		// Cancel starts nothing, Rate us opens the store and keeps the menu open, and only Exit
		// finishes it.
		answerExit(activity, DialogInterface.BUTTON_NEGATIVE, "Cancel");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		answerExit(activity, DialogInterface.BUTTON_NEUTRAL, "Rate us");
		assertEquals(STORE, nextLink(activity));
		assertFalse(activity.isFinishing());
		answerExit(activity, DialogInterface.BUTTON_POSITIVE, "Exit");
		assertTrue(activity.isFinishing());
	}
}
