/*
 * Sends a prefixed message built from all arguments to every online player; player senders need
 * tt.broadcast, while the console is not gated and also receives a copy.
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

public class broadcast implements CommandExecutor {
	
	public broadcast(Main instance) {
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		String args_0_all = "";
		
		// Each argument gets a trailing space, e.g. ["server", "restart"] becomes "server restart
		// ".
		for(int i = 0; i < args.length; i++) {
			
			args_0_all = args_0_all + args[i] + " ";
			
		}
		
		// Built before the checks so it is ready for both sender branches, even when it ends up
		// unsent.
		String player_broadcast_message = ChatColor.DARK_RED + "[" + ChatColor.RED + "Broadcast" + ChatColor.DARK_RED + "] " + ChatColor.GOLD + args_0_all;
		
		if(sender instanceof Player) {
			
			if(sender.hasPermission("tt.broadcast")) {
				
				if(args.length == 0) {
					
					sender.sendMessage(Strings.player_no_message);
					
				} else if(args.length > 0) {
					
					for(Player playerall : Bukkit.getOnlinePlayers()) {
						
						playerall.sendMessage(player_broadcast_message);
						
					}
					
				}
				
			} else {
				
				sender.sendMessage(Strings.player_no_permission);

			}
			
		} else {
			
			if(args.length == 0) {
				
				sender.sendMessage(Strings.player_no_message);
				
			} else if(args.length > 0) {
				
				for(Player playerall : Bukkit.getOnlinePlayers()) {
					
					playerall.sendMessage(player_broadcast_message);
					
				}
				// The console is not among the online players, so it is sent its own copy as
				// confirmation.
				sender.sendMessage(player_broadcast_message);
				
			}
			
		}
		return true;
		
	}

}
