// Stand-in for Ars Nouveau's SpellResolver: only the type the mixins name.
package com.hollingsworth.arsnouveau.api.spell;

public class SpellResolver {
}
