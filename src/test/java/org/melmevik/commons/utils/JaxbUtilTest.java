/*
 * Round-trips JAXB-annotated classes through JaxbUtil's string marshal and unmarshal, including a
 * package-private class, and checks that a document type declaring entities is refused with a
 * JAXBException, whether the entity points at a file or is defined inline.
 */
package org.melmevik.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Test;

public class JaxbUtilTest {

    @XmlRootElement
    public static class Greeting {
        public String text;
    }

    /**
     * Not public, unlike Greeting, to check that unmarshalling still reaches a package-private
     * class.
     */
    @XmlRootElement
    static class Farewell {
        public String text;
    }

    @Test
    public void marshalsAndUnmarshalsAnAnnotatedClass() throws Exception {
        final Greeting greeting = new Greeting();
        greeting.text = "hej";
        final String xml = JaxbUtil.marshalMessage(greeting, Greeting.class);
        // The expected fragment fixes formatted output, with a line break after each element and
        // four-space indentation; passing xml as the message shows the actual output on failure.
        assertTrue(xml, xml.contains("<Greeting>\n    <text>hej</text>\n</Greeting>"));
        assertEquals("hej", JaxbUtil.unMarshalMessage(xml, Greeting.class).text);
    }

    @Test
    public void unmarshalsANonPublicAnnotatedClass() throws Exception {
        assertEquals("hejdå", JaxbUtil.unMarshalMessage("<Farewell><text>hejdå</text></Farewell>", Farewell.class).text);
    }

    @Test
    public void refusesEntitiesInADocumentType() throws Exception {
        final File secret = File.createTempFile("secret", ".txt");
        secret.deleteOnExit();
        Files.writeString(secret.toPath(), "top secret");
        // The entity points at a temporary file with known text, so a parser that resolved it
        // would put "top secret" into the text field.
        final String external = "<?xml version=\"1.0\"?><!DOCTYPE Greeting [<!ENTITY xxe SYSTEM \""
                + secret.toURI() + "\">]><Greeting><text>&xxe;</text></Greeting>";
        assertThrows(JAXBException.class, () -> JaxbUtil.unMarshalMessage(external, Greeting.class));
        // An inline entity with a plain value is refused too, so the refusal does not depend on
        // the entity being external.
        final String internal = "<!DOCTYPE Greeting [<!ENTITY who \"hej\">]><Greeting><text>&who;</text></Greeting>";
        assertThrows(JAXBException.class, () -> JaxbUtil.unMarshalMessage(internal, Greeting.class));
    }
}
