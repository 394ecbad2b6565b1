/*
 * Builds the ad networks for one activity screen from a JSON file in the raw resources, then
 * relays that activity's lifecycle, back and key events to them. The constructor reads the whole
 * file and takes the first screen with the given name. It creates a network only for a code that
 * appears among that screen's options and is also listed in the moolplwx_av_ad_networks string
 * array. The relay methods call the networks in creation order, and the two boolean queries stop
 * at the first network that answers true.
 */
package com.garvelia.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.garvelia.adnetwork.AppNextAdNetwork;
import com.garvelia.adnetwork.FreeSiteVersionAdNetwork;
import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the screen's options from res/raw/config and makes one network for each network code the
 * options name and moolplwx_av_ad_networks lists; forwards the activity's events to them.
 */
public class AdNetworkManager {

	private AppScreenVO screenVO;
	private final List<AbstractAdNetwork> networks = new ArrayList<AbstractAdNetwork>();

	public AdNetworkManager(Activity activity, String screenName, ViewGroup bannerContainer) {
		Resources res = activity.getResources();
		try {
			// A failure to find, read or parse the file, including a missing screens, name or
			// options key, ends in the RuntimeException below, so construction fails instead of
			// producing a manager without ads.
			Scanner scanner = new Scanner(res.openRawResource(res.getIdentifier("config", "raw", ViewUtil.RESOURCE_PACKAGE_NAME)), "UTF-8");
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token.
			String json = scanner.useDelimiter("\\A").next();
			scanner.close();
			JSONArray screens = new JSONObject(json).getJSONArray("screens");
			// The screenVO == null test ends the loop at the first match, so a later screen with
			// the same name is ignored.
			for (int i = 0; i < screens.length() && screenVO == null; i++) {
				JSONObject screen = screens.getJSONObject(i);
				if (screen.getString("name").equals(screenName)) {
					screenVO = new AppScreenVO(screen.getJSONArray("options"));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// With no matching screen the list stays empty, so every relay does nothing and both
		// queries return false.
		if (screenVO == null) {
			return;
		}
		// The LinkedHashSet keeps each code once, in the order of its first option; for example,
		// options appnext banner, appnext intro and other exit give the codes appnext and other.
		Set<String> codes = new LinkedHashSet<String>();
		for (AdOptionVO option : screenVO.options) {
			codes.add(option.networkCode);
		}
		// retainAll drops every code the array resource does not list and keeps the order of the
		// rest.
		codes.retainAll(Arrays.asList(res.getStringArray(res.getIdentifier("moolplwx_av_ad_networks", "array", ViewUtil.RESOURCE_PACKAGE_NAME))));
		// A code that matches neither known network creates nothing.
		for (String code : codes) {
			if (code.equals(AppNextAdNetwork.CODE)) {
				networks.add(new AppNextAdNetwork(screenVO, activity, bannerContainer));
			} else if (code.equals(FreeSiteVersionAdNetwork.CODE)) {
				networks.add(new FreeSiteVersionAdNetwork(screenVO, activity, bannerContainer));
			}
		}
	}

	/** The configured screen, or null when the configuration has no screen of that name. */
	public AppScreenVO getScreenVO() {
		return screenVO;
	}

	public void onActivityCreate() {
		for (AbstractAdNetwork network : networks) network.onActivityCreate();
	}

	public void onActivityStart() {
		for (AbstractAdNetwork network : networks) network.onActivityStart();
	}

	public void onActivityResume() {
		for (AbstractAdNetwork network : networks) network.onActivityResume();
	}

	public void onActivityPause() {
		for (AbstractAdNetwork network : networks) network.onActivityPause();
	}

	public void onActivityDestroy() {
		for (AbstractAdNetwork network : networks) network.onActivityDestroy();
	}

	public void onActivityonBackPressed() {
		for (AbstractAdNetwork network : networks) network.onActivityonBackPressed();
	}

	public void onActivityConfigurationChanged(Configuration newConfig) {
		for (AbstractAdNetwork network : networks) network.onActivityConfigurationChanged(newConfig);
	}

	public boolean blockBackButton() {
		for (AbstractAdNetwork network : networks) {
			if (network.blockBackButton()) return true;
		}
		return false;
	}

	/** True when a network handled the key; the networks after it do not see it. */
	public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
		for (AbstractAdNetwork network : networks) {
			if (network.onActivityKeyDown(keyCode, event)) return true;
		}
		return false;
	}
}
