// Stand-in of Minecraft 1.12.2's Blocks, not the game's code: the blocks the mod names.
package net.minecraft.init;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Blocks {
	private static final Random RANDOM = new Random();
	private static final Material ROCK = Material.field_151576_e, CIRCUITS = Material.field_151594_q, PLANTS = Material.field_151585_k;

	public static final Block field_150350_a = new Block(new Material()); // air
	public static final Block field_150357_h = new Block(ROCK).func_149711_c(-1.0F); // bedrock
	public static final Block field_150365_q = new Block(ROCK) { // coal ore, 0 to 2 XP as in the game
		@Override
		public int getExpDrop(IBlockState state, World world, BlockPos pos, int fortune) { return RANDOM.nextInt(3); }
	};
	public static final Block field_150402_ci = new Block(ROCK); // coal block
	// torch, redstone torch, redstone wire, lever, stone and wooden button, rail, activator, detector and golden rail
	public static final Block field_150478_aa = new Block(CIRCUITS), field_150429_aA = new Block(CIRCUITS),
			field_150488_af = new Block(CIRCUITS), field_150442_at = new Block(CIRCUITS), field_150430_aB = new Block(CIRCUITS),
			field_150471_bO = new Block(CIRCUITS), field_150448_aq = new Block(CIRCUITS), field_150408_cc = new Block(CIRCUITS),
			field_150319_E = new Block(CIRCUITS), field_150318_D = new Block(CIRCUITS);
	// tall grass, double plant, red flower, yellow flower, lily pad
	public static final Block field_150329_H = new Block(PLANTS), field_150398_cm = new Block(PLANTS),
			field_150328_O = new Block(PLANTS), field_150327_N = new Block(PLANTS), field_150392_bi = new Block(PLANTS);
	public static final Block field_150395_bd = new Block(Material.field_151582_l); // vine
	public static final Block field_150321_G = new Block(new Material()); // web
}
