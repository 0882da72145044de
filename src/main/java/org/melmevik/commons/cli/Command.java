package org.melmevik.commons.cli;

/**
 * All your {@link CliClientHandler} can be implemented using the commands.
 */
public interface Command {
    void printDescription(final Terminal terminal);
    void printUsage(final Terminal terminal);
    /**
     * May throw any exception. The terminal supplies both the input and the output.
     */
    void execute(final Terminal terminal, final String arguments) throws Exception;
}
