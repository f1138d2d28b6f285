// Stand-in for Fabric API's Event: listeners called through one invoker, in the order they registered.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.world.InteractionResult;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    public T invoker() {
        return invokerFactory.apply(listeners);
    }

    /** How the interaction callbacks combine: the first result that is not PASS, else PASS. */
    public static <T> InteractionResult firstResult(List<T> listeners, Function<T, InteractionResult> call) {
        for (T listener : listeners) {
            InteractionResult result = call.apply(listener);
            if (result != InteractionResult.PASS) {
                return result;
            }
        }
        return InteractionResult.PASS;
    }
}
