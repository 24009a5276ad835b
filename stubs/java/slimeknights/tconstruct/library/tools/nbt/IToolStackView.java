// Stand-in for Tinkers' Construct's IToolStackView: a tool's item, its damage and (for its stats) its attack damage.
package slimeknights.tconstruct.library.tools.nbt;

import net.minecraft.world.item.Item;

public interface IToolStackView {
    Item getItem();

    int getDamage();

    void setDamage(int damage);

    float getAttackDamage();
}
