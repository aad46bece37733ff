// Stand-in for the UC game SDK (a sign-in service, not served): init answers success to the callbacks
// set with setCallback, lifeCycle logs each step, exit answers code 10 unless a test sets another.
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;

public class UCGameSdk {
	static final UCGameSdk sdk = new UCGameSdk();
	SDKCallbackListener payCallback;
	UCCallbackListener<String> sdkCallback;
	int exitCode = 10;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	@SuppressWarnings("unchecked")
	public void setCallback(int type, Object listener) {
		if (type == 1) {
			payCallback = (SDKCallbackListener) listener;
		} else {
			sdkCallback = (UCCallbackListener<String>) listener;
		}
	}

	public void init(Activity activity, Bundle data) {
		Log.i("UCGameSdk", "init");
		if (payCallback != null) {
			payCallback.onSuccessful(0, new Response(100));
		}
		if (sdkCallback != null) {
			sdkCallback.callback(0, "init");
		}
	}

	public void lifeCycle(Activity activity, ActivityLifeCycle step) {
		Log.i("UCGameSdk", "lifeCycle " + step);
	}

	public void setExitCode(int code) {
		exitCode = code;
	}

	public void exit(Activity activity, UCCallbackListener<String> listener) {
		Log.i("UCGameSdk", "exit " + exitCode);
		listener.callback(exitCode, "exit");
	}
}
