// Stand-in of Minecraft 1.12.2's Enchantments, not the game's code.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

public class Enchantments {
	public static final Enchantment field_185305_q = new Enchantment(); // efficiency
	public static final Enchantment field_185306_r = new Enchantment(); // silk touch
	public static final Enchantment field_185307_s = new Enchantment(); // unbreaking
	public static final Enchantment field_185308_t = new Enchantment(); // fortune
}
