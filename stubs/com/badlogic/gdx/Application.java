// Stand-in for the engine's application: logging, named preferences and the application type, over an Android Context.
package com.badlogic.gdx;

import android.content.Context;
import android.util.Log;

public class Application {
	public enum ApplicationType { Android, Desktop }

	private final Context context;

	public Application(Context context) {
		this.context = context;
	}

	public void log(String tag, String msg) {
		Log.i(tag, msg);
	}

	public Preferences getPreferences(String name) {
		return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public ApplicationType getType() {
		return ApplicationType.Android;
	}
}
