// Stand-in of Forge's Loader, not Forge's code: the host's part of starting the mods.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Loader {
	public static List<Object> loadMods() throws ReflectiveOperationException {
		ASMDataTable table = new ASMDataTable();
		FMLPreInitializationEvent event = new FMLPreInitializationEvent(table);
		List<Object> mods = new ArrayList<>();
		for (ASMDataTable.ASMData data : table.getAll(Mod.class.getName())) {
			Class<?> modClass = Class.forName(data.getClassName());
			Object mod = modClass.newInstance();
			for (Method method : modClass.getMethods()) {
				// Every EventHandler method is given the pre-init event; FML matches events to
				// each method's parameter type.
				if (method.isAnnotationPresent(Mod.EventHandler.class))
					method.invoke(mod, event);
			}
			mods.add(mod);
		}
		return mods;
	}
}
