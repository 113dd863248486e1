// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * The stand-in server keeps one object a name while it runs, online or not, so it is that name's
 * offline record too. The server sets the public fields as its console lines say.
 */
public class Player implements CommandSender, OfflinePlayer {
	private final String name;
	private final ItemStack itemInHand = new ItemStack();
	public UUID uniqueId;
	public String displayName;
	public double health = 20;
	public float walkSpeed = 0.2f, flySpeed = 0.1f;
	public boolean online, op, banned, allowFlight, flying;
	public final Set<String> permissions = new HashSet<>();

	public Player(String name) {
		this.name = name;
		displayName = name;
		uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	/**
	 * null shows the account name.
	 */
	public void setDisplayName(String name) {
		displayName = name == null ? this.name : name;
	}

	public boolean isOp() {
		return op;
	}

	@Override
	public boolean isBanned() {
		return banned;
	}

	@Override
	public void setBanned(boolean banned) {
		this.banned = banned;
	}

	public void kickPlayer(String message) {
		online = false;
		System.out.println(name + " was kicked: " + message);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	/**
	 * A player that may no longer fly stops flying.
	 */
	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		flying &= flight;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlySpeed(float speed) {
		flySpeed = speed;
	}

	public void setWalkSpeed(float speed) {
		walkSpeed = speed;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setHealth(double health) {
		this.health = health;
	}
}
