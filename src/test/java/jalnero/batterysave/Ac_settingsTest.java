/*
 * Checks the settings screen, where each of three checkboxes opens a preset dialog. Confirming a
 * preset applies its timeout, brightness and ringer mode; cancelling changes nothing. The back key
 * finishes the screen.
 */
package jalnero.batterysave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Ac_settingsTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	private final AudioManager mAudioManager = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

	private Ac_settings start() {
		return Robolectric.buildActivity(Ac_settings.class).setup().get();
	}

	/** Clicks the checkbox, then the button of the dialog that it shows. */
	private void choose(Ac_settings settings, int check, int button) {
		settings.findViewById(check).performClick();
		// The checkbox click shows its dialog at once, so the latest shadowed dialog is the one
		// that checkbox just opened.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(button).performClick();
		// Idling the main looper runs the button's posted click, so its settings are written
		// before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void checkboxesApplyTheirPresets() {
		Ac_settings settings = start();
		int[] checks = { R.id.check1, R.id.check2, R.id.check3 };
		// The ringer modes are listed in checkbox order: the first preset is silent, the second
		// normal, the third vibrate.
		int[] ringerModes = { AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE };
		for (int i = 0; i < checks.length; i++) {
			// Both values are reset before every preset, so each assertion proves that this preset
			// wrote them.
			Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
			choose(settings, checks[i], AlertDialog.BUTTON_POSITIVE);
			// The presets all give "15S" and "10%": 15 × 1000 = 15000 ms, and 10 × 255 / 100 = 25
			// after integer division.
			assertEquals(15000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -1));
			assertEquals(25, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
			assertEquals(ringerModes[i], mAudioManager.getRingerMode());
		}
		Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		// Cancel has no listener and only closes the dialog, so the timeout keeps its 60000.
		choose(settings, R.id.check1, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(60000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -1));
	}

	@Test
	public void backFinishes() {
		Ac_settings settings = start();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}
}
