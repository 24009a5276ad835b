// Stand-in for Brute Force Culling Revived's IRenderSectionVisibility: the face its mixin gives Embeddium's RenderSection.
package misanthropy.brute_force_culling_revived.api.impl;

public interface IRenderSectionVisibility {
}
