/*
 * Registers the wrench rotation sound through a deferred register that fills the game's sound
 * registry once register is called with the mod bus.
 */
package mod.workling;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class AllSoundEvents {

    private static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, Workling.ID);

    /**
     * createVariableRangeEvent is given the registered id, workling:wrench_rotate, and makes a
     * sound whose hearing range grows with its volume.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> WRENCH_ROTATE = SOUND_EVENTS.register("wrench_rotate", SoundEvent::createVariableRangeEvent);

    private AllSoundEvents() {
    }

    public static void register(IEventBus modBus) {
        SOUND_EVENTS.register(modBus);
    }
}
