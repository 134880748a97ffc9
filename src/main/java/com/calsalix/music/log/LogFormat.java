/*
 * Static helpers that turn raw log input into text. JSON and XML are pretty-printed and fall back
 * to the input when parsing fails. Throwables become their full stack trace, and formatBorder
 * frames any number of segments line by line.
 */
package com.calsalix.music.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns log input into printable text for XLog: pretty JSON and XML, stack traces, format
 * arguments, and a border around the lines.
 */
public class LogFormat {
    private static final int JSON_INDENT = 4;
    private static final String TOP_BORDER = "╔═══════════════════════════════════════════════════════════════";
    private static final String LEFT_BORDER = "║ ";
    private static final String BOTTOM_BORDER = "╚═══════════════════════════════════════════════════════════════";

    public static String formatJson(String json) {
        // Blank input returns a fixed marker instead of throwing.
        if (json == null || json.trim().isEmpty()) {
            return "Empty/Null json content";
        }
        try {
            String text = json.trim();
            if (text.startsWith("{")) {
                // toString(4) indents each nested level by four spaces.
                return new JSONObject(text).toString(JSON_INDENT);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // Not valid JSON: printed as given.
        }
        // Reached for invalid JSON and for text starting with neither { nor [, such as a bare
        // string.
        return json;
    }

    public static String formatXml(String xml) {
        if (xml == null || xml.trim().isEmpty()) {
            return "Empty/Null xml content";
        }
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // This indent-amount key is read by Apache-based transformers; with INDENT alone the
            // step width is left to the implementation.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            StringWriter writer = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(writer));
            // Puts a line break after the first "?>", which closes the XML declaration, so the
            // root element starts on its own line.
            return writer.toString().replaceFirst("\\?>", "?>" + XPrinter.lineSeparator);
        } catch (Exception e) {
            return xml;
        }
    }

    public static String formatThrowable(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace also writes each chained cause, so the text spans every nested
        // exception.
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    public static String formatArgs(String format, Object... args) {
        // Without arguments the text is returned untouched, so a message such as "100%" cannot
        // break String.format.
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(format, args);
    }

    public static String formatBorder(String[] segments) {
        StringBuilder builder = new StringBuilder(TOP_BORDER);
        for (String segment : segments) {
            // String.valueOf turns a null segment into "null"; splitting on \n or \r\n makes
            // ["a\nb"] print as top border, "║ a", "║ b", bottom border.
            for (String line : String.valueOf(segment).split("\\r?\\n")) {
                builder.append(XPrinter.lineSeparator).append(LEFT_BORDER).append(line);
            }
        }
        builder.append(XPrinter.lineSeparator).append(BOTTOM_BORDER);
        return builder.toString();
    }
}
