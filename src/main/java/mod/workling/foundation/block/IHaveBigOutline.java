/*
 * Empty marker interface, so blocks using it are recognised by type alone.
 */
package mod.workling.foundation.block;

public interface IHaveBigOutline {}
