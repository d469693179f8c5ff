// Stand-in for the Bukkit API: Minecraft's chat colour codes.
package org.bukkit;

public enum ChatColor {
    /**
     * Only four colours here; Bukkit's ChatColor has all codes.
     */
    DARK_GRAY('8'), RED('c'), WHITE('f'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
