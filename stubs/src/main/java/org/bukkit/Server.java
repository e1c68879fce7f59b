// Stand-in of the Minecraft server: a console that loads a plugin from its plugin.yml and reads
// player and command lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.getspout.spoutapi.player.SpoutPlayer;

public class Server {
	private final PrintStream out;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	private final Map<String, Player> online = new HashMap<String, Player>();
	private final Map<String, Player> seen = new HashMap<String, Player>();
	private final List<String> denied = new ArrayList<String>();

	/**
	 * Makes the server current, printing the log and what is sent to players on out
	 */
	public Server(final PrintStream out) {
		this.out = out;
		Bukkit.server = this;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	/**
	 * Starts the console: [--spout] plugin-jar
	 */
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		if (args[0].equals("--spout")) {
			server.pluginManager.addPlugin("Spout", () -> true);
		}
		server.load(new File(args[args.length - 1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.line(line);
		}
		server.stop();
		System.exit(0);
	}

	/**
	 * Loads and enables the plugin in a jar or folder, as its plugin.yml says
	 */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
		plugin = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description);
		pluginManager.addPlugin(description.getName(), plugin);
		plugin.setEnabled(true);
	}

	/**
	 * Disables the plugin
	 */
	public void stop() {
		plugin.setEnabled(false);
	}

	/**
	 * Runs one console line: join, quit, deny, or a command typed by a player or the console
	 */
	public void line(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split("\\s+");
		String name = words.length > 1 ? words[1].toLowerCase() : "";
		Player sender = getPlayerExact(words[0]);
		if (words[0].startsWith("/")) {
			command(message -> out.println("[console] " + message), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else if (words[0].equals("join") && words.length > 1) {
			Player player = new ConsolePlayer(words[1], words.length > 2 && words[2].equals("spoutcraft"));
			online.put(name, player);
			seen.put(name, player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			online.remove(name);
		} else if (words[0].equals("deny") && words.length > 2) {
			denied.add(name + " " + words[2]);
		} else if (name.startsWith("/") && sender != null) {
			command(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private void command(CommandSender sender, String typed, String[] args) {
		String label = typed.substring(1);
		PluginCommand command = plugin.getCommand(label.toLowerCase());
		if (command != null) {
			command.execute(sender, label, args);
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Returns the online player of that name, whatever its case, or null
	 */
	public Player getPlayerExact(String name) {
		return online.get(name.toLowerCase());
	}

	/**
	 * Returns the player of that name, whatever its case, who may never have joined
	 */
	public OfflinePlayer getOfflinePlayer(String name) {
		return seen.getOrDefault(name.toLowerCase(), new ConsolePlayer(name, false));
	}

	/**
	 * A player, who holds every permission not denied
	 */
	private class ConsolePlayer implements SpoutPlayer {
		private final String name;
		private final boolean spoutCraft;

		ConsolePlayer(String name, boolean spoutCraft) {
			this.name = name;
			this.spoutCraft = spoutCraft;
		}

		public String getName() {
			return name;
		}

		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}

		public boolean hasPermission(String permission) {
			return !denied.contains(name.toLowerCase() + " " + permission);
		}

		public boolean hasPlayedBefore() {
			return seen.containsValue(this);
		}

		public boolean isSpoutCraftEnabled() {
			return spoutCraft;
		}

		public void sendNotification(String title, String message, Material icon) {
			out.println("[" + name + "] Spout notification: " + title + " / " + message + " / " + icon);
		}
	}
}
