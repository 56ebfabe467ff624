// Stand-in for the analytics service's SDK (not rebuilt): told when the online config is in.
package unnamed;

public interface ReadyCallback {

	void onReady();
}
