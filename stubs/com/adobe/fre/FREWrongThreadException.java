// Stand-in for the AIR runtime's Java API (the runtime is the host): the exception it throws.
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
