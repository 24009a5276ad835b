// Stand-in for Forge's NetworkRegistry: keeps the mods' channels and checks a peer's channel versions against them.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    /** The version a peer is taken to have for a channel it does not list. */
    public static final String ABSENT = "absent";
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        if (CHANNELS.putIfAbsent(name, channel) != null) {
            throw new IllegalArgumentException("Network channel " + name + " already registered");
        }
        return channel;
    }

    /**
     * The channels that refuse a peer, given the versions the peer sent. A server checks a client's versions with
     * each channel's server-side predicate, a client checks a server's with the client-side one.
     */
    public static List<ResourceLocation> refusedChannels(Map<ResourceLocation, String> peerVersions, boolean peerIsClient) {
        List<ResourceLocation> refused = new ArrayList<>();
        CHANNELS.forEach((name, channel) -> {
            String version = peerVersions.getOrDefault(name, ABSENT);
            Predicate<String> accepts = peerIsClient ? channel.serverAcceptedVersions() : channel.clientAcceptedVersions();
            if (!accepts.test(version)) {
                refused.add(name);
            }
        });
        return refused;
    }
}
