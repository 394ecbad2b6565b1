package veldavik.omlwp;

import android.app.AlertDialog;
import android.preference.Preference;

/**
 * Opens a three-item dialog whose choice is handled by ImageChoiceListener.
 */
final class ImagePickerListener
implements Preference.OnPreferenceClickListener
{
	final Settings settings;

			ImagePickerListener(Settings settings)
			{
				this.settings = settings;
			}

	/**
	 * Called when a Preference has been clicked.
	 *
	 * @param preference The Preference that was clicked.
	 * @return True if the click was handled.
	 */
	@Override
	public final boolean onPreferenceClick(Preference preference) {
				// The order here fixes the indices 0, 1 and 2 that ImageChoiceListener switches
				// on.
				final CharSequence[] items = {"Sky", "Water", "Pick Image"};
		 
				AlertDialog.Builder builder = new AlertDialog.Builder(settings);
				builder.setTitle("Pick an item");
				builder.setItems(items, 
				new ImageChoiceListener(this, items) 
				);
				AlertDialog alert = builder.create();
				alert.show();

		// Reports the click as handled so the preference's own action does not run.
		return true;
	}
}
