// Stand-in for Ars Nouveau's root mod class: its presence says Ars Nouveau is installed.
package com.hollingsworth.arsnouveau;

public class ArsNouveau {
}
