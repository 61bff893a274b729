// Stand-in of Minecraft 1.12.2's Enchantment, not the game's code.
package net.minecraft.enchantment;

public class Enchantment {
}
