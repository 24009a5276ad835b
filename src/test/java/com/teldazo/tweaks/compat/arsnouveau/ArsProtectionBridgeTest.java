/*
 * Tests ArsProtectionBridge's permission checks against two protection sources: FTB Chunks claims,
 * and WorldGuard regions reached through Bukkit. Both tests share one server level, an owner, a
 * stranger and two positions. The first test claims chunks and checks players, projectiles, a
 * non-server level and ownerless casters. The second registers a cuboid region and checks block
 * and entity permissions.
 */
package com.teldazo.tweaks.compat.arsnouveau;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.ANFakePlayer;
import com.mojang.authlib.GameProfile;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class ArsProtectionBridgeTest {
    final ServerLevel level = new ServerLevel(null, null, null, null, Level.f_46428_, null, null, false, 0L, List.of(), false, null);
    final ServerPlayer owner = player(level), stranger = player(level);
    /**
     * The claimed position lies inside the WorldGuard region, which spans x and z from 0 to 15;
     * the free one lies outside it at x = 100.
     */
    final BlockPos claimed = new BlockPos(1, 64, 1), free = new BlockPos(100, 64, 1);

    static ServerPlayer player(ServerLevel level) {
        return new ServerPlayer(null, level, new GameProfile(UUID.randomUUID(), "p"));
    }

    @Test
    void claimsAllowOnlyTheirOwnerAndHisProjectiles() {
        FTBChunksAPI.api().getManager().claim(level, claimed, owner.m_20148_());
        Projectile ownersShot = new Projectile(null, level) {};
        // Once the owner is set, the projectile counts as that player, so it may edit inside his
        // claim.
        ownersShot.m_5602_(owner);
        assertTrue(ArsProtectionBridge.canBreak(level, claimed, owner));
        assertTrue(ArsProtectionBridge.canEdit(level, claimed, ownersShot));
        assertFalse(ArsProtectionBridge.canPlace(level, claimed, stranger));
        assertTrue(ArsProtectionBridge.canPlace(level, free, stranger));
        // A plain Level that isn't a ServerLevel is let through whatever the claims say.
        assertTrue(ArsProtectionBridge.canBreak(new Level() {}, claimed, stranger), "client levels allow");
        Projectile ownerless = new Projectile(null, level) {};
        BlockPos fakePlayers = new BlockPos(1, 64, 100);
        // This third claim belongs to Ars Nouveau's fake player, so an ownerless projectile passes
        // here but not in the owner's claim.
        FTBChunksAPI.api().getManager().claim(level, fakePlayers, ANFakePlayer.getPlayer(level).m_20148_());
        assertTrue(ArsProtectionBridge.canBreak(level, fakePlayers, ownerless), "an ownerless caster acts as Ars Nouveau's fake player");
        assertFalse(ArsProtectionBridge.canBreak(level, claimed, ownerless));
    }

    @Test
    void worldGuardRegionsDecideAndFailingChecksDeny() {
        WorldGuardPlugin worldGuard = new WorldGuardPlugin();
        ProtectedCuboidRegion region = new ProtectedCuboidRegion(level.getWorld(), new int[] {0, 0, 0}, new int[] {15, 255, 15});
        region.getMembers().add(owner.m_20148_());
        worldGuard.regions.add(region);
        // Enabling the plugin makes its region visible to the bridge; the finally block disables
        // it again so later tests don't see it.
        Bukkit.getPluginManager().enablePlugin(worldGuard);
        try {
            assertFalse(ArsProtectionBridge.canBreak(level, claimed, stranger));
            assertTrue(ArsProtectionBridge.canBreak(level, claimed, owner));
            assertTrue(ArsProtectionBridge.canBreak(level, free, stranger));
            ServerPlayer victim = player(level);
            // The victim stands at the claimed position, inside the region, so only a member may
            // affect it.
            victim.m_20219_(new Vec3(1, 64, 1));
            assertFalse(ArsProtectionBridge.canAffectEntity(level, victim, stranger));
            assertTrue(ArsProtectionBridge.canAffectEntity(level, victim, owner), "a region member may");
            // A player built with no level makes the check throw, and the bridge turns that into a
            // denial.
            assertFalse(ArsProtectionBridge.canAffectEntity(level, player(null), owner), "a check that throws denies");
        } finally {
            Bukkit.getPluginManager().disablePlugin(worldGuard);
        }
    }
}
