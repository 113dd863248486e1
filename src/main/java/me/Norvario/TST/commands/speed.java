/*
 * Sets a player's walking or flying speed from a whole number, scaled by 0.1 into the value Bukkit
 * expects. A player with tt.speed may give just a number, which changes flying speed while in
 * flight and walking speed otherwise. They may also give "fly" or "walk" plus a number for
 * themselves, or those plus a target name for another online player. The console must always use
 * the three-argument form, and every path returns true, including after a parse failure.
 */
package me.Norvario.TST.commands;

import me.Norvario.TST.Library.Strings;
import me.Norvario.TST.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class speed implements CommandExecutor {

	public speed(Main plugin) {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (sender.hasPermission("tt.speed")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.RED + "You must select! /speed <walk/fly> <0/10>");
				} else if (args.length == 1) {
					// The argument is parsed as an integer and then scaled, so "5" gives 0.5 and
					// "10" gives 1.0. A decimal such as "0.5" fails parseInt and lands in the
					// catch.
					double speed1 = 0;
					try {
						speed1 =Integer.parseInt(args[0]);
						speed1 *= 0.1;
						// Accepts up to "10" (1.0). "11" scales to 1.1000000000000001 in double
						// arithmetic and is refused. Negative integers pass this test.
						if (speed1 < 1.1) {
							// With only a number, the player's current flight state decides which
							// speed changes.
							if (player.isFlying()) {
								player.setFlySpeed((float) speed1);
								sender.sendMessage(ChatColor.GOLD
										+ "Your flying speed is now " + args[0]
										+ ".");
							} else {
								player.setWalkSpeed((float) speed1);
								sender.sendMessage(ChatColor.GOLD
										+ "You walking speed is now " + args[0]
										+ ".");
							}
						} else {
							sender.sendMessage(ChatColor.RED
									+ "You can't go so fast!");
						}
					} catch (Exception e) {
						if(args[0].equals("fly")){
							sender.sendMessage(ChatColor.RED + "You must select a speed! /speed fly <0/10>");
						}else if(args[0].equals("walk")){
							sender.sendMessage(ChatColor.RED + "You must select a speed! /speed walk <0/10>");
						}else{
							sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + args[0] + ChatColor.GOLD + "]" + ChatColor.RED + " isn't a number! Do /speed <walk/fly> <0/10> or /speed <0/10>!");
						}
					}
				} else if (args.length == 2) {
					// Two arguments: args[0] must be fly or walk, and args[1] is the number.
					if (!args[0].equals("fly") && !args[0].equals("walk")) {
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED +args[0] + ChatColor.GOLD + "]" +  ChatColor.RED
								+ " isn't fly or walk! Do /speed <walk/fly> <0/10>!");
					} else {
						double speed1 = 0;
						try {
							speed1 =Integer.parseInt(args[1]);
							speed1 *= 0.1;
							if (speed1 < 1.1) {
								if (args[0].equals("fly")) {
									player.setFlySpeed((float) speed1);
									sender.sendMessage(ChatColor.GOLD
											+ "Your flying speed is now "
											+ args[1] + ".");
								} else if (args[0].equals("walk")) {
									player.setWalkSpeed((float) speed1);
									sender.sendMessage(ChatColor.GOLD
											+ "Your walking speed is now "
											+ args[1] + ".");
								} else {
									sender.sendMessage(ChatColor.RED + "You must select! /speed <walk/fly> <0/10>");
								}
							} else {
								sender.sendMessage(ChatColor.RED
										+ "You can't go so fast!");
							}
						} catch (Exception e) {
							sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED +args[1] +ChatColor.GOLD + "]" + ChatColor.RED
									+ " isn't a number! Do /speed <walk/fly> <0/10>!");
							return true;
						}
					}
				} else if (args.length == 3) {
					// Three arguments: mode, number, then the target name in args[2]. The speed is
					// range-checked before the target is tested, so a too-fast value is reported
					// even for an offline name.
					Player target = Bukkit.getServer().getPlayer(args[2]);
					double speed1 = 0;
					try {
						speed1 =Integer.parseInt(args[1]);
						speed1 *= 0.1;
						if (speed1 < 1.1) {
							if (target != null) {
								// Targeting yourself is refused here; the two-argument form sets
								// your own speed.
								if (target != sender) {
									if (args[0].equals("fly")) {
										target.setFlySpeed((float) speed1);
										sender.sendMessage(ChatColor.GOLD
												+ "You give " + ChatColor.GREEN + target.getName() + ChatColor.GOLD + " flying speed "
												+ args[1] + ".");
										target.sendMessage(ChatColor.GOLD + "You have get from " + ChatColor.GREEN + player.getName() + ChatColor.GOLD + " flying speed " + args[1] + ".");
									} else if (args[0].equals("walk")) {
										target.setWalkSpeed((float) speed1);
										sender.sendMessage(ChatColor.GOLD
												+ "You give " + ChatColor.GREEN + target.getName() + ChatColor.GOLD + " walking speed "
												+ args[1] + ".");
										target.sendMessage(ChatColor.GOLD + "You have get from " + ChatColor.GREEN + player.getName() + ChatColor.GOLD + " walking speed " + args[1] + ".");
									} else {
										sender.sendMessage(ChatColor.RED + "You must select! /speed <walk/fly> <0/10> <target>");
									}
								}else{
									sender.sendMessage(Strings.target_not_player);
								}
							}else{
								sender.sendMessage(Strings.target_offline);
							}
						} else {
							sender.sendMessage(ChatColor.RED
									+ "He can't go so fast!");
						}
					} catch (Exception e) {
						sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED + args[1] + ChatColor.GOLD + "]" + ChatColor.RED
								+ " isn't a number!");
						return true;
					}
				} else if (args.length > 3) {
					// More than three arguments is always refused. The lookup only decides between
					// target_not_player, when args[2] resolves to the sender, and target_more
					// otherwise.
					Player target = Bukkit.getServer().getPlayer(args[2]);
					if (target != sender) {
						sender.sendMessage(Strings.target_more);
					} else {
						sender.sendMessage(Strings.target_not_player);
					}
				}
			}else{
				sender.sendMessage(Strings.player_no_permission);
			}
		} else {
			// The console has no speed of its own, so fewer than three arguments gets the usage
			// message.
			if (args.length < 3) {
				sender.sendMessage(ChatColor.RED
						+ "You must select! /speed <walk/fly> <0/10> <target>");
			} else if (args.length == 3) {
				Player target = Bukkit.getServer().getPlayer(args[2]);
				double speed1 = 0;
				try {
				speed1 = Integer.parseInt(args[1]);
				speed1 *= 0.1;
				if (speed1 < 1.1) {
					if (target != null) {
						// An unknown mode word is reported only after the number has parsed and
						// passed the range check.
						if (args[0].equals("fly")) {
							target.setFlySpeed((float) speed1);
							sender.sendMessage(ChatColor.GOLD + "You give "
									+ ChatColor.GREEN + target.getName()
									+ ChatColor.GOLD + " flying speed "
									+ args[1] + ".");
							target.sendMessage(ChatColor.GOLD + "You have get from " + ChatColor.GREEN + "Console" + ChatColor.GOLD + " flying speed " + args[1] + ".");
						} else if (args[0].equals("walk")) {
							target.setWalkSpeed((float) speed1);
							sender.sendMessage(ChatColor.GOLD + "You give "
									+ ChatColor.GREEN + target.getName()
									+ ChatColor.GOLD + " walking speed "
									+ args[1] + ".");
							target.sendMessage(ChatColor.GOLD + "You have get from " + ChatColor.GREEN + "Console" + ChatColor.GOLD + " walking speed " + args[1] + ".");
						}else{
							sender.sendMessage(ChatColor.RED + "You must select! /speed <walk/fly> <0/10> <target>");
						}
					}else{
						sender.sendMessage(Strings.target_offline);						
					}
				}else{
					sender.sendMessage(ChatColor.RED + "He can't go so fast!");
				}
				} catch(Exception e) {
					sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.RED +args[1] +ChatColor.GOLD + "]" + ChatColor.RED
							+ " isn't a number! Do '/speed <walk/fly> <0/10> <target>'");
					return true;
				}
			}else if(args.length > 3){
				sender.sendMessage(Strings.target_more);
			}
		}
		return true;
	}
}
