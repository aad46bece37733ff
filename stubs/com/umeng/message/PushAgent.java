// Stand-in for Umeng push (its id comes from Umeng's server): a registration id made once per install and kept.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
	SharedPreferences store;

	PushAgent(Context context) {
		store = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public String getRegistrationId() {
		String id = store.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			store.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
