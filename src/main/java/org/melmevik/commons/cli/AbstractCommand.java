/*
 * Base for named commands: the constructor rejects a blank name or one containing a space, so
 * every instance exposes a non-blank, single-word command name.
 */
package org.melmevik.commons.cli;

import org.apache.commons.lang3.Validate;

public abstract class AbstractCommand implements Command
{
    protected final String commandName;

    public AbstractCommand(String commandName) {
        Validate.notBlank(commandName, "Command name is mandatory:" + this.getClass());
        Validate.isTrue(!commandName.contains(" "), "Command name should not contain spaces.");
        this.commandName = commandName;
    }
    
    public final String getCommandName() {
        return commandName;
    }
}
