/*
 * Counts moves of 0.20 to 0.29 blocks made by a survival, non-op, non-flying player on foot while
 * the block under them is a liquid whose type is not Material.WATER. Two per-player values in the
 * Data config drive it: a timer that such moves raise and that a step over Material.WATER clears,
 * and a checks count that only the kick clears. When the timer read before its increment reaches
 * 20, the timer is reset, and with checks at 4 or more the player is kicked and alerts go out.
 */
package eu.evritec.herex.checks;

import eu.evritec.herex.Main;
import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.module.Category;
import eu.evritec.herex.module.Module;
import eu.evritec.herex.utils.BanMessage;
import eu.evritec.herex.utils.MsgUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

public class Jesus extends Module implements Listener {
    public Jesus() {super("Jesus", Category.MOVEMENTS);}

    public static int su;
    Map<Player,Integer> movements = new HashMap<Player,Integer>();


    Main plugin;

    private int move = 0;

    @EventHandler
    public void onplayerMove(PlayerMoveEvent e) {
        if(!Settings.getConfig().getBoolean("herex.settings.checks.Jesus")) {return;}

        Player p = e.getPlayer();
        Location from = e.getFrom().clone();
        Location to = e.getTo().clone();
        Vector vec = to.toVector();
        double distance = vec.distance(from.toVector());

        // A move with zero distance, such as a pure head turn, ends the check before any other
        // test.
        if(distance != 0.0) {

            if (p.getVehicle() != null) {return;}
            if (p.getGameMode() == GameMode.CREATIVE) {return;}
            if (p.isOp()) {return;}
            if (p.isFlying()) {return;}


            // Both bounds are exclusive: a move of 0.25 is counted, while 0.20 and 0.29 are not.
            if ((distance > 0.20) && (distance < 0.29)) {
                if (e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType().equals(Material.WATER)) {
                    Data.getConfig().set(p.getName() + ".checks.jesus.timer", 0);
                    Data.save();
                    return;

                } else {
                    if (e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).isLiquid()) {

                        int timer = Data.getConfig().getInt(p.getName() + ".checks.jesus.timer");
                        Data.getConfig().set(p.getName() + ".checks.jesus.timer", timer + 1);
                        Data.save();

                        // Starting with both values at 0, the 21st counted move reads timer 20 and
                        // checks 20, so both tests below pass and the player is kicked.
                        int checks = Data.getConfig().getInt(p.getName() + ".checks.jesus.checks");
                        Data.getConfig().set(p.getName() + ".checks.jesus.checks",checks+1);
                        Data.save();

                        if (timer >= 20) {
                            Data.getConfig().set(p.getName() + ".checks.jesus.timer", 0);
                            Data.save();

                            // The cancel, kick and resets run inside the loop over online players;
                            // the alert naming the block type under the player goes only to
                            // holders of herex.mode.ghost.
                            if(checks >= 4) {
                                for (Player pl : Bukkit.getOnlinePlayers()) {
                                    e.setCancelled(true);
                                    p.kickPlayer(BanMessage.sendban("LiquidWalk"));
                                    Data.getConfig().set(p.getName() + ".checks.jesus.timer", 0);
                                    Data.save();
                                    Data.getConfig().set(p.getName() + ".checks.jesus.checks", 0);
                                    Data.save();
                                    if (pl.hasPermission("herex.mode.ghost")) {
                                        pl.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                                MsgUtil.prefix + "&c" + p.getName() + " &7Suspect for: &cIlegalMovements (LiquidWalk) &5|| &7Failed: &c" + distance + " &5|| &7BlockType: &c" + e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN).getType()));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
