// Stand-in for Ars Nouveau's SpellStats: only the type the mixins name.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellStats {
}
