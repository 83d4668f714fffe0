/*
 * Shows a window that turns one TKO_STCBACnet_3 device and its learned EnOcean inputs and outputs
 * into BACnet object rows, then writes them out as EDE CSV files or as an Excel workbook. The
 * constructor calls createLists, which fills edeList with the eBox's own points and then adds the
 * objects of each sensor. Those objects come either from fixed F6 and D5 layouts or from the
 * profile payloads that DeviceVectors returns. stList collects the state texts these rows point
 * to, numbered through the shared counter str. A combobox groups the rows by sensor text, and
 * choosing an entry rebuilds the JTable in which the user ticks the active rows; saving writes
 * four semicolon-separated files named after the EnOcean ID, and the last of them holds only the
 * active rows.
 */
package com.lanveza.ede;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.lanveza.configuration.CustomName;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.ManufacturerID;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.Sensor;
import com.lanveza.enocean.TKO.TKO_STCBACnet_3;
import com.lanveza.gui.AirConfig;
import com.lanveza.stcbacnet.payload.Enumeration;
import com.lanveza.stcbacnet.payload.Payload;
import com.lanveza.stcbacnet.payload.Payload_Binary;
import com.lanveza.stcbacnet.payload.Payload_Double;
import com.lanveza.stcbacnet.payload.Payload_Enumeration;
import com.lanveza.stcbacnet.payload.Payload_Float;
import com.lanveza.stcbacnet.payload.Payload_Integer;
import com.lanveza.stcbacnet.payload.Payload_Long;
import com.lanveza.stcbacnet.payload.Payload_MessageCounter;
import com.lanveza.stcbacnet.payload.Payload_Toggle;
import com.lanveza.tools.ImageLoader;
import com.lanveza.tools.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * The frame is its own ActionListener, so the combobox and all four buttons reach actionPerformed
 * through the action commands sensor, save, close, select and xls. edeList and stList are built
 * once in the constructor and never rebuilt, so the save and xls handlers read the same lists the
 * tables were filled from.
 */
public final class EDECreator2 extends JFrame implements ActionListener
{
    private static final long serialVersionUID = -2052943905726616144L ;

    /**
     * Shared by all instances and read once when the class loads. Labels, button texts, icon file
     * names, dialog texts and the XLS extension are looked up here by key, and getProperty returns
     * null for a key that is missing.
     */
    static Properties language = AirConfig.getLanguage() ;

    private JPanel contentPane ;

    private JTextField tf_ProjName ;
    private JTextField tf_Author ;

    /**
     * Holds the object rows in creation order: the device row and twelve internal points first,
     * then the objects of each input, then those of each output. createEDEFile writes the active
     * rows in this order; the table handler sorts a separate vector and leaves this order
     * untouched.
     */
    private Vector<EDE> edeList ;
    /**
     * State text tables keyed by reference number. Entries 0 to 6 come from createStateTexts;
     * createLists appends later entries numbered from str, and createStateTextFile writes them in
     * list order.
     */
    private Vector<StateText> stList ;

    /**
     * Next free state text reference. It starts at 10, above the fixed entries 0 to 6. Each use
     * first registers a StateText under the current value, passes the same value to its row, then
     * increments it; for example the first binary payload takes 10 and a following enumeration
     * takes 11.
     */
    private int str = 10 ;

    private JComboBox<String> cb_Sensors ;

    /**
     * Set once when the frame is built, so files saved later still carry the day the window was
     * opened in the TIMESTAMP_OF_LAST_CHANGE line.
     */
    private String date ;

    private JSpinner sp_version ;

    /**
     * Decimal BACnet ID of the device. It fills the device-instance column of every EDE row and
     * prefixes output object names such as 12_5.
     */
    private String ownBACid ;

    /**
     * 0x followed by the hexadecimal EnOcean ID; used as the common file name prefix of the four
     * CSV files.
     */
    private String ownENOid ;

    /**
     * Created by the first sensor selection and reused afterwards, so later selections only swap
     * the table shown in its viewport.
     */
    private JScrollPane scrollPane = null ;

    /**
     * Replaced by a new JTable on every sensor selection. The constructor's initial combobox
     * selection already builds one, so the save, close, select and xls handlers find it set.
     */
    private JTable table ;

    /**
     * Kept after construction because the xls export reads the location, EnOcean ID, IP string and
     * BACnet ID from it.
     */
    private TKO_STCBACnet_3 beg ;
    /**
     * Its selected state is the value the select handler writes into the active column of the
     * current table.
     */
    private JToggleButton tglbtnSelect ;

    /**
     * Order matters here: createLists runs first because the combobox entries and the first table
     * are built from edeList. Selecting index 0 after the listener is attached fires a sensor
     * action event even though that entry is already selected. The table and scroll pane are
     * therefore built in the middle of this constructor, before the labels, text fields and
     * buttons further down exist, so the sensor handler may only use fields set above that call.
     */
    public EDECreator2( TKO_STCBACnet_3 argBEG )
    {
        /* set own appication icon */
        this.setIconImage( ImageLoader.getSoftwareIcon() ) ;

        /* store tko object for later use */
        this.beg = argBEG ;

        /* store own bacnet and enocean id */
        this.ownBACid = "" + argBEG.getBacnet_id() ;
        // The cast narrows the EnOcean ID to an int before formatting. The xls export formats the
        // same ID through another toHexString overload, without the cast.
        this.ownENOid = "0x" + Tools.toHexString( (int)argBEG.getEnoceanID() ) ;

        /* read out all sensors with sensor VAs */
        this.createLists( argBEG ) ;

        // Closing the window disposes only this frame. The lists and the table go with it, and
        // nothing is saved automatically.
        this.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE ) ;
        /* set location and size of the frame */
        this.setBounds( 100 , 100 , 1062 , 758 ) ;

        /* create content pane and set it as default panel */
        this.contentPane = new JPanel() ;
        this.contentPane.setBorder( new EmptyBorder( 5 , 5 , 5 , 5 ) ) ;
        this.setContentPane( this.contentPane ) ;
        // With no layout manager, each component is placed only by its own setBounds call; a
        // component added without bounds keeps size zero and is not visible.
        this.contentPane.setLayout( null ) ;
        /* create combobox for all polled eDevices and external firmware */
        this.cb_Sensors = new JComboBox<String>() ;
        // Collects the distinct sensor texts in first-seen order, which follows edeList, so inputs
        // come before outputs. The first entry is the literal eBox Points, which the sensor
        // handler matches by string equality, so both places must change together. Rows marked
        // internal are left out here because they are listed under that entry.
        Vector<String> sensors = new Vector<String>() ;
        /* internal points */
        sensors.add( "eBox Points" ) ;
        /* get all sensors of edeList */
        for( int i = 0 ; i < this.edeList.size() ; i++ )
        {
            /* if sensor not in list and not "internal" */
            if( !sensors.contains( this.edeList.get( i ).getSensorText() ) && !this.edeList.get( i ).isInternal() ) sensors.add( this.edeList.get( i ).getSensorText() ) ;
        }
        /* add to combobox */
        for( int i = 0 ; i < sensors.size() ; i++ )
        {
            // Items are added before the listener is attached, so filling the box fires no sensor
            // events. The first event comes from the explicit selection of index 0 that follows,
            // and that selection always finds at least the eBox Points entry.
            this.cb_Sensors.addItem( sensors.get( i ) ) ;
        }
        /* set action command */
        this.cb_Sensors.setActionCommand( "sensor" ) ;
        /* set action listener */
        this.cb_Sensors.addActionListener( this ) ;
        /* set bounds of the combobox */
        this.cb_Sensors.setBounds( 10 , 113 , 468 , 20 ) ;
        /* add combobox to the panel */
        this.contentPane.add( this.cb_Sensors ) ;
        /* select first entry */
        if( this.cb_Sensors.getItemCount() > 0 ) this.cb_Sensors.setSelectedIndex( 0 ) ;

        /* generate label for "Project name" */
        JLabel lblProjectName = new JLabel( language.getProperty( "EDECreator.lblProject" ) ) ;
        // Texts come from the language properties; fonts and positions are fixed pixel values that
        // suit the null layout.
        lblProjectName.setFont( new Font( "Tahoma" , Font.BOLD , 11 ) ) ;
        lblProjectName.setBounds( 10 , 22 , 118 , 14 ) ;
        this.contentPane.add( lblProjectName ) ;

        /* generate label for "Version of file" */
        JLabel lblVersion = new JLabel( language.getProperty( "EDECreator.lblVersion" ) ) ;
        lblVersion.setFont( new Font( "Tahoma" , Font.BOLD , 11 ) ) ;
        lblVersion.setBounds( 10 , 47 , 118 , 14 ) ;
        this.contentPane.add( lblVersion ) ;

        /* generate label for "Author" */
        JLabel lblAuthor = new JLabel( language.getProperty( "EDECreator.lblAuthor" ) ) ;
        lblAuthor.setFont( new Font( "Tahoma" , Font.BOLD , 11 ) ) ;
        lblAuthor.setBounds( 10 , 72 , 118 , 14 ) ;
        this.contentPane.add( lblAuthor ) ;

        /* generate textfield for "Project name" with 10 characters */
        this.tf_ProjName = new JTextField() ;
        this.tf_ProjName.setHorizontalAlignment( SwingConstants.RIGHT ) ;
        this.tf_ProjName.setBounds( 138 , 19 , 340 , 20 ) ;
        this.contentPane.add( this.tf_ProjName ) ;
        // Under the null layout the column count only changes the preferred size; the visible
        // width comes from the bounds set above.
        this.tf_ProjName.setColumns( 10 ) ;

        /* generate textfield for "Author" with 10 characters */
        this.tf_Author = new JTextField() ;
        this.tf_Author.setHorizontalAlignment( SwingConstants.RIGHT ) ;
        this.tf_Author.setColumns( 10 ) ;
        this.tf_Author.setBounds( 138 , 69 , 340 , 20 ) ;
        this.contentPane.add( this.tf_Author ) ;

        /* generate a spinner to increase or decrease the version */
        this.sp_version = new JSpinner() ;
        // The default spinner model holds Integer values starting at 0. createEDEFile casts
        // getValue to Integer, so a model with another value type would make saving fail through
        // the exception caught there.
        this.sp_version.setBounds( 138 , 44 , 340 , 20 ) ;
        this.contentPane.add( this.sp_version ) ;

        /* generate label for "timestemp" */
        JLabel lblTimestamp = new JLabel( language.getProperty( "EDECreator.lblTimeStamp" ) ) ;
        lblTimestamp.setFont( new Font( "Tahoma" , Font.BOLD | Font.ITALIC , 11 ) ) ;
        lblTimestamp.setBounds( 182 , 694 , 90 , 14 ) ;
        this.contentPane.add( lblTimestamp ) ;

        /* generate label for "layout version" */
        JLabel lblVersionOfLayout = new JLabel( language.getProperty( "EDECreator.lblLayout" ) ) ;
        lblVersionOfLayout.setHorizontalAlignment( SwingConstants.RIGHT ) ;
        lblVersionOfLayout.setFont( new Font( "Tahoma" , Font.BOLD | Font.ITALIC , 11 ) ) ;
        lblVersionOfLayout.setBounds( 892 , 694 , 144 , 14 ) ;
        this.contentPane.add( lblVersionOfLayout ) ;

        /* generate date for csv file and date for impport in excel */
        Format formatScreen = new SimpleDateFormat( "MM/dd/yyyy" ) ;
        // Two formats of the same moment: the file date uses the day, the abbreviated month and a
        // two-digit year in the default locale, and the on-screen label shows month/day/year.
        Format formatFile = new SimpleDateFormat( "dd. MMM yy" ) ;
        // The calendar is read once for this field and again for the label; only this field's
        // value is written into saved files.
        this.date = formatFile.format( GregorianCalendar.getInstance().getTime() ) ;
        JLabel lblDate = new JLabel( formatScreen.format( GregorianCalendar.getInstance().getTime() ) ) ;
        lblDate.setForeground( Color.RED ) ;
        lblDate.setFont( new Font( "Tahoma" , Font.BOLD | Font.ITALIC , 11 ) ) ;
        lblDate.setBounds( 282 , 694 , 90 , 14 ) ;
        this.contentPane.add( lblDate ) ;

        /* generate button to save files */
        JButton btn_Save = new JButton( language.getProperty( "EDECreator.btnSave" ) ) ;
        // Action commands must match the case labels in actionPerformed; a command with no
        // matching case passes through the switch without effect.
        btn_Save.setActionCommand( "save" ) ;
        btn_Save.addActionListener( this ) ;
        btn_Save.setBounds( 947 , 18 , 89 , 40 ) ;
        // Icon file names are also language keys rather than fixed paths, and ImageLoader turns
        // them into images.
        btn_Save.setIcon( new ImageIcon( ImageLoader.getIcon( language.getProperty( "Filenames.Icons.btn_Ashrae" ) ) ) ) ;
        this.contentPane.add( btn_Save ) ;

        /* generate button to close frame */
        JButton btnClose = new JButton( language.getProperty( "EDECreator.btnClose" ) ) ;
        btnClose.setActionCommand( "close" ) ;
        btnClose.addActionListener( this ) ;
        btnClose.setIcon( new ImageIcon( ImageLoader.getIcon( language.getProperty( "Filenames.Icons.btn_Close" ) ) ) ) ;
        btnClose.setBounds( 947 , 105 , 89 , 30 ) ;
        this.contentPane.add( btnClose ) ;

        /* generate logo */
        BufferedImage edeImage = ImageLoader.getIcon( language.getProperty( "Filenames.Icons.EBELogo" ) ) ;
        JLabel lblEDE = new JLabel( new ImageIcon( edeImage ) ) ;
        lblEDE.setBounds( 548 , 20 , 329 , 113 ) ;
        this.contentPane.add( lblEDE ) ;

        /* generate button to export all objects to a xls file */
        JButton btn_XLS = new JButton( language.getProperty( "EDECreator.btnXLS" ) ) ;
        btn_XLS.setActionCommand( "xls" ) ;
        btn_XLS.addActionListener( this ) ;
        btn_XLS.setIcon( new ImageIcon( ImageLoader.getIcon( language.getProperty( "Filenames.Icons.btn_Excel" ) ) ) ) ;
        btn_XLS.setBounds( 947 , 63 , 89 , 35 ) ;
        this.contentPane.add( btn_XLS ) ;

        /* select all entries */
        this.tglbtnSelect = new JToggleButton() ;
        // Two icons show the toggle state. The select handler reads isSelected after the click, so
        // the state shown matches the value just written into the rows.
        this.tglbtnSelect.setSelectedIcon( new ImageIcon( ImageLoader.getIcon( language.getProperty( "EDECreator.btnUnSelAll" ) ) ) ) ;
        this.tglbtnSelect.setIcon( new ImageIcon( ImageLoader.getIcon( language.getProperty( "EDECreator.btnSelAll" ) ) ) ) ;
        this.tglbtnSelect.setContentAreaFilled( false ) ;
        this.tglbtnSelect.setBorder( BorderFactory.createEmptyBorder() ) ;
        this.tglbtnSelect.setFocusable( false ) ;
        this.tglbtnSelect.setActionCommand( "select" ) ;
        // Starts selected, so the first click turns it off and writes false into every row of the
        // current table; the next click writes true again.
        this.tglbtnSelect.setSelected( true ) ;
        this.tglbtnSelect.addActionListener( this ) ;
        this.tglbtnSelect.setBounds( 10 , 683 , 25 , 25 ) ;
        this.contentPane.add( this.tglbtnSelect ) ;
    } // end of constructor


    /**
     * Fills edeList and stList from the device and its learned sensors. Sensor objects are
     * numbered as the sensor's BACnet base plus an offset: fixed offsets 1 to 6 for F6 and D5
     * layouts, payload instance IDs for A5, D2 and D1 profiles, and 995 to 999 for the heartbeat,
     * sending flag, signal or message selector, manufacturer and RSSI objects. Names and
     * descriptions come from DeviceVectors custom names keyed by hex ID, message ID and position,
     * with built-in texts as fallback. A sensor whose profile matches none of the branches
     * contributes no rows.
     */
    private void createLists( TKO_STCBACnet_3 argBeg )
    {
        /* create list */
        this.edeList = new Vector<EDE>() ;
        // Must run before any dynamic state text is added, because it replaces stList with a fresh
        // vector holding entries 0 to 6.
        this.createStateTexts() ;

        /* get all sensors from TKO */
        Vector<Sensor> inputs = argBeg.getLearnedSensorVector( 0 ) ;
        Vector<Sensor> outputs = argBeg.getLearnedSensorVector( 1 ) ;

        /* get information from TKO object */
        String info = argBeg.getDescription() ;
        // This eBox location is used only by the device and internal rows below, and the loops
        // then overwrite the variable with each sensor's long description. A description that is
        // empty or equal to the decimal EnOcean ID is replaced by the language default eBox name.
        String location = argBeg.getLocation() ;
        /* empty description or only the enocean ID -> take default eBox name */
        if( info.equals( "" ) || info.equals( "" + argBeg.getEnoceanID() ) ) info = language.getProperty( "EDECreator.eBoxName" ) ;

        /* device object of the eBox */
        this.edeList.add( new EDE( info , location , "8" , "" + argBeg.getBacnet_id() , "" , "" , "" , "" , "" , "" , "" , false ) ) ;
        /* other internal points (CPU, Mem, inter-task...) */
        this.edeList.add( new EDE( "Update interval" , location , "1" , "1" , "Interval in seconds how often the values get updated" , "1" , "" , "" , "" , "" , "73" , true ) ) ;
        // The device row uses the BACnet ID as its instance, and the twelve points take instances
        // 1 to 12. The point rows pass true as their last argument while the device row passes
        // false. The eBox Points entry lists only rows whose isInternal and isVisible both return
        // true.
        this.edeList.add( new EDE( "CPU load" , location , "0" , "2" , "CPU load in %" , "0.00" , "0.00" , "100.0" , "" , "" , "98" , true ) ) ;
        this.edeList.add( new EDE( "Free RAM in kb" , location , "0" , "3" , "Free memory in kb" , "0.00" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "System UpTime in hours" , location , "0" , "4" , "UpTime in hours" , "0.00" , "" , "" , "" , "" , "71" , true ) ) ;
        this.edeList.add( new EDE( "EnOcean Error Count" , location , "0" , "5" , "Cumulated EnOcean Radio Error Counter" , "0.00" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "BACnet Stack Error Count" , location , "0" , "6" , "Cumulated BACnet Stack Error Counter" , "0.00" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "Misc Error Count" , location , "0" , "7" , "Cumulated Miscellaneous Error Counter" , "0.00" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "Create Error Log" , location , "4" , "8" , "Write all device error messages in log file" , "0" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "Discover" , location , "4" , "9" , "Discover all devices" , "0" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "Purge MessageServer" , location , "4" , "10" , "delete all MessageServers for all objects" , "0" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "Update available" , location , "3" , "11" , "New firmware update available" , "0" , "" , "" , "" , "" , "95" , true ) ) ;
        this.edeList.add( new EDE( "Update firmware" , location , "4" , "12" , "Update device firmware" , "0" , "" , "" , "" , "" , "95" , true ) ) ;

        /* loop for all sensors, input first, then output */
        for( int x = 0 ; x < inputs.size() ; x++ )
        {
            /* read BACnet ID and manufacturer ID out */
            long bacnetID = inputs.get( x ).getFromLongArray( 0 ) ;
            String enoceanID = inputs.get( x ).getHexID( true ) ;
            // Manufacturer ID as text; it becomes the value passed to the manufacturer object of
            // A5, D2 and D1 inputs.
            String s = "" + inputs.get( x ).getManufacturerID() ;

            /* just nice to show in combobox */
            String sensor = "[INPUT] " + bacnetID + " - 0x" + inputs.get( x ).getHexID( true ) + " (" + inputs.get( x ).getProfile() + ")" ;

            /* temp string objects for name and keyname */
            String name = "0x".concat( String.valueOf( enoceanID ) ) ;
            String profile = "" ;
            String keyName ;
            CustomName cn ;

            /* no short description specified -> keyname = 0x ..... */
            if( inputs.get( x ).getShortDesc().equals( "" ) || inputs.get( x ).getShortDesc().equals( "" + inputs.get( x ).getID() ) )
            {
                // An empty short description, or one equal to the numeric ID, counts as unset, so
                // the name becomes the key name. Otherwise the key name is the short description
                // plus a comma; for example, Office gives key names such as Office, Rocker1.
                keyName = name ;
            }
            else
            {
                /* take short description as keyname */
                keyName = ( inputs.get( x ).getShortDesc() + "," ) ;
                /* add ", short Desc" */
                sensor = sensor + ", " + inputs.get( x ).getShortDesc() ;
            }
            /* long description, location, e.g. office 001 */
            location = inputs.get( x ).getLongDesc() ;

            /* generate EDE files for F6 profiles */
            if( inputs.get( x ).getProfile().startsWith( "F6" ) )
            {
                // Each F6 branch tests a more specific prefix, and the first match wins. Every
                // matched branch first adds an analog object at base+1 with a 0 to 255 range, then
                // its state objects. An F6 profile that matches no branch gets only the heartbeat,
                // signal and RSSI objects further down, with an empty profile text.
                if( inputs.get( x ).getProfile().startsWith( "F6-10-00" ) )
                {
                    // This branch stores the fixed text F6-10-00, while most other input branches
                    // copy the sensor's full profile string.
                    profile = "F6-10-00" ;
                    /* get custom names if exit */
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    // Without a custom name, the key name becomes the key name followed by [0] (1)
                    // and the built-in description. With a custom name, its name and description
                    // are used unchanged.
                    if( cn == null )
                    {
                        description = "Window Handle" ; // eew, get correct
                                                        // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        // In the F6 branches only the position 1 lookup copies the custom sensor
                        // name into the sensor's description; the later lookups change only the
                        // row texts.
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    // Instance base+1, for example 2001 for base 2000. The object name keeps the
                    // built-in text even when a custom description is set.
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Window Handle" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" , "0" , "0" ,
                            "255" , "255" , "0" , "95" , null ) ) ;

                    // Position 2 belongs to the second object of this layout.
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Handle Position" ; // eew, get correct
                                                          // description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    // The multi-state object at base+2 points to fixed state text 2 (close, open,
                    // tilted), and the values 1 and 3 span its three states.
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Handle Position" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , ( bacnetID + 2 ) + "" , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-10-01" ) )
                {
                    // Same two-object layout as F6-10-00, but with the sensor's own profile text
                    // and ERP2 naming.
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Window Handle ERP2" ; // eew, get correct
                                                             // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Window Handle ERP2" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Handle Position" ; // eew, get correct
                                                          // description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }

                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Handle Position" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                // generate EDE files for F6-01-01 - Push button
                else if( inputs.get( x ).getProfile().startsWith( "F6-01-01" ) )
                {
                    // Push buttons also get an analog object at base+1 and a multi-state object at
                    // base+2 that points to state text 2.
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Push button" ; // eew, get correct
                                                      // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Push button" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Button" ; // eew, get correct description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-02-01" ) || inputs.get( x ).getProfile().startsWith( "F6-02-02" ) || inputs.get( x ).getProfile().startsWith( "F6-02-03" ) )
                {
                    // Two-rocker switches add three more objects. Rocker1 and Rocker2 sit at
                    // base+2 and base+3 on state text 3 (on, off), and the energy bow at base+4
                    // uses state text 5 (released, pressed); custom name positions 1 to 4 key the
                    // four objects.
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Rocker Switch, 2 Rocker" ; // eew, get
                                                                  // correct
                                                                  // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Rocker Switch, 2 Rocker" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description ,
                            "" , "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Rocker1" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    // Binary objects span 0 to 1 and point to fixed text 3 for their two states.
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker1" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 3 ) ;
                    if( cn == null )
                    {
                        description = "Rocker2" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker2" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 3 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 4 ) ;
                    if( cn == null )
                    {
                        description = "EnergyBow" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    // The energy bow points to state text 5 instead of 3.
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " EnergyBow" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 4 ) , profile , description , "5" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-02-04" ) )
                {
                    // ERP2 rocker switches reuse the two-rocker layout with offsets 1 to 4.
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Rocker Switch, ERP2" ;
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Rocker Switch, ERP2" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description ,
                            "" , "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Rocker1" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker1" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 3 ) ;
                    if( cn == null )
                    {
                        description = "Rocker2" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker2" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 3 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 4 ) ;
                    if( cn == null )
                    {
                        description = "EnergyBow" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " EnergyBow" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 4 ) , profile , description , "5" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-03" ) )
                {
                    // Four-rocker switches extend the layout: the rockers sit at base+2 to base+5
                    // and the energy bow at base+6, with custom name positions 1 to 6.
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Rocker Switch, 4 Rocker" ; // eew, get
                                                                   // correct
                                                                   // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Rocker Switch, 4 Rocker" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description ,
                            "" , "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Rocker1" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker1" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 3 ) ;
                    if( cn == null )
                    {
                        description = "Rocker2" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker2" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 3 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 4 ) ;
                    if( cn == null )
                    {
                        description = "Rocker3" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker3" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 4 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 5 ) ;
                    if( cn == null )
                    {
                        description = "Rocker4" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Rocker4" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 5 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 6 ) ;
                    if( cn == null )
                    {
                        description = "EnergyBow" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " EnergyBow" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 6 ) , profile , description , "5" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-04-01" ) )
                {
                    // The key card and the F6-05 branches below share the handle layout: an analog
                    // object at base+1 and a Status multi-state object at base+2 on state text 2.
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "KeyCard" ; // eew, get correct description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) KeyCard" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-04-02" ) )
                {
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "KeyCard ERP2" ; // eew, get correct
                                                       // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) KeyCard ERP2" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ; // eew, get correct description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-05-00" ) )
                {
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Wind Speed Threshold" ; // eew, get
                                                               // correct
                                                               // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Wind Speed Threshold" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-05-01" ) )
                {
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Liquid Leakage Sensor" ; // eew, get
                                                                // correct
                                                                // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Liquid Leakage Sensor" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description ,
                            "" , "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ; // eew, get correct description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( inputs.get( x ).getProfile().startsWith( "F6-05-02" ) )
                {
                    profile = inputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Smoke Alarm" ; // eew, get correct
                                                      // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        inputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Smoke Alarm" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateInput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }

                /* heartbeat, signal and RSSI objects of the sensor */
                String description , keyNameTemp ;
                // Reached for every F6 input, matched or not. It adds heartbeat, signal and RSSI
                // objects at base+995, base+997 and base+999, looked up with message -1 at
                // positions 1, 2 and 3.
                cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 1 ) ;
                if( cn == null )
                {
                    description = "{HeartBeat}" ;
                    keyNameTemp = keyName + " " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                }
                // Without a custom name, description holds the brace label and is used only for
                // the key name, while the ternary supplies the longer built-in description. With a
                // custom name, both texts come from it. The heartbeat is an analog output.
                this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {HeartBeat}" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 995 ) , profile , cn == null ? "Sensor heartbeat check" : description , "" ,
                        "255" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 2 ) ;
                if( cn == null )
                {
                    description = "{Signal}" ;
                    keyNameTemp = keyName + " " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                }
                // The signal object is a binary input that points to fixed state text 1 (invalid,
                // valid).
                this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {Signal}" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 997 ) , profile , cn == null ? "Signal" : description , "1" ,
                        "0" , "1" , "1" , "0" , "0" , "95" , null ) ) ;

                cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 3 ) ;
                if( cn == null )
                {
                    description = "{RSSI}" ;
                    keyNameTemp = keyName + " " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                }
                // RSSI is an analog input at base+999.
                this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {RSSI}" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 999 ) , profile , cn == null ? "SignalStrength" : description , "" ,
                        "0" , "255" , "255" , "0" , "0" , "95" , null ) ) ;
            }
            /* generate EDE files for D5-00-01 */
            else if( inputs.get( x ).getProfile().startsWith( "D5" ) )
            {
                // D5 inputs store the fixed profile D5-00-01 whatever their exact text. They get
                // one contact object at base+1 on state text 4 (open, closed), plus the same three
                // extra objects as F6 inputs.
                profile = "D5-00-01" ;
                cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                String description , keyNameTemp ;
                if( cn == null )
                {
                    description = "Single Input Contact" ; // eew, get correct
                                                           // description!!
                    keyNameTemp = keyName + " [0] (1) " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                    inputs.get( x ).setDescription( cn.getSensorName() ) ;
                }
                this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " [0] (1) Single Input Contact" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "4" ,
                        "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;

                /* heartbeat, signal and RSSI objects of the sensor */
                cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 1 ) ;
                // Same heartbeat, signal and RSSI sequence as in the F6 branch, with the same
                // offsets and custom name positions.
                if( cn == null )
                {
                    description = "{HeartBeat}" ;
                    keyNameTemp = keyName + " " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                }
                this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {HeartBeat}" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 995 ) , profile , cn == null ? "Sensor heartbeat check" : description , "" ,
                        "255" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 2 ) ;
                if( cn == null )
                {
                    description = "{Signal}" ;
                    keyNameTemp = keyName + " " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                }
                this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {Signal}" , keyNameTemp , location , "" + ObjectType.binaryInput.intValue() , "" + ( bacnetID + 997 ) , profile , cn == null ? "Signal" : description , "1" ,
                        "0" , "1" , "1" , "0" , "0" , "95" , null ) ) ;

                cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 3 ) ;
                if( cn == null )
                {
                    description = "{RSSI}" ;
                    keyNameTemp = keyName + " " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                }
                this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {RSSI}" , keyNameTemp , location , "" + ObjectType.analogInput.intValue() , "" + ( bacnetID + 999 ) , profile , cn == null ? "SignalStrength" : description , "" ,
                        "0" , "255" , "255" , "0" , "0" , "95" , null ) ) ;
            }
            /* generate EDE files for A5-xx-xx, D2-xx-xx, D1-xx-xx from xml
             * database */
            else if( inputs.get( x ).getProfile().startsWith( "A5" ) || inputs.get( x ).getProfile().startsWith( "D2" ) || inputs.get( x ).getProfile().startsWith( "D1" ) )
            {
                /* multimessageID... 0 = first message */
                int multimessageID = 0 ;

                /* special case: D2-10-3x starts with message 33 */
                if( inputs.get( x ).getProfile().startsWith( "D2-10-3" ) ) multimessageID = 33 ;

                // Looks up the profile's definition for one message ID; the last argument is 1 on
                // the input side, while outputs pass 2. D2-10-3 profiles start at message 33, and
                // all other profiles at 0.
                Profile p = DeviceVectors.getSingleProfile( inputs.get( x ).getProfile() , multimessageID , 1 ) ;

                /* unknown sensor - check in DeviceVectors */
                if( p == null )
                {
                    /* fall back to message ID 1 */
                    p = DeviceVectors.getSingleProfile( inputs.get( x ).getProfile() , 1 , 1 ) ;
                    /* no multiprofile available, no object inside DeviceVectors
                     * available */
                    if( p == null )
                    {
                        // Neither the starting message nor message 1 exists, so the sensor is
                        // skipped entirely; with no rows, its text never reaches the combobox.
                        continue ;
                    }
                    // Records the fallback so that getNextProfile continues after message 1.
                    multimessageID = 1 ;
                }
                /* for all messages inside */
                boolean rssiAlreadySet = false , heartbeatAlreadySet = false , manuAlreadySet = false , signalAlreadySet = false ;
                // Walks the profile's messages in the order getNextProfile returns them, and stops
                // when it returns null.
                while( p != null )
                {
                    Vector<Payload> plVector = p.getPayLoadVector() ;

                    /* loop for all settings sequentially */
                    for( int i = 0 ; i < plVector.size() ; i++ )
                    {
                        // The object type code and the instance come from the payload definition;
                        // for example, base 2000 and payload instance ID 3 give instance 2003.
                        String objType = "" + plVector.get( i ).getType().intValue() ;
                        String objInstance = "" + ( bacnetID + plVector.get( i ).getInstanceID() ) ;
                        // For example, message 0 and payload ID 2 with the description Temperature
                        // give the name prefix followed by [0] (2) Temperature.
                        String objName = name + " [" + p.getMessageID() + "] (" + plVector.get( i ).getId() + ") " + plVector.get( i ).getDescription() ;

                        // Custom names for profile payloads are keyed by the actual message ID and
                        // payload ID rather than by fixed positions.
                        cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , p.getMessageID() , plVector.get( i ).getId() ) ;
                        profile = p.getProfile() ;

                        String objKeyName , description ;
                        /* get custom names if exit */
                        /* Profile and description */
                        if( cn == null )
                        {
                            // The fallback description joins the message title and the payload
                            // description, and the fallback key name appends the payload
                            // description.
                            description = p.getTitle() + ", " + plVector.get( i ).getDescription() ;
                            objKeyName = keyName + " " + plVector.get( i ).getDescription() ;
                        }
                        else
                        {
                            description = cn.getDescription() ;
                            objKeyName = cn.getName() ;
                            // Every payload that has a custom name overwrites the sensor
                            // description, so the last such payload sets its final value.
                            inputs.get( x ).setDescription( cn.getSensorName() ) ;
                        }

                        /* binary payload */
                        if( plVector.get( i ) instanceof Payload_Binary )
                        {
                            /* Inactive text and Active Text from xml data */
                            Payload_Binary plb = (Payload_Binary)plVector.get( i ) ;
                            // Registers a two-entry state text, off text first, under str and
                            // gives the row the same number; for example, the first binary payload
                            // handled here gets 10 unless earlier payloads already used it.
                            this.stList.add( new StateText( this.str , new String[] { plb.getText_off() , plb.getText_on() } ) ) ;
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , ( this.str ) + "" , "0" ,
                                    "0" , "0" , "1" , "0" , "95" , null ) ) ;
                            // Incremented only after both uses, so the StateText and the row share
                            // one number.
                            this.str++ ;
                        }
                        /* byte, integer, 2-3 bytes, unsigned */
                        else if( plVector.get( i ) instanceof Payload_Integer )
                        {
                            Payload_Integer pli = (Payload_Integer)plVector.get( i ) ;

                            // Range values come from the payload: the minimum fills three of the
                            // numeric arguments and the maximum two. The unit code is the payload
                            // unit's integer value instead of the fixed code the built-in objects
                            // pass.
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , pli
                                    .getMin() + "" , pli.getMin() + "" , pli.getMax() + "" , pli.getMax() + "" , pli.getMin() + "" , pli.getUnit().intValue() + "" , null ) ) ;
                        }
                        /* 4 byte float, real */
                        else if( plVector.get( i ) instanceof Payload_Float )
                        {
                            Payload_Float plf = (Payload_Float)plVector.get( i ) ;

                            // Float, long and double payloads follow the same pattern as integer
                            // payloads.
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , plf
                                    .getMin() + "" , plf.getMin() + "" , plf.getMax() + "" , plf.getMax() + "" , plf.getMin() + "" , plf.getUnit().intValue() + "" , null ) ) ;
                        }
                        else if( plVector.get( i ) instanceof Payload_Long )
                        {
                            Payload_Long pll = (Payload_Long)plVector.get( i ) ;

                            this.edeList.add( new EDE( inputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , pll
                                    .getMin() + "" , pll.getMin() + "" , pll.getMax() + "" , pll.getMax() + "" , pll.getMin() + "" , pll.getUnit().intValue() + "" , null ) ) ;
                        }
                        else if( plVector.get( i ) instanceof Payload_Double )
                        {
                            Payload_Double pld = (Payload_Double)plVector.get( i ) ;

                            this.edeList.add( new EDE( inputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , pld
                                    .getMin() + "" , pld.getMin() + "" , pld.getMax() + "" , pld.getMax() + "" , pld.getMin() + "" , pld.getUnit().intValue() + "" , null ) ) ;
                        }
                        /* Enumeration */
                        else if( plVector.get( i ) instanceof Payload_Enumeration )
                        {
                            Payload_Enumeration enumeration = (Payload_Enumeration)plVector.get( i ) ;
                            Vector<Enumeration> eNumVector = enumeration.getEnumerationVector() ;

                            // State texts follow the enumeration order, and the row's range runs
                            // from 1 to the number of entries; for example, four entries give 1
                            // and 4.
                            String[] states = new String[eNumVector.size()] ;
                            for( int j = 0 ; j < eNumVector.size() ; j++ )
                            {
                                states[j] = eNumVector.get( j ).getText() ;
                            }
                            this.stList.add( new StateText( this.str , states ) ) ;
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , ( this.str ) + "" , "1" ,
                                    "1" , eNumVector.size() + "" , eNumVector.size() + "" , "1" , "95" , null ) ) ;
                            this.str++ ;
                        }
                        else if( plVector.get( i ) instanceof Payload_MessageCounter )
                        {
                            // do not create VA here - auto generate inside
                        }
                        else if( plVector.get( i ) instanceof Payload_Toggle )
                        {
                            /* toggle payloads are not supported - no object is created */
                        }

                        /* only once available */
                        if( !heartbeatAlreadySet )
                        {
                            // These checks sit inside the payload loop, so the extra objects are
                            // added once per sensor, right after its first payload of any type. A
                            // sensor whose messages carry no payloads gets none of them.
                            heartbeatAlreadySet = true ;
                            cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 1 ) ;
                            if( cn == null )
                            {
                                // The title comes from the message being handled when the object
                                // is created, which is the first message that has a payload.
                                description = p.getTitle() + ", " + "Sensor heartbeat check" ;
                                objKeyName = keyName + " " + "{HeartBeat}" ;
                            }
                            else
                            {
                                description = cn.getDescription() ;
                                objKeyName = cn.getName() ;
                            }

                            /* generate heartbeat */
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {HeartBeat}" , objKeyName , location , "" + ObjectType.analogOutput.intValue() , ( bacnetID + 995 ) + "" , p
                                    .getProfile() , description , "" , "255" , "0" , "255" , "255" , "0" , "95" , null ) ) ;
                        }

                        /* only once available */
                        if( !signalAlreadySet )
                        {
                            signalAlreadySet = true ;
                            cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 2 ) ;
                            if( cn == null )
                            {
                                description = p.getTitle() + ", " + "Signal" ;
                                objKeyName = keyName + " " + "{Signal}" ;
                            }
                            else
                            {
                                description = cn.getDescription() ;
                                objKeyName = cn.getName() ;
                            }

                            /* Signal */
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {Signal}" , objKeyName , location , "" + ObjectType.binaryInput.intValue() , ( bacnetID + 997 ) + "" , p.getProfile() ,
                                    description , "1" , "0" , "1" , "1" , "0" , "0" , "95" , null ) ) ;
                        }

                        if( !manuAlreadySet )
                        {
                            // The manufacturer object is a multi-state input at base+998. It
                            // points to fixed state text 0 (the manufacturer names), receives the
                            // sensor's manufacturer ID string, and uses the size of the
                            // manufacturer list as its upper bound; its custom name position is 4.
                            manuAlreadySet = true ;
                            cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 4 ) ;
                            if( cn == null )
                            {
                                description = p.getTitle() + ", " + "Manufacturer ID" ;
                                objKeyName = keyName + " " + "{Manufacturer}" ;
                            }
                            else
                            {
                                description = cn.getDescription() ;
                                objKeyName = cn.getName() ;
                            }
                            /* Manufacturer ID */
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {Manufacturer}" , objKeyName , location , "" + ObjectType.multiStateInput.intValue() , ( bacnetID + 998 ) + "" , p.getProfile() ,
                                    description , "0" , "" + s , "0" , DeviceVectors.getManufacturerVector().size() + "" , DeviceVectors.getManufacturerVector().size() + "" , "0" , "95" , null ) ) ;
                        }

                        /* only once available */
                        if( !rssiAlreadySet )
                        {
                            // Last of the once-only objects; F6 and D5 inputs create the same RSSI
                            // object, but without the profile title in the description.
                            rssiAlreadySet = true ;
                            cn = DeviceVectors.getCustomName( inputs.get( x ).getHexID( true ) , -1 , 3 ) ;
                            if( cn == null )
                            {
                                description = p.getTitle() + ", " + "SignalStrength" ;
                                objKeyName = keyName + " " + "{RSSI}" ;
                            }
                            else
                            {
                                description = cn.getDescription() ;
                                objKeyName = cn.getName() ;
                            }
                            /* RSSI = received signal strength indicator */
                            this.edeList.add( new EDE( inputs.get( x ) , sensor , name + " {RSSI}" , objKeyName , location , "" + ObjectType.analogInput.intValue() , ( bacnetID + 999 ) + "" , p.getProfile() ,
                                    description , "" , "0" , "255" , "255" , "0" , "0" , "95" , null ) ) ;
                        }
                    }
                    /* skip to next message ID */
                    p = DeviceVectors.getNextProfile( inputs.get( x ).getProfile() , multimessageID , 1 ) ;
                    // Stores the ID just reached so the next lookup continues after it; when no
                    // later message exists, p is null and the loop ends.
                    if( p != null ) multimessageID = p.getMessageID() ;
                }
            }
        }
        /* outputs */
        for( int x = 0 ; x < outputs.size() ; x++ )
        {
            // The output number is the base divided by 1000 with integer division; for example,
            // base 5000 and base 5999 both give 5.
            long bacnetID = outputs.get( x ).getFromLongArray( 0 ) , id = bacnetID / 1000 ;
            String manuID = "" + outputs.get( x ).getManufacturerID() ;
            // The [OUTPUT] prefix keeps outputs apart from inputs in the combobox even for equal
            // bases. Unlike the input text, there is no space before the profile bracket.
            String sensor = "[OUTPUT] " + bacnetID + " - 0x" + outputs.get( x ).getHexID( true ) + "(" + outputs.get( x ).getProfile() + ")" ;

            // Output names use the device's BACnet ID and the output number, for example 12_5 for
            // device 12 and base 5000, rather than the hex ID used for inputs.
            String name = this.ownBACid + "_" + id ;
            String keyName ;

            /* no short description specified -> keyname = own BACnet ID and output number */
            if( outputs.get( x ).getShortDesc().equals( "" ) || outputs.get( x ).getShortDesc().equals( "" + outputs.get( x ).getID() ) )
            {
                // Same key name rule as for inputs, applied to the output's own short description.
                keyName = name ;
            }
            else
            {
                /* take short description as keyname */
                keyName = ( outputs.get( x ).getShortDesc() + "," ) ;
                /* add ", short Desc" */
                sensor = sensor + ", " + outputs.get( x ).getShortDesc() ;
            }

            /* long description, location, e.g. office 001 */
            location = outputs.get( x ).getLongDesc() ;

            String profile ;

            /* generate EDE files for F6 profiles */
            if( outputs.get( x ).getProfile().startsWith( "F6" ) )
            {
                // The output F6 and D5 branches mirror the input layouts with output object types.
                // They add no heartbeat, signal or RSSI objects.
                CustomName cn ;
                if( outputs.get( x ).getProfile().startsWith( "F6-10-00" ) )
                {
                    profile = "F6-10-00" ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Window Handle" ; // eew, get correct
                                                        // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Window Handle" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Handle Position" ; // eew, get correct
                                                          // description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Handle Position" , keyNameTemp , location , "" + ObjectType.multiStateOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description ,
                            "2" , "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-10-01" ) )
                {
                    // Unlike the input branch, the profile text is fixed to F6-10-01 here.
                    profile = "F6-10-01" ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Window Handle ERP2" ; // eew, get correct
                                                             // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Window Handle ERP2" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Handle Position" ; // eew, get correct
                                                          // description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Handle Position" , keyNameTemp , location , "" + ObjectType.multiStateOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description ,
                            "2" , "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-01" ) )
                {
                    // Any F6-01 output matches this branch and is stored as F6-01-01. Its button
                    // becomes a binary output on state text 5, instead of the multi-state object
                    // created for inputs.
                    profile = "F6-01-01" ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Push button" ; // eew, get correct
                                                      // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Push button" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Button" ; // eew, get correct description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Button" , keyNameTemp , location , "" + ObjectType.binaryOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "5" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-02-01" ) || outputs.get( x ).getProfile().startsWith( "F6-02-02" ) || outputs.get( x ).getProfile().startsWith( "F6-02-03" ) )
                {
                    /* Rocker */
                    profile = outputs.get( x ).getProfile() ;
                    // Rocker outputs get a single Rocker binary output at base+2 on state text 3,
                    // rather than one object per rocker as on the input side.
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Rocker Switch" ; // eew, get correct
                                                        // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Rocker Switch" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Rocker" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Rocker" , keyNameTemp , location , "" + ObjectType.binaryOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-02-04" ) )
                {
                    profile = outputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Rocker Switch, ERP2" ;
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Rocker Switch, ERP2" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Rocker" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Rocker" , keyNameTemp , location , "" + ObjectType.binaryOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-03" ) )
                {
                    // Four-rocker outputs also get only one Rocker object, at base+2.
                    profile = outputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Rocker Switch" ;
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Rocker Switch" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Rocker" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Rocker" , keyNameTemp , location , "" + ObjectType.binaryOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "3" ,
                            "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-04-01" ) )
                {
                    profile = outputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "KeyCard" ; // eew, get correct description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) KeyCard" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-04-02" ) )
                {
                    profile = outputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "KeyCard ERP2" ; // eew, get correct
                                                       // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) KeyCard ERP2" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ; // eew, get correct description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-05-01" ) )
                {
                    profile = outputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Liquid Leakage Sensor" ; // eew, get
                                                                // correct
                                                                // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Liquid Leakage Sensor" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description ,
                            "" , "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ; // eew, get correct description!!
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-05-00" ) )
                {
                    profile = outputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Wind Speed Threshold" ; // eew, get
                                                               // correct
                                                               // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Wind Speed Threshold" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description ,
                            "" , "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
                else if( outputs.get( x ).getProfile().startsWith( "F6-05-02" ) )
                {
                    profile = outputs.get( x ).getProfile() ;
                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                    String description , keyNameTemp ;
                    if( cn == null )
                    {
                        description = "Smoke Alarm" ; // eew, get correct
                                                      // description!!
                        keyNameTemp = keyName + " [0] (1) " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                        outputs.get( x ).setDescription( cn.getSensorName() ) ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Smoke Alarm" , keyNameTemp , location , "" + ObjectType.analogOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "" ,
                            "0" , "0" , "255" , "255" , "0" , "95" , null ) ) ;

                    cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 2 ) ;
                    if( cn == null )
                    {
                        description = "Status" ;
                        keyNameTemp = keyName + " " + description ;
                    }
                    else
                    {
                        description = cn.getDescription() ;
                        keyNameTemp = cn.getName() ;
                    }
                    this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " Status" , keyNameTemp , location , "" + ObjectType.multiStateOutput.intValue() , "" + ( bacnetID + 2 ) , profile , description , "2" ,
                            "1" , "1" , "3" , "3" , "1" , "95" , null ) ) ;
                }
            }
            else if( outputs.get( x ).getProfile().startsWith( "D5" ) )
            {
                // D5 outputs get only the contact object at base+1 on state text 4.
                profile = "D5-00-01" ;
                String description , keyNameTemp ;
                CustomName cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , 0 , 1 ) ;
                if( cn == null )
                {
                    description = "Single Input Contact" ; // eew, get correct
                                                           // description!!
                    keyNameTemp = keyName + " [0] (1) " + description ;
                }
                else
                {
                    description = cn.getDescription() ;
                    keyNameTemp = cn.getName() ;
                    outputs.get( x ).setDescription( cn.getSensorName() ) ;
                }
                this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " [0] (1) Single Input Contact" , keyNameTemp , location , "" + ObjectType.binaryOutput.intValue() , "" + ( bacnetID + 1 ) , profile , description , "4" ,
                        "0" , "0" , "1" , "1" , "0" , "95" , null ) ) ;
            }
            /* generate EDE files for A5-xx-xx, D2-xx-xx, D1-xx from xml
             * database */
            else if( outputs.get( x ).getProfile().startsWith( "A5" ) || outputs.get( x ).getProfile().startsWith( "D2" ) || outputs.get( x ).getProfile().startsWith( "D1" ) )
            {
                /* multimessageID... 0 = first message */
                int multimessageID = 0 ;
                // Output lookups pass 2, and no profile starts at a special message ID.
                Profile p = DeviceVectors.getSingleProfile( outputs.get( x ).getProfile() , multimessageID , 2 ) ;

                /* unknown output - try lowest profile */
                if( p == null )
                {
                    /* take lowest message ID available */
                    multimessageID = DeviceVectors.getLowestMessageID( outputs.get( x ).getProfile() , 2 ) ;

                    /* error */
                    if( multimessageID < 0 )
                    {
                        // A negative lowest message ID means no output message is defined for this
                        // profile, so the output is skipped.
                        continue ;
                    }
                    // Retries with the lowest available message ID. multimessageID keeps that
                    // value as the starting point for getNextProfile.
                    p = DeviceVectors.getSingleProfile( outputs.get( x ).getProfile() , multimessageID , 2 ) ;

                    /* no multiprofile available, no object inside DeviceVectors
                     * available */
                    if( p == null )
                    {
                        // A lowest ID exists but has no definition, so this output is skipped as
                        // well and never appears in the combobox.
                        continue ;
                    }
                }
                /* for all messages inside */
                String manuF = outputs.get( x ).getFromStringArray( 0 ) ;
                // Once-per-output flags, one for the sending flag with its message selector and
                // one for the manufacturer object. The first string entry read just above is
                // passed as the last argument of every row built in this branch, where input rows
                // pass null.
                boolean manuAlreadySet = false , suppressionAlreadySet = false ;
                while( p != null )
                {
                    Vector<Payload> plVector = p.getPayLoadVector() ;

                    /* loop for all settings sequentially */
                    for( int i = 0 ; i < plVector.size() ; i++ )
                    {
                        /* map input object types to their output counterparts */
                        String objType ;
                        // Payload types describe the input side, so the codes 0, 3 and 13 of
                        // analog, binary and multi-state inputs are turned into 1, 4 and 14, their
                        // output counterparts in BACnet numbering; other codes pass through
                        // unchanged.
                        switch( plVector.get( i ).getType().intValue() )
                        {
                            case 0 :
                                objType = "1" ;
                                break ;
                            case 3 :
                                objType = "4" ;
                                break ;
                            case 13 :
                                objType = "14" ;
                                break ;
                            default :
                                objType = "" + plVector.get( i ).getType().intValue() ;
                        }
                        // Same name format as for inputs, but with the output's name prefix.
                        String objName = name + " [" + p.getMessageID() + "] (" + plVector.get( i ).getId() + ") " + plVector.get( i ).getDescription() ;
                        // Output instances also come from the base plus the payload instance ID;
                        // for example, base 5000 and ID 2 give 5002.
                        String objInstance = "" + ( bacnetID + plVector.get( i ).getInstanceID() ) ;

                        String objKeyName , description ;
                        /* get custom names if exit */
                        CustomName cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , p.getMessageID() , plVector.get( i ).getId() ) ;
                        /* Profile and description */
                        if( cn == null )
                        {
                            description = p.getTitle() + ", " + plVector.get( i ).getDescription() ;
                            objKeyName = keyName + " " + plVector.get( i ).getDescription() ;
                        }
                        else
                        {
                            description = cn.getDescription() ;
                            objKeyName = cn.getName() ;
                            // As on the input side, the last payload with a custom name sets the
                            // output's description.
                            outputs.get( x ).setDescription( cn.getSensorName() ) ;
                        }

                        /* binary payload */
                        if( plVector.get( i ) instanceof Payload_Binary )
                        {
                            /* Inactive text and Active Text from xml data */
                            Payload_Binary plb = (Payload_Binary)plVector.get( i ) ;
                            // The state text numbering and the increment follow the same rule as
                            // for inputs.
                            this.stList.add( new StateText( this.str , new String[] { plb.getText_off() , plb.getText_on() } ) ) ;
                            this.edeList.add( new EDE( outputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , ( this.str ) + "" , "0" ,
                                    "0" , "0" , "1" , "0" , "95" , manuF ) ) ;
                            this.str++ ;
                        }
                        /* byte, integer, 2-3 bytes, unsigned */
                        else if( plVector.get( i ) instanceof Payload_Integer )
                        {

                            Payload_Integer pli = (Payload_Integer)plVector.get( i ) ;

                            // Numeric outputs take their ranges and units from the payload, like
                            // inputs.
                            this.edeList.add( new EDE( outputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , pli
                                    .getMin() + "" , pli.getMin() + "" , pli.getMax() + "" , pli.getMax() + "" , pli.getMin() + "" , pli.getUnit().intValue() + "" , manuF ) ) ;
                        }
                        /* 4 byte float, real */
                        else if( plVector.get( i ) instanceof Payload_Float )
                        {
                            Payload_Float plf = (Payload_Float)plVector.get( i ) ;

                            this.edeList.add( new EDE( outputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , plf
                                    .getMin() + "" , plf.getMin() + "" , plf.getMax() + "" , plf.getMax() + "" , plf.getMin() + "" , plf.getUnit().intValue() + "" , manuF ) ) ;
                        }
                        else if( plVector.get( i ) instanceof Payload_Long )
                        {
                            Payload_Long pll = (Payload_Long)plVector.get( i ) ;

                            this.edeList.add( new EDE( outputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , pll
                                    .getMin() + "" , pll.getMin() + "" , pll.getMax() + "" , pll.getMax() + "" , pll.getMin() + "" , pll.getUnit().intValue() + "" , manuF ) ) ;
                        }
                        else if( plVector.get( i ) instanceof Payload_Double )
                        {
                            Payload_Double pld = (Payload_Double)plVector.get( i ) ;

                            this.edeList.add( new EDE( outputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , "" , pld
                                    .getMin() + "" , pld.getMin() + "" , pld.getMax() + "" , pld.getMax() + "" , pld.getMin() + "" , pld.getUnit().intValue() + "" , manuF ) ) ;
                        }
                        /* Enumeration */
                        else if( plVector.get( i ) instanceof Payload_Enumeration )
                        {
                            Payload_Enumeration enumeration = (Payload_Enumeration)plVector.get( i ) ;
                            Vector<Enumeration> eNumVector = enumeration.getEnumerationVector() ;

                            String[] states = new String[eNumVector.size()] ;
                            for( int j = 0 ; j < eNumVector.size() ; j++ )
                            {
                                states[j] = eNumVector.get( j ).getText() ;
                            }
                            this.stList.add( new StateText( this.str , states ) ) ;
                            this.edeList.add( new EDE( outputs.get( x ) , sensor , objName , objKeyName , location , objType , objInstance , p.getProfile() , description , ( this.str ) + "" , "1" ,
                                    "1" , eNumVector.size() + "" , eNumVector.size() + "" , "1" , "95" , manuF ) ) ;
                            this.str++ ;
                        }
                        else if( plVector.get( i ) instanceof Payload_MessageCounter )
                        {
                            /* do not create VA - auto generate inside */
                        }
                        else if( plVector.get( i ) instanceof Payload_Toggle )
                        {
                            /* toggle payloads are not supported - no object is created */
                        }
                        // Runs once per output, after its first payload. It adds the sending flag
                        // at base+996 on fixed state text 6 (Send, Suppress), with custom name
                        // position 5.
                        if( !suppressionAlreadySet )
                        {
                            suppressionAlreadySet = true ;
                            // When no custom name exists, the default description uses the title
                            // of the message handled at this point.
                            cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , -1 , 5 ) ;
                            if( cn == null )
                            {
                                description = p.getTitle() + ", " + "Radio Signal Creation Flag" ;
                                objKeyName = keyName + " " + "{Sending}" ;
                            }
                            else
                            {
                                description = cn.getDescription() ;
                                objKeyName = cn.getName() ;
                            }

                            /* send or suppress flag */
                            this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " {Sending}" , objKeyName , location , "" + ObjectType.binaryOutput.intValue() , ( bacnetID + 996 ) + "" , p.getProfile() ,
                                    description , "6" , "0" , "0" , "1" , "1" , "0" , "95" , outputs.get( x ).getFromStringArray( 0 ) ) ) ;

                            /* state texts of all message IDs */
                            Vector<String> messageIDVector = DeviceVectors.getMessageIDs( p.getProfile() , 2 ) ;
                            // The texts are the output profile's message IDs, in the order
                            // DeviceVectors returns them.
                            String[] states = new String[messageIDVector.size()] ;
                            for( int j = 0 ; j < messageIDVector.size() ; j++ )
                            {
                                states[j] = messageIDVector.get( j ) ;
                            }
                            // The message ID state text is registered under str whether or not the
                            // profile is multi-message, and str advances in both cases.
                            this.stList.add( new StateText( this.str , states ) ) ;

                            // A multi-message output also gets a selector at base+997. It is a
                            // multi-state output that points to the state text just registered and
                            // ranges from 1 to the number of message IDs, for example 1 to 3 for
                            // three messages; its custom name position is 6.
                            if( p.isMultiMessage() )
                            {
                                cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , -1 , 6 ) ;
                                if( cn == null )
                                {
                                    description = p.getTitle() + ", " + "Radio Signal Message ID Selector" ;
                                    objKeyName = keyName + " " + "{Msg.Selector}" ;
                                }
                                else
                                {
                                    description = cn.getDescription() ;
                                    objKeyName = cn.getName() ;
                                }
                                /* Selected bookmark of messageID */
                                this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " {Msg.Selector}" , objKeyName , location , "" + ObjectType.multiStateOutput.intValue() , ( bacnetID + 997 ) + "" , p
                                        .getProfile() , description , this.str + "" , "1" , "1" , messageIDVector.size() + "" , messageIDVector.size() + "" , "1" , "95" , outputs.get( x ).getFromStringArray( 0 ) ) ) ;
                            }
                            // Advances past the message ID state text even when no selector row
                            // uses it.
                            this.str++ ;
                        }
                        // Outputs also get the manufacturer object as a multi-state input at
                        // base+998, with the output's manufacturer ID and custom name position 4.
                        if( !manuAlreadySet )
                        {
                            manuAlreadySet = true ;
                            cn = DeviceVectors.getCustomName( outputs.get( x ).getHexID( true ) , -1 , 4 ) ;
                            if( cn == null )
                            {
                                description = p.getTitle() + ", " + "Manufacturer ID" ;
                                objKeyName = keyName + " " + "{Manufacturer}" ;
                            }
                            else
                            {
                                description = cn.getDescription() ;
                                objKeyName = cn.getName() ;
                            }
                            /* Manufacturer ID */
                            this.edeList.add( new EDE( outputs.get( x ) , sensor , name + " {Manufacturer}" , objKeyName , location , "" + ObjectType.multiStateInput.intValue() , ( bacnetID + 998 ) + "" , p
                                    .getProfile() , description , "0" , manuID + "" , "0" , DeviceVectors.getManufacturerVector().size() + "" , DeviceVectors.getManufacturerVector().size() + "" , "0" , "95" , outputs.get( x )
                                    .getFromStringArray( 0 ) ) ) ;
                        }
                    }
                    /* skip to next message ID */
                    p = DeviceVectors.getNextProfile( outputs.get( x ).getProfile() , multimessageID , 2 ) ;
                    // As for inputs, stores the reached message ID for the next lookup and ends
                    // the loop on null.
                    if( p != null ) multimessageID = p.getMessageID() ;
                }
            }
        }
    }


    /**
     * Dispatches the frame's action commands. The save, close and xls handlers first end any cell
     * edit, and the file handlers then read edeList and stList directly.
     */
    @Override
    public final void actionPerformed( ActionEvent event )
    {
        int i ;

        switch( event.getActionCommand() )
        {
            /* button save clickd */
            case "save" :

                /* stop editing in jtable */
                try
                {
                    // Commits a cell that is still being edited to the table model before saving.
                    // When no cell is being edited, getCellEditor returns null, and the empty
                    // catch absorbs the resulting NullPointerException.
                    this.table.getCellEditor().stopCellEditing() ;
                }
                catch( Exception e )
                {
                }

                /* generate a new directory chooser */
                JFileChooser fc = new JFileChooser() ;

                /* set last used folder */
                fc.setCurrentDirectory( Tools.getLastDirectory() ) ;

                /* set dialog title */
                fc.setDialogTitle( language.getProperty( "EDECreator.DirectoryChooser" ) ) ;

                // Only folders can be picked, because the four file names are derived from the
                // chosen folder.
                fc.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY ) ;

                // Hiding the accept-all filter keeps the dialog limited to folders.
                fc.setAcceptAllFileFilterUsed( false ) ;

                /* show directory chooser */
                int returnVal = fc.showOpenDialog( this ) ;

                /* dialog cancelled */
                if( returnVal != JFileChooser.APPROVE_OPTION ) { return ; }
                // For example, folder out and EnOcean ID 0x1A give out/0x1A_Units.csv,
                // out/0x1A_ObjTypes.csv, out/0x1A_StateTexts.csv and out/0x1A_EDE.csv.
                String absolutePath = fc.getSelectedFile().getPath() ;

                // one file name prefix for all files: <EnOcean ID>_Units.csv,
                // <EnOcean ID>_ObjTypes.csv, <EnOcean ID>_StateTexts.csv, <EnOcean ID>_EDE.csv
                absolutePath = absolutePath + File.separator + this.ownENOid ;

                // create units
                String fileName = absolutePath + "_" + "Units" + ".csv" ;
                // The files are written in this fixed order. The first failure shows its error and
                // returns, so later files are not written and earlier ones stay on disk.
                // FileWriter replaces existing files of the same name without asking.
                if( !EDECreator2.createUnitFile( fileName ) )
                {
                    JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.Error.Units" ) , language.getProperty( "EDECreator.Error.FileTitle" ) , JOptionPane.ERROR_MESSAGE ) ;
                    return ;
                }

                // create object types files
                fileName = absolutePath + "_" + "ObjTypes" + ".csv" ;
                // The object type table does not depend on the device, so each save writes the
                // same content.
                if( !EDECreator2.createObjectTypesFile( fileName ) )
                {
                    JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.Error.ObjTypes" ) , language.getProperty( "EDECreator.Error.FileTitle" ) , JOptionPane.ERROR_MESSAGE ) ;
                    return ;
                }

                // create stateTexts
                fileName = absolutePath + "_" + "StateTexts" + ".csv" ;
                // State texts are written before the EDE file, whose rows refer to them by number.
                if( !this.createStateTextFile( fileName ) )
                {
                    JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.Error.StateTexts" ) , language.getProperty( "EDECreator.Error.FileTitle" ) , JOptionPane.ERROR_MESSAGE ) ;
                    return ;
                }

                // create EDE
                fileName = absolutePath + "_" + "EDE" + ".csv" ;
                // Only rows whose active flag is set at this moment reach this file.
                if( !this.createEDEFile( fileName ) )
                {
                    JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.Error.EDE" ) , language.getProperty( "EDECreator.Error.FileTitle" ) , JOptionPane.ERROR_MESSAGE ) ;
                    return ;
                }

                // Shown only after all four files have been written.
                JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.OK.Message" ) , language.getProperty( "EDECreator.OK.Title" ) , JOptionPane.INFORMATION_MESSAGE ) ;
                break ;
            /* button close clicked */
            case "close" :
                /* stop editing in jtable */
                try
                {
                    // Pending edits are committed before the frame is disposed, though closing
                    // saves nothing.
                    this.table.getCellEditor().stopCellEditing() ;
                }
                catch( Exception e )
                {
                }

                /* close frame */
                this.dispose() ;
                break ;
            /* button select all clicked */
            case "select" :
                /* set all cells to button value */
                for( i = 0 ; i < this.table.getModel().getRowCount() ; i++ )
                {
                    // Walks model rows, not view rows, so sorting does not affect it; only rows of
                    // the sensor currently shown receive the toggle state.
                    this.table.getModel().setValueAt( this.tglbtnSelect.isSelected() , i , 0 ) ;
                }
                break ;
            /* a device has been choosen from the combobox */
            case "sensor" :

                /* show labels for columns */
                String[] columnNames = { language.getProperty( "EDECreator.ColumnName.active" ) , language.getProperty( "EDECreator.ColumnName.ID" ) , language.getProperty( "EDECreator.ColumnName.Type" ) , language.getProperty( "EDECreator.ColumnName.Name" ) ,
                        language.getProperty( "EDECreator.ColumnName.Keyname" ) , language.getProperty( "EDECreator.ColumnName.Location" ) , language.getProperty( "EDECreator.ColumnName.Value" ) , "object" } ;
                /* get selected sensor */
                String selected = (String)this.cb_Sensors.getSelectedItem() ;
                /* list of all EDE's of the selected sensor */
                Vector<EDE> sensorList = new Vector<EDE>() ;
                /* internal eBox points */
                if( selected.equals( "eBox Points" ) )
                {
                    // The eBox Points entry shows internal rows that are also visible. Any other
                    // entry shows non-internal rows whose sensor text equals the selection.
                    for( i = 0 ; i < this.edeList.size() ; i++ )
                    {
                        if( this.edeList.get( i ).isInternal() && this.edeList.get( i ).isVisible() ) sensorList.add( this.edeList.get( i ) ) ;
                    }
                }
                /* for all normal sensors */
                else
                {
                    /* check all EDE's if they belong to the selected sensor */
                    for( i = 0 ; i < this.edeList.size() ; i++ )
                    {
                        if( this.edeList.get( i ).getSensorText().equals( selected ) && !this.edeList.get( i ).isInternal() ) sensorList.add( this.edeList.get( i ) ) ;
                    }
                }
                /* get the data corresponding to the EDE's of the selected
                 * sensor */
                Object[][] data = new Object[sensorList.size()][8] ;
                /* sort EDE objects */
                Collections.sort( sensorList ) ;
                // Sorting requires EDE to be comparable. The sorted order becomes the model's row
                // order, and the column headers can re-sort the view afterwards.
                for( i = 0 ; i < sensorList.size() ; i++ )
                {
                    EDE ede = sensorList.get( i ) ;
                    /* is selected */
                    data[i][0] = ede.isActive() ;
                    data[i][1] = ede.getObjInstance() ;
                    // The stored type code text is parsed back to an int to show the BACnet type
                    // name; a non-numeric code would throw a NumberFormatException here.
                    data[i][2] = new ObjectType( Integer.parseInt( ede.getObjType() ) ).toString() ;
                    data[i][3] = ede.getObjName() ;
                    data[i][4] = ede.getKeyname() ;
                    data[i][5] = ede.getLocation() ;
                    // After the default value, column 7 holds the row's EDE object itself under
                    // the unlocalised header object, so each table row carries a reference to its
                    // row in edeList.
                    data[i][6] = ede.getPvDefault() ;
                    /* EDE object in last column */
                    data[i][7] = ede ;
                }
                /* set data */
                this.table = new JTable( new TableModelEDE( data , columnNames ) ) ;
                /* allow sorting */
                this.table.setAutoCreateRowSorter( true ) ;

                /* center align cells of instance, type and value */
                DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer() ;
                // One renderer instance is shared by the three centred columns.
                dtcr.setHorizontalAlignment( SwingConstants.CENTER ) ;

                // Columns 1, 2 and 6 (instance, type and default value) are centred. The indexes
                // refer to model columns as created, since the column model is set before any
                // reordering.
                this.table.getColumnModel().getColumn( 1 ).setCellRenderer( dtcr ) ;
                this.table.getColumnModel().getColumn( 2 ).setCellRenderer( dtcr ) ;
                this.table.getColumnModel().getColumn( 6 ).setCellRenderer( dtcr ) ;

                /* set width of JTableColumn */
                TableColumnModel test = this.table.getColumnModel() ;
                // The active, instance, location and value columns are capped and the type column
                // is fixed at 130 pixels, so name and key name share the remaining width.
                test.getColumn( 0 ).setMaxWidth( 50 ) ;
                test.getColumn( 1 ).setMaxWidth( 70 ) ;
                test.getColumn( 2 ).setMinWidth( 130 ) ;
                test.getColumn( 2 ).setMaxWidth( 130 ) ;
                test.getColumn( 5 ).setMaxWidth( 100 ) ;
                test.getColumn( 6 ).setMaxWidth( 60 ) ;

                /* create if null */
                if( this.scrollPane == null )
                {
                    // Built on the first selection only, which happens during construction; later
                    // selections reuse it.
                    this.scrollPane = new JScrollPane() ;
                    /* scroll bars as need */
                    this.scrollPane.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED ) ;
                    this.scrollPane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED ) ;
                    /* set size and location of scrollbar */
                    this.scrollPane.setBounds( 10 , 153 , 1026 , 523 ) ;
                    /* put scrollbar into window */
                    this.contentPane.add( this.scrollPane ) ;
                }

                /* set scrollbar to the table */
                this.scrollPane.setViewportView( this.table ) ;
                break ;
            // Exports a single workbook chosen by the user, independent of the CSV save.
            case "xls" :
                /* stop editing in jtable */
                try
                {
                    // Commits a pending cell edit before the export reads the lists.
                    this.table.getCellEditor().stopCellEditing() ;
                }
                catch( Exception e )
                {
                }

                // The export receives the complete edeList and stList, not only the sensor shown.
                // It also receives the project name, author, location, the EnOcean ID as hex with
                // its decimal value in brackets, the IP string and the BACnet ID.
                ExcelData excelData = new ExcelData( this.tf_ProjName.getText() , this.tf_Author.getText() , this.beg.getLocation() , "0x" + Tools.toHexString( this.beg.getEnoceanID() , false ) + " (" + this.beg.getEnoceanID() + ")" ,
                        this.beg.getIPString() , this.beg.getBacnet_id() , this.edeList , this.stList ) ;

                /* generate a new file chooser */
                JFileChooser chooser = new JFileChooser() ;

                /* set last used folder */

                chooser.setCurrentDirectory( Tools.getLastDirectory() ) ;

                /* parent for JFileChooser */
                JFrame parent = new JFrame() ;

                /* set hdd icon */
                parent.setIconImage( ImageLoader.getHDDIcon() ) ;

                /* show only xls files */
                chooser.setFileFilter( new FileFilter()
                {

                    @Override
                    public boolean accept( File f )
                    {
                        // Directories stay visible so the user can navigate, and files are listed
                        // when their name ends with the configured extension, compared
                        // case-sensitively.
                        return f.isDirectory() || f.getName().endsWith( language.getProperty( "EDECreator.XLS.Extension" ) ) ;
                    }


                    @Override
                    public String getDescription()
                    {
                        return language.getProperty( "EDECreator.XLS.Filter" ) ;
                    }
                } ) ;

                /* show save dialog */
                returnVal = chooser.showSaveDialog( parent ) ;
                // The helper frame only supplies the dialog's parent and icon, and is disposed as
                // soon as the dialog returns.
                parent.dispose() ;

                /* what to do with the result, OK, cancel, error */
                int exportSuccessful ;

                // Any other dialog result, such as cancel or a dialog error, skips the export.
                if( returnVal == JFileChooser.APPROVE_OPTION )
                {
                    /* append xls extension if missing */
                    if( chooser.getSelectedFile().getAbsolutePath().endsWith( language.getProperty( "EDECreator.XLS.Extension" ) ) )
                    {
                        // The extension is appended only when missing, so a name that already ends
                        // with it is not doubled.
                        exportSuccessful = ExcelExport.writeXLS( excelData , chooser.getSelectedFile().getAbsolutePath() ) ;
                    }
                    else
                    {
                        exportSuccessful = ExcelExport.writeXLS( excelData , chooser.getSelectedFile().getAbsolutePath() + language.getProperty( "EDECreator.XLS.Extension" ) ) ;
                    }
                }
                else
                {
                    // A local marker for the skipped export, handled by the silent branch of the
                    // switch below.
                    exportSuccessful = 3 ;
                }

                // 0 and 2 show the same error dialog and 1 the success dialog; 3 and any other
                // value show nothing.
                switch( exportSuccessful )
                {
                    case 0 :
                        JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.NOK_XLS.Message" ) , language.getProperty( "EDECreator.NOK_XLS.Title" ) , JOptionPane.ERROR_MESSAGE ) ;
                        break ;
                    case 1 :
                        JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.OK_XLS.Message" ) , language.getProperty( "EDECreator.OK_XLS.Title" ) , JOptionPane.INFORMATION_MESSAGE ) ;
                        break ;
                    case 2 :
                        JOptionPane.showMessageDialog( this , language.getProperty( "EDECreator.NOK_XLS.Message" ) , language.getProperty( "EDECreator.NOK_XLS.Title" ) , JOptionPane.ERROR_MESSAGE ) ;
                        break ;
                    case 3 :// canceled
                    default :

                }
                break ;
        }
    }


    /**
     * Resets stList and adds the fixed state texts 0 to 6, which the built-in F6, D5 and extra
     * objects refer to by number; dynamic texts start at 10 through str.
     */
    private void createStateTexts()
    {
        /* new list */
        this.stList = new Vector<StateText>() ;

        /* 00 - manufacturer names */
        String[] manuF = new String[DeviceVectors.getManufacturerVector().size()] ;
        // Entry 0 lists manufacturer names in the order of DeviceVectors' manufacturer list, whose
        // size also serves as the upper bound of the manufacturer objects.
        for( int i = 0 ; i < DeviceVectors.getManufacturerVector().size() ; i++ )
        {
            manuF[i] = DeviceVectors.getManufacturerVector().get( i ).getName() ;
        }
        // The remaining fixed texts are 1 for signal objects, 2 for handle and status objects, 3
        // for rockers, 4 for contacts, 5 for buttons and energy bows, and 6 for the sending flag.
        this.stList.add( new StateText( 0 , manuF ) ) ;
        /* 01 valid */
        this.stList.add( new StateText( 1 , new String[] { "invalid" , "valid" } ) ) ;
        /* 02 close, open or tilted */
        this.stList.add( new StateText( 2 , new String[] { "close" , "open" , "tilted" } ) ) ;
        /* 03 on or off */
        this.stList.add( new StateText( 3 , new String[] { "on" , "off" } ) ) ;
        /* 04 open or closed */
        this.stList.add( new StateText( 4 , new String[] { "open" , "closed" } ) ) ;
        /* 05 released or pressed */
        this.stList.add( new StateText( 5 , new String[] { "released" , "pressed" } ) ) ;
        /* 06 send or suppress */
        this.stList.add( new StateText( 6 , new String[] { "Send" , "Suppress" } ) ) ;
    }


    /**
     * Writes the unit code table: two comment lines, then one line per code holding the code, a
     * semicolon and the library's unit name in upper case. On any exception it prints the stack
     * trace and returns false, which makes the save handler stop.
     */
    private static boolean createUnitFile( String argFileName )
    {
        /* open file */
        try( BufferedWriter out = new BufferedWriter( new FileWriter( argFileName ) ) )
        {

            /* Description */
            out.write( "#Encoding of BACnet Engineering Units;\n" ) ;
            /* Overhead */
            out.write( "#Code;Unit Text\n" ) ;

            /* 190 states */
            EngineeringUnits test ;
            // Codes 0 to 189 are written, 190 data lines in all.
            for( int i = 0 ; i < 190 ; i++ )
            {
                /* write code and engineering units text */
                test = new EngineeringUnits( i ) ;
                out.write( i + ";" + test.toString().toUpperCase() + "\n" ) ;
            }
            /* close file */
            out.close() ;

            // try-with-resources repeats the explicit close; closing an already closed
            // BufferedWriter has no effect.
            return true ;
        }
        catch( Exception e )
        {
            // Any I/O error lands here, for example a folder that cannot be written; the caller
            // then shows the units error dialog.
            e.printStackTrace() ;

            return false ;
        }
    }


    /**
     * Same format as the unit file, for object type codes 0 to 30 with the library's names,
     * written without case change.
     */
    private static boolean createObjectTypesFile( String argFileName )
    {
        /* open file */
        try( BufferedWriter out = new BufferedWriter( new FileWriter( argFileName ) ) )
        {

            /* Description */
            out.write( "#Encoding of BACnet Object Types;\n" ) ;
            /* Overhead */
            out.write( "#Code;Object Type\n" ) ;

            /* 31 object types */
            for( int i = 0 ; i < 31 ; i++ )
            {
                /* write code and object type text */
                out.write( i + ";" + new ObjectType( i ).toString() + "\n" ) ;
            }
            /* close file */
            out.close() ;

            return true ;
        }
        catch( Exception e )
        {
            e.printStackTrace() ;

            return false ;
        }
    }


    /**
     * Writes one line per stList entry in list order: the reference number, then each text, each
     * followed by a semicolon; entry 1, for example, becomes 1;invalid;valid; followed by a line
     * break. Manufacturer and enumeration lines are as long as their lists.
     */
    private boolean createStateTextFile( String argFileName )
    {
        /* open file */
        try( BufferedWriter out = new BufferedWriter( new FileWriter( argFileName ) ) )
        {

            /* Description */
            out.write( "#State Text Reference;\n" ) ;
            /* Overhead */
            out.write( "#Reference Number;Text 1 or Inactive-Text ;Text 2 or Active-Text ;Text 3;Text 4;Text 5;...;Text n\n" ) ;

            /* for all states */
            for( int i = 0 ; i < this.stList.size() ; i++ )
            {
                /* copy instance-ID */
                out.write( this.stList.get( i ).getStrID() + ";" ) ;
                /* write state texts */
                for( int j = 0 ; j < this.stList.get( i ).getStateTexts().length ; j++ )
                {
                    // Every text, including the last, ends with a semicolon, so lines of different
                    // length all end with one.
                    out.write( this.stList.get( i ).getStateTexts()[j] + ";" ) ;
                }
                /* new line */
                out.write( "\n" ) ;
            }
            /* close file */
            out.close() ;
            return true ;
        }
        catch( Exception e )
        {
            e.printStackTrace() ;
            return false ;
        }
    }


    /**
     * Writes the header block, then one 16-field line per active row in edeList order, leaving out
     * inactive rows. The state text file is not filtered, so it still holds texts that only
     * inactive rows refer to.
     */
    private boolean createEDEFile( String argFileName )
    {
        /* open file */
        try( BufferedWriter out = new BufferedWriter( new FileWriter( argFileName ) ) )
        {

            /* description */
            out.write( language.getProperty( "EDECreator.Title" ) ) ;
            /* name of project, version of file, date, author, layout and
             * comment */
            String pName = this.tf_ProjName.getText() , version = ( (Integer)this.sp_version.getValue() ).toString() , author = this.tf_Author.getText() ;

            /* set temp project */
            if( pName.equals( "" ) ) pName = language.getProperty( "EDECreator.Project" ) ;
            /* set temp author */
            if( author.equals( "" ) ) author = language.getProperty( "EDECreator.Author" ) ;
            // A blank project name or author falls back to the language defaults, and the version
            // is the spinner's integer as text. The title is written without a line break, so this
            // line starts with one.
            out.write( "\nPROJECT_NAME;" + pName + ";\n" ) ;
            // The version is 0 unless the user changed the spinner.
            out.write( "VERSION_OF_REFERENCEFILE;" + version + ";\n" ) ;
            // Uses the date fixed when the frame was built: day, abbreviated month and two-digit
            // year.
            out.write( "TIMESTAMP_OF_LAST_CHANGE;" + this.date + ";\n" ) ;
            out.write( "AUTHOR_OF_LAST_CHANGE;" + author + ";\n" ) ;
            /* fixed layout version */
            out.write( "VERSION_OF_LAYOUT;2.1;\n" ) ;
            /* column headers */
            out.write( "#mandatory;mandatory;mandatory;mandatory;mandatory;optional;optional;optional;optional;optional;optional;optional;optional;optional;optional;optional\n" ) ;
            // Each row below writes these 16 fields in exactly this order, so a change to the
            // header needs the same change in the loop.
            out.write( "#keyname;device obj.-instance;object-name;object-type;object-instance;description;present-value-default;min-present-value;max-present-value;settable;supports COV;hi-limit;low-limit;state-text-reference;unit-code;vendor-specific-address\n" ) ;

            /* cycle through all objects */
            for( int i = 0 ; i < this.edeList.size() ; i++ )
            {
                /* only when selected */
                if( this.edeList.get( i ).isActive() )
                {
                    /* write vector - mandatory columns */
                    out.write( this.edeList.get( i ).getKeyname() + ";" ) ;
                    // The device-instance column gets the eBox's own BACnet ID in every row,
                    // internal or sensor.
                    out.write( this.ownBACid + ";" ) ;
                    out.write( this.edeList.get( i ).getObjName() + ";" ) ;
                    out.write( this.edeList.get( i ).getObjType() + ";" ) ;
                    out.write( this.edeList.get( i ).getObjInstance() + ";" ) ;
                    // The first five fields are the mandatory columns, and the description opens
                    // the optional ones.
                    out.write( this.edeList.get( i ).getDescription() + ";" ) ;

                    /* write vector - optional columns */

                    out.write( this.edeList.get( i ).getPvDefault() + ";" ) ;
                    out.write( this.edeList.get( i ).getMinValue() + ";" ) ;
                    out.write( this.edeList.get( i ).getMaxValue() + ";" ) ;
                    out.write( this.edeList.get( i ).getSettable() + ";" ) ;
                    out.write( this.edeList.get( i ).getSupportsCOV() + ";" ) ;
                    out.write( this.edeList.get( i ).getHiLimit() + ";" ) ;
                    out.write( this.edeList.get( i ).getLowLimit() + ";" ) ;
                    out.write( this.edeList.get( i ).getStReference() + ";" ) ;
                    out.write( this.edeList.get( i ).getUnitCode() + ";" ) ;
                    // The last field ends the line instead of taking a semicolon, so each row has
                    // 15 separators.
                    out.write( this.edeList.get( i ).getVsAddress() + "\n" ) ;
                }
            }
            /* close file */
            out.close() ;

            /* everything successful */
            return true ;
        }
        catch( Exception e )
        {
            // Failure is reported to the caller as false after the stack trace is printed; a
            // partly written file stays on disk.
            e.printStackTrace() ;
            return false ;
        }
    }
}
