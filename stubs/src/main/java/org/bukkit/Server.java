// Stand-in for the Bukkit server (not the real one): the members the plug-in calls, and a plain
// console server. main loads the plug-in that plugin.yml on the classpath names, enables it, takes
// console lines from standard input (see the README), and disables it when the input ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println("[Console] " + message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public String getName() {
			return "Console";
		}
	};
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	/** Every name seen while the server runs, by exact name: bans, operators and permissions stay. */
	private final Map<String, Player> players = new LinkedHashMap<>();

	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		new File("plugins").mkdir();
		Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		for(Map.Entry<String, Map<String, String>> command : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			server.commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		// onLoad is never called in this stub, while Bukkit calls it before onEnable.
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.console(line.trim());
			} catch(RuntimeException e) {
				System.out.println("Error in '" + line + "': " + e);
			}
		}
		plugin.onDisable();
	}

	private void console(String line) {
		String[] words = line.split("\\s+");
		if(line.isEmpty()) {
			return;
		} else if(line.startsWith("/")) {
			runCommand(console, line.substring(1));
			return;
		} else if(words[0].endsWith(":")) {
			String name = words[0].substring(0, words[0].length() - 1);
			String text = line.substring(words[0].length()).trim();
			Player player = record(name);
			if(!player.online) {
				System.out.println(name + " is not online");
			} else if(text.startsWith("/")) {
				runCommand(player, text.substring(1));
			} else {
				// Chat goes straight to online players with no chat event fired, while Bukkit
				// fires AsyncPlayerChatEvent, so listeners never see chat here.
				for(Player online : getOnlinePlayers()) {
					online.sendMessage("<" + player.displayName + "> " + text);
				}
			}
			return;
		}
		Player player = record(words[1]);
		switch(words[0]) {
		case "join":
			if(words.length > 2) {
				player.uniqueId = UUID.fromString(words[2]);
			}
			PlayerLoginEvent login = new PlayerLoginEvent(player, player.banned ? Result.KICK_BANNED : Result.ALLOWED);
			pluginManager.callEvent(login);
			if(login.getResult() != Result.ALLOWED) {
				player.sendMessage(login.getKickMessage());
				return;
			}
			player.online = true;
			pluginManager.callEvent(new PlayerJoinEvent(player));
			return;
		case "quit":
			player.online = false;
			return;
		case "op":
			player.op = true;
			return;
		case "perm":
			player.permissions.add(words[2]);
			return;
		case "set":
			switch(words[2]) {
			case "health":
				player.setHealth(Double.parseDouble(words[3]));
				return;
			case "durability":
				player.getItemInHand().setDurability(Short.parseShort(words[3]));
				return;
			case "flying":
				// As in play, only a player that may fly can be flying.
				player.flying = player.allowFlight && Boolean.parseBoolean(words[3]);
				return;
			}
			break;
		case "info":
			System.out.println(player.getName() + ": display name " + player.displayName + ", op " + player.op
					+ ", health " + player.health + ", allow-flight " + player.allowFlight + ", flying " + player.flying
					+ ", walk speed " + player.walkSpeed + ", fly speed " + player.flySpeed
					+ ", durability " + player.getItemInHand().getDurability() + ", banned " + player.banned);
			return;
		}
		System.out.println("Unknown line: " + line);
	}

	private void runCommand(CommandSender sender, String line) {
		String[] words = line.split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Player record(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public List<Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<>();
		for(Player player : players.values()) {
			if(player.online) {
				online.add(player);
			}
		}
		return online;
	}

	/**
	 * The online player of that name ignoring case, else the first whose name starts with it.
	 */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		if(exact != null) {
			return exact;
		}
		// The first prefix match in join order wins here, while Bukkit's getPlayer picks the
		// matching online player with the shortest name.
		for(Player player : getOnlinePlayers()) {
			if(player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return player;
			}
		}
		return null;
	}

	/**
	 * The online player of that name ignoring case.
	 */
	public Player getPlayerExact(String name) {
		for(Player player : getOnlinePlayers()) {
			if(player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return record(name);
	}
}
