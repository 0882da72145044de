package org.melmevik.commons.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;

public class YamlConfigurationParserTest {

    public static class AppConfig {
        public String name;
        public Database database;
        public List<String> hosts;
    }

    public static class Database {
        public String url;
        public int poolSize;
    }

    @Test
    public void loadsTheApplicationPropertiesSkippingUnknownOnes() throws Exception {
        final AppConfig config = YamlConfigurationParser.getConfiguration(AppConfig.class);
        assertEquals("billing", config.name);
        assertEquals(8, config.database.poolSize);
        assertEquals(List.of("alpha", "beta"), config.hosts);

        final AppConfig back = YamlConfigurationParser.parseYamlString(AppConfig.class,
                YamlConfigurationParser.marshal(config), false);
        assertEquals(config.database.url, back.database.url);
        assertEquals(config.hosts, back.hosts);
    }

    @Test
    public void refusesAnUnknownPropertyWhenAsked() {
        assertThrows(RuntimeException.class, () -> YamlConfigurationParser.getConfiguration(AppConfig.class, false));
    }
}
