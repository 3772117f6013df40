// Stand-in of the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Carries no slots and cannot be cancelled, unlike Bukkit's event.
 */
public class PlayerItemHeldEvent extends PlayerEvent {
    public PlayerItemHeldEvent(Player player) {
        super(player);
    }
}
