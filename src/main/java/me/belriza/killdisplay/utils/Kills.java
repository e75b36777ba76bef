/*
 * Keeps per-player kill counts in the shared KillDisplay.kills map, keyed by UUID string, and
 * syncs that map with a MySQL table named by the configured prefix plus "kills". connect must run
 * before add or get so that stored counts are loaded, and the join handler adds zero entries for
 * new players. disconnect opens its own connection and writes every map entry back, updating rows
 * that already exist and inserting the rest.
 */
package me.belriza.killdisplay.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import me.belriza.killdisplay.KillDisplay;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class Kills {
	/**
	 * Captured when the class first initializes, so the plugin instance must already be set by
	 * then.
	 */
	private static Plugin plugin = KillDisplay.getPlugin();
	
	private static Connection c = null;
	
	/**
	 * Adds a kill to the player
	 * @param player - player to add kill to
	 */
	public static void add(Player player){
		String UUID = player.getUniqueId().toString();
		// Assumes the UUID is already a key; unboxing a missing entry throws NullPointerException.
		int kills = KillDisplay.kills.get(UUID);
		kills++;
		KillDisplay.kills.put(UUID, kills);
	}
	/**
	 * Gets the total amount of kills the player has
	 * @param player - player get the amount of kills from
	 * @return kills - integer representation of the total amount of kills
	 */
	public static int get(Player player){
		String UUID = player.getUniqueId().toString();
		// Same precondition as add: a missing key makes this throw instead of returning zero.
		int kills = KillDisplay.kills.get(UUID);
		return kills;
	}
	/**
	 * Connects to the database, creates a table if it has not been created, and populates the HashMap
	 */
	public static void connect(){
        String database = plugin.getConfig().getString("MySQL.Database");
        String username = plugin.getConfig().getString("MySQL.Username");
        String password = plugin.getConfig().getString("MySQL.Password");
        String port = plugin.getConfig().getString("MySQL.Port");
        String hostname = plugin.getConfig().getString("MySQL.Host");
        String MySQLprefix = plugin.getConfig().getString("MySQL.Prefix");

        MySQL MySQL = new MySQL(plugin, hostname, port, database, username, password);
    	c = MySQL.openConnection();
        try{
        	Statement statement = c.createStatement();
        	// With prefix "kd_" this creates table kd_kills, with a UUID column and a Kills column
        	// that defaults to zero.
        	statement.executeUpdate("CREATE TABLE IF NOT EXISTS " + MySQLprefix + "kills" + " (UUID varchar(36) NOT NULL, Kills int(20) NOT NULL DEFAULT '0');");  
        } catch (SQLException e){ 
        	// Failures are only printed, so a failed create still lets the load below run.
        	e.printStackTrace();
        }
        try{
        	Statement statement = c.createStatement();
        	ResultSet res = statement.executeQuery("SELECT * FROM " + MySQLprefix + "kills" + ";");
        	while (res.next()) {
        		String UUID = res.getString("UUID");
        		Integer kills = res.getInt("Kills");
        		// Loaded rows overwrite any map entries that already have the same UUID.
        		KillDisplay.kills.put(UUID, kills);
        	}
        } catch (SQLException e){ 
        	e.printStackTrace();
        }
	}
	/**
	 * Disconnects from the database and saves the HashMap
	 */
	public static void disconnect(){
        String database = plugin.getConfig().getString("MySQL.Database");
        String username = plugin.getConfig().getString("MySQL.Username");
        String password = plugin.getConfig().getString("MySQL.Password");
        String port = plugin.getConfig().getString("MySQL.Port");
        String hostname = plugin.getConfig().getString("MySQL.Host");
        String MySQLprefix = plugin.getConfig().getString("MySQL.Prefix");

        MySQL MySQL = new MySQL(plugin, hostname, port, database, username, password);
    	// Opens a fresh connection instead of reusing the one from connect.
    	c = MySQL.openConnection();
        try{
        	PreparedStatement select = c.prepareStatement("SELECT * FROM " + MySQLprefix + "kills" + " WHERE UUID = ?;");
        	PreparedStatement update = c.prepareStatement("UPDATE " + MySQLprefix + "kills" + " SET Kills = ? WHERE UUID = ?;");
        	PreparedStatement insert = c.prepareStatement("INSERT INTO " + MySQLprefix + "kills" + " (UUID, Kills) VALUES (?, ?);");
        	// Each entry costs a select plus either an update or an insert; for example, a UUID
        	// with no row and 3 kills is inserted as (UUID, 3).
        	for(Map.Entry<String,Integer> entry : KillDisplay.kills.entrySet()){
        		select.setString(1, entry.getKey());
        		ResultSet res = select.executeQuery();
        		if (res.next()) {
        			update.setInt(1, entry.getValue());
        			update.setString(2, entry.getKey());
        			update.executeUpdate();
        		} else {
        			insert.setString(1, entry.getKey());
        			insert.setInt(2, entry.getValue());
        			insert.executeUpdate();
        		}
        	}
        	c.close();
        } catch (SQLException e){ 
        	e.printStackTrace();
        }
	}
}
