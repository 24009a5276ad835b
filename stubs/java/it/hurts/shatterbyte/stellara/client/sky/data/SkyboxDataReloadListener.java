// Stand-in for Stellara's client skybox data reload listener.
package it.hurts.shatterbyte.stellara.client.sky.data;

import net.minecraft.server.packs.resources.PreparableReloadListener;

public class SkyboxDataReloadListener implements PreparableReloadListener {
}
