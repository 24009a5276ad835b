// Stand-in for Bukkit's Event: something plugins listen to.
package org.bukkit.event;

public abstract class Event {
}
