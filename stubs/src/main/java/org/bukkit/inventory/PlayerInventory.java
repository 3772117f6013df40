// Stand-in of the server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    public final List<ItemStack> items = new ArrayList<>();

    /**
     * Does not reject a null material, whereas Bukkit throws IllegalArgumentException.
     */
    public boolean contains(Material material) {
        return items.stream().anyMatch(item -> item.type == material);
    }
}
