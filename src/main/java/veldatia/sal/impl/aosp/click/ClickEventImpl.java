/*
 * Starts activities through the context given at construction, adding the new-task flag when that
 * context is an Application, and logs any failure instead of throwing it.
 */
package veldatia.sal.impl.aosp.click;

import sysutils.SalUtils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import veldatia.sal.click.BaseClickEvent;

public class ClickEventImpl extends BaseClickEvent {
	static final String TAG = "SAL-Aosp-Click";
	private Context mContext;
	public ClickEventImpl(Context ctx) {
		this.mContext = ctx;
	}

	@Override
	public void startActivityWithParams(Intent intent){
		try {
			// An Application context has no task of its own, so Android needs
			// FLAG_ACTIVITY_NEW_TASK to start an activity from it. A null intent skips the flag
			// but is still passed to startActivity.
			if(mContext instanceof Application  && intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			mContext.startActivity(intent);
			if(SalUtils.isDebug()) {
				Log.d(TAG, "aosp startActivityWithParams");
			}
		} catch (Exception e) {
			Log.e(TAG, "aosp e : " + e.toString());
			e.printStackTrace();
		}
	}

}
