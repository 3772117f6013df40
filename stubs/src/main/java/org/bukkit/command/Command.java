// Stand-in of the server.
package org.bukkit.command;

public abstract class Command {
    public final String usage;

    protected Command(String usage) {
        this.usage = usage;
    }
}
