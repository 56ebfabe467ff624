// Stand-in for the AdMob ad SDK (an ad service, not rebuilt): a request for an ad.
package com.google.ads;

public class AdRequest {
}
