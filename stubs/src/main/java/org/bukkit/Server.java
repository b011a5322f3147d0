// Stand-in for the Minecraft server's API, not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads one plug-in jar, then runs the lines typed on standard input. */
public class Server {
	private final File folder;
	private final World world = new World();
	private final Map<String, CraftPlayer> players = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	/** The server console: it has every permission and receives messages as [to console]. */
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println("[to console] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private Class<?> main;
	private JavaPlugin plugin;

	/** Plug-ins keep their files in folder/plugins/. */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!server.type(line)) return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.type("stop");
	}

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public File getWorldContainer() {
		return folder;
	}

	/** Loads the plug-in jar (or classes folder) named in its plugin.yml and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		main = loader.loadClass(new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain());
		enable();
	}

	private void enable() throws Exception {
		plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	private CraftPlayer player(String name) {
		return players.computeIfAbsent(name, n -> new CraftPlayer(n, new Location(world, 0, 64, 0)));
	}

	/** Runs one typed line: join NAME, op NAME, NAME /command args, /command args (the console), reload or stop. False once stopped. */
	public boolean type(String line) throws Exception {
		String[] words = line.trim().split(" ", 2);
		if (words[0].equals("stop")) {
			pluginManager.disablePlugin(plugin);
			return false;
		} else if (words[0].equals("reload")) {
			pluginManager.disablePlugin(plugin);
			enable();
		} else if (words.length == 2 && words[0].equals("join")) {
			pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
		} else if (words.length == 2 && words[0].equals("op")) {
			player(words[1]).setOp(true);
		} else if (words.length == 2 && words[1].startsWith("/")) {
			command(player(words[0]), words[1].substring(1).split(" ", 2));
		} else if (words[0].startsWith("/")) {
			command(console, line.trim().substring(1).split(" ", 2));
		} else {
			System.out.println("Type join NAME, op NAME, NAME /command args, /command args, reload or stop.");
		}
		return true;
	}

	/** Dispatches a command as a server does: by its name or an alias in plugin.yml. */
	private void command(CommandSender sender, String[] typed) throws Exception {
		String label = typed[0];
		String[] args = typed.length < 2 ? new String[0] : typed[1].split(" ");
		if (label.equalsIgnoreCase("reload")) {
			type("reload");
			return;
		}
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			List<?> aliases = (List<?>) command.getValue().get("aliases");
			if (command.getKey().equalsIgnoreCase(label) || aliases != null && aliases.contains(label.toLowerCase())) {
				plugin.onCommand(sender, new Command(command.getKey()), label, args);
				return;
			}
		}
		System.out.println("Unknown command. Type \"/help\" for help.");
	}
}
