// Stand-in of the server.
package org.bukkit.block;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private List<Integer> position() {
        return Arrays.asList(x, y, z);
    }

    public Material getType() {
        return world.types.getOrDefault(position(), Material.AIR);
    }

    /**
     * Only records the type in the world's map, whereas Bukkit's setType also applies physics.
     */
    public void setType(Material type) {
        world.types.put(position(), type);
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
    }

    public boolean isLiquid() {
        switch (getType()) {
            case WATER:
            case STATIONARY_WATER:
            case LAVA:
            case STATIONARY_LAVA:
                return true;
            default:
                return false;
        }
    }
}
