// Stand-in of the server.
package org.bukkit.entity;

public interface Entity {
}
