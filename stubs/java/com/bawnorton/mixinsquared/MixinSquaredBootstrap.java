// Stand-in for MixinSquared's bootstrap: the real one hooks its extension into Mixin; the stand-in host consults the registrars directly.
package com.bawnorton.mixinsquared;

public final class MixinSquaredBootstrap {
    public static void init() {
    }

    public static void reOrderExtensions() {
    }
}
