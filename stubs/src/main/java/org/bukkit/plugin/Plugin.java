// Stand-in of Bukkit's API.
package org.bukkit.plugin;

public interface Plugin {
	boolean isEnabled();
}
