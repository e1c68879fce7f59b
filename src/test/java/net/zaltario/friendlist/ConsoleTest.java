/*
 * Base of the console tests: start makes a Server printing into an in-memory buffer, optionally
 * registers a plugin named Spout, and loads the plugin from target/classes; run feeds it console
 * lines and returns, then clears, the output. Each test must call start, since stop needs the
 * server and plugin it sets.
 */
package net.zaltario.friendlist;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Runs the plugin in target/classes on the stand-in server
 */
abstract class ConsoleTest {
	static final File DATABASE = new File("plugins/SpoutFriend/SpoutFriend.db");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	static void assertPrinted(String out, String... expected) {
		for (String line : expected) {
			assertTrue(out.contains(line), line + " in:\n" + out);
		}
	}

	@BeforeAll
	@AfterAll
	static void newDatabase() {
		DATABASE.delete();
	}

	@AfterEach
	void stop() {
		// Friend rows are deleted after each test because the database file is only removed before
		// and after each class.
		plugin().getDatabase().delete(plugin().getDatabase().find(Friend.class).findList());
		server.stop();
	}

	FriendListPlugin plugin() {
		return (FriendListPlugin) server.getPluginManager().getPlugin("SpoutFriend");
	}

	void start(boolean spout) throws Exception {
		server = new Server(new PrintStream(out, true));
		if (spout) {
			server.getPluginManager().addPlugin("Spout", () -> true);
		}
		server.load(new File("target/classes"));
	}

	/**
	 * Returns what was printed since the last call
	 */
	String run(String... lines) throws Exception {
		for (String line : lines) {
			server.line(line);
		}
		String printed = out.toString("UTF-8");
		out.reset();
		return printed;
	}
}
