// Stand-in for Forge's ModList: the installed mods are the setting `host.mods` (a comma list).
package net.minecraftforge.fml;

import java.util.Arrays;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return Arrays.asList(System.getProperty("host.mods", "").split(",")).contains(modId);
    }
}
