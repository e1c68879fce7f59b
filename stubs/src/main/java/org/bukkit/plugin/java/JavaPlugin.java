// Stand-in of Bukkit's API: the base of a plugin, with its SQLite database.
package org.bukkit.plugin.java;

import java.io.File;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import com.avaje.ebean.EbeanServer;
import com.avaje.ebean.EbeanServerFactory;
import com.avaje.ebean.config.DataSourceConfig;
import com.avaje.ebean.config.ServerConfig;
import com.avaje.ebean.config.dbplatform.SQLitePlatform;
import com.avaje.ebeaninternal.api.SpiEbeanServer;
import com.avaje.ebeaninternal.server.ddl.DdlGenerator;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private EbeanServer database;
	private boolean enabled;

	/**
	 * Called by the server once it has made the plugin from plugin.yml's main
	 */
	public final void initialize(Server server, PluginDescriptionFile description) {
		this.server = server;
		this.description = description;
		dataFolder = new File("plugins", description.getName());
		for (Map.Entry<String, Map<String, String>> command : description.getCommands().entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
		}
	}

	/**
	 * Abstract here, so each plugin must define it; Bukkit's onEnable and onDisable have empty
	 * bodies.
	 */
	public abstract void onEnable();

	public abstract void onDisable();

	public boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		}
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Looks the name up exactly as given, with no aliases; Bukkit's lower-cases it first.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Returns the database, an SQLite file in the data folder, where plugin.yml says database: true
	 */
	public EbeanServer getDatabase() {
		// Built on first call rather than at initialize, where Bukkit builds it for plugins with
		// database: true.
		if (database == null && description.isDatabaseEnabled()) {
			DataSourceConfig source = new DataSourceConfig();
			source.setDriver("org.sqlite.JDBC");
			source.setUrl("jdbc:sqlite:" + new File(dataFolder, description.getName() + ".db"));
			source.setUsername("");
			source.setPassword("");
			source.setIsolationLevel(Connection.TRANSACTION_SERIALIZABLE);
			ServerConfig config = new ServerConfig();
			config.setName(description.getName());
			config.setDataSourceConfig(source);
			config.setDatabasePlatform(new SQLitePlatform());
			config.getDatabasePlatform().getDbDdlSyntax().setIdentity("");
			config.setClasses(getDatabaseClasses());
			// Ebean builds the entities' subclasses through the context class loader.
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
			database = EbeanServerFactory.create(config);
		}
		return database;
	}

	/**
	 * Creates the tables of getDatabaseClasses()
	 */
	public void installDDL() {
		DdlGenerator generator = ((SpiEbeanServer) getDatabase()).getDdlGenerator();
		generator.runScript(false, generator.generateCreateDdl());
	}

	/**
	 * Abstract here; Bukkit's returns an empty list.
	 */
	public abstract List<Class<?>> getDatabaseClasses();
}
