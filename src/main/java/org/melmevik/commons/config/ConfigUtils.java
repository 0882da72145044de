package org.melmevik.commons.config;

import java.util.HashSet;
import java.util.Set;

import org.melmevik.commons.utils.ClassUtils;

/**
 * Helper class for configuration.
 * 
 */
class ConfigUtils {
	
	/**
	 * Scan the classpath and find all available config properties on packages
	 * provided
	 * 
	 * @param packages the packages to scan
	 * @return the property names of all configuration enum constants found
	 */
	static Set<String> findConfigurations(String... packages) {
		
		// A set, so a property name declared by several enums appears once; iteration order is not
		// kept.
		Set<String> configProperties = new HashSet<String>();
		
		for (Class<? extends Configurable> clazz : ClassUtils.findSubClasses(Configurable.class, packages)) {
			
			// Each constant of the enum stands for one configuration property.
			Configurable[] enumConstants = clazz.getEnumConstants();
			
			for (Configurable configurable : enumConstants) {
				
				configProperties.add(configurable.getPropertyName());
				
			}
			
		}
		
		return configProperties;
		
	}
	
}
