/*
 * Reads YAML configuration into classes with public fields, both from the default resource on the
 * test classpath and from a resource inside a jar seen by its own class loader. It also checks
 * that marshal output parses back to equal values and that the strict mode rejects properties the
 * target class lacks.
 */
package org.melmevik.commons.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class YamlConfigurationParserTest {

    /**
     * The fields are public, so the YAML keys map straight onto them; a key with no matching field
     * is an unknown property.
     */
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
        // The one-argument form reads the default configuration resource and, as the test name
        // says, skips properties AppConfig does not declare.
        final AppConfig config = YamlConfigurationParser.getConfiguration(AppConfig.class);
        assertEquals("billing", config.name);
        assertEquals(8, config.database.poolSize);
        assertEquals(List.of("alpha", "beta"), config.hosts);

        // Marshalled output holds only AppConfig's own fields, so it parses back even with false,
        // the flag that the next test shows makes unknown properties an error.
        final AppConfig back = YamlConfigurationParser.parseYamlString(AppConfig.class,
                YamlConfigurationParser.marshal(config), false);
        assertEquals(config.database.url, back.database.url);
        assertEquals(config.hosts, back.hosts);
    }

    @Test
    public void refusesAnUnknownPropertyWhenAsked() {
        // Same default resource as above, but with false its unknown properties make parsing
        // throw.
        assertThrows(RuntimeException.class, () -> YamlConfigurationParser.getConfiguration(AppConfig.class, false));
    }

    @Test
    public void loadsAResourcePackagedInAJar() throws Exception {
        final File jar = File.createTempFile("config", ".jar");
        jar.deleteOnExit();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry("packaged.yml"));
            out.write("name: packaged\n".getBytes());
        }
        // The class path holds only the jar and the code locations of the parser, SnakeYAML and
        // Commons IO, with the platform loader as parent, so packaged.yml can be found only inside
        // the jar.
        final URL[] classpath = { jar.toURI().toURL(), location(YamlConfigurationParser.class),
                location(Yaml.class), location(IOUtils.class) };
        try (URLClassLoader loader = new URLClassLoader(classpath, ClassLoader.getPlatformClassLoader())) {
            // The parser class is loaded again through the new loader and called by reflection, so
            // its class loader is the one that sees the jar; Map as the target type reads the YAML
            // as a plain map.
            final Object config = loader.loadClass(YamlConfigurationParser.class.getName())
                    .getMethod("getConfiguration", Class.class, String.class).invoke(null, Map.class, "packaged.yml");
            assertEquals("packaged", ((Map<?, ?>) config).get("name"));
        }
    }

    private static URL location(final Class<?> type) {
        // The code-source location is the jar or directory the class was loaded from.
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
