/*
 * Opens the activity that the manifest's launch intent names, as the launcher does, and checks
 * that the four menu buttons and the banner are on screen, with the banner inside the menu's ad
 * container.
 */
package com.mivevan.pistolgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher activity from the manifest, as a device opens it. */
public class StartTest extends AppTest {
	@Test
	public void launcherOpensMenuWithBanner() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity menu = open(launch).get();

		for (int id : new int[] {R.id.playOpt, R.id.aboutUs, R.id.more, R.id.fblikeshare})
			assertTrue(menu.findViewById(id).isShown());
		assertEquals(menu.findViewById(R.id.ad), AdViewClass.bannerView.getParent());
		assertTrue(AdViewClass.bannerView.isShown());
		// The printed line names the activity that the manifest launched.
		System.out.println("Started " + menu.getClass().getSimpleName() + ": menu and banner on screen");
	}
}
