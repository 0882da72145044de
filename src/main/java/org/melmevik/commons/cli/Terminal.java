/*
 * Prompts on one print stream and reads whole lines from one input stream: each read prints its
 * prompt without a newline, then blocks for a line, and IO failures become unchecked
 * RuntimeExceptions.
 */
package org.melmevik.commons.cli;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

/**
 * Reads from an input stream and writes to a print stream, by default {@link System#in} and {@link System#out}.
 */
public final class Terminal
{
    private final BufferedReader in;
    private final PrintStream out;

    public Terminal(final PrintStream ps, final InputStream inputStream) {
        this.in = new BufferedReader(new InputStreamReader(inputStream));
        this.out = ps;
    }

    public Terminal() {
        this.in = new BufferedReader(new InputStreamReader(System.in));
        this.out = System.out;
    }

    public String readString(String prompt) {
        this.print(prompt);
        try {
            // readLine returns null at end of stream, and that null is passed on to the caller.
            return in.readLine();
        }
        catch(IOException e) {
            throw new RuntimeException(e);
        }
    }
    
    public String readString(String prompt, final String defaultValue) {
        // Blank input falls back to this default, so a null or blank default is rejected up front.
        Validate.notBlank(defaultValue, "Default value cannot be blank.");
        
        this.print(prompt + "[" + defaultValue + "]");
        
        try {
            final String readLine = in.readLine();

            // An empty, whitespace-only or end-of-stream reply yields the default: with prompt
            // "Port" and default "8080" the user sees Port[8080], and pressing Enter returns
            // "8080".
            return StringUtils.isNotBlank(readLine) ? readLine : defaultValue;
        }
        catch(IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void println(final String prompt) {
        out.println(prompt);
    }

    public void print(final String prompt) {
        out.print(prompt);
    }
    
    public String readPassword(final String prompt) {
        // Without an interactive console, such as when input is redirected, the password is read
        // as ordinary echoed text from this terminal's own input stream.
        Console console = System.console();
        if(console == null) {
            return readString(prompt);
        }
        else {
            return new String(console.readPassword(prompt));
        }
    }
}
