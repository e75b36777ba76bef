package me.belriza.killdisplay;

import me.belriza.killdisplay.utils.Kills;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class Listeners implements Listener{
	
	private static Plugin plugin = KillDisplay.getPlugin();
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e){
		Player player = e.getEntity().getKiller();
		//deaths not caused by a player have no killer
		if(player != null){
			Kills.add(player);
		}
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		String UUID = p.getUniqueId().toString();
		//log the player if he/she is not already
		if(!KillDisplay.kills.containsKey(UUID)){
			KillDisplay.kills.put(UUID, 0);
		}
	}
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e){
		//get player
		Player player = e.getPlayer();
		
		//translate color codes and replace %kills with amount of kills
		String prefix = ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Prefix") + "&r ").replace("%kills", Integer.toString(Kills.get(player)));
		
		String format = prefix + e.getFormat();
		e.setFormat(format);
	}
}
