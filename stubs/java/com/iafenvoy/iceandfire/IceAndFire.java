// Stand-in for IceAndFireCE's main class: its presence is the mod's presence.
package com.iafenvoy.iceandfire;

public class IceAndFire {
}
