// Stand-in for Forge's net.minecraftforge.eventbus.EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    /** A lambda listener's event type is unknown here: an event of another type fails its cast and is skipped. */
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(e -> {
            try { ((Consumer<Event>) listener).accept(e); } catch (ClassCastException x) { if (!String.valueOf(x.getMessage()).startsWith("class " + e.getClass().getName() + " cannot be cast")) throw x; }
        });
    }

    /** Registers the static @SubscribeEvent methods of a class. */
    public void register(Object target) {
        for (Method m : ((Class<?>) target).getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(m.getModifiers())) continue;
            m.setAccessible(true);
            listeners.add(e -> { if (m.getParameterTypes()[0].isInstance(e)) invoke(m, e); });
        }
    }

    private static void invoke(Method m, Event e) {
        try { m.invoke(null, e); } catch (InvocationTargetException x) { throw x.getCause() instanceof RuntimeException r ? r : new IllegalStateException(x.getCause()); } catch (IllegalAccessException x) { throw new IllegalStateException(x); }
    }

    /** Returns whether the event was cancelled; a cancelled event reaches no further listener. */
    public boolean post(Event event) {
        for (Consumer<Event> l : List.copyOf(listeners)) { if (event.isCanceled()) break; l.accept(event); }
        return event.isCanceled();
    }
}
