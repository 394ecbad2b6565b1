package com.garvelia.ads.data.vo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/** The ad options of one screen, in the configuration's order. */
public class AppScreenVO {

	public final List<AdOptionVO> options = new ArrayList<AdOptionVO>();

	/**
	 * One malformed option throws and leaves the screen unbuilt. The options keep the array order
	 * that getFirstOption depends on.
	 */
	public AppScreenVO(JSONArray json) throws JSONException {
		for (int i = 0; i < json.length(); i++) {
			options.add(new AdOptionVO(json.getJSONObject(i)));
		}
	}

	public AdOptionVO getFirstOption(String type) {
		return getFirstOption(type, null);
	}

	/** The first option of that type for the network code (any network when code is null), or null. */
	public AdOptionVO getFirstOption(String type, String code) {
		for (AdOptionVO option : options) {
			// Matching is case-sensitive; only the first match is returned, so later duplicates
			// are never seen.
			if (option.type.equals(type) && (code == null || option.networkCode.equals(code))) {
				return option;
			}
		}
		return null;
	}
}
