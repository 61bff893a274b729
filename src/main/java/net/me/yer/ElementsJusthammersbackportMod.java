/*
 * Called from JusthammersbackportMod's pre-init handler, which forwards its event here. Each
 * tagged class must extend ModElement and declare a public constructor taking this class alone.
 * Every element is built before any is sorted or run, so one bad class throws before any element's
 * preInit is called.
 */
package net.me.yer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

/**
 * Finds the classes tagged as mod elements, creates each with this object and hands them
 * pre-init in the order of their sortid.
 */
public class ElementsJusthammersbackportMod {
	public void preInit(FMLPreInitializationEvent event) throws ReflectiveOperationException {
		List<ModElement> elements = new ArrayList<>();
		for (ASMDataTable.ASMData data : event.getAsmData().getAll(ModElement.Tag.class.getName())) {
			elements.add((ModElement) Class.forName(data.getClassName()).getConstructor(ElementsJusthammersbackportMod.class)
					.newInstance(this));
		}
		// List.sort is stable, so elements with equal sortid keep the order getAll returned them
		// in.
		elements.sort(Comparator.comparingInt(element -> element.sortid));
		for (ModElement element : elements)
			element.preInit(event);
	}

	public static class ModElement {
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		/**
		 * Only the sort key; lower values get pre-init earlier.
		 */
		protected final int sortid;

		public ModElement(ElementsJusthammersbackportMod elements, int sortid) {
			this.sortid = sortid;
		}

		public void preInit(FMLPreInitializationEvent event) {
		}
	}
}
