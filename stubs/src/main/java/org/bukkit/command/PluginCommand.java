// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.command;

/**
 * A command declared in plugin.yml. When its executor returns false the sender gets the usage.
 */
public class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if(!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
	}
}
