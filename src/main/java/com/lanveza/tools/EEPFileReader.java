/*
 * Builds the in-memory profile catalogue held by DeviceVectors, either by parsing an XML profile
 * file under the user's home directory or by registering fixed lists of profiles whose texts come
 * from the language properties. readFileBACnet turns each translation element into a Profile with
 * message-ID fields and typed payloads, then asks DeviceVectors to derive IDs across everything
 * registered. readSR65T_Profiles and readSR65TH_Profiles scan the same file for profile codes with
 * a given prefix and register TKO_SR65_T_Profile entries carrying a range code and a min/max pair.
 * The three ERP methods each add a hard-coded set and then regenerate profile categories.
 */
package com.lanveza.tools;

import com.serotonin.bacnet4j.type.enumerated.EngineeringUnits;
import com.serotonin.bacnet4j.type.enumerated.ObjectType;
import com.lanveza.enocean.DeviceVectors;
import com.lanveza.enocean.Profile;
import com.lanveza.enocean.TKO.TKO_SR65_T_Profile;
import com.lanveza.gui.AirConfig;
import com.lanveza.stcbacnet.payload.Enumeration;
import com.lanveza.stcbacnet.payload.Payload_Binary;
import com.lanveza.stcbacnet.payload.Payload_Double;
import com.lanveza.stcbacnet.payload.Payload_Enumeration;
import com.lanveza.stcbacnet.payload.Payload_Float;
import com.lanveza.stcbacnet.payload.Payload_Integer;
import com.lanveza.stcbacnet.payload.Payload_Long;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static members; each method reports its result by adding entries to DeviceVectors
 * rather than by returning a value, and the three XML readers print and swallow any exception
 * instead of passing it to the caller.
 */
public final class EEPFileReader {
    /**
     * Read once, when the class is initialised, from AirConfig.getLanguage(); the ERP methods look
     * up keys of the form Profile.<code without dashes>.Func and .Desc here, and a missing key
     * yields null for that title or description.
     */
    private static Properties language = AirConfig.getLanguage();

    /**
     * Parses the profile XML into Profile objects and registers them, then derives IDs across all
     * registered profiles. The catch at the end covers everything after the 4BS entry, so a
     * malformed file stops the load at the first bad element: profiles already added stay
     * registered and the two DeviceVectors ID passes are skipped.
     */
    public static void readFileBACnet() {

        Profile profile;

        // The generic 4BS entry is registered before the file is opened, so it exists even when
        // the file is missing or fails to parse.
        profile = new Profile("4BS", "4BS Message", "unidentified");
        DeviceVectors.addProfile(profile);

        String xmlString =System.getProperty("user.home")+"/airConfig/eep_c.xml";

        // Settings.FAHRENHEIT picks eep_f.xml over eep_c.xml; both sit in the airConfig folder of
        // user.home and must share one structure, since the parsing below is the same whichever
        // file was chosen.
        if (Settings.FAHRENHEIT) {
            xmlString =System.getProperty("user.home")+"/airConfig/eep_f.xml";
        }

        try {

            File fXmlFile = new File(xmlString);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are switched off before the builder is made;
            // a parser that does not recognise either feature makes setFeature throw
            // ParserConfigurationException, which lands in the catch below and loads nothing from
            // the file.
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            // parse throws if the file does not exist or is not well-formed XML; both cases reach
            // the catch below and leave only the 4BS entry registered.
            Document doc = dBuilder.parse(fXmlFile);
            // normalize merges adjacent text nodes and drops empty ones, but getTextContent is
            // still not trimmed, so every numeric tag read below must hold the bare number:
            // Integer.parseInt of " 5" throws and ends the whole load.
            doc.getDocumentElement().normalize();

            // Only the first version element and its first versionnr are read; if either is absent
            // the call chain reaches null, throws, and no translation is loaded at all.
            NodeList versionList = doc.getElementsByTagName("version");
            Node versionNode = versionList.item(0);
            Element versionElement = (Element) versionNode;
            Settings.setXMLVersion(versionElement.getElementsByTagName("versionnr").item(0).getTextContent());

            // getElementsByTagName searches all descendants in document order, here and in every
            // lookup below, so item(0) is the first matching tag anywhere inside the element, not
            // necessarily a direct child.
            NodeList lListTranslation = doc.getElementsByTagName("translation");

            for (int i = 0; i < lListTranslation.getLength(); i++) {
                Node nNodeTranslation = lListTranslation.item(i);
                if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElementTranslation = (Element) nNodeTranslation;
                    // profile, title and description are required; description is the first
                    // description descendant, so the translation's own description must come
                    // before any datafield's description or the profile takes the datafield's
                    // text.
                    profile = new Profile(eElementTranslation.getElementsByTagName("profile").item(0).getTextContent(),
                            eElementTranslation.getElementsByTagName("title").item(0).getTextContent(),
                            eElementTranslation.getElementsByTagName("description").item(0).getTextContent());

                    // direction is optional; when the tag is absent setDirection is not called and
                    // the Profile keeps whatever direction it was built with.
                    if (eElementTranslation.getElementsByTagName("direction").item(0) != null) {
                        profile.setDirection(Integer.parseInt(eElementTranslation.getElementsByTagName("direction").item(0).getTextContent()));
                    }

                    // Each multi_message element calls setMessageID once with its id, offset and
                    // size, in document order; all three tags are required and must be plain
                    // integers.
                    NodeList lListMultiMessage = eElementTranslation.getElementsByTagName("multi_message");

                    for (int j = 0; j < lListMultiMessage.getLength(); j++) {
                        Node nNodeMultiMessage = lListMultiMessage.item(j);
                        if (nNodeMultiMessage.getNodeType() == Node.ELEMENT_NODE) {
                            Element eElementMultiMessage = (Element) nNodeMultiMessage;
                            int message_id = Integer.parseInt(eElementMultiMessage.getElementsByTagName("multi_message_id").item(0).getTextContent());
                            int message_offset = Integer.parseInt(eElementMultiMessage.getElementsByTagName("multi_message_offset").item(0).getTextContent());
                            int message_size = Integer.parseInt(eElementMultiMessage.getElementsByTagName("multi_message_size").item(0).getTextContent());
                            profile.setMessageID(message_id, message_offset, message_size);
                        }
                    }
                    // Each datafield becomes one payload chosen by its numeric type tag; id, type,
                    // bitoffset, ObjectType and description are read for every type.
                    NodeList lListDatafield = eElementTranslation.getElementsByTagName("datafield");
                    for (int j = 0; j < lListDatafield.getLength(); j++) {
                        Node nNodeDatafield = lListDatafield.item(j);
                        if (nNodeDatafield.getNodeType() == Node.ELEMENT_NODE) {
                            Element eElementDatafield = (Element) nNodeDatafield;

                            int id = Integer.parseInt(eElementDatafield.getElementsByTagName("id").item(0).getTextContent());
                            int type = Integer.parseInt(eElementDatafield.getElementsByTagName("type").item(0).getTextContent());
                            // Type values other than 0 to 5 match no case, so such a datafield is
                            // skipped silently and adds no payload to the profile.
                            switch (type) {
                                case 0: //binary
                                    // A binary payload always gets a bit size of 1 and no bitsize
                                    // tag is read; the on and off texts are required and stored as
                                    // given.
                                    Payload_Binary plb = new Payload_Binary(id, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()), 1,
                                            new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
                                            eElementDatafield.getElementsByTagName("description").item(0).getTextContent()
                                    );
                                    plb.setText_on(eElementDatafield.getElementsByTagName("bvalue_text_on").item(0).getTextContent());
                                    plb.setText_off(eElementDatafield.getElementsByTagName("bvalue_text_off").item(0).getTextContent());
                                    profile.addPayload(plb);
                                    break;
                                case 1: //integer
                                    Payload_Integer pli = new Payload_Integer(id, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),
                                            Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()),
                                            new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
                                            eElementDatafield.getElementsByTagName("description").item(0).getTextContent()
                                    );
                                    // startvalue and endvalue must be present for integer fields
                                    // as for the other numeric types, because item(0) is null for
                                    // a missing tag and getTextContent on it throws.
                                    String startvalue = eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
                                    String endvalue = eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
                                    // min and max go through Integer.parseInt, so a decimal bound
                                    // such as 2.5 throws NumberFormatException and ends the whole
                                    // load rather than just this field.
                                    pli.setMin(Integer.parseInt(eElementDatafield.getElementsByTagName("min").item(0).getTextContent()));
                                    pli.setMax(Integer.parseInt(eElementDatafield.getElementsByTagName("max").item(0).getTextContent()));
                                    // The EngineeringUnits tag holds a numeric code wrapped into
                                    // bacnet4j's EngineeringUnits, in the same way ObjectType is
                                    // built from its number above.
                                    pli.setUnit(new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent())));
                                    profile.addPayload(pli);
                                    break;
                                case 2: //float
                                    Payload_Float plf = new Payload_Float(id, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),
                                            Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()),
                                            new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
                                            eElementDatafield.getElementsByTagName("description").item(0).getTextContent()
                                    );
                                    String startvaluef = eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
                                    String endvaluef = eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
                                    // Float bounds accept decimals such as -40.5; values with more
                                    // digits than a float holds are rounded by Float.parseFloat.
                                    plf.setMin(Float.parseFloat(eElementDatafield.getElementsByTagName("min").item(0).getTextContent()));
                                    plf.setMax(Float.parseFloat(eElementDatafield.getElementsByTagName("max").item(0).getTextContent()));
                                    plf.setUnit(new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent())));
                                    profile.addPayload(plf);
                                    break;
                                case 3: //long
                                    Payload_Long pll = new Payload_Long(id, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),
                                            Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()),
                                            new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
                                            eElementDatafield.getElementsByTagName("description").item(0).getTextContent()
                                    );
                                    String startvaluel = eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
                                    String endvaluel = eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
                                    // Long bounds accept integers beyond the int range, for
                                    // example 4294967295, but still reject decimals.
                                    pll.setMin(Long.parseLong(eElementDatafield.getElementsByTagName("min").item(0).getTextContent()));
                                    pll.setMax(Long.parseLong(eElementDatafield.getElementsByTagName("max").item(0).getTextContent()));
                                    pll.setUnit(new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent())));
                                    profile.addPayload(pll);
                                    break;
                                case 4: //double
                                    Payload_Double pld = new Payload_Double(id, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),
                                            Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()),
                                            new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
                                            eElementDatafield.getElementsByTagName("description").item(0).getTextContent()
                                    );
                                    String startvalued = eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent();
                                    String endvalued = eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent();
                                    // The double case reads min, max and unit as text first and
                                    // parses afterwards; a bad value still throws at the parse,
                                    // with the same effect as in the other cases.
                                    String mind = eElementDatafield.getElementsByTagName("min").item(0).getTextContent();
                                    String maxd = eElementDatafield.getElementsByTagName("max").item(0).getTextContent();
                                    EngineeringUnits un = new EngineeringUnits(Integer.parseInt(eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent()));
                                    pld.setMin(Double.parseDouble(mind));
                                    pld.setMax(Double.parseDouble(maxd));
                                    pld.setUnit(un);
                                    profile.addPayload(pld);
                                    break;
                                case 5: //enum
                                    Payload_Enumeration ple = new Payload_Enumeration(id, Integer.parseInt(eElementDatafield.getElementsByTagName("bitoffset").item(0).getTextContent()),
                                            Integer.parseInt(eElementDatafield.getElementsByTagName("bitsize").item(0).getTextContent()),
                                            new ObjectType(Integer.parseInt(eElementDatafield.getElementsByTagName("ObjectType").item(0).getTextContent())),
                                            eElementDatafield.getElementsByTagName("description").item(0).getTextContent()
                                    );
                                    //get subtags of enum
                                    NodeList lListEnum = eElementDatafield.getElementsByTagName("enum");

                                    // Every enum element inside the datafield contributes all of
                                    // its item descendants, so items from several enum elements
                                    // end up in the same payload in document order.
                                    for (int x = 0; x < lListEnum.getLength(); x++) {
                                        Node enumNode = lListEnum.item(x);
                                        Element enumElement = (Element) enumNode;

                                        NodeList lListItem = enumElement.getElementsByTagName("item");

                                        for (int y = 0; y < lListItem.getLength(); y++) {
                                            Node itemNode = lListItem.item(y);
                                            Element eElementItem = (Element) itemNode;
                                            // Each item needs integer evalue_index, evalue_from
                                            // and evalue_to plus evalue_text; for example index 1,
                                            // from 0, to 3 and text Off become new Enumeration(1,
                                            // 0, 3, "Off").
                                            ple.addEnumeration(new Enumeration(Integer.parseInt(eElementItem.getElementsByTagName("evalue_index").item(0).getTextContent()),
                                                    Integer.parseInt(eElementItem.getElementsByTagName("evalue_from").item(0).getTextContent()),
                                                    Integer.parseInt(eElementItem.getElementsByTagName("evalue_to").item(0).getTextContent()),
                                                    eElementItem.getElementsByTagName("evalue_text").item(0).getTextContent()
                                            ));
                                        }
                                    }
                                    // The payload is added only after all its items are read, so a
                                    // failing item leaves both this payload and its profile
                                    // unregistered.
                                    profile.addPayload(ple);
                                    break;
                            }
                        }
                    }
                    // The profile is registered only after all its message IDs and payloads are
                    // set; a failure inside any datafield therefore drops the whole translation.
                    DeviceVectors.addProfile(profile);
                }
            }
            // Both ID passes run once, after every translation has been registered, and in this
            // order; they are reached only when nothing above has thrown.
            DeviceVectors.createPL_IDs_with_MessageID();
            DeviceVectors.createInstanceIDs();

        } catch (Exception e) {
            // Errors are only printed to standard error; the caller gets no signal that loading
            // stopped early.
            e.printStackTrace();
        }
    }

    /**
     * Registers one TKO_SR65_T_Profile per translation whose profile code starts with A5-02,
     * always from eep_c.xml whatever Settings.FAHRENHEIT says. The range values are looked up on
     * the translation itself, so they come from its first startvalue, endvalue, min and max
     * descendants anywhere inside it, such as those of its first datafield.
     */
    public static void readSR65T_Profiles() {
        try {
            String xmlString =System.getProperty("user.home")+"/airConfig/eep_c.xml";

            File fXmlFile = new File(xmlString);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(fXmlFile);
            doc.getDocumentElement().normalize();

            NodeList lListTranslation = doc.getElementsByTagName("translation");

            for (int i = 0; i < lListTranslation.getLength(); i++) {
                Node nNodeTranslation = lListTranslation.item(i);
                if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElementTranslation = (Element) nNodeTranslation;
                    String profileTXT = eElementTranslation.getElementsByTagName("profile").item(0).getTextContent();
                    // startsWith is case-sensitive and matches any longer code, for example
                    // A5-02-05 or A5-02-30.
                    if (profileTXT.startsWith("A5-02")) {
                        // All four tags are required for a matching translation; a missing one or
                        // a non-numeric value throws and ends the scan, keeping the entries
                        // already added.
                        int startValue = Integer.parseInt(eElementTranslation.getElementsByTagName("startvalue").item(0).getTextContent());
                        int endValue = Integer.parseInt(eElementTranslation.getElementsByTagName("endvalue").item(0).getTextContent());
                        double min = Double.parseDouble(eElementTranslation.getElementsByTagName("min").item(0).getTextContent());
                        double max = Double.parseDouble(eElementTranslation.getElementsByTagName("max").item(0).getTextContent());
                        int bitrange = 0;
                        double usedMin = 0;
                        double usedMax = 0;
                        // A start above the end marks a descending scale: the range code is taken
                        // from startvalue and min and max are swapped. For example startvalue
                        // 1023, endvalue 0, min -10, max 40 gives bitrange 2, usedMin 40, usedMax
                        // -10.
                        if (startValue > endValue) {
                            switch (startValue) {
                                case 250:
                                    bitrange = 0;
                                    break;
                                case 1023:
                                    bitrange = 2;
                                    break;
                                default:
                                    bitrange = 1;
                                    break;
                            }
                            usedMin = max;
                            usedMax = min;
                        } else {
                            // For an ascending scale the range code comes from endvalue and min
                            // and max keep their order: endvalue 250 gives 0, 1023 gives 2 and any
                            // other value, such as 255, gives 1.
                            switch (endValue) {
                                case 250:
                                    bitrange = 0;
                                    break;
                                case 1023:
                                    bitrange = 2;
                                    break;
                                default:
                                    bitrange = 1;
                                    break;
                            }
                            usedMin = min;
                            usedMax = max;
                        }

                        // The description is the translation's first description descendant, with
                        // the same ordering rule as in readFileBACnet.
                        DeviceVectors.addSR65T_Profile(new TKO_SR65_T_Profile(profileTXT, eElementTranslation.getElementsByTagName("description").item(0).getTextContent(), bitrange, usedMin, usedMax));

                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Registers TKO_SR65_T_Profile entries through addSR65TH_Profile for translations whose code
     * starts with A5-04, one per datafield whose EngineeringUnits text is exactly 62, again always
     * from eep_c.xml. Unlike readSR65T_Profiles, the range values here come from each matching
     * datafield rather than from the translation.
     */
    public static void readSR65TH_Profiles() {
        try {
            String xmlString =System.getProperty("user.home")+"/airConfig/eep_c.xml";

            File fXmlFile = new File(xmlString);
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(fXmlFile);
            doc.getDocumentElement().normalize();

            NodeList lListTranslation = doc.getElementsByTagName("translation");

            for (int i = 0; i < lListTranslation.getLength(); i++) {
                Node nNodeTranslation = lListTranslation.item(i);
                if (nNodeTranslation.getNodeType() == Node.ELEMENT_NODE) {
                    Element eElementTranslation = (Element) nNodeTranslation;
                    String profileTXT = eElementTranslation.getElementsByTagName("profile").item(0).getTextContent();
                    if (profileTXT.startsWith("A5-04")) {

                        NodeList lListDatafield = eElementTranslation.getElementsByTagName("datafield");

                        for (int j = 0; j < lListDatafield.getLength(); j++) {
                            Node nNodeDatafield = lListDatafield.item(j);
                            if (nNodeDatafield.getNodeType() == Node.ELEMENT_NODE) {
                                Element eElementDatafield = (Element) nNodeDatafield;
                                // A datafield with no EngineeringUnits tag, or with a missing or
                                // non-numeric range tag, throws inside this block and is dropped
                                // by the empty catch; the scan moves on to the next datafield
                                // instead of stopping.
                                try {
                                    // equals compares the text exactly, so a value written as 062
                                    // or with surrounding spaces does not match.
                                    if (eElementDatafield.getElementsByTagName("EngineeringUnits").item(0).getTextContent().equals("62")) {

                                        int startValue = Integer.parseInt(eElementDatafield.getElementsByTagName("startvalue").item(0).getTextContent());
                                        int endValue = Integer.parseInt(eElementDatafield.getElementsByTagName("endvalue").item(0).getTextContent());
                                        double min = Double.parseDouble(eElementDatafield.getElementsByTagName("min").item(0).getTextContent());
                                        double max = Double.parseDouble(eElementDatafield.getElementsByTagName("max").item(0).getTextContent());
                                        int bitrange = 0;
                                        double usedMin = 0;
                                        double usedMax = 0;
                                        // Only two range codes exist here: 1023 at the top of the
                                        // scale gives 1 and anything else gives 0. Descending
                                        // example: startvalue 1023, endvalue 0, min 0, max 100
                                        // gives bitrange 1, usedMin 100, usedMax 0.
                                        if (startValue > endValue) {
                                            switch (startValue) {
                                                case 1023:
                                                    bitrange = 1;
                                                    break;
                                                default:
                                                    bitrange = 0;
                                                    break;
                                            }
                                            usedMin = max;
                                            usedMax = min;
                                        } else {
                                            // Ascending example: startvalue 0, endvalue 250, min
                                            // 0, max 40 gives bitrange 0 with min and max
                                            // unchanged.
                                            switch (endValue) {
                                                case 1023:
                                                    bitrange = 1;
                                                    break;
                                                default:
                                                    bitrange = 0;
                                                    break;
                                            }
                                            usedMin = min;
                                            usedMax = max;
                                        }


                                        // Several matching datafields in one translation each add
                                        // an entry with the same profile code and the
                                        // translation's description.
                                        DeviceVectors.addSR65TH_Profile(new TKO_SR65_T_Profile(profileTXT, eElementTranslation.getElementsByTagName("description").item(0).getTextContent(), bitrange, usedMin, usedMax));
                                    }
                                } catch (Exception fff) {
                                    //nothing to do
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers a fixed set of twelve profiles with localised title and description, and calls
     * generateProfileCategory last, after all twelve have been added.
     */
    public static void addERP1Profiles() {
        Profile profile;

        // Each key is Profile. followed by the code without dashes, e.g. F6-02-01 uses
        // Profile.F60201.Func and Profile.F60201.Desc; a missing key passes null to the
        // constructor.
        profile = new Profile("F6-01-01", language.getProperty("Profile.F60101.Func"), language.getProperty("Profile.F60101.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-02-01", language.getProperty("Profile.F60201.Func"), language.getProperty("Profile.F60201.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-02-02", language.getProperty("Profile.F60202.Func"), language.getProperty("Profile.F60202.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-02-03", language.getProperty("Profile.F60203.Func"), language.getProperty("Profile.F60203.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-03-01", language.getProperty("Profile.F60301.Func"), language.getProperty("Profile.F60301.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-03-02", language.getProperty("Profile.F60302.Func"), language.getProperty("Profile.F60302.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-04-01", language.getProperty("Profile.F60401.Func"), language.getProperty("Profile.F60401.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-00", language.getProperty("Profile.F60500.Func"), language.getProperty("Profile.F60500.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-01", language.getProperty("Profile.F60501.Func"), language.getProperty("Profile.F60501.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-02", language.getProperty("Profile.F60502.Func"), language.getProperty("Profile.F60502.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-10-00", language.getProperty("Profile.F61000.Func"), language.getProperty("Profile.F61000.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("D5-00-01", language.getProperty("Profile.D50001.Func"), language.getProperty("Profile.D50001.Desc"));
        DeviceVectors.addProfile(profile);

        DeviceVectors.generateProfileCategory();
    }

    /**
     * Registers eight fixed profiles: it shares F6-01-01, F6-05-00 to F6-05-02 and D5-00-01 with
     * addERP1Profiles and adds F6-02-04, F6-04-02 and F6-10-01 in place of the others;
     * generateProfileCategory runs last.
     */
    public static void addERP2Profiles() {
        Profile profile;

        profile = new Profile("F6-01-01", language.getProperty("Profile.F60101.Func"), language.getProperty("Profile.F60101.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-02-04", language.getProperty("Profile.F60204.Func"), language.getProperty("Profile.F60204.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-04-02", language.getProperty("Profile.F60402.Func"), language.getProperty("Profile.F60402.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-00", language.getProperty("Profile.F60500.Func"), language.getProperty("Profile.F60500.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-01", language.getProperty("Profile.F60501.Func"), language.getProperty("Profile.F60501.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-02", language.getProperty("Profile.F60502.Func"), language.getProperty("Profile.F60502.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-10-01", language.getProperty("Profile.F61001.Func"), language.getProperty("Profile.F61001.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("D5-00-01", language.getProperty("Profile.D50001.Func"), language.getProperty("Profile.D50001.Desc"));
        DeviceVectors.addProfile(profile);

        DeviceVectors.generateProfileCategory();
    }

    /**
     * Registers the fifteen codes of addERP1Profiles and addERP2Profiles together, each once, then
     * regenerates categories; calling both of those methods instead would pass the five shared
     * codes to addProfile twice and run generateProfileCategory twice.
     */
    public static void addBothERPProfiles() {
        Profile profile;

        profile = new Profile("F6-01-01", language.getProperty("Profile.F60101.Func"), language.getProperty("Profile.F60101.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-02-01", language.getProperty("Profile.F60201.Func"), language.getProperty("Profile.F60201.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-02-02", language.getProperty("Profile.F60202.Func"), language.getProperty("Profile.F60202.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-02-03", language.getProperty("Profile.F60203.Func"), language.getProperty("Profile.F60203.Desc"));
        DeviceVectors.addProfile(profile);

        // From here the list interleaves the ERP2-only codes F6-02-04, F6-04-02 and F6-10-01 into
        // the ERP1 order.
        profile = new Profile("F6-02-04", language.getProperty("Profile.F60204.Func"), language.getProperty("Profile.F60204.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-03-01", language.getProperty("Profile.F60301.Func"), language.getProperty("Profile.F60301.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-03-02", language.getProperty("Profile.F60302.Func"), language.getProperty("Profile.F60302.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-04-01", language.getProperty("Profile.F60401.Func"), language.getProperty("Profile.F60401.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-04-02", language.getProperty("Profile.F60402.Func"), language.getProperty("Profile.F60402.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-00", language.getProperty("Profile.F60500.Func"), language.getProperty("Profile.F60500.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-01", language.getProperty("Profile.F60501.Func"), language.getProperty("Profile.F60501.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-05-02", language.getProperty("Profile.F60502.Func"), language.getProperty("Profile.F60502.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-10-00", language.getProperty("Profile.F61000.Func"), language.getProperty("Profile.F61000.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("F6-10-01", language.getProperty("Profile.F61001.Func"), language.getProperty("Profile.F61001.Desc"));
        DeviceVectors.addProfile(profile);

        profile = new Profile("D5-00-01", language.getProperty("Profile.D50001.Func"), language.getProperty("Profile.D50001.Desc"));
        DeviceVectors.addProfile(profile);

        DeviceVectors.generateProfileCategory();
    }

}
