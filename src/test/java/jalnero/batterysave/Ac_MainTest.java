/*
 * Drives the main screen under Robolectric and checks what each tile, the start button, the
 * settings text and the back key do to device state, started activities and icon tints. Each test
 * seeds wifi, Bluetooth, sync or system settings before start() builds the activity, because the
 * icons are tinted from that state when the screen opens. A click is then followed by assertions
 * on the shadowed services, on the next started intent or on the icon's colour filter. Robolectric
 * gives each test a fresh application, so one test's settings don't leak into the next.
 */
package jalnero.batterysave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;

@RunWith(RobolectricTestRunner.class)
public class Ac_MainTest {
	/**
	 * JUnit makes a new instance per test, so these handles always belong to the current test's
	 * application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final ContentResolver resolver = app.getContentResolver();
	private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
	private final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	private Ac_Main start() {
		// setup() runs the activity through create, start and resume, so its views exist and show
		// the seeded state.
		return Robolectric.buildActivity(Ac_Main.class).setup().get();
	}

	private void click(Ac_Main main, int id) {
		main.findViewById(id).performClick();
	}

	/** Asserts that the icon is tinted with the colour, as the code's setColorFilter gives it. */
	private void assertTint(Ac_Main main, int colour, int img) {
		int argb = app.getResources().getColor(colour);
		// The filter is compared by colour and mode, so the expected filter is rebuilt with the
		// same SRC_ATOP mode the screen uses.
		assertEquals(new PorterDuffColorFilter(argb, PorterDuff.Mode.SRC_ATOP), ((ImageView) main.findViewById(img)).getColorFilter());
	}

	@Test
	public void opensWithIconsAfterDeviceState() {
		wifiManager.setWifiEnabled(true);
		mBluetoothAdapter.disable();
		Ac_Main main = start();
		assertTint(main, R.color.ColorPrimary, R.id.wifi_img);
		// Bluetooth was off before the screen opened, so its icon stays untinted.
		assertNull(((ImageView) main.findViewById(R.id.bluetooth_img)).getColorFilter());
	}

	@Test
	public void startButtonSwitchesFeaturesOffAndOpensSettings() {
		wifiManager.setWifiEnabled(true);
		mBluetoothAdapter.enable();
		ContentResolver.setMasterSyncAutomatically(true);
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
		// The value 200 differs from the expected 100, so the brightness assertion proves the
		// button wrote it.
		Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
		Ac_Main main = start();
		click(main, R.id.progresbar_start);
		assertFalse(wifiManager.isWifiEnabled());
		assertFalse(mBluetoothAdapter.isEnabled());
		assertFalse(ContentResolver.getMasterSyncAutomatically());
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
		assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
		// The start button also vibrates for 400 ms, which the shadow vibrator records.
		assertEquals(400, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(Ac_settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Opening settings also finishes the main screen.
		assertTrue(main.isFinishing());
	}

	@Test
	public void brightnessTileSetsBrightness() {
		Ac_Main main = start();
		click(main, R.id.brightness_layout);
		assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
		assertTint(main, R.color.ColorPrimary, R.id.brightness_img);
	}

	@Test
	public void wifiTileTogglesWifi() {
		wifiManager.setWifiEnabled(true);
		Ac_Main main = start();
		click(main, R.id.wifi_layout);
		assertFalse(wifiManager.isWifiEnabled());
		assertTint(main, R.color.coloricon, R.id.wifi_img);
		click(main, R.id.wifi_layout);
		assertTrue(wifiManager.isWifiEnabled());
		assertTint(main, R.color.ColorPrimary, R.id.wifi_img);
	}

	@Test
	public void syncTileTurnsSyncOn() {
		ContentResolver.setMasterSyncAutomatically(false);
		click(start(), R.id.sync_layout);
		assertTrue(ContentResolver.getMasterSyncAutomatically());
	}

	@Test
	public void rotateTileTogglesAutoRotate() {
		Settings.System.putInt(resolver, Settings.System.ACCELEROMETER_ROTATION, 1);
		Ac_Main main = start();
		click(main, R.id.rotate_layout);
		assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
		click(main, R.id.rotate_layout);
		assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
	}

	@Test
	public void airplaneTileOpensAirplaneSettingsOnGlobalSettingPlatforms() {
		Ac_Main main = start();
		click(main, R.id.airplane_layout);
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		// On platforms where airplane mode is a global setting, the tile opens the settings screen
		// and sends no broadcast.
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	@Test
	public void gpsTileOpensLocationSettings() {
		Ac_Main main = start();
		click(main, R.id.gps_layout);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void bluetoothTileTogglesBluetooth() {
		mBluetoothAdapter.disable();
		Ac_Main main = start();
		click(main, R.id.bluetooth_layout);
		assertTrue(mBluetoothAdapter.isEnabled());
		click(main, R.id.bluetooth_layout);
		assertFalse(mBluetoothAdapter.isEnabled());
		// With Bluetooth unsupported, the default adapter is null, and a click on the tile must
		// leave the icon untinted.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		main = start();
		click(main, R.id.bluetooth_layout);
		assertNull(((ImageView) main.findViewById(R.id.bluetooth_img)).getColorFilter());
	}

	@Test
	public void dataTileTintsAfterMobileNetwork() {
		ConnectivityManager conman = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The expected tint follows whatever mobile state the shadow reports by default, so the
		// assertion holds either way: connected goes to the off colour, otherwise to the on
		// colour.
		boolean connected = conman.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED;
		Ac_Main main = start();
		click(main, R.id.data_layout);
		assertTint(main, connected ? R.color.coloricon : R.color.ColorPrimary, R.id.data_img);
		// With no mobile network info at all, the icon opens untinted, and a click then tints it
		// in the on colour.
		shadowOf(conman).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		main = start();
		assertNull(((ImageView) main.findViewById(R.id.data_img)).getColorFilter());
		click(main, R.id.data_layout);
		assertTint(main, R.color.ColorPrimary, R.id.data_img);
	}

	@Test
	public void settingsTextOpensSettings() {
		Ac_Main main = start();
		click(main, R.id.setting_textView1);
		assertEquals(Ac_settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backShowsRateDialog() {
		Ac_Main main = start();
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Dialog button clicks are posted to the main looper, so it is idled before the started
		// intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=jalnero.batterysave", market.getDataString());
		// The negative button opens the store page without finishing, which lets the same activity
		// show the dialog a second time.
		assertFalse(main.isFinishing());
		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
