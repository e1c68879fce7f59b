/*
 * Drives the plugin through console lines, checking what players and the console are sent and what
 * FriendList answers. Only the first test has an order, so it runs before the rest, on the
 * database file deleted by the class setup.
 */
package net.zaltario.friendlist;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(OrderAnnotation.class)
class FriendListPluginTest extends ConsoleTest {
	@Test
	@Order(1)
	void createsTheTableOnceAndReenablesThroughTheNewInstance() throws Exception {
		start(false);
		server.stop();
		// run with no lines only collects what start and stop printed.
		assertPrinted(run(), "Initializing database", "Version 1.0 enabled.", "Version 1.0 disabled.");
		assertTrue(DATABASE.isFile());
		// After the disable, FriendList's static lookups throw until the plugin is enabled again.
		assertThrows(NullPointerException.class, () -> FriendList.isFriend("Steve", "Alex"));
		start(false);
		// The file from the first start still exists, so no table is created again.
		assertFalse(run("join Alex", "join Steve", "Steve /friend Alex").contains("Initializing"));
		assertTrue(FriendList.isFriend("Steve", "Alex"));
	}

	@Test
	void friendStoresTheOnlineOrOfflineSpelling() throws Exception {
		start(false);
		// Bob has quit yet stays known offline, and the typed alex is added with the joined
		// spelling Alex.
		assertPrinted(run("join Bob", "quit Bob", "join Alex", "join Steve", "Steve /friend alex", "Steve /friend bob"),
				"[Steve] " + ChatColor.GREEN + "Added friend Alex", "Added friend Bob");
	}

	@Test
	void friendRefusals() throws Exception {
		start(false);
		// nobody never joined; a bare /friend gets the usage line; the console is refused.
		assertPrinted(run("join Alex", "join Steve", "Steve /friend Alex", "Steve /friend ALEX", "Steve /friend nobody",
				"Steve /friend", "/friend Alex", "deny Steve spoutfriend.friend", "Steve /friend Alex"),
				"already friends with Alex", "Could not find player: nobody", "[Steve] /friend <player>",
				"[console] This command not supported", "do not have permission");
	}

	@Test
	void unfriendRemovesEveryCaseOfThePairAndRefuses() throws Exception {
		start(false);
		run("join Alex", "join Steve", "Steve /friend Alex");
		Friend lowerCase = new Friend();
		lowerCase.setOwner("steve");
		lowerCase.setFriend("alex");
		// A lower-case copy puts a second spelling of the same pair in the table, which one
		// unfriend must remove too.
		plugin().getDatabase().save(lowerCase);
		assertPrinted(run("Steve /unfriend ALEX", "Steve /unfriend alex", "Steve /unfriend nobody", "Steve /unfriend",
				"/unfriend Alex", "deny Steve spoutfriend.unfriend", "Steve /unfriend Alex"),
				"Removed friend Alex", "already not friends with Alex", "Could not find player: nobody",
				"[Steve] /unfriend <player>", "[console] This command not supported", "do not have permission");
		assertFalse(FriendList.isFriend("Steve", "Alex"));
	}

	@Test
	void joinTellsOnlineOwnersInChatWithoutSpout() throws Exception {
		start(false);
		assertPrinted(run("join Alex", "quit Alex", "join Bob", "Bob /friend alex", "quit Bob", "join Steve spoutcraft",
				"Steve /friend alex", "join Alex"),
				"[Steve] " + ChatColor.GOLD + "Alex" + ChatColor.GREEN + " has come online");
		assertEquals("", run("quit Steve", "quit Alex", "join Alex"));
	}

	@Test
	void friendListAnswersOtherPlugins() throws Exception {
		start(false);
		run("join Alex", "join Steve", "Steve /friend Alex");
		assertTrue(FriendList.isFriend("steve", "ALEX") && FriendList.isFriend(server.getPlayerExact("Steve"), "alex"));
		// Friendship is one-way, and hasSpout is false with no Spout plugin registered.
		assertFalse(FriendList.isFriend("Alex", "Steve") || FriendList.hasSpout());
		assertEquals("Alex", FriendList.getFriends("STEVE").get(0).getFriend());
		assertEquals(Arrays.asList("Alex"), FriendList.getFriendsAsStrings("Steve"));
	}
}
