// The example, not the game's code: plays the game's part for one hammer break and prints what the mod did.
package example;

import com.hbm.blocks.ModBlocks;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Loader;

public class HammerExample {
	// Arguments: item registry name, pitch, yaw, and "sneak" to sneak
	public static void main(String[] args) throws ReflectiveOperationException {
		Loader.loadMods();
		World world = new World();
		Block rock = new Block(Material.field_151576_e).func_149711_c(1.5F);
		rock.setHarvestLevel("pickaxe", 0);
		for (int x = -3; x <= 3; x++)
			for (int y = -3; y <= 3; y++)
				for (int z = -3; z <= 3; z++)
					world.func_180501_a(new BlockPos(x, y, z), rock.func_176223_P(), 3);
		BlockPos centre = new BlockPos(0, 0, 0);
		world.func_180501_a(centre, Blocks.field_150365_q.func_176223_P(), 3);

		EntityPlayer player = new EntityPlayer(world);
		ItemStack stack = new ItemStack(new Item().setRegistryName(args.length > 0 ? args[0] : "justhammersbackport:iron_hammer").func_77656_e(250));
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		player.field_70125_A = args.length > 1 ? Float.parseFloat(args[1]) : 0.0F;
		player.field_70177_z = args.length > 2 ? Float.parseFloat(args[2]) : 180.0F;
		player.func_70095_a(args.length > 3 && args[3].equals("sneak"));

		IBlockState state = world.func_180495_p(centre);
		// In the game, the original speed is the held tool's dig speed for this state; here it is
		// fixed at 1.0.
		PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, state, 1.0F, centre);
		boolean speedCancelled = MinecraftForge.EVENT_BUS.post(speed);
		System.out.println("speed: " + speed.getNewSpeed() + " (event cancelled: " + speedCancelled + ")");
		// In the game, an uncancelled break event is followed by the game removing the centre
		// block; this example never does that, so the coal ore stays.
		boolean breakCancelled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, centre, state, player));
		System.out.println("break event cancelled: " + breakCancelled);

		int broken = 0, gas = 0;
		for (int x = -4; x <= 4; x++) {
			for (int y = -4; y <= 4; y++) {
				for (int z = -4; z <= 4; z++) {
					Block block = world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
					if (block == ModBlocks.gas_coal)
						gas++;
					if (Math.max(Math.abs(x), Math.max(Math.abs(y), Math.abs(z))) <= 3 && block != rock && block != Blocks.field_150365_q)
						broken++;
				}
			}
		}
		System.out.println("blocks broken: " + broken);
		for (Entity entity : world.field_72996_f)
			System.out.println("XP orb: " + ((EntityXPOrb) entity).field_70530_e + " XP");
		System.out.println("gas blocks: " + gas);
		System.out.println("damage: " + stack.func_77952_i() + " of " + stack.func_77958_k() + (stack.func_190926_b() ? " (broken)" : ""));
	}
}
