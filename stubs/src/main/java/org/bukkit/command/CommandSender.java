// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    final String name;
    final List<String> grants;

    public CommandSender(String name, String... grants) {
        this.name = name;
        this.grants = Arrays.asList(grants);
    }
    public String getName() {
        return name;
    }
    public boolean isOp() {
        return grants.contains("op");
    }
    /**
     * Op passes every check; Bukkit can deny ops through permission defaults.
     */
    public boolean hasPermission(String permission) {
        return isOp() || grants.contains(permission);
    }
    public void sendMessage(String message) {
        messages.add(message);
        show(message);
    }
    protected void show(String what) {
        System.out.println("[" + name + "] " + what);
    }
}
