/*
 * A preference screen loaded from R.xml.prefs. It listens for shared-preference changes from
 * onCreate until onDestroy, and offers a wallpaper restart when antiAliasing changes. The about
 * preference opens a dialog with the changelog, credits and app version. The image_custom
 * preference opens the ImagePickerListener dialog, and a picked gallery image comes back through
 * onActivityResult with request code 1, where its file path is stored under image_custom.
 */
package veldavik.omlwp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvelia.ads.wrapper.PloomWrapperActivity1441280930059;

/**
 * Configuration screen for the live wallpaper.
 */

public class Settings extends
		PloomWrapperActivity1441280930059
implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener{

    /**
     * Kept so onPreferenceClick can tell the about preference apart by identity.
     */
    private Preference aboutPreference;
    /**
     * Package-private because ImageChoiceListener writes through it; it is assigned in onCreate,
     * before any preference can be clicked.
     */
    SharedPreferences sharedPreferences;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be inflated first, or the findPreference lookups below would return
        // null and the calls on them would throw.
        addPreferencesFromResource(R.xml.prefs);

        PreferenceManager pm = getPreferenceManager();
        // Paired with the unregister call in onDestroy, so the activity is not kept registered
        // after it is destroyed.
        pm.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        
        aboutPreference = findPreference("about");
        aboutPreference.setOnPreferenceClickListener(this);
        
    	sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
       
    	
    	//set the onPreferenceClick listener to the ImagePickerListener 
    	getPreferenceManager().findPreference("image_custom")
    		.setOnPreferenceClickListener(new ImagePickerListener(this));

	    //set the onPreferenceChange listener to this - dummy method returns true
    	getPreferenceManager().findPreference("image_custom")
			.setOnPreferenceChangeListener(this); 
	            
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
    	PreferenceManager pm = getPreferenceManager();
    	pm.getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);    	
    	super.onDestroy();
    }
    
	/**
	 * detect when the antialias setting has been changed and alert the user
	 */
    @Override
    public void onSharedPreferenceChanged(
    		SharedPreferences sharedPreferences, String key) {
        // Only antiAliasing triggers anything here; color1, color2 and every other key fall
        // through to empty branches. Yes opens the live wallpaper chooser and closes this screen,
        // and No just closes the dialog.
        if (key.equals("antiAliasing")) {
        	//offer the user a chance to reselect a wallpaper
			new AlertDialog.Builder(this)
			.setTitle("Restart Wallpaper")
       	 .setMessage("Applying smoothing settings requires a restart of the Wallpaper. Pick another from the list, set as wallpaper then repick Cubescape. Smoothing may not work with Samsung Galaxy devices.")
       	.setIcon(R.drawable.ic_launcher)
    	   .setPositiveButton(android.R.string.yes  , new WallpaperChooserListener(this))
    	    .setNegativeButton(android.R.string.no, new CancelClickListener(this))
       	 .show();

        } else if (key.equals("color1")  
        		|| key.equals("color2")
        		)
        {
        		
        }
        else
        {
        }
        
    }
    
    
    /**
     * Returns an empty string when the package lookup fails, so the About title then reads "About
     * - v".
     */
    private String getAppVersion()
    {
        String appVersion="";
        PackageInfo pinfo = null;
        try {
            pinfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e1) {
        }
        if (pinfo != null)
        {
            appVersion = pinfo.versionName;
        }
        return appVersion;
    }

    /**
     * dummy method only.  required by the onPreferenceChangeListener
     */
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Returning true accepts the new value, so the preference is persisted.
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (preference == aboutPreference)
        {
            LayoutInflater li = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ScrollView sv = (ScrollView) li.inflate(R.layout.helpscroll, null);
            TextView tv = sv.findViewById(R.id.textView1);
            tv.append(getText(R.string.changelog));
            tv.append(getText(R.string.credits));

            new AlertDialog.Builder(this)
             .setTitle("About - v" + getAppVersion())
             .setView(sv)
             .setIcon(R.drawable.ic_launcher)
             .setPositiveButton(android.R.string.yes  , new DismissClickListener(this))
             .show();
        }
         // Returns false even after showing the dialog, so the preference's default click handling
         // still runs.
         return false;
	}

	/**
	 * This function is called when the image picker is returned.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // Only the picker started with request code 1 is handled; a cancelled pick or any other
	    // result leaves image_custom unchanged.
	    if (requestCode == 1) { //request code used by ImageChoiceListener
	        switch (resultCode) {
	            case RESULT_OK:
	    			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
    				SharedPreferences.Editor e = sp.edit();
	    			Uri selectedImage = data.getData();
	    			String[] filePathColumn = {MediaStore.Images.Media.DATA};

	    			// managedQuery ties the cursor to this activity's lifecycle, so it is not
	    			// closed here.
	    			Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
	    			// A provider without a cursor, the path column or a row leaves the choice unchanged.
	    			int columnIndex = cursor == null ? -1 : cursor.getColumnIndex(filePathColumn[0]);
	    			if (columnIndex == -1 || !cursor.moveToFirst()) break;

	    			String filePath = cursor.getString(columnIndex);
	    			
	    			// The same key holds either the keyword "sky" or "water", or an absolute file
	    			// path.
	    			e.putString("image_custom", filePath);
	    			e.commit();

	            break;
	        }
	    }
	}	
}
