// Stand-in for Catnip's Pair: two values, equal when both are.
package net.createmod.catnip.api.data;

public record Pair<F, S>(F first, S second) {
	public static <F, S> Pair<F, S> of(F first, S second) { return new Pair<>(first, second); }
}
