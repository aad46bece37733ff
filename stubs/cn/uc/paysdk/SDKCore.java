// Stand-in for the UC pay SDK (a billing service, not served): logs each order and answers it
// later on the main looper, as a pay screen would: unpaid, unless a test's own call to setPaid says paid.
package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.TreeSet;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

public class SDKCore {
	static boolean paid = false;

	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void registerEnvironment(Application application) {
		Log.i("UCPay", "registerEnvironment " + application.getClass().getName());
	}

	public static void pay(Activity activity, Intent order, final SDKCallbackListener listener) {
		StringBuilder text = new StringBuilder("pay");
		Bundle extras = order.getExtras();
		for (String key : new TreeSet<String>(extras.keySet())) {
			text.append(' ').append(key).append('=').append(extras.get(key));
		}
		Log.i("UCPay", text.toString());
		final boolean answerPaid = paid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (answerPaid) {
					listener.onSuccessful(0, new Response(101));
				} else {
					listener.onErrorResponse(new SDKError("unpaid"));
				}
			}
		});
	}
}
