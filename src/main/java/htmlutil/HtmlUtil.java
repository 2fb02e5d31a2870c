/*
 * Gives static entry points over jsoup for parsing HTML from strings, files, streams or a URL, and
 * for cleaning or checking body fragments against a Safelist. Overloads without a base URI pass an
 * empty string, so relative links in those documents are not resolved against any base. Each clean
 * method parses a fragment and lets jsoup's Cleaner copy only the allowed content into a new
 * document. It then returns that document's body inner HTML.
 */
package htmlutil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.jsoup.Connection;
import org.jsoup.helper.DataUtil;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.parser.Parser;
import org.jsoup.safety.Cleaner;
import org.jsoup.safety.Safelist;

public final class HtmlUtil {

    /**
     * Only the body's inner HTML is returned, so the html, head and body wrappers added by the
     * fragment parser never reach the caller.
     */
    public static String clean(final String bodyHtml, final String baseUri, final Safelist safelist) {
        Document dirty = parseBodyFragment(bodyHtml, baseUri);
        Cleaner cleaner = new Cleaner(safelist);

        Document clean = cleaner.clean(dirty);
        return clean.body().html();
    }

    public static Connection connect(final String url) {
        return HttpConnection.connect(url);
    }

    /**
     * Leaves the input unchanged and returns true only when the parsed fragment holds nothing the
     * safelist would strip.
     */
    public static boolean isValid(final String bodyHtml, final Safelist safelist) {
        Document dirty = parseBodyFragment(bodyHtml, "");
        Cleaner cleaner = new Cleaner(safelist);
        return cleaner.isValid(dirty);
    }

    public static Document parse(final String html, final String baseUri) {
        return Parser.parse(html, baseUri);
    }

    public static Document parseBodyFragment(final String bodyHtml, final String baseUri) {
        return Parser.parseBodyFragment(bodyHtml, baseUri);
    }

    /**
     * Uses the given parser, such as an XML parser, in place of the default HTML one.
     */
    public static Document parse(final String html, final String baseUri, final Parser parser) {
        return parser.parseInput(html, baseUri);
    }

    public static Document parseBodyFragment(final String bodyHtml) {
        return Parser.parseBodyFragment(bodyHtml, "");
    }

    public static Document parse(final String html) {
        return Parser.parse(html, "");
    }

    public static Document parse(final File in, final String charsetName, final String baseUri) throws IOException {
        return DataUtil.load(in, charsetName, baseUri);
    }

    public static String clean(String bodyHtml, Safelist safelist) {
        return clean(bodyHtml, "", safelist);
    }

    /**
     * The file's absolute path serves as the base URI, so relative links resolve against it.
     */
    public static Document parse(final File in, final String charsetName) throws IOException {
        return DataUtil.load(in, charsetName, in.getAbsolutePath());
    }

    /**
     * Works like the three-argument clean, except that the given output settings, such as pretty
     * printing and escaping, are applied to the cleaned document before it is serialised.
     */
    public static String clean(String bodyHtml, final String baseUri, Safelist safelist, Document.OutputSettings outputSettings) {
        Document dirty = parseBodyFragment(bodyHtml, baseUri);
        Cleaner cleaner = new Cleaner(safelist);
        Document clean = cleaner.clean(dirty);

        clean.outputSettings(outputSettings);
        return clean.body().html();
    }
    public static Document parse(final InputStream in, final String charsetName, final String baseUri) throws IOException {
        return DataUtil.load(in, charsetName, baseUri);
    }
    public static Document parse(final InputStream in, final String charsetName, final String baseUri, Parser parser) throws IOException {
        return DataUtil.load(in, charsetName, baseUri, parser);
    }
    /**
     * Fetches the page with an HTTP GET; timeoutMillis bounds the request, and failures such as a
     * timeout or an error status come out as IOException.
     */
    public static Document parse(final URL url, final int timeoutMillis) throws IOException {
        Connection con = HttpConnection.connect(url);
        con.timeout(timeoutMillis);
        return con.get();
    }

}
