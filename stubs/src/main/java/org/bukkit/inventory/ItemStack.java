// Stand-in of the server.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
    public final Material type;
    public short durability;

    public ItemStack(Material type) {
        this.type = type;
    }

    public boolean isSimilar(ItemStack stack) {
        // Item meta is ignored, unlike Bukkit.
        return stack != null && stack.type == type && stack.durability == durability;
    }
}
