/*
 * Holds the fixed red player-facing messages shared by the command executors.
 */
package me.Norvario.TST.Library;

import org.bukkit.ChatColor;

/**
 * Each constant is built once at class load with the ChatColor code concatenated in front, so
 * callers pass it straight to sendMessage.
 */
public class Strings {
	
	public final static String target_offline = ChatColor.RED + "That target is offline!";
	public final static String target_not_select = ChatColor.RED +"You haven't select a target!";
	public final static String player_no_permission = ChatColor.RED +"You have not the right permission to do that!";
	public final static String player_only = ChatColor.RED + "This command can only run by a player!";
	public final static String target_not_player = ChatColor.RED +"You can't select yourself!";
	public final static String target_more = ChatColor.RED + "You can only select 1 target at the same time!";
	public final static String player_no_message = ChatColor.RED + "You haven't make a message!";
	public final static String auto_kick_reason = ChatColor.RED + "You have kick by a staff member!";
	
}
