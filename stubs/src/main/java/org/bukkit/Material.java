// Stand-in of Bukkit's API.
package org.bukkit;

public enum Material {
	GOLD_BLOCK
}
