package org.melmevik.commons.cli;

import java.io.InputStream;
import java.io.PrintStream;

/**
 * When a new client is connected {@link CliServerFactory} hands its streams to this handler in a
 * different thread.
 */
public interface CliClientHandler
{
    /**
     * Called once for each accepted loopback client, on a pool thread rather than the accept loop.
     */
    void handle(InputStream in, PrintStream out) throws Exception;
}
