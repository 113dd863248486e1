/*
 * Toggles the allow-flight flag for the sender or a named online player and tells both sides the
 * new state. With no argument the sender toggles their own flag, which needs tt.fly or tt.fly.*;
 * naming a target needs tt.fly.*. The console must name a target and is not permission-checked.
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
import org.bukkit.event.Listener;

public class fly implements CommandExecutor, Listener {
	
	public fly(Main instance) {
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			// Holding only tt.fly.* is enough for toggling yourself too.
			if(sender.hasPermission("tt.fly") || sender.hasPermission("tt.fly.*")) {
				
				if(args.length == 0) {
					
					// The message follows the state before the toggle: currently allowed means
					// flight is now being turned off.
					if(((Player)sender).getAllowFlight()) {
							
						sender.sendMessage(ChatColor.GOLD + "Flying is " + ChatColor.RED + "Disable.");
						((Player)sender).setAllowFlight(false);
						
					} else {
						
						sender.sendMessage(ChatColor.GOLD + "Flying is " + ChatColor.GREEN + "Enable.");
						((Player)sender).setAllowFlight(true);
						
					}
					
				} else if(sender.hasPermission("tt.fly.*")) {
					
					if(args.length == 1) {
						
						// getPlayer matches names case-insensitively and can match by prefix,
						// unlike the getPlayerExact used by ban, so "Ste" may select "Steve".
						Player target = Bukkit.getServer().getPlayer(args[0]);
						
						if(target != null) {
							
							// Naming yourself is refused here even though using no argument
							// toggles the same flag.
							if(target != sender) {
								
								if(target.getAllowFlight()) {
										
									sender.sendMessage(ChatColor.GOLD + "You " + ChatColor.RED + "Disable " + ChatColor.GOLD + target.getName() + " his fly.");
									target.sendMessage(ChatColor.GOLD + "Your flying is " + ChatColor.RED + "Disable" + ChatColor.GOLD + " by " + sender.getName() + ".");
									target.setAllowFlight(false);
									
								} else {
									
									sender.sendMessage(ChatColor.GOLD + "You " + ChatColor.GREEN + "Enable "+ ChatColor.GOLD + target.getName() + " his fly.");
									target.sendMessage(ChatColor.GOLD + "Your flying is " + ChatColor.GREEN + "Enable" + ChatColor.GOLD + " by " + sender.getName() + ".");
									target.setAllowFlight(true);
									
								}
								
							} else {
								
								sender.sendMessage(Strings.target_not_player);
								
							}
							
						} else {
							
							sender.sendMessage(Strings.target_offline);
							
						}
						
					} else if(args.length > 1) {
						
						sender.sendMessage(Strings.target_more);
						
					}
					
				} else {
					
					sender.sendMessage(Strings.player_no_permission);
					
				}
				
			} else {
				
				sender.sendMessage(Strings.player_no_permission);
				
			}
			
		} else {
			
			if(args.length == 0) {
				
				sender.sendMessage(Strings.player_only);
				
				
			} else if(args.length == 1) {
				
				// No self check is needed because the console is never a Player.
				Player target = Bukkit.getServer().getPlayer(args[0]);
				
				if(target != null) {
					
					if(target.getAllowFlight()) {
							
						sender.sendMessage(ChatColor.GOLD + "You " + ChatColor.RED + "Disable " + ChatColor.GOLD + target.getName() + " his fly.");
						target.sendMessage(ChatColor.GOLD + "Your flying is " + ChatColor.RED + "Disable" + ChatColor.GOLD + " by the console.");
						target.setAllowFlight(false);
						
					} else {
						
						sender.sendMessage(ChatColor.GOLD + "You " + ChatColor.GREEN + "Enable "+ ChatColor.GOLD + target.getName() + " his fly.");
						target.sendMessage(ChatColor.GOLD + "Your flying is " + ChatColor.GREEN + "Enable" + ChatColor.GOLD + " by the console.");
						target.setAllowFlight(true);
						
					}
						
				} else {
					
					sender.sendMessage(Strings.target_offline);
					
				}
				
			} else if(args.length > 1) {
						
				sender.sendMessage(Strings.target_more);
				
			}
			
		}
		
		return true;
		
	}

}
