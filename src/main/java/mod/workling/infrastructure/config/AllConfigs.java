/*
 * Holds one shared server settings object whose logistics group exposes the item vault capacity as
 * a Value. server() always returns that same instance, and each Value returns only the default it
 * was built with.
 */
package mod.workling.infrastructure.config;

import java.util.function.Supplier;

/** The mod's settings, with their defaults. */
public final class AllConfigs {

    private static final CServer SERVER = new CServer();

    private AllConfigs() {
    }

    public static CServer server() {
        return SERVER;
    }

    public static final class CServer {
        public final CLogistics logistics = new CLogistics();
    }

    public static final class CLogistics {
        /** Slots per block of an item vault. */
        public final Value<Integer> vaultCapacity = new Value<>(20);
    }

    public static final class Value<T> implements Supplier<T> {
        private final T value;

        Value(T defaultValue) {
            value = defaultValue;
        }

        @Override
        public T get() {
            return value;
        }
    }
}
