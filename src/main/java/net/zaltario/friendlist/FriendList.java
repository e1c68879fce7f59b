package net.zaltario.friendlist;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class FriendList {
	private static FriendListPlugin plugin;
	private static Long lastSpoutCheck = null;
	private static boolean hasSpout = false;

	/**
	 * Sets the plugin to use so the helper can query the database if needed
	 * 
	 * @param plugin
	 */
	public static void setPlugin(FriendListPlugin plugin) {
		// Only the first plugin passed is kept, so onDisable must call resetPlugin before a reload
		// can store the new instance.
		if (FriendList.plugin == null) {
			FriendList.plugin = plugin;
		}
		// The Spout check reads the server through the plugin, so it must run after the plugin is
		// stored.
		checkSpout();
	}

	/**
	 * Resets the plugin between reloads
	 */
	public static void resetPlugin() {
		plugin = null;
	}

	/**
	 * Checks to see if owner has added friend as a one way friend
	 * 
	 * @param owner
	 * @param friend
	 */
	public static boolean isFriend(String owner, String friend) {
		// Any stored row counts, with names compared case-insensitively. setPlugin must have run
		// first.
		return !plugin.getRelationship(owner, friend).isEmpty();
	}

	/**
	 * Checks to see if player has added friend as a one way friend
	 * 
	 * @param player
	 * @param friend
	 */
	public static boolean isFriend(Player player, String friend) {
		return isFriend(player.getName(), friend);
	}

	/**
	 * Returns a list of friends that the $player has added
	 * 
	 * @param player
	 */
	public static List<Friend> getFriends(String player) {
		return plugin.getFriends(player);
	}

	/**
	 * Returns a list of friends that the $player has added, as names
	 * 
	 * @param player
	 */
	public static List<String> getFriendsAsStrings(String player) {
		return plugin.getFriendsAsStrings(player);
	}

	/**
	 * Returns true if spout is installed and enabled
	 */
	public static boolean hasSpout() {
		checkSpout();
		return hasSpout;
	}

	/**
	 * Checks to see if spout is installed and enabled. Only checks every 30
	 * seconds just to keep things quick
	 */
	private static void checkSpout() {
		// Runs on the first call, then at most once every 30 seconds, in whole seconds: a check at
		// 100 repeats at 131 or later. Once hasSpout is true, nothing sets it back to false.
		if ((!hasSpout && lastSpoutCheck == null) || lastSpoutCheck + 30 < System.currentTimeMillis() / 1000) {
			Plugin check = plugin.getServer().getPluginManager().getPlugin("Spout");
			if (check != null && check.isEnabled()) {
				hasSpout = true;
			}
			lastSpoutCheck = System.currentTimeMillis() / 1000;
		}
	}
}
