/*
 * Base for the app's Robolectric tests. It resets shared statics before each test, opens the menu,
 * and moves between the menu and the screens it starts in Android's lifecycle order. trip taps a
 * button, follow brings up whatever the menu last started, and back returns to the menu. These
 * calls all use the menu controller field, so openMenu must run first.
 */
package com.mivevan.pistolgun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app's screens as Android does: the screen behind pauses before the next one resumes.
 * The app's statics outlive a test, so each test starts them over.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	ActivityController<MenuOption> menu;

	@Before
	public void freshApp() {
		// Without this, the banner and interstitial left by one test's menu would carry into the
		// next test.
		MenuOption.banner = null;
		MenuOption.interstitial = null;
		// Robolectric's MediaPlayer plays only sources that it has media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	MenuOption openMenu() {
		menu = Robolectric.buildActivity(MenuOption.class).setup();
		return menu.get();
	}

	/** Taps a menu button and brings the screen that it starts to the front. */
	ActivityController<? extends Activity> trip(int buttonId) throws Exception {
		menu.get().findViewById(buttonId).performClick();
		return follow();
	}

	/** Brings the activity that the menu started to the front. */
	ActivityController<? extends Activity> follow() throws Exception {
		// getNextStartedActivity takes the intent off the queue, so each started screen is
		// followed only once.
		Intent next = shadowOf(menu.get()).getNextStartedActivity();
		menu.pause();
		ActivityController<? extends Activity> opened = open(next);
		menu.stop();
		return opened;
	}

	/** Creates, starts and resumes the activity that an intent names. */
	static ActivityController<? extends Activity> open(Intent intent) throws Exception {
		// The class comes from the intent's component name; a name that is not an Activity throws
		// ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Back from a screen to the menu. */
	void back(ActivityController<?> screen) {
		screen.pause();
		// The menu restarts and resumes before the closed screen stops and is destroyed, in the
		// order Android uses.
		menu.restart().resume();
		screen.stop().destroy();
	}
}
