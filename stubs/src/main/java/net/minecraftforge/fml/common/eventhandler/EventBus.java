// Stand-in of Forge's EventBus, not Forge's code: calls the registered objects' @SubscribeEvent methods.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
	private final List<Object> targets = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();

	public void register(Object target) {
		for (Method method : target.getClass().getMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class)) {
				targets.add(target);
				methods.add(method);
			}
		}
	}

	public boolean post(Event event) {
		// Unlike Forge, handlers still run after cancellation, in registration order, ignoring
		// priority.
		for (int i = 0; i < methods.size(); i++) {
			if (methods.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					methods.get(i).invoke(targets.get(i), event);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		}
		return event.isCanceled();
	}
}
