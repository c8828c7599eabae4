/*
 * A builder that creates a Configure, lets the caller set its span count, and launches
 * PickActivity for a result with the Configure as the "configure" extra.
 */
package com.xiaopo.flying.poiphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xiaopo.flying.poiphoto.ui.PickActivity;

public class PhotoPicker {
	private Configure configure;
	private PhotoPicker() {
		configure = new Configure();
	}

	public static PhotoPicker create() {
		return new PhotoPicker();
	}

	public PhotoPicker setSpanCount(int spanCount)	{
		configure.setSpanCount(spanCount);
		return this;
	}

	/**
	 * Only an Activity can receive the result, which arrives with request code 94. Any other kind
	 * of context throws IllegalStateException and nothing is started.
	 */
	public void start(Context context) {
		Intent intent = new Intent(context, PickActivity.class);
		intent.putExtra("configure", configure);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, 94);
		} else {
			throw new IllegalStateException("the context need to use activity");
		}
	}
}
