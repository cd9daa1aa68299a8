/*
 * Shows a grid of device-setting tiles and flips the matching setting when one is clicked, tinting
 * its icon ColorPrimary for on and coloricon for off. onCreate sets up the ad SDK and layout, then
 * installview finds each tile and icon and attaches listeners, then requestdevice tints the icons
 * of settings already on. That order matters because requestdevice uses the icon fields
 * installview fills. Mobile data is switched through reflection in mobiledataenable, while GPS
 * and, from 4.2, airplane mode send the user to system settings screens.
 */
package jalnero.batterysave;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Ac_Main extends Activity {
	/**
	 * Each layout is a clickable tile and each matching _img field is its icon; the icon's colour
	 * filter is the only on/off display the screen keeps, and no toggle state is stored in fields.
	 */
	LinearLayout brightness_layout,wifi_layout, sync_layout, autorotate_layout,airplanemode_layout,gpsmanager_layout,bluetooth_layout,data_layout;
	Context mContext;
	private SharedPreferences.Editor editor_first,editor_check;
	private SharedPreferences pref_first, pref_check;
	ImageView brightness_img,wifi_img, sync_img, autorotate_img, airplanemode_img,gpsmanager_img,bluetooth_img,data_img,flash_img;
	TextView mTextView;
	LocationManager mLocationManager;
	ImageView mImageView;
	Handler mLoopHandler = new Handler();
	private int mProgress = 0;
	private static final int DEFAULT_LOAD_GAP = 2;
	private StartAppAd startAppAd = new StartAppAd(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSlider(this);
		setContentView(R.layout.ac);
		StartAppAd.showSplash(this, savedInstanceState);
		mTextView = (TextView) findViewById(R.id.setting_textView1);
		// Opening settings finishes this activity, so it leaves the back stack and back from
		// Ac_settings does not return here.
		mTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(Ac_Main.this, Ac_settings.class);
				startActivity(mIntent);
				finish();
			}
		});

		// installview must run before requestdevice, which tints the icon fields installview
		// assigns; in the other order those fields would still be null.
		installview();
		requestdevice();
	}

	private void installview() {

		brightness_layout = (LinearLayout) findViewById(R.id.brightness_layout);
		brightness_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click writes a fixed brightness of 100 on the 0 to 255 scale rather than
				// toggling, and always tints the icon as on.
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
				brightness_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
			}
		});
		// The icon is looked up after its listener is set, which works because every listener
		// reads its icon field only on a later click, after installview has finished.
		brightness_img = (ImageView) findViewById(R.id.brightness_img);
		wifi_layout = (LinearLayout) findViewById(R.id.wifi_layout);
		wifi_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				// State is read fresh on each click and inverted: with Wi-Fi off the click enables
				// it and tints the icon on, with it on the click tints the icon off and disables
				// it.
				if (!wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(true);
					wifi_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
				} else if (wifiManager.isWifiEnabled()) {
					wifi_img.setColorFilter(getResources().getColor(R.color.coloricon));
					wifiManager.setWifiEnabled(false);
				}
			}
		});
		wifi_img = (ImageView) findViewById(R.id.wifi_img);
		sync_layout = (LinearLayout) findViewById(R.id.sync_layout);
		sync_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// This tile only ever switches master auto-sync on; nothing here turns it off.
				ContentResolver.setMasterSyncAutomatically(true);
				sync_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
			}
		});
		sync_img = (ImageView) findViewById(R.id.sync_img);
		autorotate_layout = (LinearLayout) findViewById(R.id.rotate_layout);
		autorotate_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A missing setting defaults to 0 and counts as off, so the first click writes 1
				// and tints the icon on.
				int autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
				if (autoRotate == 1) {
					Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
					autorotate_img.setColorFilter(getResources().getColor(R.color.coloricon));
				} else {
					Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
					autorotate_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
				}
			}
		});
		autorotate_img = (ImageView) findViewById(R.id.rotate_img);
		airplanemode_layout = (LinearLayout) findViewById(R.id.airplane_layout);
		airplanemode_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// From 4.2 airplane mode is a global setting that only the system may change, so the
				// user is sent to the system settings, as the GPS tile does.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					startActivity(new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
					return;
				}
				// Below 4.2 the flag is read (missing means 0, off), the opposite value is
				// written, and ACTION_AIRPLANE_MODE_CHANGED is broadcast with state set to the new
				// value; for example 1 becomes 0, state is false and the icon is tinted off.
				boolean isEnabled = (Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);
				if (isEnabled) {
					Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);
					// Post an intent to reload
					Intent mIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", !isEnabled);
					sendBroadcast(mIntent);
					airplanemode_img.setColorFilter(getResources().getColor(R.color.coloricon));
				} else {
					Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);
					Intent mIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", !isEnabled);
					sendBroadcast(mIntent);
					airplanemode_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
				}
			}
		});
		airplanemode_img = (ImageView) findViewById(R.id.airplane_img);
		gpsmanager_layout = (LinearLayout) findViewById(R.id.gps_layout);
		gpsmanager_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The icon is tinted on before the settings screen opens, whatever the user then
				// chooses, so it does not follow the real location state; requestdevice does not
				// check it either.
				gpsmanager_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));

				startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

			}
		});
		gpsmanager_img = (ImageView) findViewById(R.id.gps_img);
		bluetooth_layout = (LinearLayout) findViewById(R.id.bluetooth_layout);
		bluetooth_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();


				
				// getDefaultAdapter returns null on devices without Bluetooth, which have nothing to
				// toggle.
				if (mBluetoothAdapter == null) {
					return;
				}
				// The icon is tinted for the requested state; the results of disable and enable
				// are not checked, so the tint can differ from the adapter's real state.
				if (mBluetoothAdapter.isEnabled())
				{
					bluetooth_img.setColorFilter(getResources().getColor(R.color.coloricon));
					mBluetoothAdapter.disable();
				
				} else {
					bluetooth_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
					mBluetoothAdapter.enable();
				
				}
					

				 
		
			}
		});
		bluetooth_img = (ImageView) findViewById(R.id.bluetooth_img);
		data_layout = (LinearLayout) findViewById(R.id.data_layout);
		data_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				boolean mobileDataEnabled = false;
				// getNetworkInfo returns null on devices without a mobile network, which count as
				// not connected.
				NetworkInfo mobileNetwork = conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				// Only a CONNECTED mobile network counts as enabled, so data that is switched on
				// but idle, for example while Wi-Fi carries traffic, reads as off and a click
				// tries to enable it.
				if (mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED) {
					mobileDataEnabled = true;
				}
				if (!mobileDataEnabled) {
					mobiledataenable(true);
					data_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
				} else if (mobileDataEnabled) {
					data_img.setColorFilter(getResources().getColor(R.color.coloricon));
					mobiledataenable(false);
				}
			}
		});
		data_img = (ImageView) findViewById(R.id.data_img);

		mImageView = (ImageView) findViewById(R.id.progresbar_start);
		mImageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The start button swaps its image, vibrates for 400 ms, sets brightness to 100,
				// calls Requestapp.requestdevice with this activity, then opens Ac_settings and
				// finishes this screen.
				mImageView.setImageResource(R.drawable.off);
				Vibrator mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				mVibrator.vibrate(400);
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
				Requestapp mRequestapp = new Requestapp();
				mRequestapp.requestdevice(Ac_Main.this);
				Intent mIntent = new Intent(Ac_Main.this, Ac_settings.class);
				startActivity(mIntent);

				finish();

			}
		});
	}

	/**
	 * Reads the private mService object inside ConnectivityManager and invokes its
	 * setMobileDataEnabled(boolean) by reflection. getDeclaredMethod finds only a method declared
	 * on that exact runtime class, not an inherited one. Any failure, such as a missing field or
	 * method or a refused call, is printed and swallowed, so callers get no signal and the tile
	 * icon may change while data does not.
	 */
	public void mobiledataenable(boolean enabled) {

		try {
			final ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			Field iConnectivityManagerField;
			iConnectivityManagerField = Class.forName(conman.getClass().getName()).getDeclaredField("mService");
			iConnectivityManagerField.setAccessible(true);
			Object iConnectivityManager = iConnectivityManagerField.get(conman);
			Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
			Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
			setMobileDataEnabledMethod.setAccessible(true);
			setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs once at start and only tints icons for settings found on; icons for settings that are
	 * off keep the layout's tint, and brightness, sync and GPS are not read.
	 */
	private void requestdevice() {
		// wifi
		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			wifi_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
		}
		// data
		ConnectivityManager conman = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileDataEnabled = false;
		NetworkInfo mobileNetwork = conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.getState() == NetworkInfo.State.CONNECTED) {
			mobileDataEnabled = true;
		}
		if (mobileDataEnabled) {
			data_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
		}
		// bluetooth
		// getDefaultAdapter returns null on devices without Bluetooth.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		if (mBluetoothAdapter != null) {
			if (mBluetoothAdapter.isEnabled()) {
				bluetooth_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
			}
		}

		
		// auto rotate
		int autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		if (autoRotate == 1) {
			autorotate_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
		}

		// airmode
		boolean isAirPlane = (Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1);
		if (isAirPlane) {
			airplanemode_img.setColorFilter(getResources().getColor(R.color.ColorPrimary));
		}
	}

	/**
	 * Builds the rating dialog; the view argument is not used, which is why onBackPressed can pass
	 * null. The OK button sits in the negative slot and opens this package's store page through a
	 * market URI, while the neutral button finishes the activity.
	 */
	public void showDialog(View view) {
		AlertDialog alertDialog = new AlertDialog.Builder(Ac_Main.this).create();

		// Setting Dialog Title
		alertDialog.setTitle("Rate This App");

		// Setting Dialog Message
		alertDialog.setMessage("Please put a comment and rating on the appstore. Thank for support !");

		// Setting OK Button
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(myAppLinkToMarket);

			}
		});

		alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Canel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				finish();

			}
		});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * super.onBackPressed is not called, so back alone never closes this screen; only the dialog's
	 * neutral button, the settings text or the start button finish it.
	 */
	@Override
	public void onBackPressed() {

		showDialog(null);

	}

}
