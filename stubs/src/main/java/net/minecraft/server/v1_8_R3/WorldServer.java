// Stand-in of the server.
package net.minecraft.server.v1_8_R3;

public class WorldServer {
}
