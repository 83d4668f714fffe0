/*
 * Holds the credentials for one PostgreSQL database and the live JDBC connection. connect opens
 * the connection, which is then used for plain-text queries and updates.
 */
package com.lanveza.sensorinfo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * the instance of the cloud database<br><br>
 *
 */
public final class CloudConnector
{	
	/**
	 * Public, and null until connect succeeds; other classes use it directly to prepare
	 * statements.
	 */
	public Connection conn;
	private String host;
	private String dbName;
	private String user;
	private String pass;		
	
	public CloudConnector(){	
	}
	public CloudConnector(String host, String dbName, String user, String pass)
	{	
		this.host= host;
		this.dbName= dbName;
		this.user = user;
		this.pass = pass;
		
	}

	public final boolean connect() throws SQLException, ClassNotFoundException
	{
		if (!this.host.isEmpty() && !this.dbName.isEmpty() && !this.user.isEmpty() && !this.pass.isEmpty())
		{
            Class.forName("org.postgresql.Driver");
            DriverManager.setLoginTimeout(5);
            // The URL is host and dbName joined as-is, so host must end with a separator. The
            // 5-second login timeout is set globally on DriverManager.
            this.conn = DriverManager.getConnection(this.host+this.dbName, this.user, this.pass);
		}
        else        	
        	throw new SQLException("Database Credentials missings");
            	        
        return true;
	}
	
	public final ResultSet executeQuery(String sqlQuery) throws SQLException
	{			
		Statement statement = this.conn.createStatement();
		// Closing the returned ResultSet also closes this statement.
		statement.closeOnCompletion();
		ResultSet rs = statement.executeQuery(sqlQuery);
		return rs;
	}
	
	public final int singleInsert(String sqlInsertRecord) throws SQLException
	{		
		int result;
		 try (Statement statement = this.conn.createStatement()) {
			 result = statement.executeUpdate(sqlInsertRecord);
		 }
		 return result;
	}

}
