// Stand-in for Umeng game analytics (served by no registry): each call logs its event and values.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Each method here only writes its event and arguments to the log, whereas the real Umeng agent
 * records them for Umeng's analytics service.
 */
public class UMGameAgent {
	static void log(String event, Object... values) {
		Log.i("UMGameAgent", event + " " + Arrays.toString(values));
	}

	public static void setDebugMode(boolean debug) {
		log("setDebugMode", debug);
	}

	public static void init(Context context) {
		log("init", context.getClass().getName());
	}

	public static void onPause(Context context) {
		log("onPause", context.getClass().getName());
	}

	public static void onResume(Context context) {
		log("onResume", context.getClass().getName());
	}

	public static void onKillProcess(Context context) {
		log("onKillProcess", context.getClass().getName());
	}

	public static void setPlayerLevel(int level) {
		log("setPlayerLevel", level);
	}

	public static void startLevel(String level) {
		log("startLevel", level);
	}

	public static void failLevel(String level) {
		log("failLevel", level);
	}

	public static void finishLevel(String level) {
		log("finishLevel", level);
	}

	public static void pay(double money, double coin, int source) {
		log("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		log("pay", money, item, number, price, source);
	}

	public static void buy(String item, int number, double price) {
		log("buy", item, number, price);
	}

	public static void use(String item, int number, double price) {
		log("use", item, number, price);
	}

	public static void bonus(double coin, int trigger) {
		log("bonus", coin, trigger);
	}

	public static void bonus(String item, int number, double price, int trigger) {
		log("bonus", item, number, price, trigger);
	}
}
