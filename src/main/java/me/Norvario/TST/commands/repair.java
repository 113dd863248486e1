/*
 * Repairs the item in a player's hand by resetting its durability value to zero. Any one of
 * tt.repair, tt.repairall or tt.repairall.* is enough. Any arguments are refused, and the console
 * gets player_only.
 */
package me.Norvario.TST.commands;

import me.Norvario.TST.Library.Strings;
import me.Norvario.TST.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class repair implements CommandExecutor {
	public repair(Main plugin) {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			if (sender.hasPermission("tt.repair") || sender.hasPermission("tt.repairall") || sender.hasPermission("tt.repairall.*")) {
				if (args.length == 0) {
					// The durability value counts damage taken, so a value of 0 is answered with
					// "You can't repair that!" and the item is not touched.
					if(((Player) sender).getItemInHand().getDurability() >0){
						((Player) sender).getItemInHand().setDurability((short) 0);
						sender.sendMessage(ChatColor.GOLD + "You repair your tool.");
					}else{
					sender.sendMessage(ChatColor.RED + "You can't repair that!");
					}
						
				} else if (args.length > 0) {
					sender.sendMessage(ChatColor.RED + "You can only repair your own tools!");
				}
			}else{
				sender.sendMessage(Strings.player_no_permission);
			}
		} else {
			sender.sendMessage(Strings.player_only);
		}
		return true;
	}
}
