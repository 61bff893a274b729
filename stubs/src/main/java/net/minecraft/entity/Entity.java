// Stand-in of Minecraft 1.12.2's Entity, not the game's code.
package net.minecraft.entity;

import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class Entity {
	public float field_70125_A, field_70177_z; // pitch, yaw
	public double field_70165_t, field_70163_u, field_70161_v; // position
	private boolean sneaking;

	/**
	 * The world is dropped here; the game's Entity stores it.
	 */
	public Entity(World world) {
	}

	public boolean func_70093_af() { return sneaking; }

	public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

	public EnumFacing func_174811_aO() {
		EnumFacing[] horizontals = { EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.NORTH, EnumFacing.EAST };
		return horizontals[(int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3];
	}
}
