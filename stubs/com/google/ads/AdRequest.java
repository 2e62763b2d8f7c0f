/*
 * Stand-in for the old AdMob SDK's AdRequest: ads are a service not rebuilt here, so a request
 * carries nothing.
 */
package com.google.ads;

public class AdRequest {
}
