// Stand-in for MixinSquared's AdjustableAnnotationNode: a handler's mixin annotation.
package com.bawnorton.mixinsquared.adjuster.tools;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AnnotationNode;

public class AdjustableAnnotationNode extends AnnotationNode {
    public AdjustableAnnotationNode(String descriptor) {
        super(Opcodes.ASM9, descriptor);
    }
}
