// Stand-in for MixinSquared's MixinAnnotationAdjusterRegistrar: keeps the registered adjusters, in order.
package com.bawnorton.mixinsquared.adjuster;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.bawnorton.mixinsquared.api.MixinAnnotationAdjuster;

public final class MixinAnnotationAdjusterRegistrar {
    private static final List<MixinAnnotationAdjuster> ADJUSTERS = new CopyOnWriteArrayList<>();

    public static void register(MixinAnnotationAdjuster adjuster) {
        ADJUSTERS.add(adjuster);
    }

    public static List<MixinAnnotationAdjuster> getAdjusters() {
        return List.copyOf(ADJUSTERS);
    }
}
