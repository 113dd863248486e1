/*
 * Sets a player's display name and mirrors it into that player's YAML data file. With no argument,
 * a player resets to their account name. With one argument, they set their own nickname. With two,
 * the first argument is the nickname and the second names the online player who receives it. The
 * console may only use the two-argument form, and the data file is updated only if it already
 * exists; it is never created here.
 */
package me.Norvario.TST.commands;

import java.io.File;
import java.io.IOException;

import me.Norvario.TST.Library.Strings;
import me.Norvario.TST.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class nickname implements CommandExecutor {
	public nickname(Main plugin) {
	}

	/**
	 * These instance fields are reused by every call, but each call assigns fresh
	 * YamlConfiguration objects and new File paths before use, so no data carries over between
	 * commands.
	 */
	File playerFile;

	FileConfiguration fplayer;

	File targetFile;

	FileConfiguration ftarget;

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		ftarget = new YamlConfiguration();
		fplayer = new YamlConfiguration();
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// The path is relative to the server's working directory and keyed by the exact
			// account name, for example plugins/Ternytet_Server_Tools/PlayerData/Steve.yml.
			playerFile = new File("plugins/Ternytet_Server_Tools/PlayerData/"
					+ player.getName() + ".yml");
			if(sender.hasPermission("tt.nickname")){
				if (args.length == 0) {
					player.setDisplayName(player.getName());
					player.sendMessage(ChatColor.GOLD + "Your nickname is now '"
							+ ChatColor.GREEN + player.getName() + ChatColor.GOLD
							+ "'.");
					if (playerFile.exists()) {
						// Loading first keeps the file's other keys; saving the fresh
						// configuration without a load would write only "nickname".
						try {
							fplayer.load(playerFile);
							fplayer.set("nickname", player.getName());
							fplayer.save(playerFile);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
					}
				}else if (args.length == 1) {
					player.setDisplayName(args[0]);
					player.sendMessage(ChatColor.GOLD + "Your nickname is now '"
							+ ChatColor.GREEN + args[0] + ChatColor.GOLD
							+ "'.");
					if (playerFile.exists()) {
						try {
							fplayer.load(playerFile);
							fplayer.set("nickname", args[0]);
							fplayer.save(playerFile);
						} catch (IOException | InvalidConfigurationException e) {
							e.printStackTrace();
						}
					}
				} else if (args.length == 2) {
					// The target comes from args[1] and the nickname is args[0], so "/nickname Bob
					// Alice" gives Alice the nickname Bob.
					Player target = Bukkit.getServer().getPlayer(args[1]);
					if(target != null){
						// A player naming themselves as the target is refused; the one-argument
						// form covers that case.
						if(target != sender){
							targetFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + target.getName() + ".yml");
							sender.sendMessage(ChatColor.GOLD + "You have change " + target.getName() + " nickname to '"+ ChatColor.GREEN + args[0] + ChatColor.GOLD + "'.");
							target.sendMessage(ChatColor.GOLD + "Your nickname is Change to '" +ChatColor.GREEN + args[0] + ChatColor.GOLD + "'.");
							target.setDisplayName(args[0]);
							if(targetFile.exists()){
								try{
									ftarget.load(targetFile);
									ftarget.set("nickname", args[0]);
									ftarget.save(targetFile);
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						}else{
							sender.sendMessage(Strings.target_not_player);
						}
					}else{
						sender.sendMessage(Strings.target_offline);
					}
				}else if(args.length >= 3){
					sender.sendMessage(Strings.target_more);
				}
			}else{
				sender.sendMessage(Strings.player_no_permission);
			}
		}else{
			// The console has no display name of its own, so zero or one argument is answered with
			// player_only.
			if (args.length <= 1) {
				sender.sendMessage(Strings.player_only);
			}else if (args.length == 2) {
				Player Target = Bukkit.getServer().getPlayer(args[1]);
				if (Target != null) {
					targetFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + Target.getName() + ".yml");
					sender.sendMessage(ChatColor.GOLD + "You have change " + Target.getName() + " nickname to '" +ChatColor.GREEN + args[0] + ChatColor.GOLD + "'.");
					Target.sendMessage(ChatColor.GOLD + "Your nickname is Change to '" +ChatColor.GREEN + args[0] + ChatColor.GOLD + "'.");
					Target.setDisplayName(args[0]);
					if(targetFile.exists()){
						try {
							ftarget.load(targetFile);
							ftarget.set("nickname", args[0]);
							ftarget.save(targetFile);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					sender.sendMessage(Strings.target_offline);
				}
			}else if(args.length >= 3){
				sender.sendMessage(Strings.target_more);
			}
		}
		return true;
	}
	
}
