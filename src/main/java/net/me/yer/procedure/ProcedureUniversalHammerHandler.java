package net.me.yer.procedure;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.me.yer.ElementsJusthammersbackportMod;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@ElementsJusthammersbackportMod.ModElement.Tag
public class ProcedureUniversalHammerHandler extends ElementsJusthammersbackportMod.ModElement {
	private static final Random RANDOM = new Random();
	// Set while breakBlockIfValid posts the break event of an area block, so that onBlockBreak
	// leaves that event to the other listeners.
	private static boolean postingAreaBreak;

	/**
	 * Per-item tuning read by the speed and break handlers. range is the offset on each side of
	 * the center, so the face is (2*range+1) blocks wide; depth counts layers starting with the
	 * layer of the broken block.
	 */
	private static class HammerStats {
		int harvestLevel;
		// Range offsets: 0 = 1x1 (center), 1 = 3x3 (1 extra), 2 = 5x5 (2 extra)
		int range;
		// Number of layers mined in the mining direction
		int depth;
		float miningSpeed;

		HammerStats(int harvestLevel, int range, int depth, float miningSpeed) {
			this.harvestLevel = harvestLevel;
			this.range = range;
			this.depth = depth;
			this.miningSpeed = miningSpeed;
		}
	}

	/**
	 * Only hammer items are cached. Other items are matched by name again on every call, because
	 * they return before the put.
	 */
	private static final Map<Item, HammerStats> HAMMER_STATS = new ConcurrentHashMap<>();

	public ProcedureUniversalHammerHandler(ElementsJusthammersbackportMod instance) {
		// The listener methods below fire only because this instance is registered on the event
		// bus here.
		super(instance, 1000);
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * Returns null for a null item, an item that takes no damage, an item with no registry name, or
	 * a name with none of the hammer keywords. Callers treat null as "not a hammer" and leave the
	 * event alone.
	 */
	private HammerStats getOrCreateStats(Item item) {
		if (item == null || !item.func_77645_m())
			return null;
		HammerStats stats = HAMMER_STATS.get(item);
		if (stats != null)
			return stats;

		if (item.getRegistryName() != null) {
			String name = item.getRegistryName().toString().toLowerCase();

			// Only handle items whose registry name marks them as a hammer
			if (!name.contains("hammer") && !name.contains("destructor") && !name.contains("impact")
					&& !name.contains("reinforced") && !name.contains("niezieritovyimolot")) {
				return null;
			}

			// These defaults stay when no material keyword matches: harvest level 1, speed 6.0.
			int harvestLevel = 1;
			int range = 1; // Range offset: 0=1x1, 1=3x3, 2=5x5
			int depth = 1;
			float miningSpeed = 6.0F;

			// Determine Harvest Level and Base Speed based on material
			if (name.contains("stone")) { // Stone Hammer
				// The first match wins, so the order matters. A name with both "stone" and "iron"
				// gets the stone values.
				harvestLevel = 1;
				miningSpeed = 4.0F;
			} else if (name.contains("copper")) { // Copper Hammer
				harvestLevel = 1;
				miningSpeed = 4.0F;
			} else if (name.contains("iron")) { // Iron Hammer
				harvestLevel = 2;
				miningSpeed = 6.0F;
			} else if (name.contains("golg")) { // Golg Hammer
				harvestLevel = 0;
				miningSpeed = 12.0F;
			} else if (name.contains("diamond")) { // Diamond Hammer
				harvestLevel = 3;
				miningSpeed = 8.0F;
			} else if (name.contains("netherite") || name.contains("niezieritovyimolot")) { // Netherite Hammer
				harvestLevel = 4;
				miningSpeed = 9.0F;
			}

			// Determine Range and Depth based on hammer features and type
			if (name.contains("impact")) {
				// "reinforced" is checked inside the impact branch first, so a reinforced impact
				// hammer gets 5x5 by 3 deep, not the 5x5 by 1 of a plain reinforced hammer.
				// "impact" also takes priority over "destructor".
				if (name.contains("reinforced")) { // Reinforced Impact: 5x5 face, 3 deep
					range = 2;
					depth = 3;
				} else { // Regular Impact: 3x3 face, 3 deep
					range = 1;
					depth = 3;
				}
			} else if (name.contains("reinforced")) { // Reinforced Hammer: 5x5 face, 1 deep
				range = 2;
				depth = 1;
			} else if (name.contains("destructor")) { // Destructor Hammers: 5x5 face, 5 deep
				// 5x5 face by 5 layers gives up to 125 positions for one break.
				range = 2;
				depth = 5;
			} else { // Regular hammers
				range = 1;
				depth = 1;
			}

			stats = new HammerStats(harvestLevel, range, depth, miningSpeed);
			HAMMER_STATS.put(item, stats);
			return stats;
		}

		return null;
	}

	/**
	 * A block must be absent from the exclusion list and also have one of the allowed materials.
	 * Any other material is refused.
	 */
	private static boolean canMineBlock(IBlockState state) {
		Block block = state.func_177230_c();
		Material material = state.func_185904_a();

		// Explicitly exclude these blocks and materials
		if (block == Blocks.field_150478_aa || block == Blocks.field_150429_aA || block == Blocks.field_150488_af
				|| block == Blocks.field_150442_at || block == Blocks.field_150430_aB || block == Blocks.field_150471_bO
				|| block == Blocks.field_150448_aq || block == Blocks.field_150408_cc || block == Blocks.field_150319_E
				|| block == Blocks.field_150318_D || block == Blocks.field_150329_H || block == Blocks.field_150398_cm
				|| block == Blocks.field_150328_O || block == Blocks.field_150327_N || block == Blocks.field_150392_bi
				|| block == Blocks.field_150395_bd || block == Blocks.field_150321_G
				|| material == Material.field_151585_k || material == Material.field_151582_l
				|| material == Material.field_151594_q || material == Material.field_151593_r) {
			return false;
		}

		// Only allow the listed materials
		return (material == Material.field_151576_e || material == Material.field_151573_f
				|| material == Material.field_151574_g || material == Material.field_151588_w
				|| material == Material.field_151598_x || material == Material.field_76233_E);
	}

	@SubscribeEvent
	public void onBreakSpeed(PlayerEvent.BreakSpeed event) {
		EntityPlayer player = event.getEntityPlayer();
		if (player == null)
			return;

		ItemStack heldItem = player.func_184614_ca();
		if (heldItem.func_190926_b())
			return;

		HammerStats stats = getOrCreateStats(heldItem.func_77973_b());
		if (stats == null)
			return;

		// Read before the sneak check, but only used after it.
		int currentDamage = heldItem.func_77952_i();
		int maxDamage = heldItem.func_77958_k();

		// Sneaking keeps the default speed
		if (player.func_70093_af())
			return;

		// Prevent using hammer if durability is 1 or less
		float remaining = maxDamage - currentDamage;

		// Example: max 250 and damage 249 gives remaining 1, so the event is cancelled and the
		// hammer cannot mine at all. Sneaking returns earlier and skips this check.
		if (remaining <= 1) {
			event.setCanceled(true);
			return;
		}

		// Apply base speed from stats
		float speed = stats.miningSpeed;

		// Apply efficiency bonus
		int efficiency = EnchantmentHelper.func_77506_a(Enchantments.field_185305_q, heldItem);
		// Example: Efficiency III adds 3*3+1 = 10, so an iron hammer mines at 16.0.
		if (efficiency > 0) {
			speed += efficiency * efficiency + 1;
		}

		// Replaces the default speed outright instead of scaling it.
		event.setNewSpeed(speed);
	}

	@SubscribeEvent
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		EntityPlayer player = event.getPlayer();
		if (player == null || postingAreaBreak)
			return;

		ItemStack heldItem = player.func_184614_ca();
		if (heldItem.func_190926_b())
			return;

		HammerStats stats = getOrCreateStats(heldItem.func_77973_b());
		if (stats == null)
			return;

		// Cancel the original event; breaking and XP are handled in executeProcedure
		event.setCanceled(true);

		// These keys are the contract with executeProcedure. x, y and z must be boxed Integers or
		// the int casts there throw.
		Map<String, Object> dependencies = new HashMap<>();
		dependencies.put("x", event.getPos().func_177958_n());
		dependencies.put("y", event.getPos().func_177956_o());
		dependencies.put("z", event.getPos().func_177952_p());
		dependencies.put("world", event.getWorld());
		dependencies.put("entity", player);
		dependencies.put("stats", stats);
		dependencies.put("xpAmount", event.getExpToDrop());

		executeProcedure(dependencies);
	}

	/**
	 * Does nothing when a required key is null, the held stack is empty, or stats is absent.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null || dependencies.get("world") == null || dependencies.get("x") == null
				|| dependencies.get("y") == null || dependencies.get("z") == null)
			return;

		Entity entity = (Entity) dependencies.get("entity");
		World world = (World) dependencies.get("world");
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");

		ItemStack heldItem = (entity instanceof EntityLivingBase) ? ((EntityLivingBase) entity).func_184614_ca()
				: ItemStack.field_190927_a;
		if (heldItem.func_190926_b())
			return;

		HammerStats stats = (HammerStats) dependencies.get("stats");
		if (stats == null)
			return;

		// Server-side only
		if (world.field_72995_K)
			return;

		// Sneaking mines only the targeted block, with the same filters and durability rule as one
		// block of the area.
		if (entity.func_70093_af()) {
			breakSingleBlock(world, new BlockPos(x, y, z), heldItem, stats.harvestLevel, (EntityLivingBase) entity);
			return;
		}

		int blocksBroken = 0;
		int totalXp = 0;
		int range = stats.range; // Range offset: 0=1x1, 1=3x3, 2=5x5
		int depth = stats.depth; // Number of layers

		// The area path needs an EntityPlayer for its pitch and facing. Other entities break
		// nothing.
		if (!(entity instanceof EntityPlayer))
			return;
		EntityPlayer player = (EntityPlayer) entity;

		// Above 48 counts as looking down and below -60 as looking up. Anything in between mines
		// horizontally along the facing.
		float pitch = player.field_70125_A;
		EnumFacing facing = player.func_174811_aO();

		// Apply Area of Effect mining based on stats

		for (int d = 0; d < depth; d++) {
			// Calculate the center position based on the face we're mining
			// and expand outward in the horizontal plane of that face

			if (pitch > 48.0F) { // Mining down (depth extends downward)
				for (int dx = -range; dx <= range; dx++) {
					for (int dz = -range; dz <= range; dz++) {
						BlockPos targetPos = new BlockPos(x + dx, y - d, z + dz);
						// Try to break and get XP
						int xp = breakBlockIfValid(world, targetPos, stats.harvestLevel, heldItem, player);
						if (xp >= 0) { // xp value of -1 means not broken, 0+ means broken
							blocksBroken++;
							totalXp += xp;
						}
					}
				}
			} else if (pitch < -60.0F) { // Mining up (depth extends upward)
				for (int dx = -range; dx <= range; dx++) {
					for (int dz = -range; dz <= range; dz++) {
						BlockPos targetPos = new BlockPos(x + dx, y + d, z + dz);
						// Try to break and get XP
						int xp = breakBlockIfValid(world, targetPos, stats.harvestLevel, heldItem, player);
						if (xp >= 0) { // xp value of -1 means not broken, 0+ means broken
							blocksBroken++;
							totalXp += xp;
						}
					}
				}
			} else { // Mining horizontally based on facing direction (depth extends horizontally)
				switch (facing) {
					case NORTH:
						for (int dx = -range; dx <= range; dx++) {
							for (int dy = -range; dy <= range; dy++) {
								BlockPos targetPos = new BlockPos(x + dx, y + dy, z - d);
								// Try to break and get XP
								int xp = breakBlockIfValid(world, targetPos, stats.harvestLevel, heldItem, player);
								if (xp >= 0) { // xp value of -1 means not broken, 0+ means broken
									blocksBroken++;
									totalXp += xp;
								}
							}
						}
						break;
					case SOUTH:
						for (int dx = -range; dx <= range; dx++) {
							for (int dy = -range; dy <= range; dy++) {
								BlockPos targetPos = new BlockPos(x + dx, y + dy, z + d);
								// Try to break and get XP
								int xp = breakBlockIfValid(world, targetPos, stats.harvestLevel, heldItem, player);
								if (xp >= 0) { // xp value of -1 means not broken, 0+ means broken
									blocksBroken++;
									totalXp += xp;
								}
							}
						}
						break;
					case WEST:
						for (int dz = -range; dz <= range; dz++) {
							for (int dy = -range; dy <= range; dy++) {
								BlockPos targetPos = new BlockPos(x - d, y + dy, z + dz);
								// Try to break and get XP
								int xp = breakBlockIfValid(world, targetPos, stats.harvestLevel, heldItem, player);
								if (xp >= 0) { // xp value of -1 means not broken, 0+ means broken
									blocksBroken++;
									totalXp += xp;
								}
							}
						}
						break;
					case EAST:
						for (int dz = -range; dz <= range; dz++) {
							for (int dy = -range; dy <= range; dy++) {
								BlockPos targetPos = new BlockPos(x + d, y + dy, z + dz);
								// Try to break and get XP
								int xp = breakBlockIfValid(world, targetPos, stats.harvestLevel, heldItem, player);
								if (xp >= 0) { // xp value of -1 means not broken, 0+ means broken
									blocksBroken++;
									totalXp += xp;
								}
							}
						}
						break;
					// Any other facing breaks nothing, so blocksBroken stays 0 and no durability
					// is used.
					default:
						break;
				}
			}
		}

		// Drop experience orbs if any blocks were broken
		if (totalXp > 0) {
			// XP from the whole area is added up and dropped as a single orb at the center block.
			EntityXPOrb xpOrb = new EntityXPOrb(world, x + 0.5, y + 0.5, z + 0.5, totalXp);
			world.func_72838_d(xpOrb);
		}

		// Apply durability with Unbreaking taken into account
		if (blocksBroken > 0) {
			// Durability is charged once per block actually broken. A block that gave 0 XP still
			// counts.
			int unbreaking = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, heldItem);

			int actualDamage = 0;
			for (int i = 0; i < blocksBroken; i++) {
				// With Unbreaking level n, each block costs damage with chance 1/(n+1). Example:
				// level 3 uses nextInt(4), so 1 in 4 blocks cost one point.
				if (unbreaking <= 0 || RANDOM.nextInt(unbreaking + 1) == 0) {
					actualDamage++;
				}
			}

			int newDamage = heldItem.func_77952_i() + actualDamage;
			if (newDamage < heldItem.func_77958_k()) {
				heldItem.func_77964_b(newDamage);
			} else {
				// Once the total damage reaches max damage, the stack is shrunk by one instead of
				// damaged further.
				heldItem.func_190918_g(1);
			}

		}
	}

	private static void breakSingleBlock(World world, BlockPos pos, ItemStack tool, int harvestLevel,
			EntityLivingBase entity) {
		if (world.field_72995_K)
			return;
		if (!(entity instanceof EntityPlayer))
			return;
		EntityPlayer player = (EntityPlayer) entity;

		IBlockState state = world.func_180495_p(pos);
		Block block = state.func_177230_c();

		// Apart from the gas step, the durability charge and the area's protection check, these
		// checks mirror breakBlockIfValid.
		if (block == Blocks.field_150357_h || block == Blocks.field_150350_a)
			return;
		if (!canMineBlock(state))
			return;

		// Skip unbreakable blocks
		if (state.func_185887_b(world, pos) < 0)
			return;

		int blockHarvestLevel = block.getHarvestLevel(state);
		if (blockHarvestLevel > harvestLevel)
			return;

		TileEntity tileentity = world.func_175625_s(pos);
		int fortuneLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, tool);

		// Get XP amount before breaking. Silk Touch drops the block itself and gives no XP.
		int exp = EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, tool) > 0
				&& block.canSilkHarvest(world, pos, state, player) ? 0 : block.getExpDrop(state, world, pos, fortuneLevel);

		boolean canHarvest = block.canHarvestBlock(world, pos, player);
		boolean removed = block.removedByPlayer(state, world, pos, player, canHarvest);

		if (removed) {
			block.func_176206_d(world, pos, state);
			if (canHarvest) {
				block.func_180657_a(world, player, pos, state, tileentity, tool);
			}
		}

		// Drop XP whether or not the block was removed
		if (exp > 0) {
			block.func_180637_b(world, pos, exp);
		}

		// Spawn HBM gases for breaking a single block
		spawnHBMGases(world, pos, block);

		// Apply durability with Unbreaking taken into account
		int unbreaking = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, tool);
		// A sneaking break costs at most one point, and it is charged even when nothing was
		// removed.
		int durabilityCost = 1;
		if (unbreaking > 0 && RANDOM.nextInt(unbreaking + 1) != 0) {
			durabilityCost = 0;
		}

		int newDamage = tool.func_77952_i() + durabilityCost;
		if (newDamage < tool.func_77958_k()) {
			tool.func_77964_b(newDamage);
		} else {
			tool.func_190918_g(1);
		}
	}

	/**
	 * Attempts to break a block at the given position if it meets the criteria.
	 *
	 * @return The amount of XP dropped, or -1 if the block was not broken.
	 */
	private static int breakBlockIfValid(World world, BlockPos pos, int harvestLevel, ItemStack tool,
			EntityLivingBase entity) {
		// Returns the XP on success and -1 on any refusal, so 0 still means one block broken.
		if (world.field_72995_K)
			return -1;
		if (!(entity instanceof EntityPlayer))
			return -1;
		EntityPlayer player = (EntityPlayer) entity;

		IBlockState state = world.func_180495_p(pos);
		Block block = state.func_177230_c();

		// Skip bedrock and air
		if (block == Blocks.field_150357_h || block == Blocks.field_150350_a)
			return -1;
		if (!canMineBlock(state))
			return -1;

		// Skip unbreakable blocks
		if (state.func_185887_b(world, pos) < 0)
			return -1;

		// Check harvest level requirement
		int blockHarvestLevel = block.getHarvestLevel(state);
		if (blockHarvestLevel > harvestLevel)
			return -1;

		// The spawn area and the regions that other mods guard through the break event stay, as
		// they do for the targeted block.
		postingAreaBreak = true;
		try {
			if (!world.func_175660_a(player, pos)
					|| MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, state, player)))
				return -1;
		} finally {
			postingAreaBreak = false;
		}

		// The tile entity is fetched before removal so the harvest call below can still receive
		// it.
		TileEntity tileentity = world.func_175625_s(pos);
		int fortuneLevel = EnchantmentHelper.func_77506_a(Enchantments.field_185308_t, tool);

		// Get XP amount before breaking. Silk Touch drops the block itself and gives no XP.
		int exp = EnchantmentHelper.func_77506_a(Enchantments.field_185306_r, tool) > 0
				&& block.canSilkHarvest(world, pos, state, player) ? 0 : block.getExpDrop(state, world, pos, fortuneLevel);

		boolean canHarvest = block.canHarvestBlock(world, pos, player);
		boolean removed = block.removedByPlayer(state, world, pos, player, canHarvest);

		if (removed) {
			block.func_176206_d(world, pos, state);
			if (canHarvest) {
				block.func_180657_a(world, player, pos, state, tileentity, tool);
			}

			// Spawn HBM gases when breaking specific ores in Area of Effect mode
			spawnHBMGases(world, pos, block);

			return exp;
		} else {
			return -1;
		}
	}

	/**
	 * Spawns HBM gases randomly around a broken ore block.
	 */
	private static void spawnHBMGases(World world, BlockPos pos, Block block) {
		// Any failure, such as a missing class, a missing field or a bad cast, is swallowed, and
		// then no gas appears.
		try {
			// With no registry name, only the two direct block checks can match.
			String blockRegName = block.getRegistryName() != null ? block.getRegistryName().toString() : "";
			String gasField = null;

			// Check for coal ores (vanilla and HBM)
			if (block == Blocks.field_150365_q || block == Blocks.field_150402_ci || blockRegName.equals("hbm:ore_lignite")
					|| blockRegName.equals("hbm:ore_nether_coal")) {
				gasField = "gas_coal";
			}
			// Check for asbestos ores and blocks
			else if (blockRegName.equals("hbm:ore_asbestos") || blockRegName.equals("hbm:ore_gneiss_asbestos")
					|| blockRegName.equals("hbm:block_asbestos") || blockRegName.contains("brick_asbestos")
					|| blockRegName.contains("concrete_asbestos") || blockRegName.equals("hbm:tile_lab_broken")
					|| blockRegName.contains("tile_lab_broken") || blockRegName.equals("hbm:deco_asbestos")) {
				gasField = "gas_asbestos";
			}
			// Check for uranium ores
			else if (blockRegName.contains("ore_uranium") || blockRegName.contains("ore_gneiss_uranium")
					|| blockRegName.contains("ore_nether_uranium")) {
				gasField = "gas_radon";
			}

			if (gasField != null) {
				// Looked up by reflection on every matching break, so no compile-time dependency
				// on that class is needed.
				Class<?> modBlocksClass = Class.forName("com.hbm.blocks.ModBlocks");
				Block gasBlock = (Block) modBlocksClass.getField(gasField).get(null);

				// Randomly place gas in some adjacent air blocks
				for (EnumFacing dir : EnumFacing.field_82609_l) {
					// Each of the six directions gets an independent one-in-two chance, and only
					// empty neighbours receive gas.
					if (RANDOM.nextInt(2) == 0) {
						BlockPos adjacentPos = pos.func_177972_a(dir);
						if (world.func_175623_d(adjacentPos)) {
							world.func_180501_a(adjacentPos, gasBlock.func_176223_P(), 3);
						}
					}
				}
			}
		} catch (Exception ignored) {
			// If HBM gases aren't available, just skip it
		}
	}

	@Override
	public void preInit(FMLPreInitializationEvent event) {
	}

}
