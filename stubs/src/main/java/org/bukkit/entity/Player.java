// Stand-in of Bukkit's API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {
	/**
	 * Bukkit declares hasPermission on every CommandSender; this stub only on Player.
	 */
	boolean hasPermission(String permission);
}
