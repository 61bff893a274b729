// Stand-in of Minecraft 1.12.2's TileEntity, not the game's code.
package net.minecraft.tileentity;

public class TileEntity {
}
