/*
 * Static wrappers that pass the game's session, level, purchase, prop and bonus events to Umeng
 * game analytics, and read the Umeng push registration id for an activity.
 */
package com.gardavan.umeng;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;

public class Umeng {
	public static void Init(Activity activity, boolean debug) {
		UMGameAgent.setDebugMode(debug);
		UMGameAgent.init(activity);
	};

	public static void onPause(Activity activity) {
		UMGameAgent.onPause(activity);
	};

	public static void onResume(Activity activity) {
		UMGameAgent.onResume(activity);
	};

	public static void onKillProcess(Activity activity) {
		UMGameAgent.onKillProcess(activity);
	};

	public static String GetRegistrationId(Activity activity) {
		// Asks the push agent for this activity on every call; nothing is cached here.
		return PushAgent.getInstance(activity).getRegistrationId();
	};

	public static void SetPlayerLevel(int level) {
		UMGameAgent.setPlayerLevel(level);
	};

	public static void StartLevel(String level) {
		UMGameAgent.startLevel(level);
	};

	public static void FailLevel(String level) {
		UMGameAgent.failLevel(level);
	};

	public static void FinishLevel(String level) {
		UMGameAgent.finishLevel(level);
	};

	// price: money in yuan; number: gold bricks bought; channel: the pay source
	public static void Pay(int number, int price, int channel) {
		// The arguments are reordered because UMGameAgent.pay takes money first and the gold count
		// second, so Pay(60, 6, c) reports money 6 and coin 60.
		UMGameAgent.pay(price, number, channel);
	};

	// gold: one prop's worth in gold bricks
	public static void Pay(int number, int price, int gold, String propName, int channel) {
		// Money comes first, then the prop name, count and per-prop gold worth, in the agent's
		// order; the ints widen to its double parameters.
		UMGameAgent.pay(price, propName, number, gold, channel);
	};

	public static void BuyProp(String item, int number, int price) {
		UMGameAgent.buy(item, number, price);
	};

	public static void UseProp(String item, int number, int price) {
		UMGameAgent.use(item, number, price);
	};

	// channel: what triggered the bonus
	public static void Bonus(double coin, int channel) {
		UMGameAgent.bonus(coin, channel);
	};

	public static void Bonus(String item, int number, int price, int channel) {
		UMGameAgent.bonus(item, number, price, channel);
	};
}
