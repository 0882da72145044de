/*
 * Starts one command-line server for the whole class on a free port, with a handler that asks for
 * a name and greets it, then drives it over real sockets. The tests check that two loopback
 * clients are served at the same time, that a client bound to another local address is closed, and
 * that blank defaults and bad command names are refused.
 */
package org.melmevik.commons.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;

public class CliServerFactoryTest
{
    private static int port;

    @BeforeClass
    public static void startCli() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed at once so the server can
        // bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CliServerFactory.startCli(port, (in, out) -> {
            final Terminal terminal = new Terminal(out, in);
            // An empty reply takes the default "guest"; the expected lines show the prompt printed
            // with the default in brackets and no line break before the greeting.
            terminal.println("Hello " + terminal.readString("Name? ", "guest"));
        });
    }

    @Test
    public void eachLoopbackClientGetsItsOwnAnswers() throws Exception {
        try (Socket first = connect(InetAddress.getLoopbackAddress()); Socket second = connect(InetAddress.getLoopbackAddress())) {
            // the second client is served while the first still waits for its answer
            assertEquals("Name? [guest]Hello guest", answer(second, ""));
            // The first client answers only after the second has been served, so this passes only
            // if each connection is handled on its own thread.
            assertEquals("Name? [guest]Hello alice", answer(first, "alice"));
        }
    }

    @Test
    public void clientFromAnotherAddressIsClosed() throws Exception {
        try (Socket other = connect(InetAddress.getByName("127.0.0.2"))) {
            // A read of -1 is end of stream: the server closed the connection without writing
            // anything to a client coming from 127.0.0.2.
            assertEquals(-1, other.getInputStream().read());
        }
    }

    @Test
    public void blankNamesAndDefaultsAreRefused() {
        // A default made of one space counts as blank and is refused.
        assertThrows(IllegalArgumentException.class, () -> new Terminal(System.out, System.in).readString("Name? ", " "));
        for (String name : new String[] {" ", "two words"}) {
            // The AbstractCommand constructor must refuse a blank name and a name with a space in
            // it.
            assertThrows(IllegalArgumentException.class, () -> new AbstractCommand(name) {
                public void printDescription(Terminal terminal) {}
                public void printUsage(Terminal terminal) {}
                public void execute(Terminal terminal, String arguments) {}
            });
        }
    }

    private static Socket connect(InetAddress from) throws Exception {
        final Socket socket = new Socket(InetAddress.getLoopbackAddress(), port, from, 0);
        // The five-second read timeout makes a hung server fail the test instead of blocking it.
        socket.setSoTimeout(5000);
        return socket;
    }

    private static String answer(Socket socket, String line) throws Exception {
        new PrintStream(socket.getOutputStream(), true).println(line);
        // Only one line is read, so the greeting must end with a line break.
        return new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
    }
}
