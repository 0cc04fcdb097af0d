// Stand-in for the Bukkit API.
package org.bukkit.command;

/**
 * Concrete here; Bukkit's Command is abstract.
 */
public class Command {
    public final String usage;
    public CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
