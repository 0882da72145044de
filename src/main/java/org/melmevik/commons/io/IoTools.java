package org.melmevik.commons.io;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Helpers for reading files and resources.
 */
public class IoTools {

    /**
     * @param resource the name of a resource on the classpath
     * @return the URL of that resource
     * @throws IOException when the resource is not on the classpath
     */
    public static URL getResourceUrl(final String resource) throws IOException {
        // The resource is looked up through this class's loader, not the caller's or the thread's
        // context loader.
        return IOUtils.resourceToURL(resource, IoTools.class.getClassLoader());
    }
}
