/*
 * Lifts a server ban for a named player and clears the ban fields in that player's YAML data file.
 * Only a player with tt.unban is served, and the name must match an existing data file, which
 * stands as the test that the player has joined. The online and offline branches differ only in
 * which object is asked whether the player is banned; both lift the ban through the OfflinePlayer.
 * A console sender gets no reply, and every path returns false.
 */
package me.Norvario.TST.commands;

import java.io.File;

import me.Norvario.TST.Library.Strings;
import me.Norvario.TST.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class unban implements CommandExecutor {
	public unban(Main plugin) {
	}

	File targetFile;

	FileConfiguration ftarget;

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			if(sender.hasPermission("tt.unban")){
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "Do /unban <target>");
				} else if (args.length == 1) {
					// getPlayerExact requires the full name. getOfflinePlayer returns an object
					// even for a name that never joined, so existence is judged by the data file
					// instead.
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
					OfflinePlayer offlinetarget = Bukkit.getServer().getOfflinePlayer(args[0]);
					ftarget = new YamlConfiguration();
					// The path uses args[0] as typed, not a name resolved from either lookup.
					targetFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + args[0] + ".yml");
					if(target!= null){
						if(targetFile.exists()){
							if(target.isBanned()){
								sender.sendMessage(ChatColor.GOLD + "You have unban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + "!");
								if(targetFile.exists()){
									try{
										ftarget.load(targetFile);
										// ban.ban is set to false and ban.reason to a single
										// space. Any load or save error is ignored, and the server
										// ban below is still lifted.
										ftarget.set("ban.ban", false);
										ftarget.set("ban.reason", " ");
										ftarget.save(targetFile);
									}catch(Exception e){
									}
								}
								offlinetarget.setBanned(false);
							}else{
								sender.sendMessage("That player is not banned!");
							}
						}else{
							sender.sendMessage(ChatColor.RED + "There have never joined a player with that name!");
						}
					}else{
						if(targetFile.exists()){
							if(offlinetarget.isBanned()){
								sender.sendMessage(ChatColor.GOLD + "You have unban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + "!");
								if(targetFile.exists()){
									try{
										ftarget.load(targetFile);
										ftarget.set("ban.ban", false);
										ftarget.set("ban.reason", " ");
										ftarget.save(targetFile);
									}catch(Exception e){
									}
								}
								offlinetarget.setBanned(false);
							}else{
								sender.sendMessage(ChatColor.RED + "That person isn't ban!");
							}
						}else{
							sender.sendMessage(ChatColor.RED + "There have never joined a player with that name!");
						}
					}
				} else {
					sender.sendMessage(ChatColor.RED + "You can only select one player at the time!");
				}
			}else{
				sender.sendMessage(Strings.player_no_permission);
			}
		}
		return false;
	}
}
