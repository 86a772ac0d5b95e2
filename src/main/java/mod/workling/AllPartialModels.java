/*
 * Builds, when the class loads, partial models under the mod's block model folder: a shaft, and
 * for each wood the shaftless cogwheels and a table of cog hubs. perWood calls its factory with
 * each wood's serialized name and keys the results in an EnumMap, so every Wood value gets an
 * entry.
 */
package mod.workling;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;

import mod.workling.content.equipment.andesiteGolem.AndesiteFenceBlock;
import mod.workling.content.kinetics.simpleRelays.CogWheelBlock;

/** Models drawn on their own by visuals and renderers, apart from any block's model. */
public final class AllPartialModels {

    public static final PartialModel SHAFT = block("shaft");

    public static final Map<AndesiteFenceBlock.Wood, PartialModel> WOODEN_COGWHEEL_SHAFTLESS = perWood(wood -> block(wood + "_cogwheel_shaftless"));
    public static final Map<AndesiteFenceBlock.Wood, PartialModel> WOODEN_LARGE_COGWHEEL_SHAFTLESS = perWood(wood -> block(wood + "_large_cogwheel_shaftless"));
    /** Per wood, the hub of each pair of ends, indexed negative end * number of ends + positive end. */
    public static final Map<AndesiteFenceBlock.Wood, PartialModel[]> COG_HUB = perWood(wood -> {
        // With n hub ends the table holds n*n models. With three ends, for example, negative
        // ordinal 1 and positive ordinal 2 land at index 1*3+2 = 5.
        CogWheelBlock.HubEnd[] ends = CogWheelBlock.HubEnd.values();
        PartialModel[] hubs = new PartialModel[ends.length * ends.length];
        for (CogWheelBlock.HubEnd negative : ends)
            for (CogWheelBlock.HubEnd positive : ends)
                hubs[negative.ordinal() * ends.length + positive.ordinal()] =
                    block(wood + "_cog_hub/" + negative.name().toLowerCase() + "_" + positive.name().toLowerCase());
        return hubs;
    });

    private AllPartialModels() {
    }

    private static PartialModel block(String path) {
        return PartialModel.of(Workling.asResource("block/" + path));
    }

    private static <T> Map<AndesiteFenceBlock.Wood, T> perWood(Function<String, T> factory) {
        Map<AndesiteFenceBlock.Wood, T> map = new EnumMap<>(AndesiteFenceBlock.Wood.class);
        for (AndesiteFenceBlock.Wood wood : AndesiteFenceBlock.Wood.values())
            map.put(wood, factory.apply(wood.getSerializedName()));
        return map;
    }
}
