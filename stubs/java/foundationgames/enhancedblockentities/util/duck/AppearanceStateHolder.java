// Stand-in for Enhanced Block Entities' AppearanceStateHolder: a block entity's rendered appearance state.
package foundationgames.enhancedblockentities.util.duck;

public interface AppearanceStateHolder {
    int getRenderState();

    void setRenderState(int state);
}
