/*
 * Positive-button handler for the About dialog in Settings; its click does nothing beyond the
 * dialog closing itself.
 */
package veldavik.omlwp;

import android.content.DialogInterface;

final class DismissClickListener
implements DialogInterface.OnClickListener 
{
	final Settings settings;

			DismissClickListener(Settings settings)
			{
				this.settings = settings;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which)
			{
			}
	}
