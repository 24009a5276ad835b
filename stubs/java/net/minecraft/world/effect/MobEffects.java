// Stand-in for Minecraft 1.20.1's MobEffects (runtime names): only the effects the mod uses.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect();
    public static final MobEffect f_19599_ = new MobEffect();
}
