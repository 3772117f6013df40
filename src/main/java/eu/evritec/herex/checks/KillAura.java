/*
 * On the fifth player-on-player hit by an attacker, spawns a fake player near them, hooks a
 * PacketReader into their connection and starts a repeating task that moves the fake player around
 * above them. Each run of the task reads a warn count from the Data config. At 4 or more it tears
 * the fake player down and kicks the attacker; otherwise the sequence ends on its own and clears
 * the hit count so a new one can start.
 */
package eu.evritec.herex.checks;

import eu.evritec.herex.Main;
import eu.evritec.herex.config.Data;
import eu.evritec.herex.config.Settings;
import eu.evritec.herex.npc.NPC;
import eu.evritec.herex.npc.PacketReader;
import eu.evritec.herex.utils.BanMessage;

import net.minecraft.server.v1_8_R3.Item;
import net.minecraft.server.v1_8_R3.ItemStack;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class KillAura implements Listener{

    static Main plugin;

    /**
     * The constructor stores the plugin in a static field, which the repeating task uses for
     * scheduling.
     */
    public KillAura(Main plugin){
        KillAura.plugin = plugin;
    }

    /**
     * These fields are static, so each attacker reaching the threshold overwrites them; npc is the
     * one that every running task and PacketReader use.
     */
    public static NPC npc = null;
    public static Player atackerr = null;
    public static Entity target = null;

    @EventHandler
    public void onPlayerAtack(EntityDamageByEntityEvent e) {
        if (!Settings.getConfig().getBoolean("herex.settings.checks.KillAura")) return;

        // only player-vs-player hits are checked
        if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) return;
        Player atacker = (Player) e.getDamager();


        atackerr = atacker;
        // hits is the count before this hit, so the NPC sequence starts on the fifth hit, when
        // stored 4 is read; later hits count on until the sequence resets them to 0.
        int hits = Data.getConfig().getInt(atacker.getName() + ".checks.killaura.hits");
        Data.getConfig().set(atacker.getName() + ".checks.killaura.hits",hits+1);
        Data.save();
        
        // Equality rather than >= means only the fifth hit starts a sequence; hits keep counting
        // past 4 while it runs, so no second sequence starts until the timer reaches 6 and resets
        // them to 0.
        if (hits == 4){
            PacketReader pr = new PacketReader(atacker);
            pr.inject();

            target = e.getEntity();

            // Spawn a fake player above the attacker to see whether it gets hit
            npc = new NPC("AyMate", atacker.getLocation().add(1, 2, 0));
            npc.spawn();
            npc.changeSkin();
            npc.addToTablist();

            ItemStack dia = new ItemStack(Item.getById(276));
            npc.equip(0, dia);



            // The timer is cleared before the task starts, so the first run reads 0 and only
            // counts.
            Data.getConfig().set(atacker.getName() + ".checks.killaura.timer",0);
            Data.save();


            new BukkitRunnable(){
                @Override
                public void run(){

                    // This task only reads warn, and clears it when it kicks.
                    int warn = Data.getConfig().getInt(atacker.getName() + ".checks.killaura.warn");

                    int timer = Data.getConfig().getInt(atacker.getName() + ".checks.killaura.timer");
                    Data.getConfig().set(atacker.getName() + ".checks.killaura.timer",timer+1);
                    Data.save();



                    if(warn >= 4){
                        pr.uninject();
                        Data.getConfig().set(atacker.getName() + ".checks.killaura.timer",0);
                        Data.save();
                        Data.getConfig().set(atacker.getName() + ".checks.killaura.hits",0);
                        Data.save();
                        Data.getConfig().set(atacker.getName() + ".checks.killaura.warn",0);
                        npc.rmvFromTablist();
                        npc.destroy();
                        atacker.kickPlayer(BanMessage.sendban("Killaura"));
                        cancel();
                    }
                    else if(timer == 1){
                        npc.teleport(atacker.getLocation().add(0, 2, 1));
                        npc.headRotation(0,10);
                    }
                    if(timer == 2){
                        npc.teleport(atacker.getLocation().add(1, 2, 1));
                        npc.headRotation(20,10);
                    }
                    if(timer == 3){
                        npc.teleport(atacker.getLocation().add(1, 2, 0));
                        npc.headRotation(20,10);
                    }
                    if(timer == 4){
                        npc.teleport(atacker.getLocation().add(1, 2, 1));
                        npc.headRotation(0,10.0f);
                    }
                    if(timer == 5){
                        npc.teleport(atacker.getLocation().add(0, 2, 1));
                        npc.headRotation(20,10);
                        pr.uninject();
                    }
                    // The task runs every 5 ticks after a 5-tick delay, so run seven reads timer 6
                    // at tick 35 and ends the sequence; warn is left unchanged on this path.
                    if(timer == 6){
                        npc.rmvFromTablist();
                        npc.destroy();
                        Data.getConfig().set(atacker.getName() + ".checks.killaura.timer",0);
                        Data.save();
                        Data.getConfig().set(atacker.getName() + ".checks.killaura.hits",0);
                        Data.save();
                        cancel();
                    }

                    // This runs on every pass, so the fake player leaves the tab list on the first
                    // run, 5 ticks after addToTablist.
                    npc.rmvFromTablist();

                }
            }.runTaskTimer(plugin,5L,5L);
        }
    }
}
