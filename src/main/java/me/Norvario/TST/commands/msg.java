/*
 * Sends a private message: the first argument names the recipient and the rest is the text. A
 * player sender needs tt.msg, and the name "Console" or "console" sends the text to the server
 * console instead of a player. Both sides receive a coloured "[msg][from -> to]" line built from
 * the same joined text. With a name but no text, only a notice goes back to the sender and nothing
 * is delivered. All paths return true.
 */
package me.Norvario.TST.commands;

import me.Norvario.TST.Library.Strings;
import me.Norvario.TST.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class msg implements CommandExecutor {

	public msg(Main plugin) {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Joins the arguments from index 1 onward, each followed by a space, so "/msg Bob hi
		// there" gives "hi there ".
		String args_1_all = "";
		for (int i = 1; i < args.length; i++) {
			args_1_all = args_1_all + args[i] + " ";
		}
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (sender.hasPermission("tt.msg")) {
				if (args.length == 0) {
					player.sendMessage(Strings.target_not_select);
				} else if (args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					// Only the two exact spellings Console and console count as the console; any
					// other spelling, such as CONSOLE, goes through the player lookup.
					if (!args[0].equals("Console") && !args[0].equals("console")) {
						if (target != null) {
							// Naming yourself gets target_not_player. Naming another online player
							// without any text only gets player_no_message back.
							if (target != sender) {
								player.sendMessage(Strings.player_no_message);
							} else {
								sender.sendMessage(Strings.target_not_player);
							}
						} else {
							sender.sendMessage(Strings.target_offline);
						}
					} else {
						sender.sendMessage(Strings.player_no_message);
					}
				} else if (args.length > 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if (!args[0].equals("Console") && !args[0].equals("console")) {
						if (target != null) {
							if (target != player) {
								player.sendMessage(ChatColor.DARK_RED + "["
										+ ChatColor.RED + "msg" + ChatColor.DARK_RED
										+ "][" + ChatColor.GOLD + "Me -> "
										+ target.getName() + ChatColor.DARK_RED
										+ "] " + ChatColor.GRAY + args_1_all);
								target.sendMessage(ChatColor.DARK_RED + "["
										+ ChatColor.RED + "msg" + ChatColor.DARK_RED
										+ "][" + ChatColor.GOLD
										+ sender.getName() + " -> Me"
										+ ChatColor.DARK_RED + "] "
										+ ChatColor.GRAY + args_1_all);
							} else {
								player.sendMessage(Strings.target_not_player);
							}
						} else {
							player.sendMessage(Strings.target_offline);
						}
					} else {
						// Console route: the player sees "Me -> Console", and the console sender
						// sees the player's name followed by "-> Me".
						sender.sendMessage(ChatColor.DARK_RED + "["
								+ ChatColor.RED + "msg" + ChatColor.DARK_RED
								+ "][" + ChatColor.GOLD + "Me -> Console"
								+ ChatColor.DARK_RED + "] " + ChatColor.GRAY
								+ args_1_all);
						Bukkit.getConsoleSender().sendMessage(
								ChatColor.DARK_RED + "["
										+ ChatColor.RED + "msg"
										+ ChatColor.DARK_RED + "]["
										+ ChatColor.GOLD + sender.getName()
										+ " -> Me" + ChatColor.DARK_RED + "] "
										+ ChatColor.GRAY + args_1_all);
					}
				}
			} else {
				sender.sendMessage(Strings.player_no_permission);
			}
		} else {
			// Console sender: there is no permission check, and the recipient's line shows
			// "Console -> Me" instead of a name.
			if (args.length == 0) {
				sender.sendMessage(Strings.target_not_select);
			} else if (args.length == 1) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target != null) {
					sender.sendMessage(Strings.player_no_message);
				} else {
					sender.sendMessage(Strings.target_offline);
				}
			} else if (args.length > 1) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target != null) {
					sender.sendMessage(ChatColor.DARK_RED + "["
							+ ChatColor.RED + "msg" + ChatColor.DARK_RED + "]["
							+ ChatColor.GOLD + "Me -> " + target.getName()
							+ ChatColor.DARK_RED + "] " + ChatColor.GRAY
							+ args_1_all);
					target.sendMessage(ChatColor.DARK_RED + "["
							+ ChatColor.RED + "msg" + ChatColor.DARK_RED + "]["
							+ ChatColor.GOLD + "Console -> Me"
							+ ChatColor.DARK_RED + "] " + ChatColor.GRAY
							+ args_1_all);
				} else {
					sender.sendMessage(Strings.target_offline);
				}
			}
		}
		return true;
	}

}
