/*
 * A live wallpaper service that creates a WaterWallpaperEngine on each onCreateEngine call. It
 * records that engine in the engine field and in the engines list, and also builds a fresh
 * WallpaperConfig each time. onDestroy removes only the engine held in the field from the list.
 * showErrorNotification posts an auto-cancelling notification carrying the given message.
 */
package veldavik.omlwp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.Gdx;
import com.eightbitmage.gdxlw.LibdgxWallpaperService;

import java.util.ArrayList;
import java.util.List;

public class WaterWallpaperService
extends LibdgxWallpaperService
{
	WallpaperService.Engine engine;

	private WallpaperConfig config;
	public final void showErrorNotification(String msg) {

		Context ctx = getApplicationContext();
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent();
        intent.putExtra("invalidLicense", true);
        Notification notification = new Notification(R.drawable.ic_launcher, "Error", System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, intent, 0);
        notification.setLatestEventInfo(ctx, "omlwp", msg, contentIntent);
        // The fixed id 6 means each new error notification replaces the previous one instead of
        // stacking.
        nm.notify(6,notification);

	}

    

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	List engines = new ArrayList();
	
	// This method _must_ return an libgdx livewallpaper engine.
	@Override
	public WallpaperService.Engine onCreateEngine() {
		config = new WallpaperConfig(getApplicationContext());
		
		// The engine field keeps only the most recent engine, so earlier entries stay in the
		// engines list after onDestroy.
		engine = new WaterWallpaperEngine(this, this);
			Gdx.app.log("engine","created engine in top service");
		engines.add(engine);
		return engine; 
	}

	final String wallpaperName = "cubelivewallpaper";
	
	@Override
	public void onCreate() {

		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		
		WallpaperConfig.reset();
		engines.remove(engine);
		super.onDestroy();
	}  
	
	
	public WaterWallpaperService() {
		super();
	}
	
}
