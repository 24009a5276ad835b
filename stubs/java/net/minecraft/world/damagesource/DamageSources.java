// Stand-in for Minecraft 1.20.1's DamageSources (runtime names): the level's damage sources.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource inFire = new DamageSource("inFire");
    private final DamageSource drown = new DamageSource("drown");
    private final DamageSource lightningBolt = new DamageSource("lightningBolt");

    public DamageSource m_269387_() {
        return inFire;
    }

    public DamageSource m_269063_() {
        return drown;
    }

    public DamageSource m_269548_() {
        return lightningBolt;
    }
}
