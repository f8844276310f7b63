/*
 * Wraps Html.fromHtml so that a custom TagHandler receives every opening and closing tag together
 * with its SAX attributes. fromHtml puts a tag Html does not know in front of the source, and Html
 * passes unknown tags to its TagHandler. On that first call, handleTag saves the output Editable
 * and the reader's ContentHandler, then installs itself as the reader's ContentHandler. From then
 * on, each SAX callback goes first to the saved handler, so Html builds its spans as usual, and
 * element events are then repeated to the custom handler.
 */
package com.renladex.bike.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Lets a {@link TagHandler} see every tag with its attributes, which Html.TagHandler does not
 * give. The leading tag that fromHtml adds is unknown to Html, so Html hands it to this class;
 * from then on this class sits between the parser and Html's own handler, and passes each tag
 * to both.
 */
public class HtmlTagHandler implements Html.TagHandler, ContentHandler {

    /**
     * Html does not recognize this tag, and it comes before the source, so handleTag runs before
     * any tag of the source is parsed.
     */
    private static final String INJECT_TAG = "<inject/>";

    public interface TagHandler {
        void handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    private final TagHandler handler;
    private ContentHandler wrapped;
    private Editable text;

    public HtmlTagHandler(TagHandler handler) {
        this.handler = handler;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String source, TagHandler handler) {
        return Html.fromHtml(INJECT_TAG + source, null, new HtmlTagHandler(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call swaps handlers. Later calls come from the wrapped handler for
        // unknown tags and do nothing here, because startElement and endElement already report
        // those tags.
        if (wrapped == null) {
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // The wrapped handler runs first, so output already shows Html's handling of this tag when
        // the custom handler sees it; the tag is passed by localName, not qName.
        wrapped.startElement(uri, localName, qName, atts);
        handler.handleTag(true, localName, text, atts);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        wrapped.endElement(uri, localName, qName);
        // Closing tags have no attributes, so the custom handler gets null.
        handler.handleTag(false, localName, text, null);
    }

    /**
     * Each remaining ContentHandler callback goes straight to Html's handler, so text, whitespace
     * and entities come out as they would without this class.
     */
    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
