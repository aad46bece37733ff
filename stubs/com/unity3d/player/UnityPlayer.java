// Stand-in for Unity's UnityPlayer (the engine is not rebuilt): UnitySendMessage logs what the game would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + object + "." + method + "(" + message + ")");
	}
}
