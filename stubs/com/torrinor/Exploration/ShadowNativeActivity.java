// Stand-in for the native-code loader: a Robolectric shadow of android.app.NativeActivity whose
// onCreate runs Activity's own onCreate and loads no native library.
package com.torrinor.Exploration;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Reflector;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		// Real NativeActivity.onCreate also takes the window surface and input queue and calls the
		// native onCreate; this stub does none of that, so window and input handling never reach
		// native code here.
		Reflector.reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
