package rockpaperscissors.rockpaperscissors;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import org.bukkit.standin.ConsoleServer;
import org.junit.Test;

public class RockPaperScissorsTest {
    /**
     * Expected at the start of each message the plugin builds itself; the usage replies that the
     * server sends carry no prefix.
     */
    private static final String PREFIX = "§8§l[§c§lRPS§8§l] §r§f";

    // Runs the lines that the players type through the server, with alice and bob online, and returns what it printed.
    private static String serve(String lines) throws Exception {
        // The real streams are saved here and restored in finally, so later tests and JUnit still
        // print to the console even when main throws.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Returns once every input line has been read, because the server loops until end of
            // input.
            ConsoleServer.main(new String[] {"alice", "bob"});
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void rpsHelpAndQuestionMarkShowTheHelp() throws Exception {
        String help = "alice: " + PREFIX + "Commands:\nalice: \n"
                + "alice: §f - /rps invite (player) (rock/paper/scissors)\nalice: §7   Challenge someone to play rock paper scissors!\nalice: \n"
                + "alice: §f - /rps help\nalice: §7   Show all available commands.\nalice: \n";
        // The three inputs each print the same help, so the expected text is the help block three
        // times.
        assertEquals(help + help + help, serve("alice /rps\nalice /rps help\nalice /rps ?\n"));
    }

    @Test
    public void inviteOffersTheInviteeThreeChoices() throws Exception {
        // Alice's own choice, rock, travels inside each click command, so bob's click gives the
        // server both choices at once.
        assertEquals("bob: " + PREFIX + "alice wants to play rps with you, click to play!\n"
                + "bob: Choose Rock [click: /rps play alice rock bob rock]\n"
                + "bob: Choose Paper [click: /rps play alice rock bob paper]\n"
                + "bob: Choose Scissors [click: /rps play alice rock bob scissors]\n",
                serve("alice /rps invite bob rock\n"));
        // The first input omits the choice and gets the usage reply; the second names a player who
        // is not online.
        assertEquals("alice: Usage: /rps invite (player) (rock/paper/scissors)\nalice: " + PREFIX + "carol is not online.\n",
                serve("alice /rps invite bob\nalice /rps invite carol rock\n"));
    }

    @Test
    public void playTellsBothPlayersWhoWon() throws Exception {
        // Each row holds alice's choice, bob's choice, alice's result and bob's result; for
        // example, in rock against paper, paper wins, so alice loses and bob wins.
        String[][] games = {
            {"rock", "rock", "It's a tie!", "It's a tie!"},
            {"rock", "paper", "You lose.", "You win!"},
            {"rock", "scissors", "You win!", "You lose."},
            {"paper", "rock", "You win!", "You lose."},
            {"paper", "paper", "It's a tie!", "It's a tie!"},
            {"paper", "scissors", "You lose.", "You win!"},
            {"scissors", "rock", "You lose.", "You win!"},
            {"scissors", "paper", "You win!", "You lose."},
            {"scissors", "scissors", "It's a tie!", "It's a tie!"},
        };
        // Each game is a separate server session, so the output of one game cannot leak into the
        // next.
        for (String[] game : games) {
            assertEquals("alice: " + PREFIX + "You chose " + game[0] + ", bob chose " + game[1] + "... " + game[2] + "\n"
                    + "bob: " + PREFIX + "You chose " + game[1] + ", alice chose " + game[0] + "... " + game[3] + "\n",
                    serve("bob /rps play alice " + game[0] + " bob " + game[1] + "\n"));
        }
        // Both commands share the rps label, so the too-short play shows the usage text that is
        // written for invite.
        assertEquals("bob: Usage: /rps invite (player) (rock/paper/scissors)\nbob: " + PREFIX + "carol is not online.\n",
                serve("bob /rps play alice rock\nbob /rps play carol rock bob paper\n"));
    }
}
