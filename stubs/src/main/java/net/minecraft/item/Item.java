// Stand-in of Minecraft 1.12.2's Item, not the game's code.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class Item {
	private ResourceLocation registryName;
	int maxDamage;

	/**
	 * Forge throws once a name is set; this stub replaces it.
	 */
	public Item setRegistryName(String name) {
		registryName = new ResourceLocation(name);
		return this;
	}

	public ResourceLocation getRegistryName() { return registryName; }

	// isDamageable
	public boolean func_77645_m() { return maxDamage > 0; }

	public Item func_77656_e(int maxDamage) {
		this.maxDamage = maxDamage;
		return this;
	}
}
