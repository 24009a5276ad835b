// Stand-in for MixinSquared's bootstrap: the real one hooks its extension into Mixin; the stand-in's registrars only keep what is registered, for the tests to consult.
package com.bawnorton.mixinsquared;

public final class MixinSquaredBootstrap {
    public static void init() {
    }

    public static void reOrderExtensions() {
    }
}
