/*
 * Single enum instance that, on first use, builds the path of ssc_item.xml by joining the
 * ROSETTINGMENU property, the file separator and the file name, and creates one SAX parser for it.
 * start() then feeds that file into the shared HomeScXmlHandler instance, and hasSportMode and
 * hasOneKeyDirect only ask that handler, so what they report depends on what start() has fed it.
 * start() is synchronized and marks the file parsed only on success, so a skipped or failed run
 * can be retried.
 */
package veldatia.sal.impl.ccos.utils;

import android.util.Log;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import java.io.File;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import unnamed.MessageFormatter;

import app.system.compat.HomeScXmlHandler;

import sysutils.SalUtils;

public enum  ShortcutParseXmlHelper {
    INSTANCE;
    final private String TAG = "HomeScXml";
    private String filepath;
    private SAXParser parser;
    private volatile boolean isAlreadyParsed = false;
    private ShortcutParseXmlHelper(){
        filepath = MessageFormatter.join(new StringBuilder()
                .append(SkyGeneralProperties.getProperty(SkyGeneralProperties.GeneralPropKey.ROSETTINGMENU)),
                File.separator,
                "ssc_item.xml");

        // If the factory rejects these features, the warning is logged and the parser is still
        // built without them.
        SAXParserFactory spf=SAXParserFactory.newInstance();
        try {
            // the local config file needs no external entities
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            Log.w(TAG, "xml entity features not supported : " + e.toString());
        }
        // On any failure parser stays null; start() checks for that and returns without parsing.
        try {
            this.parser = spf.newSAXParser();
        } catch (ParserConfigurationException e) {
            Log.e(TAG, "new xml parse error : "+ e.toString());
            e.printStackTrace();
        } catch (SAXException e) {
            Log.e(TAG, "new xml parse error : "+ e.toString());
            e.printStackTrace();
        } catch (Exception e){
            Log.e(TAG, "new xml parse error : "+ e.toString());
            e.printStackTrace();
        }
    }


    public boolean hasOneKeyDirect(){
        return HomeScXmlHandler.getInstance().hasOneKeyDirect();
    }
    public boolean hasSportMode(){
        return HomeScXmlHandler.getInstance().hasSportMode();
    }

    /**
     * Only checks that the file exists; start() repeats the same check itself before parsing.
     */
    public boolean isXmlExist(){
        File xmlFile = new File(filepath);
        return xmlFile.exists();
    }

    public synchronized void start(){
        Log.d(TAG,"start parse xml : "+ filepath + ", isParsed="+ isAlreadyParsed);
        // Once a parse has succeeded, later calls return here, so the file is parsed successfully
        // at most once.
        if (isAlreadyParsed){
            return;
        }
        if (parser == null) {
            Log.e(TAG, "parser is null, cannot parse");
            return;
        }
        File xmlFile = new File(filepath);
        if (!xmlFile.exists()) {
            Log.e(TAG, "file not exist.");
            return;
        }
        try{
            parser.parse(xmlFile, HomeScXmlHandler.getInstance());
            // Set only after parse returns normally; an exception leaves it false so the next
            // start() tries again.
            isAlreadyParsed = true;
        } catch (Exception e) {
            Log.e(TAG, "parse error : "+ e.toString());
            e.printStackTrace();
        }
        // Runs even when parsing failed or was skipped, so the logged values are whatever the
        // handler holds at that moment.
        if (SalUtils.isDebug()){
            Log.d(TAG, "parse end, hasSportMode="+ hasSportMode() +", hasOneKeyDirect="+hasOneKeyDirect());
        }
    }
}
