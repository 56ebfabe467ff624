// Stand-in for the AdMob ad SDK (an ad service, not rebuilt): a request for an ad.
package unnamed;

public class AdRequest {
}
