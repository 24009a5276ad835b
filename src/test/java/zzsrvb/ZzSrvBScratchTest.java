package zzsrvb;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.ClassInfo;
class ZzSrvBScratchTest {
    @Test void t() throws Exception {
        for (String t : new String[]{"net.minecraft.server.players.PlayerList","net.minecraft.util.ClassInstanceMultiMap","net.minecraft.world.level.chunk.LevelChunk","misanthropy.brute_force_culling_revived.api.CullingStateManager","me.jellysquid.mods.sodium.client.render.chunk.occlusion.OcclusionCuller","me.jellysquid.mods.sodium.client.render.chunk.RenderSectionManager"}) {
            Class.forName(t);
            System.err.println("SCRATCH " + t + " " + ClassInfo.forName(t).getAppliedMixins().stream().map(IMixinInfo::getClassName).toList());
        }
        System.err.println("SCRATCH errors " + standin.host.Host.errors());
    }
}
