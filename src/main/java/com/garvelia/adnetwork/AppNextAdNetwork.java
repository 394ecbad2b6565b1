/*
 * Wraps the Appnext SDK as an ad network whose bubble serves as an intro ad on create and as an
 * exit ad on back. onActivityCreate builds the Appnext instance when either option exists. Both
 * SDK callbacks finish the activity only once a back press has set exitActive. Back presses walk a
 * small state sequence: hide a visible intro bubble, then show the exit bubble, then hide it.
 */
package com.garvelia.adnetwork;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.appnext.appnextsdk.Appnext;
import com.appnext.appnextsdk.NoAdsInterface;
import com.appnext.appnextsdk.PopupClosedInterface;
import com.garvelia.ads.AbstractAdNetwork;
import com.garvelia.ads.data.vo.AppScreenVO;

public class AppNextAdNetwork extends AbstractAdNetwork {

	public final static String CODE = "appnext";

	private Appnext appnext;
	private boolean exitActive = false;

	public AppNextAdNetwork(AppScreenVO appScreenVO, Activity context, ViewGroup viewGroup) {
		super(CODE, appScreenVO, context, viewGroup);
	}

	@Override
	public void onActivityCreate() {
		super.onActivityCreate();

        if (introOptionVO != null || exitOptionVO != null) {
            appnext = new Appnext(context);

            // The intro option's placement id wins when both options are set; the exit option is
            // read only when there is no intro option.
            String placementID = introOptionVO != null ? introOptionVO.getParamValue("appnext_placement_id") : exitOptionVO.getParamValue("appnext_placement_id");
            appnext.setAppID(placementID);

            appnext.setNoAdsInterface(new NoAdsInterface() {
                @Override
                public void noAds() {
                    // Since blockBackButton always returns true, finishing here when Appnext
                    // reports no ad during the exit flow keeps the back press from doing nothing.
                    if (exitActive) {
                        AppNextAdNetwork.this.context.finish();
                    }
                }
            });
            appnext.setPopupClosedCallback(new PopupClosedInterface() {
                @Override
                public void popupClosed() {
                    if (exitActive) {
                        AppNextAdNetwork.this.context.finish();
                    }
                }
            });

            if (introOptionVO != null) {
                appnext.showBubble();
            }
        }
	}


	@Override
	public void onActivityResume() {
		super.onActivityResume();
    }

	@Override
	public void onActivityPause() {
		super.onActivityPause();
	}


    @Override
    public void onActivityDestroy() {
        Log.d("TB", ">>Destroy");
        super.onActivityDestroy();
    }

	@Override
	public boolean blockBackButton() {
		// Always true, so the wrapper activity never runs its default back action for this
		// network. The activity only finishes through context.finish, either in
		// onActivityonBackPressed or in the Appnext callbacks.
		return true;
    }

	@Override
	public void onActivityonBackPressed() {
        // With neither option onActivityCreate made no appnext, and back finishes.
        if(appnext != null && appnext.isBubbleVisible() && !exitActive) {
            appnext.hideBubble();
        } else if(!exitActive && exitOptionVO != null) {
            exitActive = true;
            appnext.showBubble();
        } else if(exitOptionVO != null) {
            appnext.hideBubble();
        } else {
            context.finish();
        }
		super.onActivityonBackPressed();
	}

	@Override
	public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
		return super.onActivityKeyDown(keyCode, event);
	}
}
