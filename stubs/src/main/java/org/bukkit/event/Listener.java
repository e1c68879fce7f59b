// Stand-in of Bukkit's API.
package org.bukkit.event;

public interface Listener {
}
