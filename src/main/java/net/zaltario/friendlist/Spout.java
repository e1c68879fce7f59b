package net.zaltario.friendlist;

import org.bukkit.entity.Player;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Spout {
	/**
	 * Utility function that returns player as SpoutPlayer
	 * @param player
	 */
	public static SpoutPlayer getSpoutPlayer(Player player) {
		// The cast only holds with Spout present, so callers check FriendList.hasSpout() first.
		return (SpoutPlayer) player;
	}
}
