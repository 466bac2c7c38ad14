/*
 * Names the text resource that ResultScene passes to TextTable.
 */
package dormerix.system;

/**
 * Resource paths.
 */
public final class Resources {
    public static final String TEXT_TABLE = "/text_en.txt";
}
