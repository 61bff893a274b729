// Stand-in of the other mod's ModBlocks, not its code: the three gas blocks the handler finds by reflection.
package com.hbm.blocks;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

public class ModBlocks {
	private static final Material GAS = new Material();

	public static final Block gas_coal = new Block(GAS).setRegistryName("hbm:gas_coal");
	public static final Block gas_asbestos = new Block(GAS).setRegistryName("hbm:gas_asbestos");
	public static final Block gas_radon = new Block(GAS).setRegistryName("hbm:gas_radon");
}
