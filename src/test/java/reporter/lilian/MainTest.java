/*
 * Drives the report plugin through the stub server: each test joins players with chosen grants,
 * loads the plugin into a temporary plugins folder, dispatches commands, fires menu clicks and
 * advances the tick clock, then checks the messages, sounds and menus recorded on each player.
 * Main.list and Main.onCooldown are static, so enable empties them before each load. told compares
 * the sender's whole message log, then clears it, so each call sees only new messages.
 */
package reporter.lilian;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();
    Server server = new Server();
    Main main;
    Player reporter = server.join("Reporter", "xteam.report.use");
    Player staff = server.join("Staff", "xteam.report.notif", "xteam.report.list", "xteam.report.clear");
    Player suspect = server.join("Suspect");

    @Before
    public void enable() throws Exception {
        Main.list.clear();
        Main.onCooldown.clear();
        main = (Main) server.load(getClass().getClassLoader(), plugins.getRoot());
    }
    String config(String key) {
        String value = main.getConfig().getString(key);
        // Unknown keys pass through as literal text, e.g. "Player Nobody is not online."
        return value == null ? key : main.color(value);
    }
    void told(CommandSender who, String... messages) {
        for (int i = 0; i < messages.length; i++) messages[i] = config(messages[i]);
        assertEquals(asList(messages), who.messages);
        who.messages.clear();
    }
    void report(Player p, int slot) throws Exception {
        server.dispatch(p, "report", "Suspect");
        InventoryClickEvent click = new InventoryClickEvent(p, slot);
        server.fire(click);
        assertTrue(click.isCancelled());
    }

    @Test
    public void enablingRegistersCommandsAndWritesConfigOnlyWhenMissing() throws Exception {
        for (String command : new String[] {"report", "reportlist", "reportclear"}) server.dispatch(suspect, command);
        // Bare /report gets correct-use even without xteam.report.use; the other two commands stop
        // at the permission check.
        told(suspect, "correct-use", "no-permission", "no-permission");
        File file = new File(plugins.getRoot(), "Report/config.yml");
        // Files.write fails unless the Report folder exists, so this also checks that the first
        // enable created it.
        Files.write(file.toPath(), "correct-use: Custom".getBytes());
        enable();
        server.dispatch(reporter, "report");
        told(reporter, "Custom");
        assertEquals("correct-use: Custom", new String(Files.readAllBytes(file.toPath())));
    }

    @Test
    public void reportOpensTheMenuOfTheReasons() {
        server.dispatch(reporter, "report", "Suspect");
        assertEquals("§aReport Suspect", reporter.open.getName());
        assertEquals(9, reporter.open.items.length);
        // Slot i shows key (i+1)-name, colored: slot 0 reads 1-name.
        for (int i = 0; i < 9; i++) assertEquals(config(i + 1 + "-name"), reporter.open.items[i].getItemMeta().getDisplayName());
    }

    @Test
    public void reportRefusesConsoleWrongUseNoPermissionAndOfflinePlayers() {
        CommandSender console = new CommandSender("CONSOLE");
        server.dispatch(console, "report", "Suspect");
        // The second line is the usage Server.dispatch sends when onCommand returns false.
        told(console, "Only players can use this command.", "/report <player>");
        server.dispatch(reporter, "report", "Suspect", "Staff");
        server.dispatch(reporter, "report", "Nobody");
        told(reporter, "correct-use", "Player Nobody is not online.");
        server.dispatch(suspect, "report", "Reporter");
        told(suspect, "no-permission");
        assertNull(reporter.open);
    }

    @Test
    public void clickingAReasonReportsAndStartsTheCooldown() throws Exception {
        Player op = server.join("Op", "op");
        report(reporter, 2);
        // Op holds only the op grant yet is notified like staff.
        for (Player p : asList(staff, op)) {
            told(p, "§cReporter §7reported §cSuspect §7for §eGriefing");
            assertEquals("[BLOCK_NOTE_PLING]", p.sounds.toString());
        }
        told(suspect);
        assertTrue(Main.list.get(0).endsWith("&cReporter &7reported &cSuspect &7for &eGriefing"));
        told(reporter, "send-message", "warning-message");
        assertEquals("[ENTITY_EXPERIENCE_ORB_PICKUP]", reporter.sounds.toString());
        assertNull(reporter.open);
        // 5*60*20-1 = 5999 ticks at 20 per second, one short of five minutes.
        server.advance(5 * 60 * 20 - 1);
        report(reporter, 0);
        told(reporter, "§cOne report every 5 minutes.");
        server.advance(1);
        // A negative slot gives a null current item; this click adds no entry.
        server.fire(new InventoryClickEvent(reporter, -999));
        report(reporter, 0);
        // Two entries: the first report and the one after tick 6000; the refused one added none.
        assertEquals(2, Main.list.size());
        server.quit(reporter);
        // Reported again with no wait, so quitting must lift the cooldown.
        report(reporter, 0);
        assertEquals(3, Main.list.size());
    }

    @Test
    public void listAndClearNeedTheirPermissions() {
        Main.list.addAll(asList("&7First", "&7Second"));
        server.dispatch(suspect, "reportlist");
        server.dispatch(suspect, "reportclear");
        told(suspect, "no-permission", "no-permission");
        server.dispatch(staff, "reportlist");
        server.dispatch(staff, "reportclear");
        told(staff, "list-msg", "§7First", "§7Second", "cleared-message");
        assertEquals(1, Main.list.size());
        // Clearing leaves one entry naming who cleared.
        assertTrue(Main.list.get(0).endsWith("&7Cleared by Staff"));
    }
}
