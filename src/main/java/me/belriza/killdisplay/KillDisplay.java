/*
 * Plugin entry point: on enable it writes default config, registers listeners and loads kill
 * counts; on disable it saves them back.
 */
package me.belriza.killdisplay;

import java.util.HashMap;

import me.belriza.killdisplay.utils.Kills;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class KillDisplay extends JavaPlugin{
	private static Plugin plugin;
	
	public static HashMap<String,Integer> kills = new HashMap<String,Integer>();
	
	@Override
	public void onEnable() {
		// Must run first, because Listeners and Kills read this field when their classes
		// initialize.
		plugin = this;
		
		loadConfiguration();
		Bukkit.getServer().getPluginManager().registerEvents(new Listeners(), this);
		Kills.connect();
	}
	
	@Override
	public void onDisable() {
		Kills.disconnect();
		this.reloadConfig();
		this.saveConfig();
	}
	public void loadConfiguration(){
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	public static Plugin getPlugin(){
		return plugin;
	}
}
