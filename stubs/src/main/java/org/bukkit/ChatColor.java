// Stand-in of Bukkit's API: chat colours, whose text is the colour code.
package org.bukkit;

public enum ChatColor {
	RED('c'), YELLOW('e'), GREEN('a'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
