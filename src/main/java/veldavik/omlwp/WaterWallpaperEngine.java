/*
 * Live wallpaper engine that owns the rendering listener and feeds it. Changes to the default
 * preferences reach the listener with that file's name, and touches are split by action into down,
 * drag and up calls. On destroy it unregisters, removes itself from the service's engine list and
 * only then lets the superclass tear down.
 */
package veldavik.omlwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.eightbitmage.gdxlw.LibdgxWallpaperService;

/**
 * The wallpaper's engine: makes the listener that the backend drives, and hands it the changes of
 * the default shared preferences and the touches, by pointer id, in surface pixels.
 */
public class WaterWallpaperEngine
extends LibdgxWallpaperService.LibdgxWallpaperEngine
implements SharedPreferences.OnSharedPreferenceChangeListener
{
	private final WaterWallpaperService service;
	private final Context context;
	private final SharedPreferences preferences;

	public WaterWallpaperEngine(WaterWallpaperService service, Context context) {
		service.super(context);
		this.service = service;
		this.context = context;
		// An empty anonymous subclass is enough, because getListener casts the inherited listener
		// field back to this type.
		listener = new AbstractGdxListener() {};
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		preferences.registerOnSharedPreferenceChangeListener(this);
		setTouchEventsEnabled(true);
	}

	public final AbstractGdxListener getListener() {
		return (AbstractGdxListener) listener;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// RippleWallpaper.create reads the same default preferences file.
		getListener().onPreferenceChanged(context.getPackageName() + "_preferences", key);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		AbstractGdxListener target = getListener();
		// For down and up the action index names the one pointer that changed; move and cancel
		// carry every pointer instead.
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Coordinates are cut to whole pixels, and the last argument is 0 in every call.
			target.touchDown((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				target.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			target.touchUp((int) event.getX(index), (int) event.getY(index), event.getPointerId(index), 0);
			break;
		// A cancel sends touchUp for every pointer in the event, so none stays held in the
		// listener.
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++) {
				target.touchUp((int) event.getX(i), (int) event.getY(i), event.getPointerId(i), 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering first stops preference changes from reaching a listener that is being torn
		// down.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		service.engines.remove(this);
		super.onDestroy();
	}
}
