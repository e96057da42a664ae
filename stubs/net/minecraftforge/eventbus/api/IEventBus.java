// Stand-in for Forge's IEventBus: calls a class's @SubscribeEvent methods that take a posted event.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

public class IEventBus {
    private final Set<Method> listeners = new LinkedHashSet<>();

    public void register(Class<?> type) {
        for (Method m : type.getDeclaredMethods()) {
            if (m.isAnnotationPresent(SubscribeEvent.class)) {
                m.setAccessible(true);
                listeners.add(m);
            }
        }
    }

    public void post(Object event) throws ReflectiveOperationException {
        for (Method m : listeners) if (m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
    }
}
