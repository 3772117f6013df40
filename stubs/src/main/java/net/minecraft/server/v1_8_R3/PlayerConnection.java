// Stand-in of the server: sends packets out on the player's netty channel.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    public final NetworkManager networkManager;

    public PlayerConnection(NetworkManager networkManager) {
        this.networkManager = networkManager;
    }

    public void sendPacket(Packet packet) {
        networkManager.channel.writeAndFlush(packet);
    }
}
