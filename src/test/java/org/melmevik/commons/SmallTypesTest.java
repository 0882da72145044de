/*
 * Checks three small types in one test: identity-type name validation, manifest key lookup with
 * its error message, and the ASCII control-code helpers.
 */
package org.melmevik.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.melmevik.commons.cli.Ascii;
import org.melmevik.commons.file.Manifest;

public class SmallTypesTest {

    @Test
    public void identityTypesManifestPropertiesAndAsciiCodes() {
        assertTrue(IdentityType.isValidIdentityType("EMAIL"));
        // Validation is case-sensitive: the upper-case name passes and the lower-case one is
        // refused.
        assertFalse(IdentityType.isValidIdentityType("email"));

        assertEquals(Manifest.SHA512, Manifest.getValue("sha512"));
        // Lookup by "sha512" finds SHA512, while an unknown key throws, and its message is
        // expected to mention CHECKSUM.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> Manifest.getValue("Owner"))
                .getMessage().contains("CHECKSUM"));

        assertTrue(Ascii.CTRL_D.eq(4));
        assertTrue(Ascii.isPrintable('~'));
        assertFalse(Ascii.isPrintable(Ascii.DEL.intValue()));
    }
}
