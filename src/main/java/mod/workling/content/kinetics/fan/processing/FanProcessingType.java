// Plain stand-in for the larger mod's fan processing, named by the gametests.
package mod.workling.content.kinetics.fan.processing;

/** What a fan's air current does to the items it passes. */
public record FanProcessingType(String name) {
}
