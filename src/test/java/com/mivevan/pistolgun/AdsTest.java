/*
 * Drives the menu and its screens to check the app's ads: the single banner view that follows the
 * user between screens, what happens to both ads without a network, when the interstitial is
 * shown, and how the last location fix is saved and read back. Network loss is simulated by
 * clearing the ConnectivityManager's active network through its Robolectric shadow, and ad loads
 * then fail. Loads are answered on the main looper, so tests idle it before they check a loaded
 * state.
 */
package com.mivevan.pistolgun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends AppTest {
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The tests switch the network on and off through this manager's shadow.
	 */
	final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

	int loadedHeight() {
		// The pixel height expected of a loaded smart banner, measured against the menu's screen
		// metrics.
		return AdSize.SMART_BANNER.getHeightInPixels(menu.get());
	}

	/** Opens the menu with no network, so both ads fail; returns the network to come back to. */
	NetworkInfo openMenuOffline() {
		// The network is kept before it is cleared, so the caller can restore the same one later.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		openMenu();
		return online;
	}

	@Test
	public void bannerMovesFromTheMenuToTheBoardAndBack() throws Exception {
		MenuOption activity = openMenu();
		RelativeLayout banner = AdViewClass.bannerView;
		// A loaded banner takes the smart banner's full height.
		assertEquals(loadedHeight(), banner.getLayoutParams().height);

		ActivityController<? extends Activity> board = trip(R.id.playOpt);
		// The same banner instance is reparented into the board's ad container, then back into the
		// menu's, and the static field never changes.
		assertEquals(board.get().findViewById(R.id.ad), banner.getParent());
		back(board);
		assertEquals(activity.findViewById(R.id.ad), banner.getParent());
		assertSame(banner, AdViewClass.bannerView);
	}

	@Test
	public void offlineTheBannerCollapsesAndTheFailedInterstitialIsReplacedOnceOnline() {
		NetworkInfo online = openMenuOffline();
		// Without a network, the failed banner collapses to zero height.
		assertEquals(0, AdViewClass.bannerView.getLayoutParams().height);
		Interstitials failed = MenuOption.interstitial;
		assertEquals(Interstitials.AD_FAILED, failed.getAdSate());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		// Pausing and resuming the menu triggers the retry; the banner gets a height of 1 before
		// any load is answered.
		menu.pause().resume();
		assertEquals(1, AdViewClass.bannerView.getLayoutParams().height);
		// Running the main looper delivers the posted loads, so the banner reaches full height and
		// the new interstitial is loaded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(loadedHeight(), AdViewClass.bannerView.getLayoutParams().height);
		assertNotSame(failed, MenuOption.interstitial);
		assertEquals(Interstitials.AD_LOADED, MenuOption.interstitial.getAdSate());
	}

	@Test
	public void aFailedInterstitialIsReplacedOnTheThirdTripBackToTheMenu() throws Exception {
		NetworkInfo online = openMenuOffline();
		Interstitials failed = MenuOption.interstitial;
		shadowOf(connectivity).setActiveNetworkInfo(online);
		// Three round trips to the about screen, made back online, reach the menu's ad check.
		for (int trip = 1; trip <= 3; trip++)
			back(trip(R.id.aboutUs));
		assertNotSame(failed, MenuOption.interstitial);
		// After the third return the counter is reset and the failed interstitial has been
		// replaced.
		assertEquals(0, MenuOption.MenuAddCounter);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Interstitials.AD_LOADED, MenuOption.interstitial.getAdSate());
	}

	@Test
	public void thirdTripFromTheMenuShowsTheInterstitial() throws Exception {
		openMenu();
		Interstitials ad = MenuOption.interstitial;
		back(trip(R.id.aboutUs));
		back(trip(R.id.more));
		// Two returns leave the interstitial loaded but not yet shown.
		assertEquals(Interstitials.AD_LOADED, ad.getAdSate());
		// the third trip is the like/share dialog; back on it runs the menu's ad check
		menu.get().findViewById(R.id.fblikeshare).performClick();
		ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Interstitials.AD_SHOWN, ad.getAdSate());
		assertEquals(0, MenuOption.MenuAddCounter);
	}

	@Test
	public void fifthTapOnTheBoardShowsTheInterstitial() throws Exception {
		openMenu();
		Interstitials ad = MenuOption.interstitial;
		GridView grid = trip(R.id.playOpt).get().findViewById(R.id.gridview);
		// Four taps leave the ad unshown, and the fifth shows it.
		for (int tap = 1; tap <= 4; tap++)
			grid.performItemClick(null, tap, 0);
		assertEquals(Interstitials.AD_LOADED, ad.getAdSate());
		grid.performItemClick(null, 5, 0);
		assertEquals(Interstitials.AD_SHOWN, ad.getAdSate());
	}

	@Test
	public void lastFixIsSavedAndTheSavedOneServesWithoutAFix() {
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// The GPS fix carries only a latitude and a speed, while the network fix carries a
		// position, altitude and accuracy, so each assertion shows which fix was used and which
		// fields survived.
		Location gps = new Location(LocationManager.GPS_PROVIDER);
		gps.setLatitude(1.5);
		gps.setSpeed(3);
		Location network = new Location(LocationManager.NETWORK_PROVIDER);
		network.setLatitude(12.3456789);
		network.setLongitude(-98.7654321);
		network.setAltitude(30.25);
		network.setAccuracy(8);
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
		openMenu();
		// After openMenu the network fix is the saved one, read back through the banner's
		// readLocation.
		Location saved = MenuOption.banner.readLocation();
		assertEquals(LocationManager.NETWORK_PROVIDER, saved.getProvider());
		// Each coordinate is compared with no tolerance against its float rounding, so the saved
		// fix keeps float precision: 12.3456789 comes back as a float, not as the double.
		assertEquals((float) 12.3456789, saved.getLatitude(), 0);
		assertEquals((float) -98.7654321, saved.getLongitude(), 0);
		assertTrue(saved.hasAltitude() && saved.hasAccuracy());
		assertEquals(30.25, saved.getAltitude(), 0);
		assertEquals(8, saved.getAccuracy(), 0);
		// Speed and bearing are not saved.
		assertFalse(saved.hasSpeed() || saved.hasBearing());

		shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		// With no network fix, the interstitial's getLocation uses the live GPS fix.
		assertEquals(LocationManager.GPS_PROVIDER, MenuOption.interstitial.getLocation().getProvider());
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		// With no fix from either provider, getLocation must still return a GPS location at
		// latitude 1.5 that keeps its speed and has no altitude.
		Location fallback = MenuOption.interstitial.getLocation();
		assertEquals(LocationManager.GPS_PROVIDER, fallback.getProvider());
		assertEquals(1.5, fallback.getLatitude(), 0);
		assertTrue(fallback.hasSpeed() && !fallback.hasAltitude());
	}
}
