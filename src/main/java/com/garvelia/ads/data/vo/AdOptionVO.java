package com.garvelia.ads.data.vo;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad option of a screen: its type ("banner", "intro", "exit"), its network and parameters. */
public class AdOptionVO {

	public final String type;
	public final String networkCode;
	private final JSONObject params;

	/**
	 * Type, network and params are all required. A missing key throws JSONException, which fails
	 * the whole screen.
	 */
	public AdOptionVO(JSONObject json) throws JSONException {
		type = json.getString("type");
		networkCode = json.getString("network");
		params = json.getJSONObject("params");
	}

	/** The parameter's value, or null when the option has none of that name. */
	public String getParamValue(String name) {
		// A value that is not a string comes back as its string form.
		return params.optString(name, null);
	}
}
