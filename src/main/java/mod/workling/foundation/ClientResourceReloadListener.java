/*
 * Runs on each client resource reload and resets client state built from resources: renderers,
 * sound scapes, the belt upright cache and the table cloth model.
 */
package mod.workling.foundation;

import mod.workling.WorklingClient;
import mod.workling.content.kinetics.belt.BeltHelper;
import mod.workling.content.logistics.tableCloth.TableClothModel;
import mod.workling.foundation.sound.SoundScapes;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;

public class ClientResourceReloadListener implements ResourceManagerReloadListener {
    @Override
    public void onResourceManagerReload(ResourceManager resourceManager) {
        WorklingClient.invalidateRenderers();
        SoundScapes.invalidateAll();
        BeltHelper.uprightCache.clear();
        TableClothModel.reload();
    }
}
