/*
 * Wraps the program's cloud database operations in static methods that build SQL text and run it
 * through one shared CloudConnector. connectToCloud must succeed before the other calls, since
 * every query and update goes through the connector's conn. Most lookups and writes first run a
 * count(*) on the key, then choose between select, insert or update based on that count. Failures
 * are mostly swallowed: the stack trace is printed, AirConfig.setDBFailed is raised in many but
 * not all handlers, and the method returns null, false, zero or an empty vector instead of
 * throwing.
 */
package com.lanveza.sensorinfo;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.Settings;
import com.lanveza.tools.Tools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * the main communication with the cloud database<br><br>
 *
 */
public final class CloudCommunicator
{	
    /**
     * One connector is shared by every method below. Its conn stays null until connectToCloud
     * succeeds, so any call made before then fails inside its try block and takes its error path.
     */
    private static CloudConnector client = new CloudConnector("jdbc:postgresql://clouddb.example:5432/",
    		"airprobedb", Settings.DB_USERNAME, Settings.DB_PASSWORD);
    
    public static boolean connectToCloud() 
    {
    	// Stays false when the driver class is missing or the connection fails, because both
    	// exceptions are only printed; connect reports success only by returning true.
    	boolean state = false;
    	try {
    		state = client.connect();
		} 
    	catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    	catch (SQLException e) {
			e.printStackTrace();
		}
		return state;
    }
    
    public static void disconnect()
    {
        try
        {
            // If no connection was ever opened, conn is null and the resulting exception is
            // printed by the catch below rather than thrown.
            client.conn.close();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }    
    
    public static SensorInfo getSensorInfo(long sensorID)
    {
    	SensorInfo s_Info = null;    
        ResultSet rs;
        int count = 0;
        
        try
        {   
        	rs = client.executeQuery("select count(*) from sensor_info where enocean_id = '" + sensorID + "'");
        	while (rs.next())
        	{
        		count = rs.getInt(1);       		
        	}
        	rs.close();
                	
        	// Only a unique match is read. Zero rows and duplicated enocean_id rows both end in a
        	// null return.
        	if(count == 1)
        	{        		
	            rs = client.executeQuery("select * from sensor_info where enocean_id = '" + sensorID +"'");
	            while (rs.next())
	            {
	            	// Columns are read by position 1 to 4, so the table's column order must match
	            	// the SensorInfo constructor's parameter order.
	            	s_Info = new SensorInfo(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4));
	            }
	            rs.close();
	            
	            // The object is passed through setUploadedToCloud before it is returned; records
	            // built by the list lookups further down are not.
	            s_Info.setUploadedToCloud();
        	}
        	else
        		return null;
        	
        }      
        catch (SQLException e)
        {
        	// Any failure, SQL or otherwise, marks the database as failed and yields null. That is
        	// the same value as a missing or duplicated id, so callers cannot tell the cases
        	// apart.
        	AirConfig.setDBFailed();
        	e.printStackTrace();
        	return null;
        }
        catch (Throwable t)
        {
        	AirConfig.setDBFailed();
        	t.printStackTrace();
            return null;
        }
        
        return s_Info;
    }  

    /**
     * Follows the same count-then-read pattern as getSensorInfo, but for the ebox_backup table. It
     * reads three long columns by position, and nothing is flagged on the result.
     */
    public static eboxBackupInfo geteBoxBackupInfo(long eBoxID)
    {
    	eboxBackupInfo info = null;    
        ResultSet rs;
        int count = 0;
        
        try
        {   
        	rs = client.executeQuery("select count(*) from ebox_backup where ebox_id = '" + eBoxID + "'");
        	while (rs.next())
        	{
        		count = rs.getInt(1);       		
        	}
        	rs.close();
                	
        	if(count == 1)
        	{        		
	            rs = client.executeQuery("select * from ebox_backup where ebox_id = '" + eBoxID +"'");
	            while (rs.next())
	            {
	            	info = new eboxBackupInfo(rs.getLong(1), rs.getLong(2), rs.getLong(3));
	            }
	            rs.close();
        	}
        	else
        		return null;
        	
        }      
        catch (SQLException e)
        {
        	AirConfig.setDBFailed();
        	e.printStackTrace();
        	return null;
        }
        catch (Throwable t)
        {
        	AirConfig.setDBFailed();
        	t.printStackTrace();
            return null;
        }
        
        return info;
    }       	

    /**
     * Inserts a sensor row with its profile only when the id is absent. An existing row, whatever
     * the count, is left untouched and true is returned.
     */
    public static boolean addSensor(long enOceanID, String protocolType)
    {  
        ResultSet rs;
        int count = 0;
        
        try
        {
        	rs = client.executeQuery("select count(*) from sensor_info where enocean_id = '" + enOceanID + "'");
        	while (rs.next())
        	{
        		count = rs.getInt(1);       		
        	}	
        	rs.close();
        	
        	if(count == 0)
        	{
		        // The profile goes in as a bound parameter, while the numeric id is concatenated
		        // into the SQL text.
		        PreparedStatement pst = client.conn.prepareStatement("Insert into sensor_info (enocean_id , profile)" +
	        			" values (" + enOceanID + ",?)");
		        pst.setString(1, protocolType);
		        int rows = pst.executeUpdate();
		        pst.close();
		        // A row count other than one is only printed; the method still returns true.
		        if (rows != 1)
	        		System.out.println("Sensor adding error");
        	}
        	        	
        }               
        catch (Exception e)
        {   
        	// Any exception in the count or the insert falls back to updateProfile, and its result
        	// becomes this method's result. For example, with no connection the fallback fails as
        	// well and the caller gets false.
        	return updateProfile(enOceanID, protocolType);
        }
        return true;
    }    

    /**
     * Writes description into short_description and location into description. It updates when
     * exactly one row exists and otherwise may insert.
     */
    public static boolean addDescription(long enOceanID, String protocolType, String description, String location)
    {  
        ResultSet rs;
        int count = 0;
        
        try
        {
        	rs = client.executeQuery("select count(*) from sensor_info where enocean_id = "+enOceanID);
        	while (rs.next())
        	{
        		count = rs.getInt(1);  
        	}	
        	
        	rs.close();
        	
        	if(count == 1)
        	{
		        // Both text values pass through Tools.formatForDB before being placed inside
		        // quotes. A result other than one updated row is only printed.
		        if (client.singleInsert("Update sensor_info set short_description = '" +Tools.formatForDB(description) + "',description =" +
	        			"'"+Tools.formatForDB(location)+"'  where enocean_id = "+enOceanID+";") != 1)
		        	System.out.println("Sensor adding error");
        	}
        	else if(protocolType != null && !protocolType.equals("4BS") && !protocolType.equals("VLD") && !protocolType.equals("MSC")){
        		
        		// Reached for zero or duplicate rows. A new row is inserted only when protocolType
        		// is non-null and is not "4BS", "VLD" or "MSC". Example: no row and protocolType
        		// "4BS" writes nothing, yet the method returns true.
        		PreparedStatement pst = client.conn.prepareStatement("Insert into sensor_info (enocean_id , profile, short_description, description )" +
	        			" values (" + enOceanID + ",?,'"+Tools.formatForDB(description) + "','"+Tools.formatForDB(location) +"')");
        		pst.setString(1, protocolType);
        		int rows = pst.executeUpdate();
        		pst.close();
        		if (rows != 1)
        		System.out.println("Sensor adding error"); 
        	}     
        	        	
        }               
        catch (Exception e)
        {   
        	// Any failure marks the database as failed and is reported with false.
        	e.printStackTrace();
        	AirConfig.setDBFailed();
        	return false;
        }
        return true;
        
    }    

    
    
    /**
     * Updates short_description only, with no count check. An unknown id changes zero rows, and
     * the returned count is ignored, so nothing reports it.
     */
    public static void updateDescription(long enOceanID, String description)
    {
        try
        {      
		    client.singleInsert("Update sensor_info set short_description = '" +Tools.formatForDB(description) + "' where enocean_id = " + enOceanID + ";");
        }
        catch (Exception e)
        {
               e.printStackTrace();
               AirConfig.setDBFailed();
        }
    }

    /**
     * Same as updateDescription, but for the description column, which holds the location text
     * written by addDescription.
     */
    public static void updateLocation(long enOceanID, String location)
    {
        try
        { 
		    client.singleInsert("Update sensor_info set description = '" +Tools.formatForDB(location) + "' where enocean_id = " + enOceanID + ";");
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	AirConfig.setDBFailed();
        }
    
    }
    /**
     * Returns true whenever no exception occurs, even when the id is missing (only "No Sensor
     * found !" is printed) or the update touches other than one row. It returns false only after
     * an exception, with the database marked failed.
     */
    public static boolean updateProfile(long enOceanID, String profile)
    {        
        ResultSet rs;
        int count = 0;
        
        try
        {   
        	rs = client.executeQuery("select count(*) from sensor_info where enocean_id = "+enOceanID);
        	while (rs.next())
        	{
        		count = rs.getInt(1);
        	}	
        	rs.close();
        	
        	if(count == 1)
        	{
		    	PreparedStatement pst = client.conn.prepareStatement("Update sensor_info set profile = ? where enocean_id = " + enOceanID);
		    	pst.setString(1, profile);
		    	int rows = pst.executeUpdate();
		    	pst.close();
		    	if (rows != 1)
		    	System.out.println("Profile updating error");
        	}
        	else
        	{
        		System.out.println("No Sensor found !");
        	}        	
        }      
        catch (Exception e)
        {
        	e.printStackTrace();
        	AirConfig.setDBFailed();
        	return false;
        }
        
        return true;
    }
    
    /**
     * info.getEnOceanID() is used as the ebox_id key for both the count and the writes.
     */
    public static boolean updateBox(eboxBackupInfo info)
    {        
        ResultSet rs;
        int count = 0;
        
        try
        {   
        	rs = client.executeQuery("select count(*) from ebox_backup where ebox_id = '" + info.getEnOceanID() + "'");
        	while (rs.next())
        	{
        		count = rs.getInt(1);
        	}	
        	rs.close();
        	
        	if(count == 1)
        	{        		
        		// With an existing row, each timestamp is overwritten only when it is positive, so
        		// a zero leaves the stored value alone. Example: manual 0 and auto 5 updates only
        		// timestamp_auto.
        		if (info.getTimeStamp_manual() > 0)
        		{
		    		if (client.singleInsert("Update ebox_backup set timestamp_manual = " +info.getTimeStamp_manual() + 
		    				" where ebox_id = " + info.getEnOceanID() + ";") != 1)
		    				System.out.println("Updating eBox error");
        		}
        		if (info.getTimeStamp_auto() > 0)
        		{
		    		if (client.singleInsert("Update ebox_backup set timestamp_auto = " +info.getTimeStamp_auto() + 
				    		" where ebox_id = " + info.getEnOceanID() + ";") != 1)
				    		System.out.println("Updating eBox error");
        		}
        	}
        	else
        	{
        		// With no row, or with more than one, a new row is inserted holding both
        		// timestamps exactly as given, zeros included.
        		if (client.singleInsert("Insert into ebox_backup (ebox_id , timestamp_manual, timestamp_auto)" +
    	        " values (" + info.getEnOceanID() + "," + info.getTimeStamp_manual() + "," +info.getTimeStamp_auto() + ")") != 1)
    			System.out.println("Adding eBox error");
        	}
        			
        	     	
        }      
        catch (Exception e)
        {
        	// Unlike most handlers here, the exception is not printed; only the failure flag and
        	// the false result report it.
        	AirConfig.setDBFailed();
        	return false;
        }
        
        return true;
    }    
    
    /**
     * Returns every row for the id rather than requiring a unique match. An empty vector means
     * either no rows or a failure before the first row.
     */
    public static Vector<SensorInfo> getSensorInfoByID(long enOceanID)
    {
    	Vector<SensorInfo> vec = new Vector<SensorInfo>();
    	SensorInfo s_Info = null;    
        ResultSet rs;
        try
        {   
        	rs = client.executeQuery("select * from sensor_info where enocean_id = '" + enOceanID + "'");
            while (rs.next())
            {
            	s_Info = new SensorInfo(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4));
            	vec.add(s_Info);
            }
            rs.close();
             	
        }      
        catch (SQLException e)
        {
        	AirConfig.setDBFailed();
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	// Non-SQL failures are printed without setting the database failure flag. Rows added
        	// before the failure stay in the returned vector.
        	t.printStackTrace();
        }
        
        return vec;
    }

    public static Vector<SensorInfo> getSensorInfoByDescription(String description)
    {
    	Vector<SensorInfo> vec = new Vector<SensorInfo>();
    	SensorInfo s_Info = null;    
        ResultSet rs;
        try
        {   
        	// The ~ operator is a PostgreSQL case-sensitive regular-expression match, so
        	// description acts as a pattern found anywhere in short_description. Example: "tch"
        	// matches "Kitchen", but "kit" does not.
        	rs = client.executeQuery("select * from sensor_info where short_description ~ '" + Tools.formatForDB(description) + "'");
            while (rs.next())
            {
            	s_Info = new SensorInfo(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4));
            	vec.add(s_Info);
            }
            rs.close();
                
        }      
        catch (SQLException e)
        {
        	AirConfig.setDBFailed();
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return vec;
    }    

    public static Vector<SensorInfo> getSensorInfoByLocation(String location)
    {
    	Vector<SensorInfo> vec = new Vector<SensorInfo>();
    	SensorInfo s_Info = null;    
        ResultSet rs;
        try
        {   
        	// Uses the same regular-expression match, against the description column, which holds
        	// the location text.
        	rs = client.executeQuery("select * from sensor_info where description ~ '" + Tools.formatForDB(location) + "'");
            while (rs.next())
            {
            	s_Info = new SensorInfo(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4));
            	vec.add(s_Info);
            }
            rs.close();
                
        }      
        catch (SQLException e)
        {
        	AirConfig.setDBFailed();
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return vec;
    }   
    
    public static Vector<SensorInfo> getSensorInfoByDescriptionAndLocation(String description, String location)
    {
    	Vector<SensorInfo> vec = new Vector<SensorInfo>();
    	SensorInfo s_Info = null;    
        ResultSet rs;
        try
        {   
        	// A row is returned only when both patterns match their columns.
        	rs = client.executeQuery("select * from sensor_info where short_description ~ '" + Tools.formatForDB(description) + 
        			"' and  description ~ '" + Tools.formatForDB(location) + "'");
            while (rs.next())
            {
            	s_Info = new SensorInfo(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4));
            	vec.add(s_Info);
            }
            rs.close();
                
        }      
        catch (SQLException e)
        {
        	AirConfig.setDBFailed();
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return vec;
    } 
    
    /**
     * Reads the sensors blob for an ebox from the vortex table and creates a placeholder row when
     * none exists.
     */
    public static byte[] getVortex(long eboxID)
    {
        byte[] sensors = null;

        ResultSet rs;
        try
        {  
        	rs = client.executeQuery("select count(*) from vortex where enocean_id = '" + eboxID + "'");
        	if(rs.next())
        	{
        		int count = rs.getInt(1);
        	
        		rs.close();
        	
        		// Exactly one row returns its bytes. No row inserts one holding '{}' and returns
        		// null, so a later call finds the row. More than one row reads nothing and returns
        		// null.
        		if(count == 1)
        		{        		
	        		rs = client.executeQuery("select sensors from vortex where enocean_id = '" + eboxID + "'");
	        		while (rs.next())
	        		{     
	        			sensors = rs.getBytes(1);
	        		}
	        		rs.close();
        		}
        		else if (count == 0)
        		{        		
        			long id = eboxID;        		
        	        try
        	        {       	        	
        		        if (client.singleInsert("Insert into vortex (enocean_id, sensors) values (" + id + ",'{}')") != 1)
        		        	System.out.println("Sensor adding error");
        	        }               
        	        catch (Exception e)
        	        {   
        	        	// A failed insert is only printed; the method still returns null and
        	        	// leaves the failure flag untouched.
        	        	e.printStackTrace();
        	        }       	
        		}	
        	}
        	
        	else
        		return null;     	
        }      
        catch (SQLException e)
        {
        	AirConfig.setDBFailed();
        	e.printStackTrace();
        	return null;
        }
        catch (Throwable t)
        {
        	AirConfig.setDBFailed();
        	t.printStackTrace();
        	return null;
        }
        
        return sensors;
    }    
    
    /**
     * Overwrites the sensors blob through a bound parameter. If no vortex row exists, the update
     * changes nothing and raises no error, so the row must already have been created, for example
     * by getVortex.
     */
    public static void addSensorsToVortex(long eboxID, byte[] sensors)
    {
        try
        {
	        Connection conn = client.conn;
	        String stm = "UPDATE vortex set sensors = ? where enocean_id = '" + eboxID + "'";
	        // try-with-resources closes the statement even when executeUpdate throws.
	        try (PreparedStatement pst = conn.prepareStatement(stm))
	        {
	        	pst.setBytes(1, sensors);
	        	pst.executeUpdate();
	        }
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        	AirConfig.setDBFailed();
        }
    }   
    
    /**
     * Stores data as a sensor's backup in two steps: create a placeholder row holding '{}' when
     * none exists, then overwrite its backup column with the bound bytes.
     */
    public static boolean addSTCBackup (long sensorID, byte[] data)
    {
        try
        {
	        Connection conn = client.conn;
	        ResultSet rs;
	        int count = 0;
	        
	        rs = client.executeQuery("select count(*) from stc_backup where enocean_id = '" + sensorID + "'");
	        while (rs.next())
        	{
        		count = rs.getInt(1);       		
        	}	
        	rs.close();
        	
        	if (count == 0)
        	{
		        client.singleInsert("Insert into stc_backup (enocean_id, backup)" +
	        			" values (" + sensorID + ",'{}')");
        	}
        	
	        // The update runs for new and existing rows alike. With duplicated ids, every matching
	        // row receives the data.
	        String stm = "UPDATE stc_backup set backup = ? where enocean_id = '" + sensorID + "'";
	        try (PreparedStatement pst = conn.prepareStatement(stm))
	        {
	        	pst.setBytes(1, data);
	        	pst.executeUpdate();
	        }
        }
        catch (Exception e)
        {
        	// Failures return false without setting the database failure flag.
        	e.printStackTrace();
        	return false;
        }
        return true;
    }   
    /**
     * If several rows match, the last one read wins. Null means no row, a null column or a
     * failure.
     */
    public static byte[] getSTCBackup (long enoceanID)
    {
        byte[] backup = null;

        ResultSet rs;
        try
        {                		
	        rs = client.executeQuery("select backup from stc_backup where enocean_id = '" + enoceanID + "'");
	        while (rs.next())
	        {     
	            	backup = rs.getBytes(1);
	        }
	        rs.close();
	        return backup;
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        return null;
    }   
    
    /**
     * Reads the version column of stc3_file with no key or ORDER BY, so with several rows the last
     * one read wins. Returns 0 for an empty table or a failure.
     */
    public static int getSTC3Version()
    {
        ResultSet rs;
        int version = 0;
        
        try
        {
	        rs = client.executeQuery("select version from stc3_file");
	        while (rs.next())
	        {
	        	version= rs.getInt(1);
	        }
	        rs.close();
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return version;
    }
    
    /**
     * Reads the stc3_file blob with the same rules: the last row read wins, and null is returned
     * when the table is empty or the read fails.
     */
    public static byte[] getSTC3File()
    {
        byte[] stc3file = null;

        ResultSet rs;
        try
        {                		
	        rs = client.executeQuery("select stc3file from stc3_file");
	        while (rs.next())
	        {     
	            	stc3file = rs.getBytes(1);
	        }
	        rs.close();
	        return stc3file;
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return null;
    }    

    /**
     * Reads the stc4_file version under the same rules as getSTC3Version, with 0 as the fallback.
     */
    public static int getSTC4Version()
    {
        ResultSet rs;
        int version = 0;
        
        try
        {
	        rs = client.executeQuery("select version from stc4_file");
	        while (rs.next())
	        {
	        	version= rs.getInt(1);
	        }
	        rs.close();
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return version;
    }
    
    /**
     * Reads the stc4_file blob; the last row read wins, and null is returned when the table is
     * empty or on error.
     */
    public static byte[] getSTC4File()
    {
        byte[] stc4file = null;

        ResultSet rs;
        try
        {                		
	        rs = client.executeQuery("select stc4file from stc4_file");
	        while (rs.next())
	        {     
	            	stc4file = rs.getBytes(1);
	        }
	        rs.close();
	        return stc4file;
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return null;
    }    

    /**
     * Reads the version from xml_file; 0 when the table is empty or the read fails.
     */
    public static int getXMLVersion()
    {
        ResultSet rs;
        int version = 0;
        
        try
        {
	        rs = client.executeQuery("select version from xml_file");
	        while (rs.next())
	        {
	        	version= rs.getInt(1);
	        }
	        rs.close();
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return version;
    }
    
    /**
     * Reads the xml_file blob; the last row read wins, and null is returned when empty or on
     * error.
     */
    public static byte[] getXMLFile()
    {
        byte[] xmlfile = null;

        ResultSet rs;
        try
        {                		
	        rs = client.executeQuery("select xmlfile from xml_file");
	        while (rs.next())
	        {     
	            	xmlfile = rs.getBytes(1);
	        }
	        rs.close();
	        return xmlfile;
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return null;
    }      
    
    /**
     * Reads the version from ac_file, with the same 0 fallback for an empty table or a failure.
     */
    public static int getACVersion()
    {
        ResultSet rs;
        int version = 0;
        
        try
        {
	        rs = client.executeQuery("select version from ac_file");
	        while (rs.next())
	        {
	        	version= rs.getInt(1);
	        }
	        rs.close();
        }      
        catch (SQLException e)
        {
        	e.printStackTrace();
        }
        catch (Throwable t)
        {
        	t.printStackTrace();
        }
        
        return version;
    }   
}
