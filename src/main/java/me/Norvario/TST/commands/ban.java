/*
 * Handles /ban for online and offline targets, sent by a player or the console. The reason comes
 * from every argument after the name; the name passes isInPlayerData, then a branch is picked by
 * sender kind and argument count. Each branch writes ban.ban and ban.reason into the target's
 * PlayerData file when it exists, then adds the server ban, kicking a target who is online. The
 * ban.reason saved here is what EventsHandler shows when a banned player's login is refused. The
 * ftarget and targetFile fields are replaced on each call and carry nothing between commands.
 */
package me.Norvario.TST.commands;

import java.io.File;
import java.io.IOException;

import me.Norvario.TST.Library.Strings;
import me.Norvario.TST.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class ban implements CommandExecutor {
	
	File targetFile;
	FileConfiguration ftarget;
	
	public ban(Main instance) {
		
	}
	
	/**
	 * Covers the name-based getPlayerExact, getOfflinePlayer and setBanned calls below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Joins args from index 1 with a trailing space each, e.g. ["Steve", "griefing", "spawn"]
		// gives "griefing spawn "; with one argument it stays empty and the fixed text is used
		// instead.
		String args_1_all = "";
		
		for(int i = 1; i < args.length; i++) {
			args_1_all = args_1_all + args[i] + " ";
		}
		
		// Only names that resolve outside the PlayerData folder fail here, and returning false
		// makes Bukkit print the usage as well; a name whose file is absent passes and is caught
		// by the exists checks further down.
		if(args.length > 0 && !isInPlayerData(args[0])) {
			sender.sendMessage(ChatColor.RED + "There have never joined a player with that name!");
			return false;
		}
		
		if(sender instanceof Player) {
			// Player senders need tt.ban; console senders take the else branch below with no
			// permission check.
			if(sender.hasPermission("tt.ban")) {	
				
				if(args.length == 0) {
				
					sender.sendMessage(ChatColor.RED + "Do /ban <player> <reason>");
				
				} else if(args.length == 1) {
					
					// getPlayerExact matches the full name ignoring case, so a partial name falls
					// to the offline branch; getOfflinePlayer by name returns an object even for
					// unknown names and is used there for the ban-list lookup.
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
	                OfflinePlayer offlinetarget = Bukkit.getServer().getOfflinePlayer(args[0]);
	                
	                ftarget = new YamlConfiguration();
	                // The file is addressed by the text as typed, not by target.getName(), so on a
	                // case-sensitive file system a differently cased name finds no file and only
	                // the server ban is applied.
	                targetFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + args[0] + ".yml");
	                
	                if(target != null) {
	                	
	                	// A reference check works because getPlayerExact returns the live Player
	                	// object, the same one as the sender when they name themselves.
	                	if(target != sender) {
	                		
	                		// Operators cannot be banned by players; the console path below has no
	                		// such check.
	                		if(!target.isOp()) {
	                			
	                			sender.sendMessage(ChatColor.GOLD + "You have ban " + ChatColor.GREEN + target.getName() + ChatColor.GOLD + " from the server!");
	                            if(targetFile.exists()) {
	                            	try {
	                            		ftarget.load(targetFile);
	                            		ftarget.set("ban.ban", true);
	                            		ftarget.set("ban.reason", "You are banned from this server!");
	                            		ftarget.save(targetFile);
	                            	} catch(Exception e) {
	                            		e.printStackTrace();
	                            	}
	                            }
	                            
	                            // The server ban is added before the kick so the next login
	                            // attempt is refused with KICK_BANNED.
	                            target.setBanned(true);
	                            target.kickPlayer(ChatColor.RED + "You are banned from this server!");
	                			
	                		} else {
	                			
	                			sender.sendMessage(ChatColor.RED + "You can't ban that person!");
	                			
	                		}
	                		
	                	} else {
	                		
	                		sender.sendMessage(ChatColor.RED + "You can't ban yourself!");
	                		
	                	}
	                	
	                } else {
	                	
	                	// For offline targets the file's existence is the test that the name has
	                	// joined before; a refused ban leaves both the file and the ban list
	                	// unchanged.
	                	if(targetFile.exists()) {
	                		
	                		// isBanned reads the server ban list, not ban.ban, so a name listed
	                		// there is reported as already banned whatever its file says.
	                		if(!offlinetarget.isBanned()) {
	                			
	                			sender.sendMessage(ChatColor.GOLD + "You haved ban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + " from the server!");
	                			
	                            if(targetFile.exists()) {
	                            	try {
	                            		ftarget.load(targetFile);
	                            		ftarget.set("ban.ban", true);
	                            		ftarget.set("ban.reason", "You are banned from this server!");
	                            		ftarget.save(targetFile);
	                            	} catch(Exception e) {
	                            		
	                            	}
	                            }
	                            
	                            // Runs even if the file update above failed, since that catch only
	                            // swallows the error.
	                            offlinetarget.setBanned(true);
	                			
	                		} else {

	                			sender.sendMessage(ChatColor.RED + "That person is already ban!");
	                			
	                		}
	                		
	                	} else {
	                		
	                		sender.sendMessage(ChatColor.RED + "There have never joined a player with that name!");
	                		
	                	}
	                	
	                }
					
				} else if(args.length > 1) {
					
					// Same checks as the one-argument branch, but the typed reason is saved and
					// shown in the kick text instead of the fixed message.
					Player target = Bukkit.getServer().getPlayerExact(args[0]);
	                OfflinePlayer offlinetarget = Bukkit.getServer().getOfflinePlayer(args[0]);
	                
	                ftarget = new YamlConfiguration();
	                targetFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + args[0] + ".yml");
	                
	                if(target != null) {
	                	
	                	if(target != sender) {
	                		
	                		if(!target.isOp()) {
	                			
	                			sender.sendMessage(ChatColor.GOLD + "You have ban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + " reason: " + args_1_all);
	                            if(targetFile.exists()) {
	                            	try {
	                            		ftarget.load(targetFile);
	                            		ftarget.set("ban.ban", true);
	                            		ftarget.set("ban.reason", args_1_all);
	                            		ftarget.save(targetFile);
	                            	} catch(Exception e) {
	                            		
	                            	}
	                            }
	                            target.setBanned(true);
	                            // The kick text uses the same "reason: " form EventsHandler sends
	                            // on later refused logins.
	                            target.kickPlayer(ChatColor.RED + "reason: " + args_1_all);
	                			
	                		} else {
	                			
	                			sender.sendMessage(ChatColor.RED + "You can't ban that person!");
	                			
	                		}
	                		
	                	} else {
	                		
	                		sender.sendMessage(ChatColor.RED + "You can't ban yourself!");
	                		
	                	}
	                	
	                } else {
	                	
	                	if(targetFile.exists()) {
	                		
	                		if(!offlinetarget.isBanned()) {
	                			
	                			sender.sendMessage(ChatColor.GOLD + "You have ban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + " reason: " + args_1_all);
	                
	                            // No exists check is repeated here because the enclosing condition
	                            // has already confirmed the file.
	                            try {
	                            	ftarget.load(targetFile);
	                            	ftarget.set("ban.ban", true);
	                            	ftarget.set("ban.reason", args_1_all);
	                            	ftarget.save(targetFile);
	                            } catch(Exception e) {
	                            		
	                            }
	                            
	                            offlinetarget.setBanned(true);
	                			
	                		} else {
	                			
	                			sender.sendMessage(ChatColor.RED + "That person is already ban!");
	                			
	                		}
	                		
	                	} else {
	                		
	                		sender.sendMessage(ChatColor.RED + "There have never joined a player with that name!");
	                		
	                	}
	                	
	                }
					
				}
	                
			} else {
				
				sender.sendMessage(Strings.player_no_permission);
				
			}
	                
		} else {
			
			// Same flow as the player branch minus the permission, self and operator checks, so
			// the console can ban operators.
			if(args.length == 0) {
				
				sender.sendMessage(ChatColor.RED + "Do /ban <player> <reason>");
			
			} else if(args.length == 1) {
				
				Player target = Bukkit.getServer().getPlayerExact(args[0]);
                OfflinePlayer offlinetarget = Bukkit.getServer().getOfflinePlayer(args[0]);
                
                ftarget = new YamlConfiguration();
                targetFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + args[0] + ".yml");
                
                if(target != null) {
                	
                	sender.sendMessage(ChatColor.GOLD + "You have ban " + ChatColor.GREEN + target.getName() + ChatColor.GOLD + " from the server!");
                    if(targetFile.exists()) {
                    	try {
                    		ftarget.load(targetFile);
                    		ftarget.set("ban.ban", true);
                    		ftarget.set("ban.reason", "You are banned from this server!");
                    		ftarget.save(targetFile);
                    	} catch(Exception e) {
                    		e.printStackTrace();
                    	}
                    }
                    
                    target.setBanned(true);
                    target.kickPlayer(ChatColor.RED + "You are banned from this server!");
                	
                } else {
                	
                	if(targetFile.exists()) {
                		
                		if(!offlinetarget.isBanned()) {
                			
                			sender.sendMessage(ChatColor.GOLD + "You haved ban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + " from the server!");
                			
                            if(targetFile.exists()) {
                            	try {
                            		ftarget.load(targetFile);
                            		ftarget.set("ban.ban", true);
                            		ftarget.set("ban.reason", "You are banned from this server!");
                            		ftarget.save(targetFile);
                            	} catch(Exception e) {
                            		
                            	}
                            }
                            
                            offlinetarget.setBanned(true);
                			
                		} else {

                			sender.sendMessage(ChatColor.RED + "That person is already ban!");
                			
                		}
                		
                	} else {
                		
                		sender.sendMessage(ChatColor.RED + "There have never joined a player with that name!");
                		
                	}
                	
                }
				
			} else if(args.length > 1) {
				
				Player target = Bukkit.getServer().getPlayerExact(args[0]);
                OfflinePlayer offlinetarget = Bukkit.getServer().getOfflinePlayer(args[0]);
                
                ftarget = new YamlConfiguration();
                targetFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + args[0] + ".yml");
                
                if(target != null) {
                			
                	sender.sendMessage(ChatColor.GOLD + "You have ban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + " reason: " + args_1_all);
                    if(targetFile.exists()) {
                    	try {
                    		ftarget.load(targetFile);
                    		ftarget.set("ban.ban", true);
                    		ftarget.set("ban.reason", args_1_all);
                    		ftarget.save(targetFile);
                    	} catch(Exception e) {
                    		
                    	}
                    }
                    target.setBanned(true);
                    target.kickPlayer(ChatColor.RED + "reason: " + args_1_all);
                			
                } else {
                	
                	if(targetFile.exists()) {
                		
                		if(!offlinetarget.isBanned()) {
                			
                			sender.sendMessage(ChatColor.GOLD + "You have ban " + ChatColor.GREEN + args[0] + ChatColor.GOLD + " reason: " + args_1_all);
                
                            try {
                            	ftarget.load(targetFile);
                            	ftarget.set("ban.ban", true);
                            	ftarget.set("ban.reason", args_1_all);
                            	ftarget.save(targetFile);
                            } catch(Exception e) {
                            		
                            }
                            
                            offlinetarget.setBanned(true);
                			
                		} else {
                			
                			sender.sendMessage(ChatColor.RED + "That person is already ban!");
                			
                		}
                		
                	} else {
                		
                		sender.sendMessage(ChatColor.RED + "There have never joined a player with that name!");
                		
                	}
                	
                }
				
			}

		}
		
		// Every handled path, refusals included, returns true so Bukkit adds no usage text; only
		// the name check at the top returns false.
		return true;
		
	}
	
	/**
	 * Returns true when name + ".yml", once made canonical, sits directly inside PlayerData; it
	 * does not check that the file exists. "Steve" gives PlayerData/Steve.yml with parent
	 * PlayerData, true; "../config" gives parent Ternytet_Server_Tools, false; "a/b" gives parent
	 * PlayerData/a, false.
	 */
	private static boolean isInPlayerData(String name) {
		File base = new File("plugins/Ternytet_Server_Tools/PlayerData");
		try {
			// Both sides are made canonical so ".." segments and symbolic links resolve the same
			// way before the comparison.
			File parent = new File(base, name + ".yml").getCanonicalFile().getParentFile();
			return parent != null && parent.equals(base.getCanonicalFile());
		} catch(IOException e) {
			return false;
		}
	}

}
