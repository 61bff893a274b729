// Stand-in of Minecraft 1.12.2's BlockPos, not the game's code.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos {
	private final int x, y, z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int func_177958_n() { return x; }

	public int func_177956_o() { return y; }

	public int func_177952_p() { return z; }

	public BlockPos func_177972_a(EnumFacing facing) { return new BlockPos(x + facing.x, y + facing.y, z + facing.z); }

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof BlockPos))
			return false;
		BlockPos pos = (BlockPos) other;
		return x == pos.x && y == pos.y && z == pos.z;
	}

	@Override
	public int hashCode() { return (y * 31 + z) * 31 + x; }
}
