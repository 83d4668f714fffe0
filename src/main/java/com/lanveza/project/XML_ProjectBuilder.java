/*
 * Saves and loads project data as XML with Simple XML's Persister, using the file returned by
 * FileOperations.getFile with an "xml" extension and a localized file-type label. The write
 * methods pass true as getFile's first argument and the read methods pass false. Every method
 * catches all exceptions, prints the stack trace and reports failure through its return value
 * instead of throwing.
 */
package com.lanveza.project;

import com.lanveza.gui.AirConfig;
import com.lanveza.tools.FileOperations;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public final class XML_ProjectBuilder {

    /**
     * Localized strings, loaded once when the class is initialized; only the
     * "MES_ScrollPane.XMLFiles" key is used here, as the file-type label.
     */
    private static Properties language = AirConfig.getLanguage();


    /**
     * Serializes any object annotated for Simple XML; returns true only when getFile and the write
     * both complete without an exception.
     */
    public static boolean writeObject(Object argO) {
        File                file;
        Persister           persister;

        try{
            file = FileOperations.getFile(true, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
            persister = new Persister();
            persister.write(argO, file);
            return true;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static boolean writeLayoutList(Vector<Layout> argVector) {
        XML_LayoutList      xssl;
        File                file;
        Persister           persister;

        try{
            // Wraps the vector so the whole list is written as one root element, the same form
            // readLayoutList first tries to read back.
            xssl = new XML_LayoutList(argVector);
            file = FileOperations.getFile(true, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
            persister = new Persister();
            persister.write(xssl, file);
            return true;
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns an empty vector, never null, when getFile returns null, neither parse succeeds, or
     * the stored list is null.
     */
    public static Vector<Layout> readLayoutList() {
        File                            file;
        XML_LayoutList                  xsll;
        Vector<Layout>                  lv = new Vector<Layout>();
        Persister                       persister;
        Layout                          layout;

        if((file = FileOperations.getFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"))) != null){
            try {
                persister = new Persister();
                xsll = persister.read(XML_LayoutList.class, file);
                if(xsll.getVector() != null) lv = xsll.getVector();
            } catch (Exception e) {
                e.printStackTrace();
                // Fall back to a file holding a single layout
                try {
                    persister = new Persister();
                    // A file whose root is a single Layout gives a one-element vector.
                    if((layout = persister.read(Layout.class, file)) != null) lv.add(layout);
                }  catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return lv;
    }

    /**
     * Returns null when any step throws, including a failed parse, so callers must check the
     * result.
     */
    public static Project readProject() {
        File                file;
        Project             p = null;
        Persister           persister;

        try {
            file = FileOperations.getFile(false, "xml", language.getProperty("MES_ScrollPane.XMLFiles"));
            persister = new Persister();
            p = persister.read(Project.class, file);
        }  catch (Exception e2) {
            e2.printStackTrace();
        }
        return p;
    }
}
