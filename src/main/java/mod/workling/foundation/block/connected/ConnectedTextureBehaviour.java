package mod.workling.foundation.block.connected;

/** Picks a connected texture tile from which neighbours continue a block's face. */
public abstract class ConnectedTextureBehaviour {

    /** Which neighbours a texture type needs to know of. */
    public static class ContextRequirement {
        public boolean up, down, left, right, topLeft, topRight, bottomLeft, bottomRight;
    }

    /** Which neighbours of a face connect to it. */
    public static class CTContext {
        public boolean up, down, left, right, topLeft, topRight, bottomLeft, bottomRight;
    }
}
