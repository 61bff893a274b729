// Stand-in of Forge's PlayerEvent, not Forge's code.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
	private final EntityPlayer player;

	public PlayerEvent(EntityPlayer player) { this.player = player; }

	public EntityPlayer getEntityPlayer() { return player; }

	public static class BreakSpeed extends PlayerEvent {
		private final float originalSpeed;
		private float newSpeed;

		/**
		 * State and position are dropped here; Forge's BreakSpeed keeps them for getState and
		 * getPos.
		 */
		public BreakSpeed(EntityPlayer player, IBlockState state, float original, BlockPos pos) {
			super(player);
			originalSpeed = newSpeed = original;
		}

		public float getOriginalSpeed() { return originalSpeed; }

		public float getNewSpeed() { return newSpeed; }

		public void setNewSpeed(float newSpeed) { this.newSpeed = newSpeed; }
	}
}
