/*
 * Covers several Occultism behaviours. CrusherJob uses up input only when the recipe output
 * resolves to a real item. Tag outputs stay empty off the server thread and resolve once on it,
 * copying the template's count and tag. DimensionalMineshaftBlockEntity keeps its saved
 * inventories after removal and takes rollsPerOperation from the miner item. Bound spirit naming
 * creates the missing name tag. onServerThread runs a supplier on a new thread named Server thread
 * and returns its result.
 */
package com.teldazo.tweaks.mixin.occultism;

import static org.junit.jupiter.api.Assertions.*;

import com.klikli_dev.occultism.common.blockentity.DimensionalMineshaftBlockEntity;
import com.klikli_dev.occultism.common.entity.job.CrusherJob;
import com.klikli_dev.occultism.common.misc.OutputIngredient;
import com.klikli_dev.occultism.common.misc.WeightedOutputIngredient;
import com.klikli_dev.occultism.crafting.recipe.CrushingRecipe;
import com.klikli_dev.occultism.util.ItemNBTUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class OccultismFixesTest {
    /**
     * Builds an output from the given values, runs one update on a job whose input holds 2 items,
     * and returns how many items remain.
     */
    static int leftAfterCrushing(Ingredient.Value... results) {
        Ingredient result = new Ingredient(Stream.of(results));
        CrusherJob job = new CrusherJob(new ItemStack(new Item(), 2), new CrushingRecipe(new OutputIngredient(result, new ItemStack(new Item()))));
        job.update();
        return job.source.m_41613_();
    }

    @Test
    void crusherConsumesOnlyForARealResult() {
        // With no values the output is empty, so both items stay.
        assertEquals(2, leftAfterCrushing());
        // An ingredient of Blocks.f_50375_ also uses up nothing.
        assertEquals(2, leftAfterCrushing(new Ingredient.ItemValue(new ItemStack(Blocks.f_50375_))));
        // A fresh Item gives a real result, so one of the two items is used.
        assertEquals(1, leftAfterCrushing(new Ingredient.ItemValue(new ItemStack(new Item()))));
    }

    static <T> T onServerThread(Supplier<T> work) throws InterruptedException {
        AtomicReference<T> out = new AtomicReference<>();
        // The work runs on a thread named Server thread; join makes its result visible before out
        // is read.
        Thread thread = new Thread(() -> out.set(work.get()), "Server thread");
        thread.start();
        thread.join();
        return out.get();
    }

    /**
     * The ingredient keeps the tag list itself, so items added to it later are seen.
     */
    static OutputIngredient tagOutput(List<Item> tag, ItemStack template) {
        return new OutputIngredient(new Ingredient(Stream.of(new Ingredient.TagValue(tag))), template);
    }

    @Test
    void tagOutputResolvesOnceOnTheServerThread() throws InterruptedException {
        List<Item> tag = new ArrayList<>();
        ItemStack template = new ItemStack(new Item(), 3);
        template.m_41784_().m_128405_("charge", 7);
        CrushingRecipe recipe = new CrushingRecipe(tagOutput(tag, template));
        WeightedOutputIngredient weighted = new WeightedOutputIngredient(tagOutput(tag, template));
        // Bound to an empty immutable list, so this output can never resolve.
        WeightedOutputIngredient unbound = new WeightedOutputIngredient(tagOutput(List.of(), template));
        assertTrue(recipe.m_8043_(null).m_41619_());
        // Both reads happen on the test thread, before dust joins the tag, and both come back
        // empty.
        assertTrue(weighted.getStack().m_41619_());
        Item dust = new Item();
        tag.add(dust);
        // All four reads run in one call on the server thread, after dust has been added.
        ItemStack[] results = onServerThread(() -> new ItemStack[] {recipe.m_8043_(null), recipe.m_8043_(null), weighted.getStack(), unbound.getStack()});
        // Two reads of the recipe result return the same object, so it resolves once.
        assertSame(results[0], results[1]);
        assertTrue(results[0].m_150930_(dust));
        assertEquals(3, results[0].m_41613_());
        // The result carries a tag equal to the template's, along with its count of 3.
        assertEquals(template.m_41783_(), results[0].m_41783_());
        results[0].m_41783_().m_128405_("charge", 8);
        // Setting charge to 8 on the result leaves the template at 7, so the result's tag is a
        // copy.
        assertEquals(7, template.m_41783_().m_128451_("charge"));
        assertTrue(results[2].m_150930_(dust));
        // The unbound output stays empty even on the server thread.
        assertTrue(results[3].m_41619_());
    }

    @Test
    void mineshaftSavesInventoriesAfterRemovalAndRestoresMining() {
        DimensionalMineshaftBlockEntity mineshaft = new DimensionalMineshaftBlockEntity();
        ItemStack miner = new ItemStack(new Item());
        // The miner in input slot 0 carries rollsPerOperation 3.
        miner.m_41784_().m_128405_("rollsPerOperation", 3);
        mineshaft.inputHandler.ifPresent(h -> h.setStackInSlot(0, miner));
        // Output slot 4 holds 16 items, so the saved data has inventory contents to compare.
        mineshaft.outputHandler.ifPresent(h -> h.setStackInSlot(4, new ItemStack(new Item(), 16)));
        mineshaft.miningTime = 40;
        mineshaft.tick();
        // One tick advances miningTime by one, from 40 to 41.
        assertEquals(41, mineshaft.miningTime);
        // The same tick copies the miner's 3 onto the entity.
        assertEquals(3, mineshaft.rollsPerOperation);
        CompoundTag saved = mineshaft.saveNetwork(new CompoundTag());
        mineshaft.m_7651_();
        // After m_7651_, the saved network data must still equal what was saved before it.
        assertEquals(saved, mineshaft.saveNetwork(new CompoundTag()));

        DimensionalMineshaftBlockEntity untagged = new DimensionalMineshaftBlockEntity();
        untagged.inputHandler.ifPresent(h -> h.setStackInSlot(0, new ItemStack(new Item())));
        untagged.miningTime = 5;
        untagged.tick();
        // A miner without the tag gives rollsPerOperation 1.
        assertEquals(1, untagged.rollsPerOperation);
    }

    @Test
    void boundSpiritNamingCreatesTheMissingTag() {
        ItemStack stack = new ItemStack(new Item());
        ItemNBTUtil.generateBoundSpiritNameIfNone(stack);
        // A stack with no tag at all must end up with one that holds SPIRIT_NAME_TAG.
        assertTrue(stack.m_41783_().m_128441_(ItemNBTUtil.SPIRIT_NAME_TAG));
    }
}
