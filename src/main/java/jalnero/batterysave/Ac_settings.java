/*
 * Shows three checkboxes that each open a DialogTime built from fixed strings and an index from 0
 * to 2, and starts loading a rewarded video ad when created. The StartAppAd object is also handed
 * the activity's back, resume and pause events alongside the normal handling.
 */
package jalnero.batterysave;

import View.DialogTime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Ac_settings extends Activity {
	CheckBox check1, check2, check3;
	private StartAppAd startAppAd = new StartAppAd(this);
	@SuppressLint({ "ShowToast", "InlinedApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSlider(this);
		setContentView(R.layout.ac_setting);
		startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
		check1 = (CheckBox) findViewById(R.id.check1);
		check1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check(0);
			}
		});
		check2 = (CheckBox) findViewById(R.id.check2);
		check3 = (CheckBox) findViewById(R.id.check3);
		check2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check(1);
			}
		});
		check3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				check(2);

			}
		});
	}

	/**
	 * Each index maps to one preset; indexes 1 and 2 share the label Balance and differ only in
	 * the fourth string and the index, and any other index shows no dialog.
	 */
	private void check(int index) {
		if (index == 0) {
			DialogTime mDialogTime = new DialogTime(this, "Long", "15S", "10%", "MUTE", 0);
			mDialogTime.show();

		}
		if (index == 1) {
			DialogTime mDialogTime = new DialogTime(this, "Balance", "15S", "10%", "NORMAL", 1);
			mDialogTime.show();
		}
		if (index == 2) {
			DialogTime mDialogTime = new DialogTime(this, "Balance", "15S", "10%", "VIBRATE", 2);
			mDialogTime.show();
		}

	}
	/**
	 * Back is handed to the ad object first, then the normal handling closes the activity.
	 */
	@Override
	  public void onBackPressed() {
	    startAppAd.onBackPressed();
	    super.onBackPressed();
	  }
	  @Override
	  public void onResume() {
	    super.onResume();
	    startAppAd.onResume();
	  }
	  @Override
	  public void onPause() {
	    super.onPause();
	    startAppAd.onPause();
	  }
}
