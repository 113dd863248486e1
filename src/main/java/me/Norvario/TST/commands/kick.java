/*
 * Handles the kick command: the first argument names an online player, and any further arguments
 * become the kick reason. A player sender needs tt.kick and cannot kick themselves or an operator,
 * while the console skips those checks. With only a name, the fixed reason from Strings is used.
 * Every path replies to the sender and returns true.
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

public class kick implements CommandExecutor {
	public kick(Main plugin) {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Joins every argument after the name, each followed by a space, so "/kick Bob griefing
		// spawn" gives "griefing spawn ". It is built before any permission or argument check and
		// stays empty with zero or one argument.
		String args_1_all = "";
		for (int i = 1; i < args.length; i++) {
			args_1_all = args_1_all + args[i] + " ";
		}
		String player_kick_reason = ChatColor.GOLD + "Reason : " + ChatColor.RED + args_1_all;
		if (sender instanceof Player) {
			if(sender.hasPermission("tt.kick")){
				if (args.length == 0) {
					sender.sendMessage(Strings.target_not_select);
				} else if (args.length == 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target != null){
						// Compares the looked-up Player with the sender by reference, which stops
						// a player from kicking themselves.
						if(target != sender){
							if(target.isOp()){
								sender.sendMessage(ChatColor.RED + "You can't kick that player!");
							}else{
								sender.sendMessage(ChatColor.GOLD + "You have kick " + target.getName() + ".");
								target.kickPlayer(Strings.auto_kick_reason);
							}
						}else{
							sender.sendMessage(Strings.target_not_player);
						}
					}else{
						sender.sendMessage(Strings.target_offline);
					}
				} else if (args.length > 1) {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target != null){
						if(target != sender){
							if(target.isOp()){
								sender.sendMessage(ChatColor.RED + "You can't kick that player!");
							}else{
								sender.sendMessage(ChatColor.GOLD + "You have kick " + target.getName());
								target.kickPlayer(player_kick_reason);
							}
						}else{
							sender.sendMessage(Strings.target_not_player);
						}
					}else{
						sender.sendMessage(Strings.target_offline);
					}
				}
			}else{
				sender.sendMessage(Strings.player_no_permission);
			}
		}else {
			// Console branch: unlike the player branch, there is no permission, operator or self
			// check, so any online player can be kicked from here.
			if (args.length == 0) {
				sender.sendMessage(Strings.target_not_select);
			} else if (args.length == 1) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target != null){
					sender.sendMessage(ChatColor.GOLD + "You have kick " + target.getName() + ".");
					target.kickPlayer(Strings.auto_kick_reason);
				}else{
					sender.sendMessage(Strings.target_offline);
				}
			} else if (args.length > 1) {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if(target != null){
					sender.sendMessage(ChatColor.GOLD + "You have kick " + target.getName() + ".");
					target.kickPlayer(player_kick_reason);
				}else{
					sender.sendMessage(Strings.target_offline);
				}
			}
		}
		return true;
	}
}
