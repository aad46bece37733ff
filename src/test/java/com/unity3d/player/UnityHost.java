// Stands in for Unity's side of the game (the start): under Robolectric, with App made from the manifest,
// launches IAP, sends the log to standard output, then makes the calls of -Dcalls="Name arg arg;Name ..."
// on com.gardavan.SDK as the C# scripts do, printing each return value and toast.
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gardavan.SDK;
import com.gardavan.iap.IAP;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void start() throws Exception {
		// Prints first the entries logged before the stream is set, with a one-letter level.
		// Android's levels VERBOSE to ASSERT are 2 to 7, so type 4 indexes 'I'.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
		}
		// From here on, every log line goes straight to standard output.
		ShadowLog.stream = System.out;
		Activity game = Robolectric.buildActivity(IAP.class).setup().get();
		// Calls are split on semicolons and words on whitespace, as in "GameUserId 7;Pay 3". A
		// blank entry, such as one from an empty property or a trailing semicolon, is skipped.
		for (String call : System.getProperty("calls", "").split(";")) {
			String[] words = call.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			// Remembers the toast count, so only a toast raised by this call is printed.
			int toasts = ShadowToast.shownToastCount();
			String result = " : no such call";
			// Invokes the first public method whose name and word count fit; overloads with the
			// same count are tried in getMethods order, which is unspecified.
			for (Method method : SDK.class.getMethods()) {
				Object[] args = arguments(method, words, game);
				if (args != null) {
					Object value = method.invoke(null, args);
					// Idles the main looper so that posted answers, such as a pay result, run
					// before the result line is printed.
					shadowOf(Looper.getMainLooper()).idle();
					result = method.getReturnType() == void.class ? ""
							: " -> " + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
					break;
				}
			}
			System.out.println("call " + call.trim() + result);
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("toast " + ShadowToast.getTextOfLatestToast());
			}
		}
	}

	/**
	 * Activity parameters get the game and use no word, so "Pay 3" fits Pay(int). Other words are
	 * converted by parameter type to int, double or String, and a non-numeric word for an int
	 * throws NumberFormatException.
	 */
	static Object[] arguments(Method method, String[] words, Activity game) {
		Class<?>[] types = method.getParameterTypes();
		int games = 0;
		for (Class<?> type : types) {
			games += Activity.class.isAssignableFrom(type) ? 1 : 0;
		}
		if (!method.getName().equals(words[0]) || types.length - games != words.length - 1) {
			return null;
		}
		Object[] args = new Object[types.length];
		int word = 1;
		for (int i = 0; i < types.length; i++) {
			if (Activity.class.isAssignableFrom(types[i])) {
				args[i] = game;
			} else if (types[i] == int.class) {
				args[i] = Integer.valueOf(words[word++]);
			} else if (types[i] == double.class) {
				args[i] = Double.valueOf(words[word++]);
			} else {
				args[i] = words[word++];
			}
		}
		return args;
	}
}
