// Stand-in of the server.
package org.bukkit;

public enum Material {
    AIR, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, BOW, ARROW
}
