/*
 * Handles a choice in the dialog built by ImagePickerListener: it toasts the chosen label, then
 * stores "sky" or "water" under image_custom, or for the third item starts an image picker whose
 * result Settings.onActivityResult saves.
 */
package veldavik.omlwp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

final class ImageChoiceListener
implements DialogInterface.OnClickListener 
{
	private final CharSequence[] items;
	final ImagePickerListener parentListener;

	ImageChoiceListener( ImagePickerListener parent, CharSequence[] items) {
		this.parentListener = parent;
		this.items = items;
	}
	   
			@Override
			public final void onClick(
				DialogInterface dialog
			, int item) {
		
		Toast.makeText(parentListener.settings.getApplicationContext(), items[item], Toast.LENGTH_SHORT).show();
		
		// An editor is created for every index, but only items 0 and 1 commit anything.
		SharedPreferences.Editor e  = parentListener.settings.sharedPreferences.edit();

				switch( item ) {
				case 0: //sky
					e.putString("image_custom", "sky");
					e.commit();
				break;
				
				case 1: //water
					e.putString("image_custom", "water");
					e.commit();
				break;
				
				case 2: //Pick Image

				
					Intent intent = new Intent(android.content.Intent.ACTION_PICK);
					intent.setType("image/*");
					parentListener.settings.startActivityForResult(intent, 1);//request code checked in Settings.onActivityResult
				break;

				default:
				break;
				}
			}
		}
