// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.event;

/**
 * Handlers run in this order.
 */
public enum EventPriority {
	LOW, NORMAL, HIGH, HIGHEST
}
