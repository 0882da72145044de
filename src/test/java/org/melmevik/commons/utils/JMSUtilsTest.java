/*
 * Runs an in-memory ActiveMQ broker inside the JVM, sends a map message and a text message to one
 * queue, then reads them back through JMSUtils, checking map extraction, text extraction, and that
 * a text message is refused as a map.
 */
package org.melmevik.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Map;

import javax.jms.Connection;
import javax.jms.MapMessage;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

public class JMSUtilsTest {

    @Test
    public void readsMapAndTextMessagesFromAQueue() throws Exception {
        final Connection connection = new ActiveMQConnectionFactory(
                "vm://test?broker.persistent=false&broker.useJmx=false").createConnection();
        try {
            // A JMS connection delivers nothing to consumers until it is started.
            connection.start();
            final Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            final Queue queue = session.createQueue("orders");
            final MessageProducer producer = session.createProducer(queue);
            final MapMessage map = session.createMapMessage();
            map.setString("id", "42");
            map.setInt("count", 3);
            producer.send(map);
            producer.send(session.createTextMessage("shipped"));

            final MessageConsumer consumer = session.createConsumer(queue);
            // The int count comes back as the string "3", so every extracted value is expected as
            // a string.
            assertEquals(Map.of("id", "42", "count", "3"), JMSUtils.extractFromMapMessage(consumer.receive(5000)));
            // The queue keeps send order, so the text message arrives second.
            final javax.jms.Message text = consumer.receive(5000);
            assertEquals("shipped", JMSUtils.extractMessageText(text));
            assertThrows(IllegalArgumentException.class, () -> JMSUtils.extractFromMapMessage(text));
        } finally {
            // Closing the connection also closes its session, producer and consumer.
            connection.close();
        }
    }
}
