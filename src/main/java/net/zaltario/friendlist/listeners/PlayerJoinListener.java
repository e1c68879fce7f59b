/*
 * Tells each online player who has listed the joining player as a friend that this player has come
 * online. It uses a Spout notification when possible and a chat message otherwise.
 */
package net.zaltario.friendlist.listeners;

import java.util.List;

import net.zaltario.friendlist.Friend;
import net.zaltario.friendlist.FriendList;
import net.zaltario.friendlist.FriendListPlugin;
import net.zaltario.friendlist.Spout;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
	private FriendListPlugin plugin;

	public PlayerJoinListener(FriendListPlugin instance) {
		plugin = instance;
	}

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		// Rows are found by the friend column, case-insensitively, so their owners are the players
		// who added this one; owners who are offline are skipped.
		List<Friend> friends = plugin.getDatabase().find(Friend.class).where().ieq("friend", player.getName()).findList();
		for (Friend friend : friends) {
			Player notify = plugin.getServer().getPlayerExact(friend.getOwner());
			if (notify == null) {
				continue;
			}
			// hasSpout is checked first so that the SpoutPlayer cast is only reached when Spout is
			// present.
			if (!FriendList.hasSpout() || !Spout.getSpoutPlayer(notify).isSpoutCraftEnabled()) {
				notify.sendMessage(ChatColor.GOLD + player.getName() + ChatColor.GREEN + " has come online");
			} else {
				Spout.getSpoutPlayer(notify).sendNotification(player.getName(), "Has come online", Material.GOLD_BLOCK);
			}
		}
	}
}
