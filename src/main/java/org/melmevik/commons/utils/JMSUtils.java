/*
 * Turns JMS messages into plain values: a MapMessage becomes a HashMap of its entries as Strings,
 * and a TextMessage yields its text. Each method rejects other message types with
 * IllegalArgumentException and logs the size properties at debug level when they are present.
 */
package org.melmevik.commons.utils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.TextMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for handling JMS messages
 */
public class JMSUtils {
    private static final Logger LOG = LoggerFactory.getLogger(JMSUtils.class);

    /**
     * Extract content of a MapMessage into a HashMap
     *
     * @param message Message
     * @return Map
     * @throws javax.jms.JMSException
     */
    public static Map<String, String> extractFromMapMessage(Message message) throws JMSException {
        LOG.debug("extracting MapMessage");

        if (!(message instanceof MapMessage)) {
            throw new IllegalArgumentException("JMS message must be a MapMessage");
        }

        MapMessage mapMessage = (MapMessage) message;
        
        // Each size property is checked separately, so one, both or neither may be logged; they
        // feed only logging and never change the result.
        if(mapMessage.propertyExists("JMS_SUN_UNCOMPRESSED_SIZE")) {
            LOG.debug("Before Compression mapMessage size '{}'",mapMessage.getIntProperty("JMS_SUN_UNCOMPRESSED_SIZE"));
        }
        
        if(mapMessage.propertyExists("JMS_SUN_COMPRESSED_SIZE")) {
            LOG.debug("After compression mapMessage size '{}'",mapMessage.getIntProperty("JMS_SUN_COMPRESSED_SIZE"));
        }          

        Map<String, String> map = new HashMap<>();

        for (Enumeration<?> keys = mapMessage.getMapNames(); keys.hasMoreElements();) {
            // JMS map names are Strings, so the cast from the raw Enumeration holds.
            final String key = (String) keys.nextElement();
            // getString returns numeric and boolean entries as text, while a byte-array entry
            // cannot be read this way and makes it throw a JMSException. An empty message gives an
            // empty map.
            map.put(key, mapMessage.getString(key));
        }

        return map;
    }
    
    /**
     * Extract content of a TextMessage
     *
     * @param message Message
     * @return the message text
     * @throws javax.jms.JMSException
     */
    public static String extractMessageText(Message message) throws JMSException {
        LOG.debug("extracting TextMessage");

        if (!(message instanceof TextMessage)) {
            throw new IllegalArgumentException("JMS message must be a TextMessage");
        }

        TextMessage textMessage = (TextMessage) message;
        if(textMessage.propertyExists("JMS_SUN_UNCOMPRESSED_SIZE")) {
            LOG.debug("Before Compression textMessage size '{}'",textMessage.getIntProperty("JMS_SUN_UNCOMPRESSED_SIZE"));
        }
        
        if(textMessage.propertyExists("JMS_SUN_COMPRESSED_SIZE")) {
            LOG.debug("After compression textMessage size '{}'",textMessage.getIntProperty("JMS_SUN_COMPRESSED_SIZE"));
        }         
        return textMessage.getText();
    }    
}
