// Plain stand-in for the AdMob SDK: an ad's size.
package com.google.ads;

public class AdSize {
	/**
	 * Carries no size here; AdMob's banner is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();
}
