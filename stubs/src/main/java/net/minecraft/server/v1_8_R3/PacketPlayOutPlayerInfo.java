// Stand-in of the server: keeps the values it is made with.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerInfo implements Packet {
    public enum EnumPlayerInfoAction {
        ADD_PLAYER, REMOVE_PLAYER
    }

    public final EnumPlayerInfoAction action;
    public final EntityPlayer[] players;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.action = action;
        this.players = players;
    }
}
