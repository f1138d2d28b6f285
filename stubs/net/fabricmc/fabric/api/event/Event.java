// Stand-in for Fabric API's Event: the invoker calls the listeners in order, and gives the first InteractionResult
// that is not PASS.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionResult;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    public Event(Class<T> type) {
        invoker = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            for (T listener : listeners) {
                Object result = method.invoke(listener, args);
                if (result != null && result != InteractionResult.PASS) {
                    return result;
                }
            }
            return method.getReturnType() == void.class ? null : InteractionResult.PASS;
        }));
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invoker;
    }
}
