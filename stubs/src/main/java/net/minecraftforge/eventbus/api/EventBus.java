// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    /** A class binds its static @SubscribeEvent methods, an object its instance ones; with none it throws. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        int before = listeners.size();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                listeners.add(new Object[] {method, isClass ? null : target});
            }
        }
        if (listeners.size() == before) throw new IllegalArgumentException(type + " has no @SubscribeEvent methods");
    }

    public boolean post(Event event) throws ReflectiveOperationException {
        // Runs in registration order, even after a cancel; Forge orders by priority and skips
        // canceled events unless asked.
        for (Object[] listener : listeners) {
            Method method = (Method) listener[0];
            if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener[1], event);
        }
        return event.isCanceled();
    }
}
