// Part of the backend stand-in: reads a multipart/form-data request body (the app's uploads). Text parts become
// form fields; each file part is stored on the file host (media.example) and its field carries the file's URL.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    static final String FILE_HOST = "http://media.example:13809";

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Random RANDOM = new Random();

    private Multipart() {
    }

    /** The boundary of a multipart/form-data request, or null for any other body. */
    static String boundary(HttpExchange exchange) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data")) {
            return null;
        }
        int at = type.indexOf("boundary=");
        return at < 0 ? null : type.substring(at + 9).replace("\"", "").trim();
    }

    /** The form fields of the body; file parts are put into files and answered by their URL. */
    static Map<String, String> parse(byte[] body, String boundary, Map<String, byte[]> files) {
        Map<String, String> fields = new HashMap<String, String>();
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headersStart = start + delimiter.length() + 2;
            int next = text.indexOf("\r\n" + delimiter, headersStart);
            if (next < 0 || text.startsWith("--", start + delimiter.length())) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            String headers = text.substring(headersStart, headersEnd);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                Matcher fileName = FILE_NAME.matcher(headers);
                if (fileName.find()) {
                    String path = "/upload/" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + "/" + fileName.group(1);
                    files.put(path, content);
                    fields.put(name.group(1), FILE_HOST + path);
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next + 2;
        }
        return fields;
    }
}
