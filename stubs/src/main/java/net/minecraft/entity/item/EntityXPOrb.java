// Stand-in of Minecraft 1.12.2's EntityXPOrb, not the game's code.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity {
	public int field_70530_e;

	public EntityXPOrb(World world, double x, double y, double z, int xp) {
		super(world);
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
		field_70530_e = xp;
	}
}
