package jalnero.batterysave;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

/**
 * The start button's battery saving: switches off the power-hungry features that the main
 * screen's tiles switch on, each as that tile's own "off" branch does.
 */
public class Requestapp {

	public void requestdevice(Ac_Main main) {
		WifiManager wifiManager = (WifiManager) main.getSystemService(Context.WIFI_SERVICE);
		wifiManager.setWifiEnabled(false);
		// The default adapter is null on a device without Bluetooth, so it is only disabled when
		// present.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter != null) {
			mBluetoothAdapter.disable();
		}
		// This switch is global, covering every account's sync, not one account.
		ContentResolver.setMasterSyncAutomatically(false);
		Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		main.mobiledataenable(false);
	}
}
