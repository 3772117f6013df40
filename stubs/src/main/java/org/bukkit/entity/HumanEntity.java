// Stand-in of the server.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity {
    ItemStack getItemInHand();

    PlayerInventory getInventory();
}
