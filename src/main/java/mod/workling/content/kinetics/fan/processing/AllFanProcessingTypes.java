// Plain stand-in for the larger mod's fan processing, named by the gametests.
package mod.workling.content.kinetics.fan.processing;

public final class AllFanProcessingTypes {

    public static final FanProcessingType SPLASHING = new FanProcessingType("splashing");
    public static final FanProcessingType BLASTING = new FanProcessingType("blasting");

    private AllFanProcessingTypes() {
    }
}
