// Plain stand-in for the AppBrain ad SDK: starting it does nothing and reaches no server.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	public static void initApp(final Context pContext) {
	}
}
