/*
 * Handles the friend command: a player names one other player, and a one-way row with the sender
 * as owner and that player as friend is saved unless a matching row already exists. The checks run
 * in this order: the sender must be a player, must hold spoutfriend.friend, and must give exactly
 * one argument.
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

public class FriendCommand implements CommandExecutor {
	private FriendListPlugin plugin;

	public FriendCommand(FriendListPlugin instance) {
		plugin = instance;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("This command not supported on console");
			return true;
		}
		Player player = (Player) sender;
		if (!player.hasPermission("spoutfriend.friend")) {
			player.sendMessage(ChatColor.RED + "You do not have permission to do that");
			return true;
		}
		// Returning false lets Bukkit show the command's usage text; every other outcome returns
		// true.
		if (args.length != 1) {
			return false;
		}
		// An online player with this exact name is preferred; otherwise the name must belong to
		// someone who has played here before.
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
		// getRelationship matches both names case-insensitively, so a differently cased spelling
		// still counts as already friends.
		List<Friend> relationship = plugin.getRelationship(player.getName(), targetName);
		if (!relationship.isEmpty()) {
			sender.sendMessage(ChatColor.YELLOW + "You are already friends with " + targetName);
			return true;
		} else {
			Friend newFriend = new Friend();
			newFriend.setOwner(player.getName());
			newFriend.setFriend(targetName);
			plugin.getDatabase().save(newFriend);
			player.sendMessage(ChatColor.GREEN + "Added friend " + targetName);
			return true;
		}
	}
}
