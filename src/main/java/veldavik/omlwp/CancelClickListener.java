/*
 * Negative-button handler for the smoothing restart dialog in Settings; its click does nothing,
 * and the dialog closes itself.
 */
package veldavik.omlwp;

import android.content.DialogInterface;

final class CancelClickListener
implements DialogInterface.OnClickListener 
{
	final Settings settings;

			CancelClickListener(Settings settings)
			{
				this.settings = settings;
			}

			@Override
			public final void onClick(DialogInterface dialog, int which)
			{
			}
}
