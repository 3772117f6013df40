// Stand-in of the server.
package net.minecraft.server.v1_8_R3;

public final class ItemStack {
    public final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }
}
