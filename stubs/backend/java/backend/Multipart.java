/*
 * Stand-in for the app's backend server (which can't be had): finds the uploaded file in a
 * multipart body. The app sends one form part "data" whose content is itself a multipart holding
 * the file part (filename "<uuid>.jpg"); a plain one-level upload is found as well.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private Multipart() { }

    /** The first part with a file name, searching nested multiparts; null if none. */
    static State.Upload findFile(byte[] body, String contentType) {
        String boundary = param(contentType, "boundary");
        if (boundary == null) boundary = sniff(body);
        if (boundary == null) return null;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            Map<String, String> headers = new LinkedHashMap<>();
            for (String line : new String(body, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int c = line.indexOf(':');
                if (c > 0) headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            String fileName = param(headers.get("content-disposition"), "filename");
            String type = headers.get("content-type");
            if (fileName != null && !fileName.isEmpty()) {
                // the app's file part is typed multipart/form-data but holds the bytes themselves;
                // only a part that carries its own boundary is opened further
                State.Upload inner = param(type, "boundary") != null ? findFile(content, type) : null;
                if (inner != null) return inner;
                State.Upload u = new State.Upload();
                u.name = fileName;
                u.bytes = content;
                return u;
            }
            if ((type != null && type.toLowerCase().startsWith("multipart/")) || sniff(content) != null) {
                State.Upload inner = findFile(content, type);
                if (inner != null) return inner;
            }
            at = next;
        }
        return null;
    }

    private static String param(String header, String name) {
        if (header == null) return null;
        Matcher m = Pattern.compile("(?i)(?:^|;)\\s*" + name + "\\s*=\\s*(\"([^\"]*)\"|[^;\\s]+)").matcher(header);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(1)) : null;
    }

    /** A boundary guessed from a body that starts with "--boundary\r\n". */
    private static String sniff(byte[] body) {
        int i = 0;
        while (i < body.length && (body[i] == '\r' || body[i] == '\n')) i++;
        if (i + 2 >= body.length || body[i] != '-' || body[i + 1] != '-') return null;
        int eol = indexOf(body, new byte[]{'\r', '\n'}, i);
        if (eol < 0 || eol - i > 200) return null;
        String b = new String(body, i + 2, eol - i - 2, StandardCharsets.ISO_8859_1).trim();
        return b.isEmpty() ? null : b;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
