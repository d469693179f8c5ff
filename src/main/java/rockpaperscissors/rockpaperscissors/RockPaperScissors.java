/*
 * Runs a two-player rock paper scissors game driven entirely through the /rps command. An inviter
 * runs "/rps invite <player> <choice>", and sendInvite shows the invitee three clickable lines.
 * Each click runs "/rps play" with the inviter's name and choice plus the invitee's own pick.
 * onCommand parses that play command, looks both players up by name and hands them to playNow,
 * which turns the pair of choices into an outcome code for whoWon to announce. No state is kept
 * between calls, and the inviter's choice travels only inside the click command text.
 */
package rockpaperscissors.rockpaperscissors;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class RockPaperScissors extends JavaPlugin implements CommandExecutor {
    /**
     * Builds one chat component per move. A click makes the receiver run "/rps play <sender>
     * <choice> <receiver> <move>", so argument positions 1 to 4 here must match what the play case
     * in onCommand reads.
     */
    public void sendInvite(Player sender, String choice, Player receiver) {
        receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + sender.getName() + " wants to play rps with you, click to play!");
        TextComponent rock = new TextComponent("Choose Rock");
        rock.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§fClick me!").create()));
        // Example: if Alex invites Sam with rock, clicking this runs "/rps play Alex rock Sam
        // rock". The choice is inserted unchecked, so whatever text followed the invite ends up as
        // args[2].
        rock.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/rps play " + sender.getName() + " " + choice + " "+ receiver.getName() + " rock"));

        TextComponent paper = new TextComponent("Choose Paper");
        paper.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§fClick me!").create()));
        paper.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/rps play " + sender.getName() + " " + choice + " "+ receiver.getName() + " paper"));

        TextComponent scissors = new TextComponent("Choose Scissors");
        scissors.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§fClick me!").create()));
        scissors.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/rps play " + sender.getName() + " " + choice + " "+ receiver.getName() + " scissors"));

        // These go through spigot() because the plain sendMessage takes only strings and would
        // drop the hover and click events.
        receiver.spigot().sendMessage(rock);
        receiver.spigot().sendMessage(paper);
        receiver.spigot().sendMessage(scissors);
    }

    /**
     * Matches only the nine exact lowercase pairs. "wl" means the sender wins and the receiver
     * loses, and "lw" means the reverse. Any other pair, such as "Rock" or a misspelling, matches
     * no branch, and neither player gets a message.
     */
    public void playNow(Player sender, String choice_sender, Player receiver, String choice_receiver) {
        if(choice_sender.equals("rock") && choice_receiver.equals("rock")) {
            whoWon("tie", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("rock") && choice_receiver.equals("paper")) {
            // Example: sender rock and receiver paper; paper beats rock, so the receiver wins.
            whoWon("lw", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("rock") && choice_receiver.equals("scissors")) {
            whoWon("wl", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("paper") && choice_receiver.equals("rock")) {
            whoWon("wl", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("paper") && choice_receiver.equals("paper")) {
            whoWon("tie", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("paper") && choice_receiver.equals("scissors")) {
            whoWon("lw", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("scissors") && choice_receiver.equals("rock")) {
            whoWon("lw", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("scissors") && choice_receiver.equals("paper")) {
            whoWon("wl", sender, choice_sender, receiver, choice_receiver);
        } else if(choice_sender.equals("scissors") && choice_receiver.equals("scissors")) {
            whoWon("tie", sender, choice_sender, receiver, choice_receiver);
        }
    }

    /**
     * Tells each player the result from their own side: their own choice first, then the
     * opponent's name and choice, then the outcome. A type other than the three codes sends
     * nothing.
     */
    public static void whoWon(String type, Player sender, String choice_sender, Player receiver, String choice_receiver) {
        if(type == "tie") {
            sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You chose " + choice_sender + ", " + receiver.getName() + " chose " + choice_receiver + "... It's a tie!");
            receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You chose " + choice_receiver + ", " + sender.getName() + " chose " + choice_sender + "... It's a tie!");
        } else if(type == "wl") {
            sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You chose " + choice_sender + ", " + receiver.getName() + " chose " + choice_receiver + "... You win!");
            receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You chose " + choice_receiver + ", " + sender.getName() + " chose " + choice_sender + "... You lose.");
        } else if(type == "lw") {
            sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You chose " + choice_sender + ", " + receiver.getName() + " chose " + choice_receiver + "... You lose.");
            receiver.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "You chose " + choice_receiver + ", " + sender.getName() + " chose " + choice_sender + "... You win!");
        }
    }

    /**
     * Nothing to set up here because the game keeps no state between commands.
     */
    @Override
    public void onEnable() {

    }
    /**
     * Every handled path returns true, so Bukkit prints nothing extra. Only the too-few-arguments
     * checks return false, which makes Bukkit show the command's usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("rps")) {
            // A bare "/rps" falls back to the help text
            switch(args.length == 0 ? "help" : args[0].toLowerCase()) {
                case "invite":
                    // Invite needs the subcommand, a player name and a choice, so three arguments
                    // in all.
                    if(args.length < 3) {
                        return false;
                    }
                    // getPlayer looks up an online player by name and returns null when none
                    // matches.
                    Player rps_recv = Bukkit.getServer().getPlayer(args[1]);
                    if(rps_recv == null) {
                        sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + args[1] + " is not online.");
                        break;
                    }
                    // The command sender becomes the inviter, so their name becomes args[1] of the
                    // play command the invitee later clicks.
                    sendInvite((Player)sender, args[2], rps_recv);
                    break;
                case "help":
                case "?":
                    sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "Commands:");
                    sender.sendMessage("");
                    sender.sendMessage(ChatColor.WHITE + " - /rps invite (player) (rock/paper/scissors)");
                    sender.sendMessage(ChatColor.GRAY + "   Challenge someone to play rock paper scissors!");
                    sender.sendMessage("");
                    sender.sendMessage(ChatColor.WHITE + " - /rps help");
                    sender.sendMessage(ChatColor.GRAY + "   Show all available commands.");
                    sender.sendMessage("");
                    break;
                case "play":
                    // Play needs five arguments: "play", inviter, inviter's choice, invitee and
                    // invitee's choice, in the order sendInvite builds them.
                    if(args.length < 5) {
                        return false;
                    }
                    Player inviter = Bukkit.getServer().getPlayer(args[1]);
                    Player invitee = Bukkit.getServer().getPlayer(args[3]);
                    if(inviter == null || invitee == null) {
                        // If both players are offline, only the inviter's name is reported,
                        // because the check tests the inviter first.
                        sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + (inviter == null ? args[1] : args[3]) + " is not online.");
                        break;
                    }
                    // Each side keeps its role through to whoWon. Example: "Alex rock Sam
                    // scissors" tells Alex "You win!" and Sam "You lose.".
                    playNow(inviter, args[2], invitee, args[4]);
                    break;
            }
        } else {
            // Reached when this executor receives a command other than rps; it replies with the
            // same help text as the help case.
            sender.sendMessage(ChatColor.DARK_GRAY + "§l[" + ChatColor.RED + "§lRPS" + ChatColor.DARK_GRAY + "§l] §r" + ChatColor.WHITE + "Commands:");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.WHITE + " - /rps invite (player) (rock/paper/scissors)");
            sender.sendMessage(ChatColor.GRAY + "   Challenge someone to play rock paper scissors!");
            sender.sendMessage("");
            sender.sendMessage(ChatColor.WHITE + " - /rps help");
            sender.sendMessage(ChatColor.GRAY + "   Show all available commands.");
            sender.sendMessage("");
        }
        // A failed player lookup also lands here after its break, so the "not online" reply is not
        // followed by a usage message.
        return true;
    }
}
