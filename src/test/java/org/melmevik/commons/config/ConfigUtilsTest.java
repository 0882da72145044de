/*
 * Declares a small Configurable enum in the test package and checks that scanning that package
 * collects the property name of each constant.
 */
package org.melmevik.commons.config;

import static org.junit.Assert.assertEquals;

import java.util.Set;

import org.junit.Test;

public class ConfigUtilsTest {

    enum MailConfig implements Configurable {
        HOST("mail.host"), PORT("mail.port");

        private final String propertyName;

        MailConfig(String propertyName) {
            this.propertyName = propertyName;
        }

        @Override
        public String getPropertyName() {
            return propertyName;
        }
    }

    @Test
    public void findsThePropertyNamesOfConfigurableEnums() {
        // Both constants of MailConfig must appear, and the expected set holds nothing else.
        assertEquals(Set.of("mail.host", "mail.port"), ConfigUtils.findConfigurations("org.melmevik.commons.config"));
    }
}
