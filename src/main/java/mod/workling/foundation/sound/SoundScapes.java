package mod.workling.foundation.sound;

import java.util.HashMap;
import java.util.Map;

/** Ambient machine sounds, kept per kind and position until resources reload. */
public final class SoundScapes {

    private static final Map<String, Object> SOUNDSCAPES = new HashMap<>();

    private SoundScapes() {
    }

    public static void invalidateAll() {
        SOUNDSCAPES.clear();
    }
}
