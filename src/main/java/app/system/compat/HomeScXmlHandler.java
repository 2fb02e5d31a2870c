/*
 * Acts as a SAX handler that sets sportMode or oneKeyDirect once any attribute value on any
 * element equals the matching marker string, with hasSportMode and hasOneKeyDirect reporting the
 * result after parsing. The flags live in a shared instance and are never reset, so once true they
 * stay true for later parses.
 */
package app.system.compat;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import sysutils.SalUtils;

public final class HomeScXmlHandler extends DefaultHandler {
    public static HomeScXmlHandler instance;

    /**
     * Defaults are applied only when the instance is created; configName serves as the log tag.
     */
    public static HomeScXmlHandler getInstance(){
        if (instance == null){
            instance = new HomeScXmlHandler();
            instance.configName = "HomeScXml";
            instance.sportMode = false;
            instance.oneKeyDirect = false;
        }
        return instance;
    }

    public String configName;
    public boolean sportMode;
    public boolean oneKeyDirect;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        String s = new String(ch, start, length);
        super.characters(ch, start, length);
    }

    @Override
    public void startDocument() throws SAXException {
        if (SalUtils.isDebug()) {
            Log.d(configName, "parse start...");
        }
        super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        if (SalUtils.isDebug()) {
            Log.d(configName, "parse end.");
        }
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (attributes != null){
            for (int i = 0; i < attributes.getLength(); i++) {
                // Only attribute values are compared, exactly and case-sensitively; attribute and
                // element names do not matter.
                if (attributes.getValue(i).equals("SOURCE_SPORT_MODE")){
                    sportMode = true;
                }
                if (attributes.getValue(i).equals("SOURCE_ONE_KEY_DIRECT")){
                    oneKeyDirect = true;
                }
            }
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
    }

    /**
     * Meaningful only after the document has been parsed with this handler.
     */
    public boolean hasSportMode() {
        return sportMode;
    }

    public boolean hasOneKeyDirect() {
        return oneKeyDirect;
    }

}
