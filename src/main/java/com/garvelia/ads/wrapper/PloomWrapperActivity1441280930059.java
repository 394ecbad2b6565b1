/*
 * A PreferenceActivity base that puts an ad banner over its own content and forwards lifecycle,
 * back, key and configuration events to an AdNetworkManager. Ads are set up once, in the first
 * onResume rather than in onCreate. initAds picks the resource package, inflates the banner
 * layout, adds it to the content frame and starts the manager. The banner stays invisible until it
 * reports a size, and then the content is pushed down by that height. A null manager turns every
 * forward into a no-op.
 */
package com.garvelia.ads.wrapper;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garvelia.ads.AdNetworkManager;
import com.garvelia.ads.PloomLinearLayout;
import com.garvelia.ads.ViewUtil;
import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

@SuppressWarnings("deprecation")
public class PloomWrapperActivity1441280930059 extends PreferenceActivity {

	protected AdNetworkManager adNetworkManager;
	protected boolean initialized = false;
	
	protected String resourcePackageName = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	private PloomLinearLayout bannerView;
	
	private View contentView;
	
	private ViewGroup androidContent;
	private ViewGroup contentGroup;
	private ViewGroup rootGroup;

	protected void initAds() {
        
        try {
            // The resource package name is read byte by byte from a bundled asset and decoded with
            // the platform default charset. If the asset is missing or unreadable, the app's own
            // package name is used instead.
            InputStream is = getAssets().open("moolpx_pkg.cfg");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int nRead = is.read();
            while (nRead != -1) {
                byteArrayOutputStream.write(nRead);
                nRead = is.read();
            }
            is.close();
            resourcePackageName = byteArrayOutputStream.toString();
        } catch (Exception e) {
        	resourcePackageName = getPackageName();
        }
        // RESOURCE_PACKAGE_NAME is a static field, so this choice is shared by every ViewUtil user
        // in the process.
        ViewUtil.RESOURCE_PACKAGE_NAME = resourcePackageName;
        
        try {
        	// If the layout lookup or the inflate throws, the catch only prints the error and
        	// leaves bannerView null, and the setup below still runs.
        	int id = this.getApplication().getResources().getIdentifier("moolpx_view_banner", "layout", ViewUtil.RESOURCE_PACKAGE_NAME);
        	bannerView = (PloomLinearLayout)getLayoutInflater().inflate(id, null);
    		bannerView.setVisibility(View.INVISIBLE);
    		bannerView.setOnPloomViewChangedListener(new PloomLinearLayout.OnPloomViewChanged() {
    			@Override
    			public void onResized(int width, int height) {
    				// Each resize moves the content down by the banner's new height and reveals
    				// the banner, so the banner stays hidden until its first resize report.
    				updateContentMargin(height);
    			}
				
			});
        	
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        androidContent =  this.findViewById(android.R.id.content);
        rootGroup = this.findViewById(android.R.id.content);
		
		try {
			initNetworks(bannerView);
			
			AppScreenVO screenVO = adNetworkManager.getScreenVO();
			if (screenVO == null) {
				// Without a screen configuration the manager is dropped, so all the lifecycle and
				// input forwarding below is skipped.
				adNetworkManager = null;
			} else {
			
			AdOptionVO optionVO = screenVO.getFirstOption("banner");
			if (optionVO != null) {
				
				FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP);
				// For these two network codes the banner gets a fixed 50 dp height instead of
				// wrapping its content.
				if (optionVO.networkCode.equals("stap") || optionVO.networkCode.equals("mobvista")) {
					int px = (int)ViewUtil.convertDpToPixel(50, this);
					bannerParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  px, Gravity.TOP);
				}
				
				// move content
				contentGroup = (ViewGroup)((ViewGroup)getWindow().getDecorView().getRootView()).getChildAt(0);
				
				// Adding at getChildCount puts the banner last, so it draws on top of the content
				// at the top of the frame. updateContentMargin reads child 0 as the content, which
				// holds only while the banner is not first.
				rootGroup.addView(bannerView, rootGroup.getChildCount(), bannerParams);
			}
			
			adNetworkManager.onActivityCreate();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * The cast requires the frame's first child to carry FrameLayout params. Only its top margin
	 * is changed, so the other layout settings stay as they were.
	 */
	private void updateContentMargin(int h) {
		contentView = rootGroup.getChildAt(0);
		
        FrameLayout.LayoutParams params = ((FrameLayout.LayoutParams)contentView.getLayoutParams());
        params.topMargin =  h;
        contentView.setLayoutParams(params);
        
        bannerView.setVisibility(View.VISIBLE);
	}
	

	protected void initNetworks(ViewGroup bannerContainer) {
		
		adNetworkManager = new AdNetworkManager(this, "mainActivity", bannerContainer);
	}

	@Override
	protected void onStart() {
		// On the first start the manager does not exist yet, because it is created in the first
		// onResume, so only later starts reach onActivityStart.
		if (adNetworkManager != null) {
			adNetworkManager.onActivityStart();
		}
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		// The initialized flag keeps setup from running on every resume, where it would add
		// another banner and another manager.
		if (!initialized) {
			initAds();
			initialized = true;
		}
		
		if (adNetworkManager != null) {
			adNetworkManager.onActivityResume();
		}
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		if (adNetworkManager != null) {
			adNetworkManager.onActivityPause();
		}
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		if (adNetworkManager != null) {
			adNetworkManager.onActivityDestroy();
		}
		
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The manager sees the press first. The default back action then runs only if the manager
		// does not block it.
		if (adNetworkManager != null) {
			adNetworkManager.onActivityonBackPressed();
			if (!adNetworkManager.blockBackButton()) {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (adNetworkManager != null) {
			handled = adNetworkManager.onActivityKeyDown(keyCode, event);
		}
		
		// A key the manager reports as handled is consumed; otherwise the activity's default key
		// handling decides.
		return handled ? true : super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (adNetworkManager != null) {
			// The configuration is forwarded only after the default handling has applied the new
			// configuration.
			adNetworkManager.onActivityConfigurationChanged(newConfig);
		}
	}
}
