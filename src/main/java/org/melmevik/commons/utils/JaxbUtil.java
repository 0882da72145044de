package org.melmevik.commons.utils;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides methods that make it easier to marshal and unmarshal JAXB classes.
 */
public class JaxbUtil {

    private static final Logger log = LoggerFactory.getLogger(JaxbUtil.class);

    //Context covering every class annotated with XmlRootElement
    private static final JAXBContext jaxbContext;
    
    
    static {
        // Built once when the class loads. A failure here becomes ExceptionInInitializerError, and
        // the class cannot be used afterwards.
        try {
            jaxbContext = JAXBContext.newInstance(ClassUtils
                    .getAllClassesWithAnnotation(XmlRootElement.class).toArray(new Class[0]));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Wraps the object in an element named after its runtime simple class name, with no namespace:
     * an OrderRequest becomes <OrderRequest>. jaxbClass must be covered by the shared context.
     */
    public static <T> String marshalMessage(final T object,final Class<T> jaxbClass)
            throws JAXBException {
        // Create message to send
        StringWriter sw = new StringWriter();
        // A new Marshaller on each call, because marshallers are not thread-safe while the shared
        // context is.
        Marshaller marshaller = jaxbContext.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

        QName name = new QName(object.getClass().getSimpleName());
        JAXBElement<T> element = new JAXBElement<T>(name, jaxbClass, object);
        marshaller.marshal(element, sw);
        return sw.toString();
    }

    /**
     * Converts a JAXB xml message into a JAXB object.
     *
     * @param xml JAXB xml
     * @param myJaxbClass JAXB class
     * @return JAXB object.
     * @throws JAXBException
     */

    public static <JaxbClass> JaxbClass unMarshalMessage(final String xml,
            final Class<JaxbClass> myJaxbClass) throws JAXBException {
        log.trace("Unmarshal message : \n\n{}", xml);
        StringReader sr = new StringReader(xml);

        //Convert xml message into a Java object, without a DTD or resolving external entities
        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
        XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        JAXBElement<JaxbClass> jaxbElement;
        try {
            XMLStreamReader reader = xmlInputFactory.createXMLStreamReader(sr);
            // Unmarshalling by declared type means the root element name does not have to match
            // the class.
            jaxbElement = unmarshaller.unmarshal(reader, myJaxbClass);
        } catch (XMLStreamException e) {
            // Stream-level parse errors are rethrown as JAXBException, so callers handle one
            // checked type.
            throw new JAXBException(e);
        }

        return jaxbElement.getValue();
    }
}
