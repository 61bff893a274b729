/*
 * Forge creates this class from its Mod annotation and calls its EventHandler methods. Pre-init
 * goes straight to the element holder this instance owns, so reflective failures there propagate
 * out of the handler.
 */
package net.me.yer;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = JusthammersbackportMod.MODID, name = "Just Hammers Backport", version = JusthammersbackportMod.VERSION)
public class JusthammersbackportMod {
	public static final String MODID = "justhammersbackport";
	public static final String VERSION = "1.0";

	private final ElementsJusthammersbackportMod elements = new ElementsJusthammersbackportMod();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) throws ReflectiveOperationException {
		elements.preInit(event);
	}
}
