package org.melmevik.commons.config;

/**
 * Enforces that a configuration enum implement the {@code getPropertyName()}
 * method.
 * 
 */
interface Configurable {
	
	/**
	 * Gives the name of this configuration property where the value will be
	 * loaded.
	 * 
	 * @return the property name
	 */
	String getPropertyName();
	
}
