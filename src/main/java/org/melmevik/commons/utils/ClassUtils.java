package org.melmevik.commons.utils;

import java.lang.annotation.Annotation;
import java.util.List;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

/**
 * Finds classes on the classpath, with ClassGraph.
 */
public class ClassUtils {

    /**
     * @param type the interface or class to look for
     * @param packages the packages to scan
     * @return the classes under those packages, public or not, that implement or extend the type
     */
    public static <T> List<Class<T>> findSubClasses(final Class<T> type, final String... packages) {
        // The scan covers only the given packages, and ignoreClassVisibility also finds
        // package-private classes. The scan result is closed once the classes are loaded.
        try (ScanResult scan = new ClassGraph().enableClassInfo().ignoreClassVisibility().acceptPackages(packages).scan()) {
            // An interface needs getClassesImplementing, because getSubclasses only finds classes
            // that extend a class. loadClasses(type) returns each match typed as T.
            return (type.isInterface() ? scan.getClassesImplementing(type.getName())
                    : scan.getSubclasses(type.getName())).loadClasses(type);
        }
    }

    /**
     * @param annotation the annotation to look for
     * @return every class on the classpath, public or not, that carries the annotation
     */
    public static List<Class<?>> getAllClassesWithAnnotation(final Class<? extends Annotation> annotation) {
        // No packages are accepted here, so the whole classpath is scanned.
        try (ScanResult scan = new ClassGraph().enableAnnotationInfo().ignoreClassVisibility().scan()) {
            return scan.getClassesWithAnnotation(annotation.getName()).loadClasses();
        }
    }
}
