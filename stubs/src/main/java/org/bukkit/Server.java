// Stand-in for the Bukkit API: the server that hosts the plugin.
package org.bukkit;

import org.bukkit.entity.Player;

public interface Server {
    Player getPlayer(String name);
}
