// Stand-in of the server.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
    private static final MinecraftServer server = new MinecraftServer();
    private final WorldServer world = new WorldServer();

    public static MinecraftServer getServer() {
        return server;
    }

    /**
     * Dimension ignored, unlike the real server.
     */
    public WorldServer getWorldServer(int dimension) {
        return world;
    }
}
