// Stand-in for MixinSquared's MixinAnnotationAdjuster: answers a handler's annotation, or null to drop the handler.
package com.bawnorton.mixinsquared.api;

import java.util.List;

import com.bawnorton.mixinsquared.adjuster.tools.AdjustableAnnotationNode;
import org.objectweb.asm.tree.MethodNode;

public interface MixinAnnotationAdjuster {
    AdjustableAnnotationNode adjust(List<String> targetClassNames, String mixinClassName, MethodNode handlerNode, AdjustableAnnotationNode annotationNode);
}
