/*
 * Starts a command-line server on the port given as first argument and gives each client a prompt
 * loop. Each line is split into a command name and the rest, the matching command runs with the
 * rest as its arguments, and an unknown name prints every command's description and usage instead.
 */
package org.melmevik.commons.example;

import java.util.Map;

import org.melmevik.commons.cli.AbstractCommand;
import org.melmevik.commons.cli.CliServerFactory;
import org.melmevik.commons.cli.Command;
import org.melmevik.commons.cli.Terminal;

/**
 * Example: a loopback command-line server on the port given as argument, with one command, {@code echo}.
 */
public class CliExample
{
    public static void main(String[] args) throws Exception {
        final AbstractCommand echo = new EchoCommand();
        // Commands are keyed by their own name, so the lookup below must match the first word of
        // the line exactly.
        final Map<String, Command> commands = Map.of(echo.getCommandName(), echo);
        CliServerFactory.startCli(Integer.parseInt(args[0]), (in, out) -> {
            final Terminal terminal = new Terminal(out, in);
            String line;
            // The loop, and with it the client's session, runs until readString returns null.
            while ((line = terminal.readString("> ")) != null) {
                // The limit 2 splits at the first space only: "echo a b" gives "echo" and "a b",
                // while "echo" alone gives one word and an empty argument.
                final String[] words = line.trim().split(" ", 2);
                final Command command = commands.get(words[0]);
                if (command != null) {
                    command.execute(terminal, words.length > 1 ? words[1] : "");
                }
                else {
                    // An empty line also lands here, since splitting it gives one empty word that
                    // names no command.
                    for (Command each : commands.values()) {
                        each.printDescription(terminal);
                        each.printUsage(terminal);
                    }
                }
            }
        });
    }

    private static class EchoCommand extends AbstractCommand
    {
        EchoCommand() {
            super("echo");
        }

        @Override
        public void printDescription(final Terminal terminal) {
            terminal.println(commandName + ": writes its arguments back.");
        }

        @Override
        public void printUsage(final Terminal terminal) {
            terminal.println("usage: " + commandName + " TEXT");
        }

        @Override
        public void execute(final Terminal terminal, final String arguments) {
            terminal.println(arguments);
        }
    }
}
