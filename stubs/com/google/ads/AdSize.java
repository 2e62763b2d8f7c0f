/*
 * Stand-in for the old AdMob SDK's AdSize: ads are a service not rebuilt here. It only carries
 * the ad's size in dp.
 */
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
