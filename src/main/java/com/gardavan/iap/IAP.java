/*
 * Unity host activity that wires the UC game and pay SDKs into the app. onCreate registers this
 * instance with SDK, runs Init, and then forwards each lifecycle event to UCGameSdk. A purchase
 * runs from Pay through UCPay: Pay checks the showPay guard and UserId, records ID, and posts
 * UCPay to the UI thread, which builds the order Intent and calls SDKCore.pay. The pay callbacks
 * and the catch block clear showPay so that the next Pay can go ahead. onQuitGame and exit show
 * the SDK's exit dialog and report the result back through SDK.IsQuitGame.
 */
package com.gardavan.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.paysdk.SDKCore;
import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.gardavan.SDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IAP extends UnityPlayerActivity {
	Activity thisActivity;
	/**
	 * True from the moment Pay dispatches an order until a pay callback or exception in UCPay
	 * clears it; while true, Pay does nothing.
	 */
	boolean showPay=false;
	/**
	 * 0 means no role id yet; set through SDK.GameUserId.
	 */
	public int UserId = 0;
	int simType=0;
	/**
	 * Index chosen by Pay and read later by UCPay on the UI thread.
	 */
	int ID;
	/**
	 * miaoshu and jiage are parallel arrays indexed by ID: ID 7 gives product "55金条" with amount
	 * "5". IDs outside 0..14 throw ArrayIndexOutOfBoundsException in UCPay before the SDK is
	 * called.
	 */
	String[] miaoshu = {"突击套装包","狙击套装包","冲锋大礼包","无敌防护罩","","","10金条","55金条","120金条","180金条","370金条","周卡","月卡","黄金突击枪","黄金狙击"};
	String[] jiage ={"50","70","40","50","","","1","5","10","15","30","5","25","30","30"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before Init so the static SDK methods can reach this activity.
		SDK.iap=this;
		SDK.unityActivity=this;
		
		Init(this);

		UCGameSdk.defaultSdk().lifeCycle(this,
				ActivityLifeCycle.LIFE_ON_CREATE);
	}
	
	@Override
	protected void onStart() {
		// Like every lifecycle override here, the UC SDK is notified after the superclass call.
		super.onStart();
		UCGameSdk.defaultSdk()
				.lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		UCGameSdk.defaultSdk().lifeCycle(this,
				ActivityLifeCycle.LIFE_ON_RESTART);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		UCGameSdk.defaultSdk().lifeCycle(this,
				ActivityLifeCycle.LIFE_ON_RESUME);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UCGameSdk.defaultSdk().lifeCycle(this,
				ActivityLifeCycle.LIFE_ON_PAUSE);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		UCGameSdk.defaultSdk()
				.lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		UCGameSdk.defaultSdk().lifeCycle(this,
				ActivityLifeCycle.LIFE_ON_DESTROY);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		UCGameSdk.defaultSdk().lifeCycle(this,
				ActivityLifeCycle.LIFE_ON_NEW_INTENT);
	}
	
	/**
	 * Stores the activity that later serves for runOnUiThread and SDKCore.pay, then registers the
	 * SDK callbacks.
	 */
	public void Init(Activity activity){
		showPay=false;
		thisActivity=activity;
		initSDK();
	};
	
	public void Pay(int id){
				if(!showPay){
					if(UserId==0){
						SDK.ShowTip01("没有获取到角色ID");
						showPay=false;
					}else{
						
						// Set before posting, so a second Pay arriving before UCPay's callback is
						// ignored.
						showPay=true;
					
						ID=id;
						 thisActivity.runOnUiThread(new Runnable() {
								
								public void run() {
									
									
									try {
										UCPay();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								
								}
						 });
					}
				}
	};

	private void initSDK(){
		// 支付 Callback
		UCGameSdk.defaultSdk().setCallback(1,
				new SDKCallbackListener() {

                         @Override

                         public void onSuccessful(int statusCode,

                                  Response response) {

                                  // Type 100 is the init notification and type 101 a payment
                                  // result.
                                  if (response.getType() == 100) {

                                           // 支付的初始化回调
                                          SDK.ShowTip("支付初始化成功啦!");
                                  } else if (response.getType() == 101) {

                                           response.setMessage("00");

                                          try {

                                                    // getString throws JSONException for a missing key,
                                                    // which the catch below logs; optString returns an
                                                    // empty string instead. The values read are not
                                                    // kept.
                                                    if (!TextUtils.isEmpty(response.getData())) {

                                                             JSONObject data = new JSONObject(

                                                                              response.getData());

                                                             data.getString("CP_ORDER_ID");

                                                             data.getString("TRADE_ID");

                                                             data.getString("PAY_MONEY");

                                                             data.getString("PAY_TYPE");

                                                             data.getString("ORDER_STATUS");

                                                             data.getString("ORDER_FINISH_TIME");

                                                             data.getString("PRO_NAME");

                                                             data.optString("EXT_INFO");

                                                             data.optString("ATTACH_INFO");

                                                    }

                                           } catch (JSONException e){e.printStackTrace();}

                                           }

                                   }

	@Override
	public void onErrorResponse(SDKError error) {
		 SDK.ShowTip("onErrorResponse"+error.getMessage());
		
		}
		});
		// Status 0 from this callback is shown as success; any other status is shown as an error.
		UCGameSdk.defaultSdk().setCallback(0,
				new UCCallbackListener<String>() {

					public void callback(int statuscode, String msg) {
						switch (statuscode) {
							case 0:
								SDK.ShowTip("成功"+msg);
								break;
							default:
								SDK.ShowTip("SDK occur error!"+msg);
								break;
						}
					}
				});

				try {
				Bundle payInitData = new Bundle();
				UCGameSdk.defaultSdk().init(this, payInitData);
				} catch (Exception e) {
				}

	};
	
	/**
	 * Builds the order for the current ID. With ID 7 and UserId 42, attach_info becomes
	 * {"userId":42,"rewards":[{"id":100007,"count":1}]} and order_amount is "5". The order id is
	 * the current millisecond time, so two orders placed in the same millisecond share it.
	 */
	public void UCPay()throws JSONException{
		Intent intent = new Intent();
		 intent.putExtra("cp_order_id",System.currentTimeMillis()+"");
		intent.putExtra("app_name","反恐女神");
		intent.putExtra("product_name", miaoshu[ID]);
		intent.putExtra("order_amount", jiage[ID]);
		intent.putExtra("notify_url", "http://pay.example/api/payment/ucpay");
		JSONArray rewards =new JSONArray();
		JSONObject reward=new JSONObject();
		reward.put("id", ID+100000);
		reward.put("count", 1);
		rewards.put(reward);
		
		JSONObject attachInfo=new JSONObject();
		attachInfo.put("userId", UserId);
		attachInfo.put("rewards", rewards);
		intent.putExtra("attach_info", attachInfo.toString());
		try{
			
		SDKCore.pay(thisActivity, intent, new SDKCallbackListener() {

		@Override
		public void onSuccessful(int status, Response response) {
			// Cleared for every response type, so any callback unblocks Pay.
			showPay=false;
			if (response.getType() == 100) {

				// 支付的初始化回调
			   SDK.ShowTip("SDK LISTENER_TYPE_INIT!");
			} else if (response.getType() == 101) {

				response.setMessage("00");
				
				
				
				// Unity receives the literal string "id", not the purchased ID.
				UnityPlayer.UnitySendMessage("GameManager", "BuyGoodsTip","id");
				SDK.ShowTip01("支付成功");

			}
		}

		@Override
		public void onErrorResponse(SDKError error) {
			showPay=false;
			SDK.ShowTip("支付失败"+error.getMessage());
		}
		});

		
		}catch(Exception e){
			// Cleared here too, since an exception from SDKCore.pay means no callback will come.
			showPay=false;
			e.printStackTrace();
		}
	};

	
	
	public void onQuitGame(){
		// The exit dialog is shown from the UI thread because Pay and other calls may arrive from
		// Unity's thread.
		thisActivity.runOnUiThread(new Runnable() {
			public void run() {
		exit();

	}
	});
	};
	private void exit() {
		UCGameSdk.defaultSdk().exit(IAP.this,
				new UCCallbackListener<String>() {
					@Override
					public void callback(int code, final String data) {
						
						// Code 10 maps to "0" and every other code to "1" for the Unity object
						// saved by SDK.onQuitGame.
						if (10 == code ) {
							SDK.IsQuitGame("0");
						} else {
							
							SDK.IsQuitGame("1");
						}
					}
				});
	}
	;
}
