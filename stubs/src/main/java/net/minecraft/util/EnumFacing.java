// Stand-in of Minecraft 1.12.2's EnumFacing, not the game's code.
package net.minecraft.util;

public enum EnumFacing {
	DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

	public static final EnumFacing[] field_82609_l = values();
	// The offset of one step this way, read by BlockPos
	public final int x, y, z;

	EnumFacing(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
