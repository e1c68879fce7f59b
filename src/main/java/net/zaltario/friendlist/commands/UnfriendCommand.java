/*
 * Handles the unfriend command, the reverse of the friend command. After the same checks for a
 * player sender, the spoutfriend.unfriend permission, the argument count and the target lookup, it
 * deletes the sender's stored rows that name the target.
 */
package net.zaltario.friendlist.commands;

import java.util.List;

import net.zaltario.friendlist.Friend;
import net.zaltario.friendlist.FriendListPlugin;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnfriendCommand implements CommandExecutor {
	private FriendListPlugin plugin;

	public UnfriendCommand(FriendListPlugin instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command not supported on console");
			return true;
		}
		Player player = (Player) sender;
		if (!player.hasPermission("spoutfriend.unfriend")) {
			player.sendMessage(ChatColor.RED + "You do not have permission to do that");
			return true;
		}
		// Any argument count other than one returns false so Bukkit prints the usage text.
		if (args.length != 1) {
			return false;
		}
		// The target lookup matches friending: an online exact-name match first, otherwise an
		// offline player who has played before, and that player's name is used.
		Player target = plugin.getServer().getPlayerExact(args[0]);
		OfflinePlayer offlineTarget = plugin.getServer().getOfflinePlayer(args[0]);
		if (target == null && !offlineTarget.hasPlayedBefore()) {
			player.sendMessage(ChatColor.RED + "Could not find player: " + args[0]);
			return true;
		}
		String targetName;
		if (target != null) {
			targetName = target.getName();
		} else {
			targetName = offlineTarget.getName();
		}
		// The match is case-insensitive and can return several rows, so each one is deleted rather
		// than only the first.
		List<Friend> removeFriends = plugin.getRelationship(player.getName(), targetName);
		if (removeFriends.isEmpty()) {
			sender.sendMessage(ChatColor.RED + "You are already not friends with " + targetName);
			return true;
		} else {
			for (Friend remove : removeFriends) {
				plugin.getDatabase().delete(remove);
			}
			player.sendMessage(ChatColor.GREEN + "Removed friend " + targetName);
			return true;
		}
	}
}
