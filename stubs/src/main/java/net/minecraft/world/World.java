// Stand-in of Minecraft 1.12.2's World, not the game's code: block states in a map.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World {
	public boolean field_72995_K;
	public final List<Entity> field_72996_f = new ArrayList<>();
	private final Map<BlockPos, IBlockState> states = new HashMap<>();

	public IBlockState func_180495_p(BlockPos pos) { return states.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }

	public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
		states.put(pos, state);
		return true;
	}

	public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

	// isBlockModifiable: the game's World lets every edit; a server's spawn protection is not rebuilt
	public boolean func_175660_a(EntityPlayer player, BlockPos pos) { return true; }

	public TileEntity func_175625_s(BlockPos pos) { return null; }

	public boolean func_72838_d(Entity entity) { return field_72996_f.add(entity); }
}
