/*
 * Groups several unrelated helpers: color blending in linear light, a search below a view, and a
 * WebView feature check. It also acts as a provider whose get returns the flag source's current
 * value. As a WebView provider factory it reports no features and refuses to supply a converter.
 */
package analytics.internal;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import measurement.FlagSource;

public final class ViewFinder implements AvatarView, webview.ProviderFactory {
    public static final ViewFinder INSTANCE = new ViewFinder();
    /**
     * One shared empty array is returned from getFeatures, so no array is allocated per call.
     */
    public static final String[] EMPTY_ARRAY = new String[0];

    /**
     * Blends two ARGB colors by fraction f. Red, green and blue are converted to linear light,
     * interpolated and converted back to sRGB, while alpha is interpolated directly. Equal colors
     * are returned unchanged without the float round trip.
     */
    public static int blendARGB(float f, int i, int i2) {
        if (i == i2) {
            return i;
        }
        float f2 = ((float) ((i >> 24) & 255)) / 255.0f;
        float srgbToLinear = srgbToLinear(((float) ((i >> 16) & 255)) / 255.0f);
        float srgbToLinear2 = srgbToLinear(((float) ((i >> 8) & 255)) / 255.0f);
        float srgbToLinear3 = srgbToLinear(((float) (i & 255)) / 255.0f);
        float srgbToLinear4 = srgbToLinear(((float) ((i2 >> 16) & 255)) / 255.0f);
        float srgbToLinear5 = srgbToLinear(((float) ((i2 >> 8) & 255)) / 255.0f);
        float srgbToLinear6 = srgbToLinear(((float) (i2 & 255)) / 255.0f);
        // Each channel is scaled by 255, rounded and shifted into place: alpha to bit 24, red to
        // 16, green to 8 and blue to 0.
        return Math.round(linearToSrgb(math.Interpolation.lerp(srgbToLinear6, srgbToLinear3, f, srgbToLinear3)) * 255.0f) | (Math.round(math.Interpolation.lerp(((float) ((i2 >> 24) & 255)) / 255.0f, f2, f, f2) * 255.0f) << 24) | (Math.round(linearToSrgb(math.Interpolation.lerp(srgbToLinear4, srgbToLinear, f, srgbToLinear)) * 255.0f) << 16) | (Math.round(linearToSrgb(math.Interpolation.lerp(srgbToLinear5, srgbToLinear2, f, srgbToLinear2)) * 255.0f) << 8);
    }

    /**
     * Searches only below the given view. Each child's own findViewById, which covers that child
     * and its subtree, is tried in order and the first hit wins, so the view itself is never
     * matched; a view that is not a ViewGroup gives null.
     */
    public static View findViewByIdRecursive(View view, int i) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewById = viewGroup.getChildAt(i2).findViewById(i);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    /**
     * Collects every FeatureEntry whose name equals str and returns true if any of them reports
     * itself supported. A name that matches no entry throws instead of returning false.
     */
    public static boolean isFeatureSupported(String str) {
        HashSet hashSet = new HashSet();
        for (webview.FeatureEntry featureEntry : webview.FeatureEntry.values()) {
            hashSet.add(featureEntry);
        }
        HashSet hashSet2 = new HashSet();
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            webview.Feature feature = (webview.Feature) it.next();
            if (feature.getName().equals(str)) {
                hashSet2.add(feature);
            }
        }
        if (hashSet2.isEmpty()) {
            throw new RuntimeException(androidx.recyclerview.widget.s_2.a("Unknown feature ", str));
        }
        Iterator it2 = hashSet2.iterator();
        while (it2.hasNext()) {
            if (((webview.Feature) it2.next()).isSupported()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object get() {
        Logger logger = GlobalState.logger;
        return FlagSource.delegate.get().value();
    }

    @Override
    public String[] getFeatures() {
        return EMPTY_ARRAY;
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }

    /**
     * Linear-to-sRGB encoding: a straight scale below 0.0031308, otherwise 1.055 times f to the
     * power 1/2.4, minus 0.055. For example, 0.5 maps to about 0.735.
     */
    public static float linearToSrgb(float f) {
        return f <= 0.0031308f ? f * 12.92f : ((float) ((Math.pow((double) f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d));
    }

    /**
     * Inverse of linearToSrgb: divides by 12.92 up to 0.04045, otherwise raises (f + 0.055) /
     * 1.055 to the power 2.4. For example, 0.5 becomes about 0.214.
     */
    public static float srgbToLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float) Math.pow((double) ((0.055f + f) / 1.055f), 2.4000000953674316d);
    }
}
