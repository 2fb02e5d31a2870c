/*
 * Runs a mobile authentication step as an AsyncAction: execute() passes the stored listener, key
 * and extra to AuthSdkCore.authenticate with the mode "mobileAuth". Only when that call returns
 * true does it notify the listener through AuthSdkCore.notifyListener.
 */
package rich;

import android.content.Context;

import sso.util.AuthListener;
import task.AsyncAction;

public class MobileAuthTask extends AsyncAction {
	public final AuthListener listener;
	public final String key;
	public final String extra;
	public final AuthSdkCore configHolder;
	public final ResultCallback2 resultHandler;

	public MobileAuthTask(AuthSdkCore selfRef, Context context, AuthListener taskListener, AuthListener authListener,
							 String key, String extra, ResultCallback2 resultHandler) {
		super(context, taskListener);
		this.configHolder = selfRef;
		this.listener = authListener;
		this.key = key;
		this.extra = extra;
		this.resultHandler = resultHandler;
	}


	@Override
	public void execute() {
		if (configHolder.authenticate(listener, key, extra, "mobileAuth", 0, resultHandler))
			AuthSdkCore.notifyListener(configHolder, listener);
	}
}
