/*
 * Keeps what each ad network on a screen shares: the activity, the container it may draw into, and
 * its first intro and exit options, looked up once by its network code. Every hook does nothing
 * and both queries return false, so a subclass overrides only the events it needs.
 */
package com.garvelia.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.garvelia.ads.data.vo.AdOptionVO;
import com.garvelia.ads.data.vo.AppScreenVO;

/** Base of one ad network on a screen; the lifecycle hooks do nothing unless overridden. */
public abstract class AbstractAdNetwork {

	protected final Activity context;
	protected final ViewGroup viewGroup;
	/**
	 * Null when the screen lists no option of that type for this network's code.
	 */
	protected final AdOptionVO introOptionVO;
	protected final AdOptionVO exitOptionVO;

	public AbstractAdNetwork(String code, AppScreenVO appScreenVO, Activity context, ViewGroup viewGroup) {
		this.context = context;
		this.viewGroup = viewGroup;
		introOptionVO = appScreenVO.getFirstOption("intro", code);
		exitOptionVO = appScreenVO.getFirstOption("exit", code);
	}

	public void onActivityCreate() {}

	public void onActivityStart() {}

	public void onActivityResume() {}

	public void onActivityPause() {}

	public void onActivityDestroy() {}

	public void onActivityonBackPressed() {}

	public void onActivityConfigurationChanged(Configuration newConfig) {}

	public boolean blockBackButton() {
		return false;
	}

	public boolean onActivityKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
