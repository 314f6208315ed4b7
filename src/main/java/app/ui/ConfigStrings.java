/*
 * Builds three string constants once, when the class loads. Two of them are four-entry tables,
 * each made by decoding four int arrays and passing the result through Config.fromSetting. The
 * third is a directory path built from Config.resolve(0). The static block runs before any field
 * can be read, and decode is a plain static method, so it is available inside that block.
 */
package app.ui;

import app.server.Config;

/**
 * Strings are held as XOR-coded int arrays and decoded once, when the class is first loaded.
 * values and names hold four entries each; each holds the app.server.url setting's entries instead
 * when it is set (see Config.fromSetting), so the call pages (names) are on the configured server too.
 */
public abstract class ConfigStrings {
    public static final String[] values;
    public static final String[] names;
    /**
     * Ends with "v17/", so a file name appended directly to this value lands inside that
     * directory.
     */
    public static final String baseDirectory;

    static {
        values = Config.fromSetting(new String[]{decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 115, 47, 60, 48, 40, 62, 49, 60, 46, 46, 52, 62, 46, 41, 50, 47, 56, 115, 50, 51, 49, 52, 51, 56, 114, 60, 45, 52, 114}), decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 106, 106, 106, 115, 41, 50, 57, 60, 36, 51, 56, 42, 46, 115, 50, 51, 49, 52, 51, 56, 114, 60, 45, 52, 114}), decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 106, 106, 106, 115, 46, 53, 60, 42, 47, 52, 36, 60, 46, 53, 56, 41, 53, 63, 60, 51, 57, 60, 47, 105, 104, 111, 110, 115, 46, 41, 50, 47, 56, 114, 60, 45, 52, 114}), decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 106, 106, 106, 115, 48, 36, 63, 50, 50, 54, 48, 60, 47, 41, 115, 46, 41, 50, 47, 56, 114, 60, 45, 52, 114})});
        names = Config.fromSetting(new String[]{decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 115, 47, 60, 48, 40, 62, 49, 60, 46, 46, 52, 62, 46, 41, 50, 47, 56, 115, 50, 51, 49, 52, 51, 56, 114, 42, 56, 63, 114, 62, 60, 49, 49, 112, 47, 50, 50, 48, 115, 45, 53, 45}), decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 106, 106, 106, 115, 41, 50, 57, 60, 36, 51, 56, 42, 46, 115, 50, 51, 49, 52, 51, 56, 114, 42, 56, 63, 114, 62, 60, 49, 49, 112, 47, 50, 50, 48, 115, 45, 53, 45}), decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 106, 106, 106, 115, 46, 53, 60, 42, 47, 52, 36, 60, 46, 53, 56, 41, 53, 63, 60, 51, 57, 60, 47, 105, 104, 111, 110, 115, 46, 41, 50, 47, 56, 114, 42, 56, 63, 114, 62, 60, 49, 49, 112, 47, 50, 50, 48, 115, 45, 53, 45}), decode(new int[]{53, 41, 41, 45, 46, 103, 114, 114, 55, 60, 51, 41, 60, 46, 40, 45, 45, 50, 47, 41, 106, 106, 106, 115, 48, 36, 63, 50, 50, 54, 48, 60, 47, 41, 115, 46, 41, 50, 47, 56, 114, 42, 56, 63, 114, 62, 60, 49, 49, 112, 47, 50, 50, 48, 115, 45, 53, 45})});
        Config.resolve(0);
        baseDirectory = Config.resolve(0) + "v17/";
        Config.resolve(0);
    }

    // XOR-decodes an obfuscated string
    public static String decode(int[] iArr) {
        // The output has exactly one char per input element, and an empty array yields an empty
        // string.
        char[] cArr = new char[iArr.length];
        for (int i = 0; i < iArr.length; i++) {
            // Each element is XORed with 0x5d and narrowed to char, so only its low 16 bits
            // survive. XOR is its own inverse, so the same key turns a string into such an array
            // and back.
            cArr[i] = (char) (iArr[i] ^ 0x5d);
        }
        return new String(cArr);
    }
}
