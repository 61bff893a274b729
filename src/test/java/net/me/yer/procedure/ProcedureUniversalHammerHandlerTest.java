/*
 * Tests ProcedureUniversalHammerHandler the way the game would. Each test posts BreakSpeed or
 * BreakEvent on the static bus with a player holding a named hammer. It then reads back which
 * positions became air, the stack's damage and any XP orbs spawned. Each test builds its own
 * World, but the mod and the Guard are registered once for the whole class. The last test calls
 * executeProcedure directly with a dependency map.
 */
package net.me.yer.procedure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.hbm.blocks.ModBlocks;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ProcedureUniversalHammerHandlerTest {
	private static final Block STONE = new Block(Material.field_151576_e);
	private static final Block AIR = Blocks.field_150350_a;
	private static final BlockPos CENTRE = new BlockPos(0, 0, 0);
	/**
	 * Same material as STONE but a separate instance, so the Guard can single it out by identity.
	 */
	private static final Block GUARDED = new Block(Material.field_151576_e);

	// Another mod's region guard: it cancels the break event of every GUARDED block
	public static class Guard {
		@SubscribeEvent
		public void onBreak(BlockEvent.BreakEvent event) {
			if (event.getState().func_177230_c() == GUARDED)
				event.setCanceled(true);
		}
	}

	@BeforeClass
	public static void loadMod() throws ReflectiveOperationException {
		// The handler registers itself on the static event bus, so the mod is loaded once
		Loader.loadMods();
		// filtersKeepExcludedHardAndUnbreakableBlocks expects a GUARDED block inside the area to
		// survive, so area breaks must honour this listener's cancel.
		MinecraftForge.EVENT_BUS.register(new Guard());
	}

	private static ItemStack hammer(String name) {
		// Max damage 1000 leaves room to read damage as one point per broken block, as the tests
		// below expect.
		return new ItemStack(new Item().setRegistryName(name).func_77656_e(1000));
	}

	// A player at pitch 0 and yaw 0, facing south, holding the stack
	private static EntityPlayer player(World world, ItemStack stack) {
		EntityPlayer player = new EntityPlayer(world);
		player.func_184611_a(EnumHand.MAIN_HAND, stack);
		return player;
	}

	// A world holding the block from -radius to radius on x and y, and -depth to depth on z
	private static World fill(Block block, int radius, int depth) {
		World world = new World();
		for (int x = -radius; x <= radius; x++)
			for (int y = -radius; y <= radius; y++)
				for (int z = -depth; z <= depth; z++)
					world.func_180501_a(new BlockPos(x, y, z), block.func_176223_P(), 3);
		return world;
	}

	/**
	 * Counts over a cube of the given radius on every axis, while fill uses a separate depth for
	 * z.
	 */
	private static int count(World world, Block block, int radius) {
		int count = 0;
		for (int x = -radius; x <= radius; x++)
			for (int y = -radius; y <= radius; y++)
				for (int z = -radius; z <= radius; z++)
					if (world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == block)
						count++;
		return count;
	}

	/**
	 * An original speed of 1.0 lets getNewSpeed be read directly as the speed the handler set.
	 */
	private static PlayerEvent.BreakSpeed speed(ItemStack stack) {
		PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player(new World(), stack), STONE.func_176223_P(), 1.0F, CENTRE);
		MinecraftForge.EVENT_BUS.post(event);
		return event;
	}

	/**
	 * Returns what post returns, true when a listener cancelled the event; the area tests expect
	 * true.
	 */
	private static boolean breakCentre(EntityPlayer player, World world) {
		return MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, CENTRE, world.func_180495_p(CENTRE), player));
	}

	@Test
	public void loadingGivesEachHammerItsMiningSpeed() {
		// Expected speed per registry name; the vanilla iron pickaxe is expected to stay at the
		// original 1.0.
		Object[][] cases = { { "x:stone_hammer", 4.0F }, { "x:copper_hammer", 4.0F }, { "x:iron_hammer", 6.0F },
				{ "x:golg_hammer", 12.0F }, { "x:diamond_hammer", 8.0F }, { "x:netherite_hammer", 9.0F },
				{ "x:niezieritovyimolot", 9.0F }, { "x:hammer", 6.0F }, { "x:stone_iron_hammer", 4.0F },
				{ "minecraft:iron_pickaxe", 1.0F } };
		for (Object[] c : cases)
			assertEquals((String) c[0], (float) c[1], speed(hammer((String) c[0])).getNewSpeed(), 0.0F);

		ItemStack efficient = hammer("x:iron_hammer");
		// Efficiency 3 on the iron hammer's 6.0 is expected to give 16.0, which equals 6 + 3*3 +
		// 1.
		efficient.func_77966_a(Enchantments.field_185305_q, 3);
		assertEquals(16.0F, speed(efficient).getNewSpeed(), 0.0F);

		ItemStack sneaking = hammer("x:iron_hammer");
		PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(player(new World(), sneaking), STONE.func_176223_P(), 1.0F, CENTRE);
		// Sneaking is set after construction, so it is read from the player at post time; 1.0
		// means no hammer bonus.
		event.getEntityPlayer().func_70095_a(true);
		MinecraftForge.EVENT_BUS.post(event);
		assertEquals(1.0F, event.getNewSpeed(), 0.0F);

		ItemStack worn = hammer("x:iron_hammer");
		// With 999 of 1000 damage, one point is left and the speed event is expected to be
		// cancelled.
		worn.func_77964_b(999);
		assertTrue(speed(worn).isCanceled());
		assertFalse(speed(new ItemStack(new Item().setRegistryName("x:reinforced_glass"))).isCanceled());
	}

	@Test
	public void areaSizeAndDirectionFollowTheNameAndTheLook() {
		// Expected air counts match a 3x3 face (9), 3x3x3 (27), 5x5 (25), 5x5x3 (75) and 5x5x5
		// (125); the radius-4 fill cuts none off.
		Object[][] sizes = { { "x:hammer", 9 }, { "x:impact", 27 }, { "x:reinforced_hammer", 25 },
				{ "x:reinforced_impact", 75 }, { "x:destructor", 125 } };
		for (Object[] c : sizes) {
			World world = fill(STONE, 4, 4);
			assertTrue(breakCentre(player(world, hammer((String) c[0])), world));
			assertEquals((String) c[0], c[1], count(world, AIR, 4));
		}

		// Pitch 49 goes DOWN but 48 stays horizontal, and -61 goes UP but -60 does not, pinning
		// both thresholds; yaw 90, 180 and 270 give WEST, NORTH and EAST.
		Object[][] looks = { { 49.0F, 0.0F, EnumFacing.DOWN }, { -61.0F, 0.0F, EnumFacing.UP }, { 0.0F, 0.0F, EnumFacing.SOUTH },
				{ 48.0F, 90.0F, EnumFacing.WEST }, { 0.0F, 180.0F, EnumFacing.NORTH }, { -60.0F, 270.0F, EnumFacing.EAST } };
		for (Object[] c : looks) {
			World world = fill(STONE, 4, 4);
			EntityPlayer player = player(world, hammer("x:impact"));
			player.field_70125_A = (float) c[0];
			player.field_70177_z = (float) c[1];
			breakCentre(player, world);
			EnumFacing facing = (EnumFacing) c[2];
			// Air two steps out along the facing shows the three-deep impact area runs away from
			// the player rather than centring on the hit block.
			assertTrue(facing.toString(), world.func_175623_d(CENTRE.func_177972_a(facing).func_177972_a(facing)));
		}
	}

	@Test
	public void filtersKeepExcludedHardAndUnbreakableBlocks() {
		Block tooHard = new Block(Material.field_151576_e);
		tooHard.setHarvestLevel("pickaxe", 3);
		// Bedrock, a block of its own material, a torch, a block needing harvest level 3, an
		// unbreakable block and a guarded block.
		Block[] kept = { Blocks.field_150357_h, new Block(new Material()), Blocks.field_150478_aa, tooHard,
				new Block(Material.field_151576_e).func_149711_c(-1.0F), GUARDED };
		World world = fill(STONE, 1, 0);
		for (int i = 0; i < kept.length; i++)
			world.func_180501_a(new BlockPos(i % 3 - 1, i / 3 * 2 - 1, 0), kept[i].func_176223_P(), 3);
		ItemStack stack = hammer("x:iron_hammer");
		breakCentre(player(world, stack), world);
		for (int i = 0; i < kept.length; i++)
			assertSame(kept[i], world.func_180495_p(new BlockPos(i % 3 - 1, i / 3 * 2 - 1, 0)).func_177230_c());
		assertEquals(0, count(world, STONE, 1));
		// Only those three stones broke, so kept blocks cost no damage.
		assertEquals(3, stack.func_77952_i());
	}

	@Test
	public void oresGiveOneOrbOfTheirXpAndAWornHammerBreaks() {
		Block ore = new Block(Material.field_151576_e) {
			@Override
			public int getExpDrop(IBlockState state, World world, BlockPos pos, int fortune) {
				// Nine ores at 2 XP each total 18, expected as one orb at the centre block's
				// middle.
				return 2;
			}
		};
		World world = fill(ore, 1, 0);
		ItemStack stack = hammer("x:iron_hammer");
		// Only 5 points remain for nine blocks, so the stack is expected to end empty.
		stack.func_77964_b(995);
		breakCentre(player(world, stack), world);
		assertEquals(1, world.field_72996_f.size());
		EntityXPOrb orb = (EntityXPOrb) world.field_72996_f.get(0);
		assertEquals(18, orb.field_70530_e);
		assertEquals(0.5, orb.field_70165_t, 0.0);
		assertEquals(0.5, orb.field_70163_u, 0.0);
		assertEquals(0.5, orb.field_70161_v, 0.0);
		assertTrue(stack.func_190926_b());
	}

	@Test
	public void sneakingBreaksOnlyTheTargetedBlock() {
		World world = fill(STONE, 1, 1);
		ItemStack stack = hammer("x:destructor");
		EntityPlayer player = player(world, stack);
		player.func_70095_a(true);
		breakCentre(player, world);
		assertEquals(1, count(world, AIR, 1));
		assertTrue(world.func_175623_d(CENTRE));
		assertEquals(1, stack.func_77952_i());
	}

	@Test
	public void unbreakingSavesDurability() {
		// Level n charges with chance 1/(n+1): with a billion, no point is lost in practice
		int[][] cases = { { 0, 0, 125 }, { 1000000000, 0, 0 }, { 1000000000, 1, 0 } };
		for (int[] c : cases) {
			World world = fill(STONE, 4, 4);
			ItemStack stack = hammer("x:destructor");
			stack.func_77966_a(Enchantments.field_185307_s, c[0]);
			EntityPlayer player = player(world, stack);
			player.func_70095_a(c[1] == 1);
			breakCentre(player, world);
			// Level 0 costs all 125 points of a destructor area; the huge levels check that both
			// area and sneaking breaks roll Unbreaking.
			assertEquals(c[2], stack.func_77952_i());
		}
	}

	@Test
	public void oresOfTheOtherModLeaveTheirGas() {
		// Coal ore is the vanilla block; the other two only carry the other mod's registry names,
		// and each should leave its gas within two blocks.
		Block[][] cases = { { Blocks.field_150365_q, ModBlocks.gas_coal },
				{ new Block(Material.field_151576_e).setRegistryName("hbm:ore_asbestos"), ModBlocks.gas_asbestos },
				{ new Block(Material.field_151576_e).setRegistryName("hbm:ore_uranium"), ModBlocks.gas_radon } };
		for (Block[] c : cases) {
			World world = fill(c[0], 1, 0);
			breakCentre(player(world, hammer("x:iron_hammer")), world);
			assertTrue(c[1].getRegistryName().toString(), count(world, c[1], 2) > 0);
		}
	}

	@Test
	public void executeProcedureNeedsEveryKey() throws ReflectiveOperationException {
		// HammerStats is private to the handler, so it is found by name and its constructor opened
		// with setAccessible.
		Constructor<?> stats = Class.forName(ProcedureUniversalHammerHandler.class.getName() + "$HammerStats")
				.getDeclaredConstructor(int.class, int.class, int.class, float.class);
		stats.setAccessible(true);
		// The empty string removes no key, making the control run that breaks the full 3x3 face.
		for (String missing : new String[] { "entity", "world", "x", "y", "z", "stats", "" }) {
			World world = fill(STONE, 1, 1);
			ItemStack stack = hammer("x:hammer");
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", 0);
			dependencies.put("y", 0);
			dependencies.put("z", 0);
			dependencies.put("world", world);
			dependencies.put("entity", player(world, stack));
			dependencies.put("stats", stats.newInstance(2, 1, 1, 6.0F));
			dependencies.remove(missing);
			ProcedureUniversalHammerHandler.executeProcedure(dependencies);
			assertEquals(missing, missing.isEmpty() ? 9 : 0, count(world, AIR, 1));
			assertEquals(missing.isEmpty() ? 9 : 0, stack.func_77952_i());
		}
	}
}
