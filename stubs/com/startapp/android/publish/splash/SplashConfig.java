// Stand-in for the StartApp ad SDK: it shows no ads and reaches no network.
package com.startapp.android.publish.splash;

public class SplashConfig {
	public enum Theme {
		ASHEN_SKY
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int resId) {
		return this;
	}
}
