// Stand-in for the Bukkit API: a player online.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    Spigot spigot();

    interface Spigot {
        void sendMessage(BaseComponent component);
    }
}
