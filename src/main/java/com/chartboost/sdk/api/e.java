package com.chartboost.sdk.api;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.melnerix.erreirailk.Main;

/**
 * The extension that AIR loads by this class name.
 */
public class e implements FREExtension {

	@Override
	public void dispose() {
		
	}


	/**
	 * Dismisses the loading dialog from Main.onCreate only once, then returns a new ExtensionContext
	 * on each call.
	 */
	@Override
	public FREContext createContext(String paramString) {
		
		if(Main.loadingDialog!=null)
		{
			Main.loadingDialog.dismiss();
			Main.loadingDialog = null;
		}
			
		
		return new ExtensionContext();
	}

	@Override
	public void initialize() {
	
	}

}
