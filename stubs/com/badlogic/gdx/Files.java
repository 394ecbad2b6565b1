// Stand-in for the engine's file module: internal files from the app's assets, absolute files, external storage state.
package com.badlogic.gdx;

import android.content.Context;
import android.os.Environment;
import com.badlogic.gdx.files.FileHandle;

public class Files {
	private final Context context;

	public Files(Context context) {
		this.context = context;
	}

	public FileHandle internal(String path) {
		return new FileHandle(path, context.getAssets());
	}

	public boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public FileHandle absolute(String path) {
		return new FileHandle(path, null);
	}
}
