/*
 * Builds a MySQL JDBC URL from host, port and database once, then opens a new connection with the
 * stored credentials on each openConnection call.
 */
package me.belriza.killdisplay.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.plugin.Plugin;

public class MySQL {
	private String url, username, password;
	
	public MySQL(Plugin plugin, String hostname, String port, String database, String username, String password){
		this.url = "jdbc:mysql://" + hostname + ":" + port + "/" + database;
		this.username = username;
		this.password = password;
	}
	//null if the connection failed
	public Connection openConnection(){
		try{
			return DriverManager.getConnection(url, username, password);
		} catch (SQLException e){
			e.printStackTrace();
			return null;
		}
	}
}
