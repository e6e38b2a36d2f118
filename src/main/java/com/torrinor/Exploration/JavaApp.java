package com.torrinor.Exploration;

import android.app.NativeActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.util.List;

public class JavaApp extends NativeActivity {

	private static JavaApp mCtx;
	private static final String SETTINGS_NAME = "settings";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate so native code started by NativeActivity's onCreate can
		// already call the static helpers below.
		JavaApp.mCtx = this;
		super.onCreate(savedInstanceState);
	}

	// Return the applications external files path
	// Note: This will return an empty string if external storage is not available
	public static String getExternalFilesPath(){
		File f = JavaApp.mCtx.getExternalFilesDir(null);
		return ( f != null ) ? f.getAbsolutePath() : "";
	}
	
	// Return the applications internal files path
	public static String getFilesPath(){
		return JavaApp.mCtx.getFilesDir().getAbsolutePath();
	}

	// Launch and intent
	public static int goIntent( String uri ){
		boolean ret = false;

		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse( uri ));

		// Only add these flags if the intent is not an http link
		if( !uri.substring( 0, 5 ).equalsIgnoreCase( "http:" ) ){
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}

		PackageManager pk = mCtx.getPackageManager();
		List<ResolveInfo> acts = pk.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

		// Only starts the activity when some app can handle the intent; otherwise 0 is returned.
		if( acts.size() > 0 ){
			try{
				mCtx.startActivity(i);
				ret = true;
			}catch( Exception e ) {}
		}

		return ( ret ? 1 : 0 );
	}
	
	// Show native toast message
	public static int toast(final String msg){
		// Callers may be on the native thread, so the toast is built and shown on the UI thread.
		// The call returns 0 at once, before the toast appears.
		mCtx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(JavaApp.mCtx, msg, Toast.LENGTH_LONG).show();
            }
        });
		return 0;
	}
	
	// Return the network status
	public static int getNetworkStatus(){
		ConnectivityManager connectivityManager = 
				(ConnectivityManager)mCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// Codes for the native caller: 0 no network, 1 connecting, 2 connected. isConnected is
		// tested first because a connected network also counts as connected-or-connecting.
		if (networkInfo == null) return 0;
		if (networkInfo.isConnected()) return 2;
		if (networkInfo.isConnectedOrConnecting()) return 1;
		
		return 0;
	}

	// Get a stored preference string
	public static String getStringPreference( String name ){
		SharedPreferences settings = JavaApp.mCtx.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
		// A missing key and a stored empty string both return "".
		return settings.getString( name, "" );
	}
	
	// Set a preference value
	public static int setStringPreference( String name, String value ){
		SharedPreferences settings = JavaApp.mCtx.getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		editor.putString( name, value );

		// commit writes synchronously, so a failed write returns 0.
		return ( editor.commit() ? 1 : 0 );
	}

}
