package net.zaltario.friendlist;

import java.util.logging.Logger;

public class Log {
	private static Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Logs a message with the plugin prefix
	 * 
	 * @param toLog
	 */
	public static void log(String toLog) {
		// The shared "Minecraft" logger carries every plugin's output, so this prefix marks these
		// lines.
		logger.info("[SpoutFriend] " + toLog);
	}
}
