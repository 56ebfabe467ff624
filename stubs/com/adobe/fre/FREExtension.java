// Stand-in for the AIR runtime's Java API (the runtime is the host): what it loads.
package com.adobe.fre;

public interface FREExtension {

	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
