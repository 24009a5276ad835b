/*
 * Checks that claim protection cancels spell damage and block placement when the caster acts
 * inside a chunk claimed by another player. The level and three players are built per test
 * instance. Owner and victim stand at x 0, in the claim made at block 0,64,0, and stranger stands
 * at x 100. Damage checks build a SpellDamageEvent.Pre and read its cancelled flag. Placement
 * checks call EffectPlaceBlock.place at a claimed and at a free position, then read which block
 * each one holds.
 */
package com.teldazo.tweaks.mixin.arsnouveau;

import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.event.SpellDamageEvent;
import com.hollingsworth.arsnouveau.common.spell.effect.EffectPlaceBlock;
import com.mojang.authlib.GameProfile;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.host.Host;

class ArsNouveauProtectionMixinTest {
    final ServerLevel level = new ServerLevel(null, null, null, null, Level.f_46428_, null, null, false, 0L, List.of(), false, null);
    /**
     * Field initialisers run in order, so level exists before player builds each ServerPlayer on
     * it; owner and victim share x 0 but get distinct random UUIDs.
     */
    final ServerPlayer owner = player(0), stranger = player(100), victim = player(0);

    ServerPlayer player(double x) {
        ServerPlayer player = new ServerPlayer(null, level, new GameProfile(UUID.randomUUID(), "p"));
        player.m_20219_(new Vec3(x, 64, 0));
        return player;
    }

    boolean hurtCancelled(ServerPlayer target, ServerPlayer caster) {
        // The flag is read straight after construction, so the claim check has to run while the
        // event is being built.
        return new SpellDamageEvent.Pre(null, target, caster, 4f, null).isCanceled();
    }

    @Test
    void spellDamageIsCancelledInAnotherOwnersClaim() {
        FTBChunksAPI.api().getManager().claim(level, new BlockPos(0, 64, 0), owner.m_20148_());
        assertTrue(hurtCancelled(victim, stranger));
        assertFalse(hurtCancelled(victim, owner));
        // Here the target, stranger, stands at x 100, so the position that counts is outside the
        // claim and nothing is cancelled.
        assertFalse(hurtCancelled(stranger, victim), "outside the claim");
        // A caster that hits itself inside another owner's claim is not cancelled.
        assertFalse(hurtCancelled(victim, victim), "the caster is not its own victim");
        // Beyond these outcomes, the run must leave Host.errors() empty.
        assertEquals(List.of(), Host.errors());
    }

    @Test
    void placeBlockIsCancelledInAnotherOwnersClaim() {
        Block block = new Block();
        // The stranger holds a BlockItem for a fresh Block, so a placement that goes through
        // leaves that exact instance, which assertSame can tell apart.
        stranger.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(new BlockItem(block)));
        BlockPos claimed = new BlockPos(0, 64, 0), free = new BlockPos(100, 64, 0);
        FTBChunksAPI.api().getManager().claim(level, claimed, owner.m_20148_());
        // The same stranger tries both positions, so the claim is the only difference between
        // them.
        for (BlockPos pos : List.of(claimed, free)) {
            new EffectPlaceBlock().place(new BlockHitResult(null, null, pos, false), level, stranger, null, null, null, null);
        }
        // The claimed position must still read Blocks.f_50016_ rather than the placed block.
        assertSame(Blocks.f_50016_, level.m_8055_(claimed).m_60734_());
        assertSame(block, level.m_8055_(free).m_60734_());
    }
}
