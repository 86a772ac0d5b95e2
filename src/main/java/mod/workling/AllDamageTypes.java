package mod.workling;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/** The mod's damage types; each has its data file under data/workling/damage_type. */
public final class AllDamageTypes {

    public static final ResourceKey<DamageType> VOID_ESSENCE = ResourceKey.create(Registries.DAMAGE_TYPE, Workling.asResource("void_essence"));

    private AllDamageTypes() {
    }
}
