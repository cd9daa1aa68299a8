package View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * Shows a power preset and applies it when the user confirms: the screen timeout in seconds
 * ("15S"), the brightness in percent ("10%") and the sound mode (MUTE, NORMAL or VIBRATE). The
 * index is the preset's position; nothing reads it back.
 */
public class DialogTime extends AlertDialog {

	/**
	 * Nothing is checked when the dialog is built; a malformed timeout or level only fails when
	 * Apply is pressed.
	 */
	public DialogTime(final Context mContext, String name, final String timeout, final String level, final String sound, int index) {
		super(mContext);
		setTitle(name);
		setMessage("Screen timeout: " + timeout + "\nBrightness: " + level + "\nSound: " + sound);
		setButton(BUTTON_POSITIVE, "Apply", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// "15S" becomes 15 * 1000 = 15000 ms. Any character left besides digits makes
				// parseInt throw.
				Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Integer.parseInt(timeout.replace("S", "")) * 1000);
				// Percent is mapped onto the 0-255 scale with integer division: "10%" gives 10 *
				// 255 / 100 = 25.
				Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, Integer.parseInt(level.replace("%", "")) * 255 / 100);
				AudioManager mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
				// The match is case-sensitive; NORMAL and any other value give the normal ringer
				// mode.
				if (sound.equals("MUTE")) {
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				} else if (sound.equals("VIBRATE")) {
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				} else {
					mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				}
			}
		});
		// A button without a listener only closes the dialog.
		setButton(BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
	}
}
