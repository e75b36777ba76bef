// Stand-in for the Bukkit API: a server that enables plugin.yml's main class and reads events from standard input.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Unlike a real Bukkit server, events come from standard input lines such as "die Bob Alice",
	 * naming the event, a player and an optional killer or message.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
		PluginManager events = Bukkit.getServer().getPluginManager();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().split(" ", 3);
			Player player = players.computeIfAbsent(words[1], Player::new);
			switch (words[0]) {
			case "join" -> events.callEvent(new PlayerJoinEvent(player));
			case "die" -> {
				player.setKiller(words.length > 2 ? players.computeIfAbsent(words[2], Player::new) : null);
				events.callEvent(new PlayerDeathEvent(player));
			}
			case "chat" -> {
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, words[2]);
				events.callEvent(chat);
				System.out.println(String.format(chat.getFormat(), player.getName(), chat.getMessage()));
			}
			}
		}
		plugin.onDisable();
	}
}
