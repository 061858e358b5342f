/*
 * Gathers static helpers: null and argument checks that size their message buffers in advance, a
 * clamp, an equality test, a runtime probe, a view tag setter, and a blurhash decoder. The decoder
 * reads the hash's size flag, maximum AC value, DC color and AC pairs through HashDecoder. It sums
 * cosine basis products for each pixel of a 32x32 grid and encodes the bitmap as PNG. Cosine
 * arrays are shared across calls through two HashDecoder caches keyed by array length.
 */
package analytics.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import androidx.lifecycle.runtime.R;

import edu.fendatix.monashmobile.domain.common.model.ImageValue;

import imagehash.HashDecoder;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class BlurhashDecoder {

    /**
     * Single shared instance; the class declares no fields of its own, and every member is static.
     */
    public static final BlurhashDecoder INSTANCE = new BlurhashDecoder();

    /**
     * A null key is checked before a null value, so an entry with both null reports the key. The
     * capacities 24 and 26 match the fixed text around the appended part; for example, "null key
     * in entry: null=" is 24 characters.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            String valueText = String.valueOf(value);
            int capacity = valueText.length() + 24;
            String message = new StringBuilder(capacity).append("null key in entry: null=").append(valueText).toString();
            throw new NullPointerException(message);
        }
        if (value == null) {
            String keyText = String.valueOf(key);
            int capacity = keyText.length() + 26;
            String message = new StringBuilder(capacity).append("null value in entry: ").append(keyText).append("=null").toString();
            throw new NullPointerException(message);
        }
    }

    // Decodes a blurhash into a 32x32 bitmap and returns it as PNG bytes, or null if the hash is invalid.
    public static ImageValue.ImageRaw decodeImage(String blurhash) {
        HashDecoder decoder = HashDecoder.INSTANCE;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Bitmap bitmap;
        // A valid hash needs at least six characters: one for the size flag, one for the maximum
        // AC and four for the DC color.
        if (blurhash != null && blurhash.length() >= 6) {
            // The flag packs both component counts in base 9; for flag 21, numCompX = 21 % 9 + 1 =
            // 4 and numCompY = 21 / 9 + 1 = 3.
            int sizeFlag = decoder.decode83(blurhash, 0, 1);
            int numCompX = sizeFlag % 9 + 1;
            int numCompY = sizeFlag / 9 + 1;
            // The header and DC take six characters and each of the other numCompX*numCompY-1
            // components takes two, giving 4 + 2n. A 4x3 hash must therefore be 4 + 24 = 28
            // characters long, and any other length yields null.
            if (blurhash.length() == numCompX * 2 * numCompY + 4) {
                float maxAc = (decoder.decode83(blurhash, 1, 2) + 1) / 166.0F;
                int componentCount = numCompX * numCompY;
                float[][] colors = new float[componentCount][];
                for (int index = 0; index < componentCount; index++) {
                    float[] color;
                    if (index == 0) {
                        // Characters 2..6 hold the DC term as an RGB value, split into three
                        // channels before conversion to linear light.
                        int dcValue = decoder.decode83(blurhash, 2, 6);
                        color = new float[]{decoder.srgbToLinear(dcValue >> 16), decoder.srgbToLinear(dcValue >> 8 & 0xff), decoder.srgbToLinear(dcValue & 0xff)};
                    } else {
                        // Component index i reads characters 2i+4 and 2i+5, so index 1 starts at
                        // 6, right after the DC.
                        int from = index * 2 + 4;
                        int acValue = decoder.decode83(blurhash, from, from + 2);
                        float scale = maxAc * 1.0F;
                        // The pair encodes three base-19 digits, with red in the 361 (19*19)
                        // place. Each digit 0..18 becomes (q-9)/9 in -1..1; digit 0 gives -1 and
                        // digit 9 gives 0. The result then goes through signedSquare and is scaled
                        // by maxAc.
                        int quantR = acValue / 361;
                        int quantG = acValue / 19 % 19;
                        int quantB = acValue % 19;
                        color = new float[]{decoder.signedSquare((quantR - 9) / 9.0F) * scale, decoder.signedSquare((quantG - 9) / 9.0F) * scale,
                                decoder.signedSquare((quantB - 9) / 9.0F) * scale};
                    }
                    colors[index] = color;
                }
                int[] pixels = new int[1024];
                // Arrays are shared across calls and keyed by their length, 32*numCompX. The flag
                // passed to value tells it whether this array was just allocated here or taken
                // from the cache.
                HashMap cosinesXCache = decoder.getCosineCache();
                boolean calculateX = !cosinesXCache.containsKey(32 * numCompX);
                double[] cosinesX;
                if (calculateX) {
                    int size = 32 * numCompX;
                    cosinesX = new double[size];
                    cosinesXCache.put(size, cosinesX);
                } else {
                    Object cached = cosinesXCache.get(32 * numCompX);
                    Intrinsics.checkNotNull(cached);
                    cosinesX = (double[]) cached;
                }
                // Vertical cosines follow the same allocate-or-reuse rule, keyed by 32*numCompY.
                HashMap cosinesYCache = decoder.getBasisCache();
                boolean calculateY = !cosinesYCache.containsKey(32 * numCompY);
                double[] cosinesY;
                if (calculateY) {
                    int size = 32 * numCompY;
                    cosinesY = new double[size];
                    cosinesYCache.put(size, cosinesY);
                } else {
                    Object cached = cosinesYCache.get(32 * numCompY);
                    Intrinsics.checkNotNull(cached);
                    cosinesY = (double[]) cached;
                }
                // Each pixel sums, over every component, that component's color times the product
                // of its horizontal and vertical basis values, then converts the linear sums back
                // to sRGB. Pixels are stored row-major, so (x=3, y=2) lands at index 67.
                for (int y = 0; y < 32; y++) {
                    for (int x = 0; x < 32; x++) {
                        float red = 0.0F;
                        float green = 0.0F;
                        float blue = 0.0F;
                        for (int compY = 0; compY < numCompY; compY++) {
                            for (int compX = 0; compX < numCompX; compX++) {
                                double basisX = decoder.value(cosinesX, calculateX, compX, numCompX, x, 32);
                                float basis = (float) (decoder.value(cosinesY, calculateY, compY, numCompY, y, 32) * basisX);
                                float[] color = colors[compY * numCompX + compX];
                                red = color[0] * basis + red;
                                green = color[1] * basis + green;
                                blue = color[2] * basis + blue;
                            }
                        }
                        pixels[32 * y + x] = Color.rgb(decoder.linearToSrgb(red), decoder.linearToSrgb(green), decoder.linearToSrgb(blue));
                    }
                }
                // Color.rgb sets alpha to fully opaque, so the ARGB_8888 bitmap has no
                // transparency.
                bitmap = Bitmap.createBitmap(pixels, 32, 32, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(imageArray,\u2026 Bitmap.Config.ARGB_8888)");
            } else {
                bitmap = null;
            }
        } else {
            bitmap = null;
        }
        if (bitmap != null) {
            // PNG is lossless, so the compressor ignores the quality argument 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        }
        // An invalid hash leaves the stream empty, and that empty stream is what turns into a null
        // result.
        byte[] bytes = baos.size() > 0 ? baos.toByteArray() : null;
        return bytes != null ? new ImageValue.ImageRaw(bytes) : null;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns the value unchanged so it can be used inline. Capacity 40 covers the 29-character
     * fixed text plus the 11 characters of the longest int, -2147483648.
     */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            int capacity = name.length() + 40;
            String message = new StringBuilder(capacity).append(name).append(" cannot be negative but was: ").append(value).toString();
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Returns its argument so the check can wrap an expression; null throws NullPointerException
     * with a fixed message.
     */
    public static Object checkNotNull(Object value) {
        Objects.requireNonNull(value, "Argument must not be null");
        return value;
    }

    /**
     * Expects min <= max. Otherwise a value below min returns min and any other value above max
     * returns max, so clamp(5, 10, 0) gives 10.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    // Detects the Android runtime by probing for a framework class.
    public static boolean isAndroidRuntime() {
        boolean found = false;
        try {
            // Initialization is off, so no static initializers run, and the null loader means the
            // bootstrap loader is searched; any exception leaves the result false.
            Class.forName("android.app.Application", false, null);
            found = true;
        } catch (Exception e) {}
        return found;
    }

    /**
     * Stores the owner under the view-tree tag id, replacing any owner set on this view before.
     */
    public static void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * Identical references, including two nulls, are equal; otherwise the first argument's equals
     * decides, and a null first with a non-null second gives false.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
