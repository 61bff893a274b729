// Stand-in of Minecraft 1.12.2's EntityLivingBase, not the game's code.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
	private final ItemStack[] hands = { ItemStack.field_190927_a, ItemStack.field_190927_a };

	public EntityLivingBase(World world) { super(world); }

	public ItemStack func_184614_ca() { return hands[0]; }

	public void func_184611_a(EnumHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
}
