package net.zaltario.friendlist;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.PersistenceException;

import net.zaltario.friendlist.commands.FriendCommand;
import net.zaltario.friendlist.commands.UnfriendCommand;
import net.zaltario.friendlist.listeners.PlayerJoinListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class FriendListPlugin extends JavaPlugin {
	public void onEnable() {
		getDataFolder().mkdirs();
		// Must come before anything that calls the FriendList helpers.
		FriendList.setPlugin(this);
		/**
		 * Setup commands
		 */
		getCommand("friend").setExecutor(new FriendCommand(this));
		getCommand("unfriend").setExecutor(new UnfriendCommand(this));

		/**
		 * Make sure the database exists
		 */
		initDatabase();

		/**
		 * Register all the listeners
		 */
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(this), this);
		Log.log("Version " + getDescription().getVersion() + " enabled.");
	}

	public void onDisable() {
		// Clears the static reference so the next enable can store the new instance.
		FriendList.resetPlugin();
		Log.log("Version " + getDescription().getVersion() + " disabled.");
	}

	/**
	 * Used to create the initial database if it does not exist
	 */
	private void initDatabase() {
		try {
			// Any PersistenceException here, such as a missing table, leads to creating the
			// schema.
			getDatabase().find(Friend.class).findRowCount();
		} catch (PersistenceException ex) {
			Log.log("Initializing database");
			installDDL();
		}
	}

	@Override
	public List<Class<?>> getDatabaseClasses() {
		// installDDL builds tables only for the classes listed here, so every stored entity must
		// be added.
		List<Class<?>> list = new ArrayList<Class<?>>();
		list.add(Friend.class);
		return list;
	}

	/**
	 * Returns a $owner and $friend's relationship if it exists
	 * 
	 * @param owner
	 * @param friend
	 */
	public List<Friend> getRelationship(String owner, String friend) {
		// ieq compares case-insensitively, so "Steve" and "steve" match the same rows. More than
		// one row can come back.
		return getDatabase().find(Friend.class).where().ieq("owner", owner).ieq("friend", friend).findList();
	}

	/**
	 * Returns a list of friends for the player
	 */
	public List<Friend> getFriends(String owner) {
		return getDatabase().find(Friend.class).where().ieq("owner", owner).findList();
	}

	/**
	 * Returns a list of friend names for the player
	 */
	public List<String> getFriendsAsStrings(String owner) {
		List<String> friends = new ArrayList<String>();
		for (Friend friend : getFriends(owner)) {
			friends.add(friend.getFriend());
		}
		return friends;
	}
}
