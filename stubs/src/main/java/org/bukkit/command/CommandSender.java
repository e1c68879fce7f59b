// Stand-in of Bukkit's API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
