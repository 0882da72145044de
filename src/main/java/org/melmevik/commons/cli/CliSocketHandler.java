package org.melmevik.commons.cli;

import java.io.PrintStream;
import java.net.Socket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hands the streams of one client's socket to a {@link CliClientHandler}, and closes the socket when it returns.
 */
class CliSocketHandler implements Runnable
{
    private static final Logger LOG = LoggerFactory.getLogger(CliSocketHandler.class);

    private final CliClientHandler clientHandler;
    private final Socket socket;

    CliSocketHandler(CliClientHandler cch, Socket s) {
        clientHandler = cch;
        socket = s;
    }

    @Override
    public void run() {
        // Closing the socket here ends the client's connection, even when the handler throws.
        try (Socket s = socket) {
            clientHandler.handle(s.getInputStream(), new PrintStream(s.getOutputStream(), true));
        }
        catch(Exception e) {
            // Logged rather than rethrown, so a failing client ends only its own run.
            LOG.error(e.getMessage(), e);
        }
    }
}
