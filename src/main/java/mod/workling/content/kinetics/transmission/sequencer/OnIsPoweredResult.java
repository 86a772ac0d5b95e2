/*
 * Enum with two outcomes, NOTHING and CONTINUE, and no behaviour.
 */
package mod.workling.content.kinetics.transmission.sequencer;

public enum OnIsPoweredResult {
	NOTHING,
	CONTINUE
}
