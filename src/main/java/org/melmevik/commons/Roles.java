package org.melmevik.commons;

/**
 * Collections of available roles.
 * 
 */
public class Roles {
	
	public class Administrator {
		
		/**
		 * Compile-time constant, so it is allowed in this non-static inner class and read without
		 * an instance.
		 */
		public static final String ADMIN = "ADMIN";
		
	}
	
}
