/*
 * Static bridge that forwards game events to Umeng analytics and purchases to the IAP activity,
 * and sends results back to Unity objects through UnitySendMessage. It relies on iap and
 * unityActivity, which IAP.onCreate sets, so every call that uses them throws NullPointerException
 * until that activity exists. Quitting is a two-step exchange: onQuitGame stores the Unity target,
 * and IAP's exit callback later reports through IsQuitGame. The tip helpers post Toasts to the UI
 * thread, and ShowTip does so only when debug is on.
 */
package com.gardavan;

import android.app.Activity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.gardavan.iap.IAP;
import com.gardavan.umeng.Umeng;

public class SDK {
	/**
	 * Turns ShowTip Toasts on or off; Init passes it to Umeng and GetServerAddress returns it.
	 */
	static boolean debug = false;
	/**
	 * Passed as the channel to both Umeng.Pay overloads and shown in their tip text.
	 */
	static int PayChannel = 5;
	
	/**
	 * Unity object name saved by onQuitGame and read later by IsQuitGame, so onQuitGame must run
	 * first.
	 */
	static String QuitMessageObj;
	static String tipMessage;
	public static Activity unityActivity;
	public static IAP iap;
	
	public static void Init(Activity activity) {
		Umeng.Init(activity, debug);
	};
	
	/**
	 * IAP.Pay ignores the request while a payment is in flight or while UserId is still 0, yet the
	 * tip here is shown anyway.
	 */
	public static void Pay(int id) {
		iap.Pay(id);
		ShowTip("开始购买的计费ID" + id);
	};
	
	public static void PaySucceed(String id) {
		UnityPlayer.UnitySendMessage("GameManager", "IAPSucceed", id);
		ShowTip("购买成功的计费ID" + id);
	};
	
	public static String[] GetInfo() {
		return new String[] { "联系我们", "游戏名称：反恐女神\n版本号：1.0.3\n\n游戏类型：飞行射击\n发行商：示例游戏工作室\n\n客服电话：000-00000000\n\n客服信箱：support@publisher.example" };
	};
	
	/**
	 * Must be given a nonzero id before Pay, because IAP treats 0 as no role and refuses to pay.
	 */
	public static void GameUserId(int id) {
		iap.UserId = id;
	};

	public static int getPayType() {
		return 1;
	};

	public static boolean isChannel() {
		return false;
	};
	
	public static String getChannelName() {
		return "UC";
	};

	public static boolean GetServerAddress() {
		return debug;
	};
	
	public static void onPause() {
		Umeng.onPause(unityActivity);
		ShowTip("onPause");
	};
	
	public static boolean IsShowMoreGame() {
		return false;
	};

	public static void ShowMoreGame() {};
	
	/**
	 * Returns true at once; the real answer arrives asynchronously through IsQuitGame after the
	 * exit dialog closes.
	 */
	public static boolean onQuitGame(String messageObj){
		QuitMessageObj = messageObj;
		iap.onQuitGame();
		return true;
	};
	
	/**
	 * Called from IAP.exit's callback with "0" when the SDK returns code 10, and with "1"
	 * otherwise.
	 */
	public static void IsQuitGame(String state) {
		UnityPlayer.UnitySendMessage(QuitMessageObj, "IsQuitGame", state);
	};

	public static boolean QuitGameShowPause() {
		return false;
	};

	public static void onResume() {
		Umeng.onResume(unityActivity);
		ShowTip("onResume");
	};
	
	public static void onKillProcess() {
		Umeng.onKillProcess(unityActivity);
		ShowTip("onKillProcess");
	};
	
	public static String getDeviceToken(){
		return Umeng.GetRegistrationId(unityActivity);
	};
	
	public static void SetPlayerLevel(int level) {
		Umeng.SetPlayerLevel(level);
		ShowTip("发送玩家等级提升到"+level+"级");
	};
	
	public static void StartLevel(String level) {
		Umeng.StartLevel(level);
		ShowTip("关卡开始"+level);
	};

	public static void FailLevel(String level) {
		Umeng.FailLevel(level);
		ShowTip("关卡失败"+level);
	};

	public static void FinishLevel(String level) {
		Umeng.FinishLevel(level);
		ShowTip("完成关卡"+level);
	};
	
	public static void UmengPay(int number, int price) {
		Umeng.Pay(number, price, PayChannel);
		ShowTip("使用"+PayChannel+"渠道花费"+price+"元购买"+number+"个金砖");
	};
	
	public static void UmengPay(int number, int price, int Gold, String propName) {
		Umeng.Pay(number, price, Gold, propName, PayChannel);
		ShowTip("使用"+PayChannel+"渠道花费"+price+"元购买"+number+"个"+propName+"每一个价值"+Gold+"金砖");
	};
	
	public static void BuyProp(String item, int number, int price) {
		Umeng.BuyProp(item, number, price);
		ShowTip("使用"+price+"金砖 购买了"+number+"个"+item);
	};
	
	public static void UseProp(String item, int number, int price) {
		Umeng.UseProp(item, number, price);
		ShowTip("使用"+number+"个"+item+",每个"+price+"金砖");
	};
	
	public static void Bonus(double coin, int channel) {
		Umeng.Bonus(coin, channel);
		ShowTip("通过"+channel+"额外获得"+coin+"金砖");
	};

	public static void Bonus(String item, int number, int price, int channel) {
		Umeng.Bonus(item, number, price, channel);
		ShowTip("通过"+channel+"额外获得"+item+"x"+number+"单价"+price+"金砖");
	};
	
	/**
	 * Captured tip is shown through runOnUiThread because a Toast must be shown on the UI thread,
	 * while callers may run on Unity's thread or inside SDK callbacks.
	 */
	public static void ShowTip(String tip){
		if(debug){	
			tipMessage = tip;
			unityActivity.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(unityActivity, tip, Toast.LENGTH_SHORT).show();
				}
			});
		}
	};
	
	/**
	 * Same as ShowTip but ignores debug, so these messages always reach the player.
	 */
	public static void ShowTip01(String tip){
		tipMessage = tip;
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(unityActivity, tip, Toast.LENGTH_SHORT).show();
			}
		});
	};
}
