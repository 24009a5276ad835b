// Stand-in for Ars Nouveau's SpellContext: only the type the mixins name.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellContext {
}
