// Stand-in for the Minecraft server: loads the plugin that plugin.yml names and runs the commands
// that players type, read from standard input as lines "<player> /<command> <args...>".
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class ConsoleServer implements Server {
    private final Map<String, Player> players = new HashMap<>();
    private final PrintStream out;

    private ConsoleServer(PrintStream out) {
        this.out = out;
    }

    @Override
    public Player getPlayer(String name) {
        // Exact, case-sensitive lookup, unlike Bukkit, whose getPlayer also matches a name's start
        // ignoring case.
        return players.get(name);
    }

    private Player player(String name) {
        return new Player() {
            public String getName() {
                return name;
            }

            public void sendMessage(String message) {
                out.println(name + ": " + message);
            }

            public Spigot spigot() {
                // Prints text plus click command, unlike Spigot, which sends a clickable message.
                return component -> sendMessage(component.toPlainText() + " [click: " + component.getClickEvent().getValue() + "]");
            }
        };
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new PrintStream(System.out, true, "UTF-8"));
        for (String name : args) {
            server.players.put(name, server.player(name));
        }
        Map<String, Object> description = new Yaml().load(ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        Bukkit.setServer(server);
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            Player player = server.getPlayer(words[0]);
            String label = words.length > 1 ? words[1].replaceFirst("^/", "") : "";
            if (player == null) {
                server.out.println("No player named \"" + words[0] + "\" is online");
            } else if (!commands.containsKey(label)) {
                player.sendMessage("Unknown command");
            } else {
                try {
                    if (!plugin.onCommand(player, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
                        // Sends the usage unchanged, unlike Bukkit, which replaces <command> with
                        // the label.
                        player.sendMessage("Usage: " + ((Map<?, ?>) commands.get(label)).get("usage"));
                    }
                } catch (RuntimeException e) {
                    player.sendMessage("An internal error occurred while running this command: " + e);
                }
            }
        }
    }
}
