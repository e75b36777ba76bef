// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private FileConfiguration config;

	public void onEnable() {}
	public void onDisable() {}
	public void saveConfig() {}
	/**
	 * Reads only the bundled config.yml; Bukkit loads the data-folder file first.
	 */
	public void reloadConfig() { config = new FileConfiguration(getClass().getResourceAsStream("/config.yml")); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
}
