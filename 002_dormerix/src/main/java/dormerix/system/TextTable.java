/*
 * Maps keys to texts. Each resource is loaded once into a Hashtable cached under its path. getText
 * falls back to the key itself, so a missing key shows the key.
 */
package dormerix.system;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Texts by key from UTF-8 resources of "KEY=Text" lines; each table is read on first use.
 */
public final class TextTable {
    private Hashtable tables = new Hashtable();

    /**
     * Returns the key itself when the table has no such key.
     */
    public String getText(String table, String key) {
        Hashtable texts = (Hashtable)tables.get(table);
        if(texts == null) {
            texts = load(table);
            tables.put(table, texts);
        }
        String text = (String)texts.get(key);
        return text == null ? key : text;
    }

    private static Hashtable load(String table) {
        Hashtable texts = new Hashtable();
        try {
            InputStreamReader in = new InputStreamReader(TextTable.class.getResourceAsStream(table), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = in.read();
                // End of input also closes a line, so a last line without a newline is kept.
                // Carriage returns are dropped, so CRLF files read the same.
                if(c == '\n' || c == -1) {
                    String s = line.toString();
                    int eq = s.indexOf('=');
                    // eq > 0 skips lines with no '=' or an empty key. Only the first '=' splits,
                    // so a text may contain '='. A repeated key keeps its last text.
                    if(eq > 0) {
                        texts.put(s.substring(0, eq), s.substring(eq + 1));
                    }
                    line.setLength(0);
                } else if(c != '\r') {
                    line.append((char)c);
                }
            } while(c != -1);
            in.close();
        } catch(IOException e) {
        }
        return texts;
    }
}
