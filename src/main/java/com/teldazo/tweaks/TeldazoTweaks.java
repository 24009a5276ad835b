package com.teldazo.tweaks;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Core side of Teldazo Tweaks. The entrypoint only creates an explicit required network channel so client and
 * server must both have the mod with a matching protocol version.
 */
@Mod(TeldazoTweaks.MOD_ID)
public final class TeldazoTweaks {
    public static final String MOD_ID = "farlandstweaks";
    private static final String PROTOCOL_VERSION = "1";
    // Required to match presence/version.
    private static final SimpleChannel REQUIRED_CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "required"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * The mod construction only has to force class initialization, which builds the channel above;
     * it registers nothing further itself.
     */
    public TeldazoTweaks() {
        System.out.println("[TeldazoTweaks Core] 1.2 loaded; required client/server compatibility channel enabled.");
    }
}
