/*
 * Checks JavaApp's static helpers under Robolectric against shadowed Android services: file paths,
 * view intents, toasts, network state and string preferences. Each test relies on the activity
 * built in start before calling the helpers, and drives the shadows (package manager, main looper,
 * connectivity) to set up each case.
 */
package com.torrinor.Exploration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JavaAppTest {

	private JavaApp app;

	// Starts JavaApp as Android does; the helpers are then called statically, as the native code does.
	@Before
	public void start() {
		app = Robolectric.buildActivity(JavaApp.class).setup().get();
	}

	@Test
	public void startsWithItsFilesPaths() {
		assertEquals(app.getFilesDir().getAbsolutePath(), JavaApp.getFilesPath());
		assertEquals(app.getExternalFilesDir(null).getAbsolutePath(), JavaApp.getExternalFilesPath());
	}

	@Test
	public void goIntentStartsOnlyWhatAnAppHandles() {
		// No activity resolves this URI yet, so goIntent returns 0 and nothing is started.
		assertEquals(0, JavaApp.goIntent("geo:0,0"));
		assertNull(shadowOf(app).getNextStartedActivity());

		// Once a handler is registered, the geo URI is started with NEW_TASK and CLEAR_TOP.
		install("geo:0,0");
		assertEquals(1, JavaApp.goIntent("geo:0,0"));
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
				shadowOf(app).getNextStartedActivity().getFlags());

		// An upper-case HTTP scheme still resolves, and this URI is started with no flags, unlike
		// the geo one.
		install("HTTP://example.org");
		assertEquals(1, JavaApp.goIntent("HTTP://example.org"));
		assertEquals(0, shadowOf(app).getNextStartedActivity().getFlags());
	}

	/**
	 * Registers an empty ResolveInfo for an ACTION_VIEW intent with exactly this URI, so the
	 * shadow package manager reports a handler for it.
	 */
	private void install(String uri) {
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
	}

	@Test
	public void toastFromAnotherThreadShowsOnTheUiThread() throws Exception {
		// A one-element array lets the lambda hand its result back to the test thread.
		final int[] ret = { -1 };
		Thread t = new Thread(() -> ret[0] = JavaApp.toast("hello"));
		t.start();
		t.join();
		assertEquals(0, ret[0]);
		// No toast exists until the main looper runs, which shows toast only posts the work to the
		// UI thread and returns 0.
		assertNull(ShadowToast.getLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void networkStatus() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// The expected codes are 2 for connected, 1 for connecting and 0 for disconnected or no
		// active network.
		shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTED);
		assertEquals(2, JavaApp.getNetworkStatus());
		shadowOf(info).setConnectionStatus(NetworkInfo.State.CONNECTING);
		assertEquals(1, JavaApp.getNetworkStatus());
		shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		assertEquals(0, JavaApp.getNetworkStatus());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, JavaApp.getNetworkStatus());
	}

	@Test
	public void stringPreferences() {
		// An unset key reads as an empty string rather than null.
		assertEquals("", JavaApp.getStringPreference("name"));
		assertEquals(1, JavaApp.setStringPreference("name", "first"));
		assertEquals("first", JavaApp.getStringPreference("name"));
		assertEquals(1, JavaApp.setStringPreference("name", "second"));
		assertEquals("second", JavaApp.getStringPreference("name"));
	}
}
