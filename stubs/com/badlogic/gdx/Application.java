// Stand-in for the engine's application: logging, named preferences and the application type, over an Android Context.
package com.badlogic.gdx;

import android.content.Context;
import android.util.Log;

public class Application {
	private final Context context;

	public Application(Context context) {
		this.context = context;
	}

	public void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	public Preferences a(String name) {
		return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
	}

	public Application$ApplicationType c() {
		return Application$ApplicationType.Android;
	}
}
