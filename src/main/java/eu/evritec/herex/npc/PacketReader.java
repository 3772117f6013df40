/*
 * Hooks one player's Netty pipeline: inject adds a handler named HerexPacketReader after the
 * decoder, and each decoded PacketPlayInUseEntity aimed at KillAura's current NPC adds one to that
 * player's killaura warn count in data.yml and saves it. uninject takes the handler out again and
 * needs inject to have set the channel first.
 */
package eu.evritec.herex.npc;

import eu.evritec.herex.checks.KillAura;
import eu.evritec.herex.config.Data;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.lang.reflect.Field;

import net.minecraft.server.v1_8_R3.PacketPlayInUseEntity;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Reads the packets that a player sends and counts each attack on KillAura's NPC as a warning.
 */
public class PacketReader {

    private static final String HANDLER = "HerexPacketReader";

    private final Player player;
    private Channel channel;

    public PacketReader(Player player) {
        this.player = player;
    }

    public void inject() {
        channel = ((CraftPlayer) player).getHandle().playerConnection.networkManager.channel;
        // Netty refuses a second handler with the same name, so a repeat inject stops here.
        if (channel.pipeline().get(HANDLER) != null) {
            return;
        }
        channel.pipeline().addAfter("decoder", HANDLER, new ChannelInboundHandlerAdapter() {
            @Override
            public void channelRead(ChannelHandlerContext ctx, Object packet) throws Exception {
                if (packet instanceof PacketPlayInUseEntity && KillAura.npc != null
                        && readEntityId((PacketPlayInUseEntity) packet) == KillAura.npc.getEntityId()) {
                    // getInt gives 0 when the key is missing, so the first hit stores 1.
                    int warn = Data.getConfig().getInt(player.getName() + ".checks.killaura.warn");
                    Data.getConfig().set(player.getName() + ".checks.killaura.warn", warn + 1);
                    Data.save();
                }
                // Every packet, counted or not, is passed on; without this the server would stop
                // receiving the player's packets.
                super.channelRead(ctx, packet);
            }
        });
    }

    public void uninject() {
        if (channel.pipeline().get(HANDLER) != null) {
            channel.pipeline().remove(HANDLER);
        }
    }

    /**
     * The entity id is the packet's private field "a".
     */
    private static int readEntityId(PacketPlayInUseEntity packet) throws ReflectiveOperationException {
        Field field = PacketPlayInUseEntity.class.getDeclaredField("a");
        field.setAccessible(true);
        return field.getInt(packet);
    }
}
