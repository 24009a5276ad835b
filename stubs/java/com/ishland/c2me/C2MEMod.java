// Stand-in for C2ME's mod class: its presence says C2ME is installed.
package com.ishland.c2me;

public final class C2MEMod {
}
