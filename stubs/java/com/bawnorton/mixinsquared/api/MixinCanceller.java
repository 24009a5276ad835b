// Stand-in for MixinSquared's MixinCanceller: says which mixins are not to be applied.
package com.bawnorton.mixinsquared.api;

import java.util.List;

public interface MixinCanceller {
    boolean shouldCancel(List<String> targetClassNames, String mixinClassName);
}
