/*
 * Loads YAML into an instance of a given class with SnakeYAML. The String-named overloads resolve
 * the name through IoTools.getResourceUrl, read it as UTF-8 text and hand it to parseYamlString,
 * while the File overload streams the file. Both paths set a Representer that either skips YAML
 * keys with no matching property or fails on them. Shorter overloads default to
 * application.properties.yml and to skipping such keys. marshal goes the other way, dumping an
 * object to YAML text.
 */
package org.melmevik.commons.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.melmevik.commons.io.IoTools;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;
import org.yaml.snakeyaml.representer.Representer;

/**
 * Loads YAML configuration into a POJO
 */

public class YamlConfigurationParser {

    private static final String APPLICATION_PROPERTIES_FILE = "application.properties.yml";

    public static <T> T getConfiguration(Class<T> clazz) {
        return getConfiguration(clazz, APPLICATION_PROPERTIES_FILE, true);
    }

    public static <T> T getConfiguration(Class<T> clazz, boolean skipMissingProperties) {
        return getConfiguration(clazz, APPLICATION_PROPERTIES_FILE, skipMissingProperties);
    }

    public static <T> T getConfiguration(Class<T> clazz, String ymlFile) {
        return getConfiguration(clazz, ymlFile, true);
    }

    /**
     * Any failure, including a missing resource or YAML that does not fit the class, is rethrown
     * wrapped in an unchecked RuntimeException.
     */
    public static <T> T getConfiguration(Class<T> clazz, String ymlFile, boolean skipMissingProperties) {
        try {
            return parseYamlString(clazz, IOUtils.toString(IoTools.getResourceUrl(ymlFile), StandardCharsets.UTF_8),
                    skipMissingProperties);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T getConfiguration(Class<T> clazz, File ymlFile, final boolean skipMissingProperties) {
        Representer representer = new Representer();
        representer.getPropertyUtils().setSkipMissingProperties(skipMissingProperties);

        // The Constructor fixes clazz as the root type, and the Representer carries the skip
        // setting; parseYamlString repeats this same setup.
        Yaml yaml = new Yaml(new Constructor(clazz), representer);

        try (InputStream in = FileUtils.openInputStream(ymlFile)) {

            return yaml.loadAs(in, clazz);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T parseYamlString(Class<T> clazz, final String ymlString,
            final boolean skipMissingProperties) {
        Representer representer = new Representer();
        representer.getPropertyUtils().setSkipMissingProperties(skipMissingProperties);

        Yaml yaml = new Yaml(new Constructor(clazz), representer);

        return yaml.loadAs(ymlString, clazz);
    }

    /**
     * Uses a default Yaml, so the skip setting plays no part when writing.
     */
    public static <T> String marshal(T object) throws IOException {
        Yaml yaml = new Yaml();
        return yaml.dump(object);
    }
}
