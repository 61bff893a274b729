// Stand-in of Forge's ASMDataTable, not Forge's code: a ClassGraph scan of the class path.
package net.minecraftforge.fml.common.discovery;

import java.util.HashSet;
import java.util.Set;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

public class ASMDataTable {
	public Set<ASMData> getAll(String annotationName) {
		Set<ASMData> all = new HashSet<>();
		// Rescans the class path on each call; Forge fills its table once at discovery.
		try (ScanResult scan = new ClassGraph().enableAnnotationInfo().scan()) {
			for (String className : scan.getClassesWithAnnotation(annotationName).getNames())
				all.add(new ASMData(className));
		}
		return all;
	}

	public static class ASMData {
		private final String className;

		ASMData(String className) { this.className = className; }

		public String getClassName() { return className; }
	}
}
