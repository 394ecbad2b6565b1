/*
 * Passes each size change of the layout to the one listener set last, after the superclass has
 * handled the change, so the listener sees the final width and height in pixels.
 */
package com.garvelia.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout that tells its listener when its size changes. */
public class PloomLinearLayout extends LinearLayout {

	public interface OnPloomViewChanged {
		void onResized(int width, int height);
	}

	private OnPloomViewChanged listener;

	public PloomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPloomViewChangedListener(OnPloomViewChanged listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		listener.onResized(w, h);
	}
}
