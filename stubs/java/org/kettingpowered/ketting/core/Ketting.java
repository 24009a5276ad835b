// Stand-in for Ketting's core class: its presence says the server is Ketting.
package org.kettingpowered.ketting.core;

public final class Ketting {
}
