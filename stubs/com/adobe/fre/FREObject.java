// Stand-in for the AIR runtime's Java API (the runtime is the host): a value passed from ActionScript.
package com.adobe.fre;

public class FREObject {

	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	/**
	 * Never throws here, whereas AIR's newObject can throw FREWrongThreadException.
	 */
	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
		if (!(value instanceof Number)) {
			throw new FRETypeMismatchException();
		}
		return ((Number) value).intValue();
	}
}
