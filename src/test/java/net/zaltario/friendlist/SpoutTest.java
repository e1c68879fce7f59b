package net.zaltario.friendlist;

import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;

/**
 * FriendList never forgets Spout once seen: this class has a JVM of its own
 */
class SpoutTest extends ConsoleTest {
	@Test
	void joinNotifiesOwnersOnTheSpoutClient() throws Exception {
		start(true);
		String out = run("join Alex", "quit Alex", "join Steve spoutcraft", "join Bob", "Steve /friend alex", "Bob /friend alex",
				"join Alex");
		assertPrinted(out, "[Steve] Spout notification: Alex / Has come online / GOLD_BLOCK", "[Bob] " + ChatColor.GOLD + "Alex");
		assertTrue(FriendList.hasSpout());
	}
}
