/*
 * Positive-button handler for the smoothing restart dialog: it opens the system live wallpaper
 * chooser, then finishes Settings so that closing the chooser does not return to it.
 */
package veldavik.omlwp;

import android.content.DialogInterface;
import android.content.Intent;

final class WallpaperChooserListener
implements DialogInterface.OnClickListener 
{
	final Settings settings;

			WallpaperChooserListener(Settings settings)
			{
				this.settings = settings;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which)
			{
				Intent intent = new Intent();
				final String ACTION_CHANGE_LIVE_WALLPAPER = "android.service.wallpaper.LIVE_WALLPAPER_CHOOSER";
				intent.setAction(ACTION_CHANGE_LIVE_WALLPAPER);
				this.settings.startActivity(intent);
				this.settings.finish();
			}
	}
