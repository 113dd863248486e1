/*
 * Keeps each player's name-keyed YAML file in step with login and join: onPlayerLogin, at HIGH
 * priority, saves defaults when the file cannot be loaded and swaps a server-ban kick message for
 * the stored reason, and onPlayerJoin sends the configured welcome text and applies a stored
 * nickname. Both handlers overwrite the playerFile and fplayer fields on every event, so these
 * hold only the latest player's data.
 */
package me.Norvario.TST.Library;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import me.Norvario.TST.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class EventsHandler implements Listener {
	
    File playerFile;
    FileConfiguration fplayer;
	
	public EventsHandler(Main instance) {
		
		instance.getServer().getPluginManager().registerEvents(this, instance);
		
	}
	
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
    	
    	fplayer = new YamlConfiguration();
    	playerFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + event.getPlayer().getName() + ".yml");
    	
	    try {
	    	// A missing or unreadable file leaves fplayer empty; both keys then read null,
	    	// Objects.equals(null, null) is true, and the display name is left untouched.
	    	fplayer.load(playerFile);
	    } catch(Exception e) {
	    	
	    }
	    
    	if(Main.config.getBoolean("login.loginmessage")) {
    		
    		event.getPlayer().sendMessage(ChatColor.GOLD + Main.config.getString("login.message"));
    		
    	}
    	if(!Objects.equals(fplayer.getString("nickname"), fplayer.getString("name"))) {
    		
    		event.getPlayer().setDisplayName(fplayer.getString("nickname"));
    		
    	}
    	
    }
    
    @EventHandler(priority=EventPriority.HIGH)
    public void onPlayerLogin(PlayerLoginEvent event) {
    	
    	fplayer = new YamlConfiguration();
    	playerFile = new File("plugins/Ternytet_Server_Tools/PlayerData/" + event.getPlayer().getName() + ".yml");
    	
    	try {
    		// Any load failure leads here, including an existing file that is not valid YAML, and
    		// the defaults are then saved over that file.
    		fplayer.load(playerFile);
    	} catch(Exception e) {
    		try {
    			playerFile.createNewFile();
    			fplayer.set("name", event.getPlayer().getName());
    			fplayer.set("nickname", event.getPlayer().getName());
    			fplayer.set("password", " ");
    			fplayer.set("register", false);
    			fplayer.set("ban.ban", false);
    			fplayer.set("ban.reason", " ");
    			fplayer.save(playerFile);
    		} catch(IOException ex) {
    			ex.printStackTrace();
    		}
    		
    	}
    	// KICK_BANNED comes from the server ban list; the shown reason is ban.reason as the ban
    	// command wrote it, or the single space saved by the defaults above.
    	if(event.getResult() == PlayerLoginEvent.Result.KICK_BANNED) {
    		
    		if(playerFile.exists()) {
    			
    			event.setKickMessage(ChatColor.RED + "reason: " + fplayer.getString("ban.reason"));

    		} 	
    	}
    }
}
