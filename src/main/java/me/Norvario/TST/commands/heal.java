/*
 * Handles /heal by branching first on whether the sender is a player, then on permission and
 * argument count. Every path sends exactly one message to the sender, and a healed target gets a
 * second message naming who healed them. The constructor ignores its Main argument, so the
 * executor keeps no state between calls.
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

/**
 * Sets health to full (20). tt.heal lets a player heal only themselves; tt.heal.* also allows
 * naming another online player. The console must always name a target.
 */
public class heal implements CommandExecutor {
	
	public heal(Main instance) {
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			// Either node lets a player heal themselves; only tt.heal.* opens the branch that
			// takes a target name.
			if(sender.hasPermission("tt.heal") || sender.hasPermission("tt.heal.*")) {
				
				if(args.length == 0) {
					
					((Player)sender).setHealth(20);
					sender.sendMessage(ChatColor.GOLD + "You are healed.");
					
				} else if(sender.hasPermission("tt.heal.*")) {
					
					if(args.length == 1) {
						
						// getPlayer also matches the start of an online name, so "/heal Bo" can
						// reach Bob; an unknown or offline name gives null.
						Player target = Bukkit.getServer().getPlayer(args[0]);
						
						if(target != null) {
							
							// A player who names themselves, even by a prefix of their own name,
							// is refused here; healing oneself goes through the form with no
							// arguments.
							if(target != sender) {
								
								target.setHealth(20);
								sender.sendMessage(ChatColor.GOLD + "You have healed " + target.getName() + ".");
								target.sendMessage(ChatColor.GOLD + "You are healed by " + sender.getName() + ".");
								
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
					
					// Reached with arguments but only tt.heal: naming any target, even oneself,
					// needs tt.heal.*.
					sender.sendMessage(Strings.player_no_permission);
					
				}
				
			} else {
				
				sender.sendMessage(Strings.player_no_permission);
				
			}
			
		} else {
			
			if(args.length == 0) {
				
				// With no arguments the console has nobody to heal, since it is not a Player.
				sender.sendMessage(Strings.player_only);
				
			} else if(args.length == 1) {
				
				Player target = Bukkit.getServer().getPlayer(args[0]);
				
				if(target != null) {
					
					target.setHealth(20);
					sender.sendMessage(ChatColor.GOLD + "You have healed " + target.getName() + ".");
					target.sendMessage(ChatColor.GOLD + "You are healed by the console.");
					
				} else {
					
					sender.sendMessage(Strings.target_offline);
					
				}
				
			} else if(args.length > 1) {
				
				sender.sendMessage(Strings.target_more);
				
			}
			
		}
		
		// Returning true on every path means the usage text is never shown; each error is reported
		// by the messages above instead.
		return true;
		
	}

}
