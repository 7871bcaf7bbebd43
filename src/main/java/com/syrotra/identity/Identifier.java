/*
 * Base type whose subclasses supply an identifier string through getValue.
 */
package com.syrotra.identity;

public abstract class Identifier {
	
	private String value = "";
	
	public abstract String getValue();
}
