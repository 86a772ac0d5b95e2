package mod.workling.content.logistics.box;

import net.createmod.ponder.api.client.level.PonderLevel;

/**
 * Client-only ponder hook for {@link PackageEntity}: inside a {@code PonderLevel} the package falls
 * and is discarded once it drops below the floor.
 */
public class PackageEntityClient {

	public static void tickInPonder(PackageEntity entity) {
		// Outside a ponder scene this does nothing.
		if (!(entity.level() instanceof PonderLevel))
			return;
		// Adds 0.06 downward per tick as gravity.
		entity.setDeltaMovement(entity.getDeltaMovement()
			.add(0, -0.06, 0));
		// Discarded once it sinks below y = 0.125.
		if (entity.position().y < 0.125f)
			entity.discard();
	}
}
