// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit;

public interface OfflinePlayer {
	String getName();

	boolean isBanned();

	void setBanned(boolean banned);
}
