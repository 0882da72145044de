package org.melmevik.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Test;

public class JaxbUtilTest {

    @XmlRootElement
    public static class Greeting {
        public String text;
    }

    @Test
    public void marshalsAndUnmarshalsAnAnnotatedClass() throws Exception {
        final Greeting greeting = new Greeting();
        greeting.text = "hej";
        final String xml = JaxbUtil.marshalMessage(greeting, Greeting.class);
        assertTrue(xml, xml.contains("<Greeting>\n    <text>hej</text>\n</Greeting>"));
        assertEquals("hej", JaxbUtil.unMarshalMessage(xml, Greeting.class).text);
    }

    @Test
    public void leavesExternalEntitiesUnresolved() throws Exception {
        final File secret = File.createTempFile("secret", ".txt");
        secret.deleteOnExit();
        Files.writeString(secret.toPath(), "top secret");
        final String xml = "<?xml version=\"1.0\"?><!DOCTYPE Greeting [<!ENTITY xxe SYSTEM \""
                + secret.toURI() + "\">]><Greeting><text>&xxe;</text></Greeting>";
        assertEquals("", JaxbUtil.unMarshalMessage(xml, Greeting.class).text);
    }
}
