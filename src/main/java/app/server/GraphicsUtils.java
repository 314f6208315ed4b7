/*
 * Static helpers grouped on one abstract base. Path-data text goes through parsePathData, which
 * uses copyFloats for each command's numbers, and createPath hands the result to
 * PathDataNode.nodesToPath. writeTrie recursively serializes a range of ByteString keys and their
 * int values into an okio Buffer as 32-bit ints. The rest are color, theme, range, character and
 * reflection helpers, plus a lazily built OkHttpClient that puts RetryInterceptor ahead of
 * FailoverInterceptor. The only shared state is the two volatile statics: the theme index and the
 * client.
 */
package app.server;

import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.window.BackEvent;

import app.ui.ConfigStrings;

import store.ExtraKey;
import store.ExtraStore;

import graphics.ColorUtils;
import graphics.PathDataNode;

import widget.ViewProvider;

import kotlin.reflect.KClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import com.google.android.material.resources.MaterialAttributes;

import okhttp3.OkHttpClient;

import androidx.activity.BackEventCompat;

import pipeline.RetryInterceptor;

import okio.Buffer;
import okio.ByteString;

public abstract class GraphicsUtils implements ViewProvider {
    /**
     * Changed only through setSelectedTheme, which drops indexes outside ConfigStrings.values;
     * volatile so a write on one thread is seen by readers on others.
     */
    public static volatile int selectedTheme = 0;
    /**
     * Built once by getSharedClient; volatile is required for its double-checked locking to
     * publish a fully built client to other threads.
     */
    public static volatile OkHttpClient sharedClient;

    /**
     * Turns a half-open range into Kotlin's closed IntRange by subtracting one from the end: (2,
     * 5) gives 2..4, and (3, 3) gives 3..2, which is empty. At Integer.MIN_VALUE the subtraction
     * would wrap to MAX_VALUE, so the empty range is returned instead.
     */
    public static IntRange toExclusiveRange(int start, int endExclusive) {
        if (endExclusive <= Integer.MIN_VALUE) {
            IntRange intRange = IntRange.Companion.getEMPTY();
            return intRange;
        }
        return new IntRange(start, endExclusive - 1);
    }

    /**
     * In UTF-8 the continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes. Any
     * value above -65 is therefore ASCII or the lead byte of a sequence.
     */
    public static boolean isNotContinuationByte(byte value) {
        return value > -65;
    }

    public static final BackEventCompat toBackEventCompat(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // BackEventCompat of androidx.activity 1.8 carries no frame time, and SDK 35 has no
        // BackEvent.getFrameTimeMillis to read it from.
        return new BackEventCompat(touchX, touchY, progress, swipeEdge);
    }

    // Writes the keys[fromIndex, toIndex) as a trie node starting at byteIndex.
    public static void writeTrie(long nodeOffset, Buffer sink, int byteIndex, ArrayList keys, int fromIndex, int toIndex, ArrayList values) {
        // The output is a run of ints, and offsets count ints (sink.size() / 4) from the start of
        // the whole output, which nodeOffset locates. A select node is count, prefixValue, count
        // bytes, then count pointers. A scan node is -length, prefixValue, length bytes, then one
        // pointer. A pointer is either a leaf value or the negated offset of a child node.
        int prefixValue;
        // An empty key range has no node to write, and every key must be at least byteIndex bytes
        // long.
        if (fromIndex >= toIndex) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        for (int index = fromIndex; index < toIndex; index++) {
            if ((((ByteString) keys.get(index)).size() - byteIndex) < 0) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        ByteString firstKey = (ByteString) keys.get(fromIndex);
        ByteString lastKey = (ByteString) keys.get(toIndex - 1);
        // A key that ends exactly here has its value stored as this node's prefixValue and leaves
        // the range; -1 means no key ends at this node.
        if (byteIndex == firstKey.size()) {
            prefixValue = ((Number) values.get(fromIndex)).intValue();
            fromIndex++;
            firstKey = (ByteString) keys.get(fromIndex);
        } else {
            prefixValue = -1;
        }
        // The first and last keys differ at this byte, so a select node branches on it. Keys
        // sharing a byte must be adjacent, as in a sorted list, for the run counting below to be
        // right.
        if (firstKey.getByte(byteIndex) != lastKey.getByte(byteIndex)) {
            int choiceCount = 1;
            for (int index = fromIndex + 1; index < toIndex; index++) {
                if (((ByteString) keys.get(index - 1)).getByte(byteIndex) != ((ByteString) keys.get(index)).getByte(byteIndex)) {
                    choiceCount++;
                }
            }
            // Children start after this node's header (2 ints), its choice bytes and its pointers.
            // With an empty sink, nodeOffset 0 and 3 choices, that is 0 + 0 + 2 + 3 + 3 = 8.
            long childNodesOffset = (sink.size() / 4) + nodeOffset + 2 + (choiceCount * 2);
            sink.writeInt(choiceCount);
            sink.writeInt(prefixValue);
            for (int index = fromIndex; index < toIndex; index++) {
                byte currentByte = ((ByteString) keys.get(index)).getByte(byteIndex);
                if (index == fromIndex || currentByte != ((ByteString) keys.get(index - 1)).getByte(byteIndex)) {
                    // Masking with 255 stores the byte unsigned, so 0xE9 becomes 233 rather than
                    // -23.
                    sink.writeInt(currentByte & 255);
                }
            }
            Buffer childNodes = new Buffer();
            while (fromIndex < toIndex) {
                byte rangeByte = ((ByteString) keys.get(fromIndex)).getByte(byteIndex);
                int rangeStart = fromIndex + 1;
                int rangeEnd = rangeStart;
                while (true) {
                    if (rangeEnd >= toIndex) {
                        rangeEnd = toIndex;
                        break;
                    } else if (rangeByte != ((ByteString) keys.get(rangeEnd)).getByte(byteIndex)) {
                        break;
                    } else {
                        rangeEnd++;
                    }
                }
                // A run of exactly one key that ends right after this byte needs no child node, so
                // its value is written as the pointer itself.
                if (rangeStart == rangeEnd && byteIndex + 1 == ((ByteString) keys.get(fromIndex)).size()) {
                    sink.writeInt(((Number) values.get(fromIndex)).intValue());
                } else {
                    // The pointer is the child's absolute offset, taken from what childNodes
                    // already holds, and then negated. The recursion receives childNodesOffset as
                    // its base so that its own offsets come out absolute too.
                    sink.writeInt(((int) ((childNodes.size() / 4) + childNodesOffset)) * (-1));
                    writeTrie(childNodesOffset, childNodes, byteIndex + 1, keys, fromIndex, rangeEnd, values);
                }
                fromIndex = rangeEnd;
            }
            // Children go after all of this node's pointers, which is the layout that
            // childNodesOffset assumed.
            sink.write(childNodes, childNodes.size());
            return;
        }
        // Every key here shares the byte at byteIndex. The common prefix of the first and last key
        // is taken as the prefix of the whole range, so this becomes a scan node.
        int min = Math.min(firstKey.size(), lastKey.size());
        int prefixLength = 0;
        for (int index = byteIndex; index < min && firstKey.getByte(index) == lastKey.getByte(index); index++) {
            prefixLength++;
        }
        // The header takes 2 ints, the prefix bytes take prefixLength ints, and the single pointer
        // takes 1. With a prefix of "ab" the node is written as -2, prefixValue, 97, 98, pointer.
        long childNodesOffset = (sink.size() / 4) + nodeOffset + 2 + prefixLength + 1;
        sink.writeInt(-prefixLength);
        sink.writeInt(prefixValue);
        int prefixEnd = byteIndex + prefixLength;
        while (byteIndex < prefixEnd) {
            sink.writeInt(firstKey.getByte(byteIndex) & 255);
            byteIndex++;
        }
        // With a single key left, the prefix must consume it entirely, and its value replaces the
        // pointer.
        if (fromIndex + 1 == toIndex) {
            if (prefixEnd != ((ByteString) keys.get(fromIndex)).size()) {
                throw new IllegalStateException("Check failed.");
            }
            sink.writeInt(((Number) values.get(fromIndex)).intValue());
            return;
        }
        Buffer childNodes = new Buffer();
        // childNodes is still empty here, so the pointer is simply -childNodesOffset.
        sink.writeInt(((int) ((childNodes.size() / 4) + childNodesOffset)) * (-1));
        writeTrie(childNodesOffset, childNodes, prefixEnd, keys, fromIndex, toIndex, values);
        sink.write(childNodes, childNodes.size());
    }

    /**
     * Compares structure only: each pair must match in command letter and parameter count. The
     * parameter values are not compared. A null on either side gives false, even when both are
     * null.
     */
    public static boolean pathDataEquals(PathDataNode[] nodesA, PathDataNode[] nodesB) {
        if (nodesA == null || nodesB == null) {
            return false;
        }
        if (nodesA.length != nodesB.length) {
            return false;
        }
        for (int i = 0; i < nodesA.length; i++) {
            PathDataNode pathDataNode = nodesA[i];
            char itemType = pathDataNode.type;
            PathDataNode dataNode2 = nodesB[i];
            if (itemType != dataNode2.type || pathDataNode.params.length != dataNode2.params.length) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts 2 through 36 inclusive, the range of digits and letters that Character uses for
     * radixes.
     */
    public static void checkRadix(int radix) {
        if (2 <= radix && radix < 37) {
            return;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
    }

    /**
     * Truncates or zero-pads to newLength: {1, 2, 3} with length 2 gives {1, 2}, and with length 5
     * gives {1, 2, 3, 0, 0}.
     */
    public static float[] copyFloats(float[] original, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int origLength = original.length;
        if (origLength < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int min = Math.min(newLength, origLength);
        float[] fArr = new float[newLength];
        System.arraycopy(original, 0, fArr, 0, min);
        return fArr;
    }

    /**
     * Splits the string at command letters, then parses the numbers after each letter. searchFrom
     * starts one character past start, so each segment's own leading letter is never taken as its
     * end. "M10-5L3,4z" gives M[10, -5], L[3, 4] and z[].
     */
    public static PathDataNode[] parsePathData(String pathData) {
        ArrayList arrayList = new ArrayList();
        int searchFrom = 1;
        int start = 0;
        while (searchFrom < pathData.length()) {
            int end = searchFrom;
            // Advance to the next command letter; 'e' and 'E' belong to number exponents
            while (end < pathData.length()) {
                char charAt = pathData.charAt(end);
                // (c - 'Z') * (c - 'A') is zero or negative only when c lies between 'A' and 'Z';
                // the second product does the same for lowercase.
                if (((charAt - 'Z') * (charAt - 'A') <= 0 || (charAt - 'z') * (charAt - 'a') <= 0) && charAt != 'e' && charAt != 'E') {
                    break;
                }
                end++;
            }
            String trim = pathData.substring(start, end).trim();
            if (!trim.isEmpty()) {
                float[] fArr;
                if (trim.charAt(0) != 'z' && trim.charAt(0) != 'Z') {
                    try {
                        // Each number needs at least one character, so the segment length bounds
                        // the count. copyFloats trims the array afterwards.
                        float[] parsedValues = new float[trim.length()];
                        int length = trim.length();
                        int count = 0;
                        int numberStart = 1;
                        while (numberStart < length) {
                            int numberEnd = numberStart;
                            boolean previousWasExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean nextStartsHere = false;
                            while (numberEnd < trim.length()) {
                                switch (trim.charAt(numberEnd)) {
                                    case ' ':
                                    case ',':
                                        previousWasExponent = false;
                                        endOfNumber = true;
                                        break;
                                    case '-':
                                        // A minus sign not following an exponent starts the next number
                                        if (numberEnd != numberStart && !previousWasExponent) {
                                            endOfNumber = true;
                                            nextStartsHere = true;
                                        }
                                        previousWasExponent = false;
                                        break;
                                    case '.':
                                        // A second dot starts the next number
                                        if (!seenDot) {
                                            seenDot = true;
                                        } else {
                                            endOfNumber = true;
                                            nextStartsHere = true;
                                        }
                                        previousWasExponent = false;
                                        break;
                                    case 'E':
                                    case 'e':
                                        previousWasExponent = true;
                                        break;
                                    default:
                                        previousWasExponent = false;
                                        break;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                                numberEnd++;
                            }
                            // Consecutive separators, as in "1,,2", produce an empty span, which
                            // is skipped instead of being parsed.
                            if (numberStart < numberEnd) {
                                parsedValues[count] = Float.parseFloat(trim.substring(numberStart, numberEnd));
                                count++;
                            }
                            // When a minus sign or second dot ended the number, that character
                            // begins the next one and must not be skipped. "0.5.5" parses as 0.5
                            // and .5.
                            numberStart = nextStartsHere ? numberEnd : numberEnd + 1;
                        }
                        fArr = copyFloats(parsedValues, count);
                    } catch (NumberFormatException e) {
                        // Wraps the parse failure with the offending segment's text.
                        throw new RuntimeException("error in parsing \"" + trim + "\"", e);
                    }
                } else {
                    // A close command takes no parameters.
                    fArr = new float[0];
                }
                arrayList.add(new PathDataNode(trim.charAt(0), fArr));
            }
            searchFrom = end + 1;
            start = end;
        }
        // A final segment that is only a letter, like the trailing z, leaves the loop before it is
        // emitted, and this step adds it. In that case searchFrom is exactly one past start.
        if (searchFrom - start == 1 && start < pathData.length()) {
            char charAt2 = pathData.charAt(start);
            float[] fArr3 = new float[0];
            arrayList.add(new PathDataNode(charAt2, fArr3));
        }
        return (PathDataNode[]) arrayList.toArray(new PathDataNode[0]);
    }

    /**
     * Failures raised while parsing propagate as they are; only failures inside nodesToPath are
     * wrapped with the source string.
     */
    public static Path createPath(String str) {
        Path path = new Path();
        PathDataNode[] parsePathData = parsePathData(str);
        try {
            PathDataNode.nodesToPath(parsePathData, path);
            return path;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing ".concat(str), e);
        }
    }

    /**
     * Builds a new node per element through the copy constructor, so the returned array holds
     * different node objects from source.
     */
    public static PathDataNode[] copyPathData(PathDataNode[] source) {
        PathDataNode[] pathDataNodeArr = new PathDataNode[source.length];
        for (int i = 0; i < source.length; i++) {
            pathDataNodeArr[i] = new PathDataNode(source[i]);
        }
        return pathDataNodeArr;
    }

    /**
     * Matches if the uppercase forms are equal or the lowercase forms of those uppercase forms are
     * equal. The second test covers characters whose uppercase forms differ while their lowercase
     * forms agree.
     */
    public static final boolean equalsIgnoreCaseChar(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    /**
     * Double-checked locking: the unsynchronized read serves later calls, and the second check
     * inside the lock stops two racing threads from each building a client. Application
     * interceptors run in the order they are added, so each chain.proceed from RetryInterceptor
     * runs a full FailoverInterceptor pass across the servers. Turning off
     * retryOnConnectionFailure keeps OkHttp from adding its own connection retries on top of that.
     */
    public static OkHttpClient getSharedClient() {
        if (sharedClient == null) {
            synchronized (GraphicsUtils.class) {
                if (sharedClient == null) {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    Intrinsics.checkNotNullParameter(timeUnit, "unit");
                    clientBuilder.connectTimeout(10L, timeUnit);
                    Intrinsics.checkNotNullParameter(timeUnit, "unit");
                    clientBuilder.readTimeout(25L, timeUnit);
                    Intrinsics.checkNotNullParameter(timeUnit, "unit");
                    clientBuilder.writeTimeout(25L, timeUnit);
                    clientBuilder.addInterceptor(new RetryInterceptor(1));
                    clientBuilder.addInterceptor(new FailoverInterceptor());
                    clientBuilder.retryOnConnectionFailure(false);
                    sharedClient = clientBuilder.build();
                }
            }
        }
        return sharedClient;
    }

    /**
     * A theme attribute may point to a color resource, which is then looked up, or hold the color
     * inline in data. An attribute that is not set gives defaultValue.
     */
    public static int resolveThemeColor(Context context, int attr, int defaultValue) {
        TypedValue attrTv = MaterialAttributes.resolve(context, attr);
        Integer color = null;
        if (attrTv != null) {
            int resId = attrTv.resourceId;
            color = resId != 0 ? context.getColor(resId) : attrTv.data;
        }
        return color == null ? defaultValue : color;
    }

    /**
     * Unlike resolveThemeColor this throws when the attribute is missing, and the view's class
     * name is used in the error.
     */
    public static int resolveViewColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue value = MaterialAttributes.resolveTypedValueOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
        int resourceId = value.resourceId;
        return resourceId != 0 ? context.getColor(resourceId) : value.data;
    }

    /**
     * Maps a primitive class such as int to its boxed class, Integer, and returns other classes
     * unchanged. The cast assumes the KClass is a ClassReference.
     */
    public static final Class getWrapperClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        Class jClass = ((ClassReference) kClass).getJClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        switch (jClass.getName()) {
            case "boolean":
                return Boolean.class;
            case "byte":
                return Byte.class;
            case "char":
                return Character.class;
            case "double":
                return Double.class;
            case "float":
                return Float.class;
            case "int":
                return Integer.class;
            case "long":
                return Long.class;
            case "short":
                return Short.class;
            case "void":
                return Void.class;
            default:
                return jClass;
        }
    }

    /**
     * Stored byte arrays are handed out as copies, so callers cannot change the stored one. A
     * missing key, or a key stored as null, yields defaultValue.
     */
    public static final Object getValueOrDefault(ExtraStore extraStore, ExtraKey extraKey, Serializable defaultValue) {
        Intrinsics.checkNotNullParameter(extraStore, "<this>");
        Intrinsics.checkNotNullParameter(extraKey, "key");
        Object objectOrNull = extraStore.map.get(extraKey);
        if (objectOrNull instanceof byte[]) {
            byte[] bArr = (byte[]) objectOrNull;
            objectOrNull = Arrays.copyOf(bArr, bArr.length);
            Intrinsics.checkNotNullExpressionValue(objectOrNull, "copyOf(this, size)");
        }
        return objectOrNull == null? defaultValue : objectOrNull;
    }

    /**
     * Linearizes each sRGB channel and writes the CIE XYZ values into the per-thread tempXyz
     * buffer. The result is true when luminance Y exceeds 50. White yields Y = 100, so true; mid
     * gray 128 gives (0.528)^2.4 ≈ 0.216 per channel, Y ≈ 21.6, so false. A color value of 0
     * returns false without any computation.
     */
    public static boolean isDarkColor(int color) {
        if (color != 0) {
            ThreadLocal<double[]> threadLocal = ColorUtils.tempXyz;
            double[] tempDouble = threadLocal.get();
            if (tempDouble == null) {
                tempDouble = new double[3];
                threadLocal.set(tempDouble);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);

            if (tempDouble.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            double red2 = red / 255.0;

            double white;
            if (red2 < 0.04045d) {
                white = red2 / 12.92d;
            } else {
                white = Math.pow((red2 + 0.055d) / 1.055d, 2.4d);
            }
            double green2 = green / 255.0;
            if (green2 < 0.04045d) {
                green2 /= 12.92d;
            } else {
                green2 = Math.pow((green2 + 0.055d) / 1.055d, 2.4d);
            }
            double blue2 = blue / 255.0;
            if (blue2 < 0.04045d) {
                blue2 /= 12.92d;
            } else {
                blue2 = Math.pow((blue2 + 0.055d) / 1.055d, 2.4d);
            }

            tempDouble[0] = ((blue2 * 0.1805d) + ((green2 * 0.3576d) + (white * 0.4124d))) * 100.0d;
            double d3 = ((green2 * 0.7152d) + (white * 0.2126d) + (blue2 * 0.0722d)) * 100.0d;
            tempDouble[1] = d3;
            tempDouble[2] = ((blue2 * 0.9505d) + ((green2 * 0.1192d) + (white * 0.0193d))) * 100.0d;
            if (d3 / 100.0d > 0.5d) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either test suffices: a tab passes isWhitespace only, and a no-break space (U+00A0) passes
     * isSpaceChar only.
     */
    public static final boolean isSpaceChar(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Scales the foreground's alpha by the multiplier, rounding the result, then composites it
     * over the background. Alpha 255 at 0.5 gives 127.5, which rounds to 128.
     */
    public static int applyAlpha(int backgroundColor, int foregroundColor, float alphaMultiplier) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alphaMultiplier)),
                backgroundColor);
    }

    /**
     * a must be the same length as b or one character longer. The characters alternate starting
     * with a, so "ace" and "bd" give "abcde".
     */
    public static String interleave(final String a, final String b) {
        final int delta = a.length() - b.length();
        if (delta < 0 || delta > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        final StringBuilder interleavedString = new StringBuilder(a.length() + b.length());
        for (int i = 0; i < a.length(); i++) {
            interleavedString.append(a.charAt(i));
            if (b.length() > i) {
                interleavedString.append(b.charAt(i));
            }
        }
        return interleavedString.toString();
    }

    /**
     * Indexes outside ConfigStrings.values are ignored silently, leaving the previous theme in
     * place.
     */
    public static void setSelectedTheme(int theme) {
        if (theme >= 0 && theme < ConfigStrings.values.length) {
            selectedTheme = theme;
        }
    }

    /**
     * Keeps the progression's direction: a descending one gets the negated step, so 10 downTo 1
     * with 3 becomes step -3. The IntProgression constructor recomputes the last element reachable
     * from first with that step, so 1..10 with 4 ends at 9.
     */
    public static IntProgression withStep(IntProgression withStep, int step) {
        Intrinsics.checkNotNullParameter(withStep, "<this>");
        boolean isPositive = step > 0;
        Integer valueOf = Integer.valueOf(step);
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + valueOf + ".");
        }
        if (withStep.getStep() <= 0) {
            return new IntProgression(withStep.getFirst(), withStep.getLast(), -step);
        }
        return new IntProgression(withStep.getFirst(), withStep.getLast(), step);
    }

    public abstract View getViewAt(int position);

    public abstract boolean isEnabled();
}
