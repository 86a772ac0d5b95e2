// Stand-in for NeoForge's ICapabilityInvalidationListener: told when the capabilities at a position change; false stops it.
package net.neoforged.neoforge.capabilities;

@FunctionalInterface
public interface ICapabilityInvalidationListener { boolean onInvalidate(); }
