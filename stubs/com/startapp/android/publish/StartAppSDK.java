// Stand-in for the StartApp ad SDK: the ad service is not rebuilt here, so this shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String appId, boolean returnAds) {
	}
}
