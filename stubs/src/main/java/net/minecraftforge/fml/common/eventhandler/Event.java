// Stand-in of Forge's Event, not Forge's code.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
	private boolean canceled;

	public boolean isCanceled() { return canceled; }

	public void setCanceled(boolean canceled) { this.canceled = canceled; }
}
