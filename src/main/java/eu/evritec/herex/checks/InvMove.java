/*
 * Works through one in-memory list held by the listener instance. Each open appends the player,
 * and each qualifying click removes one occurrence after kicking; no other code here clears
 * entries.
 */
package eu.evritec.herex.checks;

import eu.evritec.herex.module.Category;
import eu.evritec.herex.module.Module;
import eu.evritec.herex.utils.BanMessage;

import java.util.ArrayList;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerMoveEvent;

/**
 * Kicks a player who clicks in an inventory while sprinting after an open event has been seen for
 * them.
 */
public class InvMove extends Module implements Listener {
    public InvMove() {super("InvMove", Category.MOVEMENTS);}


    /**
     * This handler is registered but empty, so moves play no part in the check.
     */
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
    }


    ArrayList<HumanEntity> isopen = new ArrayList<>();




    @EventHandler
    public void onplayerclick(InventoryClickEvent e){
        // The cast requires the clicker to be a Player.
        Player p = (Player) e.getWhoClicked();
        if(isopen.contains(p) && p.isSprinting()){
            p.kickPlayer(BanMessage.sendban("InvMove"));
            isopen.remove(p);
        }
    }


    @EventHandler
    public void onOpen(InventoryOpenEvent e) {
        // Every open appends, so repeated opens leave several copies, and one kick removes only
        // one of them.
        isopen.add(e.getPlayer());

    }
}
