// Stand-in for NeoForge's Resource: an immutable kind of thing a handler stores.
package net.neoforged.neoforge.transfer.resource;

public interface Resource { boolean isEmpty(); }
