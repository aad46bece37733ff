/*
 * Keeps the application Context in a static field for getContext() and registers the pay SDK
 * environment at startup.
 */
package com.gardavan;

import android.app.Application;
import android.content.Context;

import cn.uc.paysdk.SDKCore;

public class App extends Application {
	static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		SDKCore.registerEnvironment(this);
	}

	public static Context getContext() {
		return context;
	}
}
