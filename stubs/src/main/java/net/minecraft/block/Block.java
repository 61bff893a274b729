// Stand-in of Minecraft 1.12.2's Block, not the game's code.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
	// Read by IBlockState
	public final Material material;
	public float hardness;
	private final IBlockState defaultState = new IBlockState(this);
	private ResourceLocation registryName;
	private int harvestLevel = -1;

	public Block(Material material) { this.material = material; }

	public Block setRegistryName(String name) {
		registryName = new ResourceLocation(name);
		return this;
	}

	public ResourceLocation getRegistryName() { return registryName; }

	public IBlockState func_176223_P() { return defaultState; }

	public Block func_149711_c(float hardness) {
		this.hardness = hardness;
		return this;
	}

	public void setHarvestLevel(String toolClass, int level) { harvestLevel = level; }

	public int getHarvestLevel(IBlockState state) { return harvestLevel; }

	public int getExpDrop(IBlockState state, World world, BlockPos pos, int fortune) { return 0; }

	// Every block here is a full cube with no tile entity, so each can be silk harvested
	public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) { return true; }

	/**
	 * Always true here; Forge's Block checks the held tool's class and level when the material
	 * needs a tool.
	 */
	public boolean canHarvestBlock(World world, BlockPos pos, EntityPlayer player) { return true; }

	public boolean removedByPlayer(IBlockState state, World world, BlockPos pos, EntityPlayer player, boolean willHarvest) {
		return world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
	}

	public void func_176206_d(World world, BlockPos pos, IBlockState state) {
	}

	/**
	 * Empty here; the game's harvestBlock drops the block's items.
	 */
	public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
	}

	/**
	 * One orb for the whole amount; the game splits it into several orbs.
	 */
	public void func_180637_b(World world, BlockPos pos, int amount) {
		if (!world.field_72995_K)
			world.func_72838_d(new EntityXPOrb(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, amount));
	}
}
