// Stand-in of Minecraft 1.12.2's ItemStack, not the game's code.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.enchantment.Enchantment;

public class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack(null);
	// Enchantment levels, read by EnchantmentHelper
	public final Map<Enchantment, Integer> enchantments = new HashMap<>();
	private final Item item;
	private int count = 1;
	private int damage;

	public ItemStack(Item item) { this.item = item; }

	public boolean func_190926_b() { return item == null || count <= 0; }

	public Item func_77973_b() { return item; }

	public int func_77952_i() { return damage; }

	/**
	 * Stored as given here; the game clamps negative damage to 0.
	 */
	public void func_77964_b(int damage) { this.damage = damage; }

	public int func_77958_k() { return item.maxDamage; }

	public void func_190918_g(int amount) { count -= amount; }

	public void func_77966_a(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
}
