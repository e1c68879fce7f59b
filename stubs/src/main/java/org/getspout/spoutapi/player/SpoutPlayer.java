// Stand-in of Spout's API: a player, who may be on the Spout client.
package org.getspout.spoutapi.player;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public interface SpoutPlayer extends Player {
	boolean isSpoutCraftEnabled();

	void sendNotification(String title, String message, Material icon);
}
