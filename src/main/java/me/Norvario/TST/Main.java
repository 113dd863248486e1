/*
 * Plugin entry point: onEnable creates the data folders and a default config.yml, loads it into
 * the static config that EventsHandler and onDebug read, registers both listeners and binds each
 * command name to its executor. The static player and playerFile are reused by playerJoin for
 * every join, which keeps a per-player file named by UUID alongside EventsHandler's file named by
 * login name.
 */
package me.Norvario.TST;

import java.io.File;
import java.io.IOException;

import me.Norvario.TST.Library.EventsHandler;
import me.Norvario.TST.commands.ban;
import me.Norvario.TST.commands.broadcast;
import me.Norvario.TST.commands.fly;
import me.Norvario.TST.commands.heal;
import me.Norvario.TST.commands.kick;
import me.Norvario.TST.commands.msg;
import me.Norvario.TST.commands.nickname;
import me.Norvario.TST.commands.repair;
import me.Norvario.TST.commands.speed;
import me.Norvario.TST.commands.unban;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	File tst;
	File playerdata;
	public static File configFile;
	public static FileConfiguration config;

	public static File playerFile;
	public static FileConfiguration player;
	
	/**
	 * Load errors are swallowed and leave config empty; getBoolean then returns false, so the
	 * login message and debug output stay off.
	 */
	public void loadConfig() {
		try {
			config.load(configFile);
		} catch(Exception e) {
			
		}

	}
	
	/**
	 * Needs onEnable to have run first, since config is null until then.
	 */
	public static void onDebug(String label) {
		if(config.getBoolean("debug")) {
			Bukkit.getServer().getLogger().info(label);
		}
	}
	
	@Override
	public void onEnable() {
		
		tst = new File("plugins/Ternytet_Server_Tools");
		playerdata = new File("plugins/Ternytet_Server_Tools/PlayerData");
		configFile = new File("plugins/Ternytet_Server_Tools/config.yml");
		
		player = new YamlConfiguration();
		config = new YamlConfiguration();
		
		// The parent folder is made first because mkdir creates only one level; reversing these
		// two steps would leave PlayerData uncreated.
		if(!tst.exists()) {
			tst.mkdir();
		}
		
		if(!playerdata.exists()) {
			playerdata.mkdir();
		}
		
		// Defaults are written only when the file is missing, so edits to an existing config
		// survive restarts.
		if(!configFile.exists()) {
			try {
				configFile.createNewFile();
				config.set("login.loginmessage", false);
				config.set("login.message", "Welcome player!");
				config.set("debug", false);
				config.save(configFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		// Runs after the default write so a fresh install reads the values just saved.
		loadConfig();
		
		new EventsHandler(this);
		getServer().getPluginManager().registerEvents(this, this);
		
		// Each name must be declared in the plugin descriptor; getCommand returns null otherwise,
		// and setExecutor would then throw and stop the rest of enable.
		getCommand("heal").setExecutor(new heal(this));
		getCommand("fly").setExecutor(new fly(this));
		getCommand("repair").setExecutor(new repair(this));
		getCommand("kick").setExecutor(new kick(this));
		getCommand("broadcast").setExecutor(new broadcast(this));
		getCommand("msg").setExecutor(new msg(this));
		getCommand("speed").setExecutor(new speed(this));
		getCommand("nickname").setExecutor(new nickname(this));
		getCommand("unban").setExecutor(new unban(this));
		getCommand("ban").setExecutor(new ban(this));

	}
	
	@Override
	public void onDisable() {
		
	}
	
    /**
     * The file is keyed by UUID, so a renamed account keeps its data. The stored name is brought
     * up to date on join. It runs before EventsHandler, whose nickname from /nickname then wins.
     */
    @EventHandler(priority=EventPriority.LOW)
    public void playerJoin(PlayerJoinEvent event) {
    	
    	playerFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + event.getPlayer().getUniqueId().toString() + ".yml");
    	
    	if(playerFile.exists()) {
    		try {
				player.load(playerFile);
				event.getPlayer().setDisplayName(player.getString("nickname"));
				// The file is rewritten only when the account name changed, e.g. stored "Steve"
				// and now "Steven" updates name while nickname is kept.
				if(!event.getPlayer().getName().equals(player.getString("name"))) {
					player.set("name", event.getPlayer().getName());
					player.save(playerFile);
				}
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
    	} else {
    		try {
    			playerFile.createNewFile();
				player.set("name", event.getPlayer().getName());
				player.set("PlayerID", event.getPlayer().getUniqueId().toString());
				player.set("nickname", event.getPlayer().getName());
				player.set("ban.ban", false);
				player.set("ban.reason", " ");
				player.save(playerFile);
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
    }
}
