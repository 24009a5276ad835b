// Stand-in for Tinkers' Construct's ToolStack: a tool with its item, damage and attack damage.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.world.item.Item;

public class ToolStack implements IToolStackView {
    private final Item item;
    private final float attackDamage;
    private int damage;

    public ToolStack(Item item, float attackDamage) {
        this.item = item;
        this.attackDamage = attackDamage;
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public int getDamage() {
        return damage;
    }

    @Override
    public void setDamage(int damage) {
        // Unlike Tinkers' Construct, damage is not capped at durability here.
        this.damage = damage;
    }

    @Override
    public float getAttackDamage() {
        return attackDamage;
    }
}
