// Stand-in of Minecraft 1.12.2's IBlockState, not the game's code: a block's one state.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class IBlockState {
	private final Block block;

	public IBlockState(Block block) { this.block = block; }

	public Block func_177230_c() { return block; }

	public Material func_185904_a() { return block.material; }

	public float func_185887_b(World world, BlockPos pos) { return block.hardness; }
}
