// Stand-in for MixinSquared's MixinCancellerRegistrar: keeps the registered cancellers, in order, for its caller to consult.
package com.bawnorton.mixinsquared.canceller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bawnorton.mixinsquared.api.MixinCanceller;

public final class MixinCancellerRegistrar {
    private static final List<MixinCanceller> CANCELLERS = new ArrayList<>();

    public static void register(MixinCanceller canceller) {
        CANCELLERS.add(canceller);
    }

    public static List<MixinCanceller> getCancellers() {
        return Collections.unmodifiableList(CANCELLERS);
    }
}
