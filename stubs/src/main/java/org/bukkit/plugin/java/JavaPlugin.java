// Stand-in for the Bukkit API: the base of a plugin, whose onCommand gets the commands that its plugin.yml declares.
package org.bukkit.plugin.java;

import org.bukkit.command.CommandExecutor;

public abstract class JavaPlugin implements CommandExecutor {
    public void onEnable() {
    }
}
