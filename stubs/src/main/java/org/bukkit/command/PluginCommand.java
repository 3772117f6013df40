// Stand-in of the server.
package org.bukkit.command;

public class PluginCommand extends Command {
    public CommandExecutor executor;

    public PluginCommand(String usage) {
        super(usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
