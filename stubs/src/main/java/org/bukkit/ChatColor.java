// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), GRAY('7'), GREEN('a'), RED('c'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
