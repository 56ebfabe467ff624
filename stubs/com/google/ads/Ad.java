// Stand-in for the AdMob ad SDK (an ad service, not rebuilt): an ad.
package com.google.ads;

public interface Ad {
}
