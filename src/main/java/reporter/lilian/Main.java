/*
 * Lets a player report another online player by picking a reason from a nine-slot chest menu, then
 * alerts staff and keeps a timestamped in-memory log of reports. The report command opens a menu
 * whose title carries the target's name, and the click handler reads that name back from the title
 * and the reason from the clicked item's display name. A successful click alerts every online
 * player with the notification permission or operator status, logs the report and puts the
 * reporter on a timed cooldown. Two static lists hold the shared state: the cooldown set and the
 * report log that the list and clear commands read and reset.
 */
package reporter.lilian;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance serves as both the command executor and the event listener, so the commands and the
 * click handler share the same configuration and static lists.
 */
public class Main extends JavaPlugin implements Listener, CommandExecutor {

    final FileConfiguration config = this.getConfig();
    /**
     * Players waiting out their cooldown after a report; onClick checks this list, and entries
     * leave it through the scheduled task or on quit.
     */
    public static ArrayList<Player> onCooldown = new ArrayList<>();
    /**
     * Log lines, each prefixed with a red HH:mm:ss time and a reset code; the '&' codes are
     * translated only when the list command shows them.
     */
    public static ArrayList<String> list = new ArrayList<>();

    public void onEnable() {
        getCommand("report").setExecutor(this);
        getCommand("reportlist").setExecutor(this);
        getCommand("reportclear").setExecutor(this);
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled default config only if no config file exists yet.
        this.saveDefaultConfig();
        System.out.println("Report plugin created by sample-dev.");
    }
    /**
     * Branches on the typed label, and each command block runs independently. Console senders get
     * a message and false; player senders always get true, whatever happened.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
            return false;
        }
        Player p = (Player) sender;
        if(label.equalsIgnoreCase("report")) {
            // Needs exactly one argument, the target's name; any other count sends the correct-use
            // message.
            if (args.length == 1) {
                if(p.hasPermission("xteam.report.use")) {
                // The name must exactly match an online player.
                if (Bukkit.getPlayerExact(args[0]) != null) {
                    // onClick finds this menu by its title prefix and removes the prefix to
                    // recover the target, so "/report Steve" gives the title "§aReport Steve" and
                    // the target "Steve".
                    Inventory inv = Bukkit.createInventory(null, 9, color("§aReport " + args[0]));
                    // Slots one to nine each come from a numeric N-material and an N-name entry;
                    // that name becomes the reason text.
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("1-material")), "" + this.getConfig().getString("1-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("2-material")), "" + this.getConfig().getString("2-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("3-material")), "" + this.getConfig().getString("3-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("4-material")), "" + this.getConfig().getString("4-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("5-material")), "" + this.getConfig().getString("5-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("6-material")), "" + this.getConfig().getString("6-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("7-material")), "" + this.getConfig().getString("7-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("8-material")), "" + this.getConfig().getString("8-name")));
                    inv.addItem(createItem(Material.getMaterial(this.getConfig().getInt("9-material")), "" + this.getConfig().getString("9-name")));
                    p.openInventory(inv);
                } else
                    sender.sendMessage(this.getConfig().getString("no-player").replace("{playername}", args[0]));
            }  else {
                    msg(p, new String[]{this.getConfig().getString("no-permission")});
                }
            } else {
                msg(p, new String[]{this.getConfig().getString("correct-use")});
            }
        }
        if(label.equalsIgnoreCase("reportlist")){
            if(sender.hasPermission("xteam.report.list")) {
                // Sends the header first, then each log entry in the order it was added.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("list-msg")));
                for (int i = 0; i < list.size(); i++) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', list.get(i)));
                }
            } else {
                msg(p, new String[]{this.getConfig().getString("no-permission")});
            }
        }
        if(label.equalsIgnoreCase("reportclear")){
            if(sender.hasPermission("xteam.report.clear")) {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("cleared-message")));
                // After clearing, one entry is added that names who cleared the log, so the list
                // command still shows that event.
                list.clear();
                Date now = new Date();
                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                String y = this.getConfig().getString("clear-message").replaceAll("%clearer%", sender.getName());
                list.add("§c[" + format.format(now) + "]§r " + y);
            } else {
                msg(p, new String[]{this.getConfig().getString("no-permission")});
            }
        }
        return true;
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e){
        // Drops the quitting player's cooldown; the delayed task that fires later then finds
        // nothing to remove.
        onCooldown.remove(e.getPlayer());
    }

    @EventHandler
    public void onClick(InventoryClickEvent e){
        // The cooldown length is read at click time, so config changes affect new reports only.
        int time = this.getConfig().getInt("cooldown-time");
        // Clicks in any inventory without this title prefix are ignored and left uncancelled.
        if (e.getInventory().getName().startsWith("§aReport ")) {
            final String report = e.getInventory().getName().replace("§aReport ", "");
            // Clicks on empty slots or on items with no display name return before the cancel, so
            // they are not blocked.
            if (e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null || e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
            String reason = ChatColor.stripColor(e.getCurrentItem().getItemMeta().getDisplayName());
            // Cancels the click so the reason item can't be taken out of the menu.
            e.setCancelled(true);
                // A reporter still on cooldown gets only the message with the configured minutes;
                // the menu stays open.
                if (onCooldown.contains(e.getWhoClicked())) {
                    msg((Player) e.getWhoClicked(), new String[]{this.getConfig().getString("cooldown-message").replaceAll("%time%", this.getConfig().getInt("cooldown-time")+ "")});
                } else {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        if (p.hasPermission("xteam.report.notif") || p.isOp()) {
                            String s1 = this.getConfig().getString("report-message").replace("%reporter%", e.getWhoClicked().getName());
                            String s2 = s1.replace("%reported%", report);
                            String s3 = s2.replace("%reason%", reason);
                            this.msg(p, new String[]{s3});
                            // The config value must be the exact name of a Sound constant, or
                            // valueOf throws IllegalArgumentException.
                            p.playSound(p.getLocation(), Sound.valueOf(getConfig().getString("receiver-sound")), 1.0f, 2.0f);
                        }
                    }
                    // Builds the same message again for the log entry.
                    String s1 = this.getConfig().getString("report-message").replace("%reporter%", e.getWhoClicked().getName());
                    String s2 = s1.replace("%reported%", report);
                    String s3 = s2.replace("%reason%", reason);
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
                    list.add("§c[" + format.format(now) + "]§r " + s3);
                    msg((Player) e.getWhoClicked(), new String[]{this.getConfig().getString("send-message") + ""});
                    msg((Player) e.getWhoClicked(), new String[]{this.getConfig().getString("warning-message") + ""});
                    ((Player) e.getWhoClicked()).playSound(e.getWhoClicked().getLocation(), Sound.valueOf(getConfig().getString("reporter-sound")), 1.0f, 2.0f);
                    // The delay is in ticks: a value of 5 gives 5 * 60 * 20 = 6000 ticks.
                    onCooldown.add((Player) e.getWhoClicked());
                    // Cooldown is configured in minutes; 20 ticks per second
                    this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                        public void run() {
                            onCooldown.remove(e.getWhoClicked());
                        }
                    }, time * 60 * 20L);
                    // Closes the menu only after a report goes through.
                    e.getWhoClicked().closeInventory();
                }
            }
    }
    /**
     * Translates and sends each string as its own chat line.
     */
    public void msg(Player p, String[] msg) {
        for (String s : msg) {
            p.sendMessage(color(s));
        }
    }
    /**
     * Turns '&' color codes into the section-sign codes the client renders.
     */
    public String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }
    /**
     * Sets a colored display name; onClick strips the colors off it again to get the plain reason.
     */
    public ItemStack createItem(Material mat, String disp) {
        ItemStack is = new ItemStack(mat);
        ItemMeta ismeta = is.getItemMeta();
        ismeta.setDisplayName(color(disp));
        is.setItemMeta(ismeta);
        return is;
    }
}
