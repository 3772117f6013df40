// Stand-in of the server.
package org.bukkit.block;

public enum BlockFace {
    /**
     * Only UP and DOWN, where Bukkit defines more faces.
     */
    UP(0, 1, 0), DOWN(0, -1, 0);

    final int modX, modY, modZ;

    BlockFace(int modX, int modY, int modZ) {
        this.modX = modX;
        this.modY = modY;
        this.modZ = modZ;
    }
}
