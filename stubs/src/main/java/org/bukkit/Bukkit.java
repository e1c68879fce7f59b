// Stand-in of Bukkit's API: static access to the running server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	/**
	 * Returns the running server's plugin manager
	 */
	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
