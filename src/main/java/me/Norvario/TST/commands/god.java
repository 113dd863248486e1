/*
 * Command executor that takes no action: onCommand returns false for every input, so Bukkit
 * answers with the command's usage text.
 */
package me.Norvario.TST.commands;

import me.Norvario.TST.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class god implements CommandExecutor, Listener{
	
	public god(Main instance) {
		
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		return false;
		
	}

}
