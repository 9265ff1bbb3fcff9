// Library internals (OkHttp, Okio, AdMob, Glide, Crashlytics, ...) that the first commit had merged
// into NetworkHelper, moved here unchanged. Excluded from the build: the app part stays in
// NetworkHelper.java (logFillEvent, logFillFinished, bitmapHelper, registryHelper).
package app.network.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.cardview.widget.CardView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.jr;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import w3.b3_2;
import w3.c2_2;
import w3.i2_2;
import w3.z2_2;

import w6.l0_2;

/**
 * The segment pool fields below are static, so every instance of this class shares one pool and
 * one byte count.
 */
public class NetworkHelper implements Defaults, g2.d_2, ha.h_2, j2.u, g5.h_2,
        kotlinx.coroutines.scheduling.i_2, m0.e_2, h7.b_2, p6.d_2, p2.a_2, ya.b_2, ya.k_2, ya.m_2 {

    /**
     * Shared instances created when the class loads. The class declares no instance fields, so all
     * of them behave alike and differ only in the name a caller reaches them by.
     */
    public static final NetworkHelper responseHelper = new NetworkHelper();
    public static final NetworkHelper cardHelper = new NetworkHelper();
    public static final NetworkHelper segmentHelper = new NetworkHelper();
    public static final NetworkHelper settingsHelper = new NetworkHelper();
    public static final NetworkHelper loggerHelper = new NetworkHelper();
    public static final NetworkHelper utilityHelper = new NetworkHelper();
    public static final NetworkHelper scheduleHelper = new NetworkHelper();
    public static final NetworkHelper cipherHelper = new NetworkHelper();
    public static final NetworkHelper dnsHelper = new NetworkHelper();
    public static final NetworkHelper urlHelper = new NetworkHelper();
    public static final q2.d_2 arrayHelper = new q2.d_2(2);
    public static final NetworkHelper analyticsHelper = new NetworkHelper();
    public static final NetworkHelper fillHelper = new NetworkHelper();
    public static final NetworkHelper contextHelper = new NetworkHelper();

    /**
     * The pool is a singly linked list chained through each segment's f field. Every pooled
     * segment adds 8192 to segmentPoolByteCount.
     */
    public static jb.p_2 segmentPool;
    /**
     * Changed only inside the synchronized blocks of obtainSegment and recycleSegment, it stays a
     * multiple of 8192 from 0 to 65536.
     */
    public static long segmentPoolByteCount;

    /**
     * Returns a flat list that alternates names and values, so its size is always even. A pair
     * with no value adds null in place of the value.
     */
    public static ArrayList parseQuery(String query) {
        // Pairs are read left to right and appended in query order. A name that appears twice
        // gives two pairs, and nothing is merged.
        ArrayList result = new ArrayList();
        int pos = 0;
        // The loop runs while pos equals the length too, so an empty query, or a query ending at
        // the separator, still yields one final empty pair.
        while (pos <= query.length()) {
            int ampersand = va.m_2.u0(query, '&', pos, false, 4);
            // With no separator left, the pair runs to the end of the query.
            if (ampersand == -1) {
                ampersand = query.length();
            }
            int equals = va.m_2.u0(query, '=', pos, false, 4);
            String name, value;
            // An '=' that lies past the end of this pair belongs to a later pair, so this pair has
            // no value.
            if (equals == -1 || equals > ampersand) {
                // With no value, the whole text of the pair becomes the name.
                name = query.substring(pos, ampersand);
                l0_2.g("(this as java.lang.Strin\u2026ing(startIndex, endIndex)", name);
                value = null;
            } else {
                name = query.substring(pos, equals);
                l0_2.g("(this as java.lang.Strin\u2026ing(startIndex, endIndex)", name);
                // The value leaves out the '=' and ends just before the separator, so an '=' with
                // nothing after it gives an empty value rather than null.
                value = query.substring(equals + 1, ampersand);
                l0_2.g("(this as java.lang.Strin\u2026ing(startIndex, endIndex)", value);
            }
            // Name and value are always added together, so entry 2k is a name and entry 2k + 1 is
            // its value.
            result.add(name);
            result.add(value);
            // This skips the separator. Once pos passes the length, the loop ends.
            pos = ampersand + 1;
        }
        return result;
    }

    /**
     * Builds a z2_2 from the request's fields. Collections are copied into new lists, so later
     * changes to the request do not show through.
     */
    public static z2_2 buildAdRequest(Context context, c2_2 request) {
        Date date = request.a;
        // A missing date is passed on as -1.
        long birthday = date != null ? date.getTime() : -1L;
        int gender = request.c;
        Set keywordSet = request.d;
        // An empty keyword set becomes null rather than an empty list.
        List keywords = !keywordSet.isEmpty()
                ? Collections.unmodifiableList(new ArrayList(keywordSet))
                : null;

        // The same settings object is fetched again below for two timeouts and a version string;
        // here only its device list is used.
        p3.o_2 mobileSettings = (p3.o_2) i2_2.c().h;
        jr mobileAdsImpl = w3.o_2.f.a;
        String hashDeviceId = jr.m(context);

        boolean isTestDevice;
        // The request's own device list is checked first. The shared settings are consulted only
        // when it has no match.
        if (request.h.contains(hashDeviceId)) {
            isTestDevice = true;
        } else {
            mobileSettings.getClass();
            // The settings' list is copied before the search, and only the copy is scanned.
            ArrayList testDevices = new ArrayList(mobileSettings.d);
            isTestDevice = testDevices.contains(hashDeviceId);
        }

        String adNetworkExtrasName = AdMobAdapter.class.getName();
        // Extras are read under the full name of AdMobAdapter, and with no entry under that key
        // networkExtras is null.
        Bundle networkExtras = request.e.getBundle(adNetworkExtrasName);
        // The test device ids are copied into an unmodifiable list, so the result cannot change
        // the request's collection.
        List testDeviceIds = Collections.unmodifiableList(new ArrayList(request.j));

        String contentUrl = null;
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            String appInstallerPackageName = appContext.getPackageName();
            // This looks for the stack frame that called loadAd on one of the listed classes. The
            // class of the frame just below it becomes contentUrl.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // Stopping at i + 1 < length guarantees that stackTrace[i + 1] exists.
            for (int i = 0; i + 1 < stackTrace.length; i++) {
                StackTraceElement traceElement = stackTrace[i];
                String fullClassName = traceElement.getClassName();
                if ("loadAd".equalsIgnoreCase(traceElement.getMethodName())
                        && (jr.c.equalsIgnoreCase(fullClassName)
                        || jr.d.equalsIgnoreCase(fullClassName)
                        || jr.e.equalsIgnoreCase(fullClassName)
                        || jr.f.equalsIgnoreCase(fullClassName)
                        || jr.g.equalsIgnoreCase(fullClassName)
                        || jr.h.equalsIgnoreCase(fullClassName))) {
                    // Frames run from innermost to outermost. The first match is therefore the
                    // innermost loadAd call, and stackTrace[i + 1] is the method that called it.
                    contentUrl = stackTrace[i + 1].getClassName();
                    break;
                }
            }

            if (appInstallerPackageName != null) {
                // Keeps at most the first three dot-separated parts of the package name.
                StringTokenizer tokenizer = new StringTokenizer(appInstallerPackageName, ".");
                StringBuilder builder = new StringBuilder();
                if (tokenizer.hasMoreElements()) {
                    builder.append(tokenizer.nextToken());
                    // At most two more tokens are kept after the first, so "com.example.app.debug"
                    // becomes "com.example.app".
                    int dots = 2;
                    while (dots > 0 && tokenizer.hasMoreElements()) {
                        builder.append(".");
                        builder.append(tokenizer.nextToken());
                        dots--;
                    }
                    // A name with no dot stays whole. StringTokenizer skips empty parts, so "a..b"
                    // becomes "a.b".
                    appInstallerPackageName = builder.toString();
                }

                // A caller class that contains the shortened package name is not reported.
                if (contentUrl != null && contentUrl.contains(appInstallerPackageName)) {
                    contentUrl = null;
                }
            } else {
                // Without a package name there is nothing to compare against, so contentUrl is
                // always dropped.
                contentUrl = null;
            }
        }

        // Custom event extras are copied into a new list as well.
        ArrayList customEventExtrasBundles = new ArrayList(request.b);
        int maxAdContentRating = request.g;
        boolean linkOpenMeasurement = request.k;

        p3.o_2 mobileSettings2 = (p3.o_2) i2_2.c().h;
        int foregroundRequestTimeoutMs = mobileSettings2.a;
        int backgroundRequestTimeoutMs = mobileSettings2.b;
        String sdkVersion = mobileSettings2.c;
        if (sdkVersion == null) {
            sdkVersion = "";
        }
        String adSdkVersion = Collections.max(Arrays.asList(null, sdkVersion), b3_2.x);

        maxAdContentRating = Math.max(maxAdContentRating, foregroundRequestTimeoutMs);
        // Background timeout values below -1 are raised to -1, so -5 becomes -1 and 3000 stays
        // 3000.
        backgroundRequestTimeoutMs = Math.max(-1, backgroundRequestTimeoutMs);

        // Arguments are positional and must follow z2_2's constructor order exactly.
        return new z2_2(8, birthday, networkExtras, gender, keywords, isTestDevice,
                maxAdContentRating, false, null, null, null, null,
                request.e, request.i, testDeviceIds, request.f, contentUrl,
                linkOpenMeasurement, null, backgroundRequestTimeoutMs,
                adSdkVersion, customEventExtrasBundles, request.l, null);
    }

    /**
     * This always creates a new object and replaces any earlier entry under the same name in the
     * shared map.
     */
    public static final ya.g_2 registerCipherName(NetworkHelper helperContext, String javaName) {
        // Unlike getOrCreateByJavaName, this neither reuses an existing entry nor tries the
        // swapped prefix.
        ya.g_2 cipherObject = new ya.g_2(javaName);
        ya.g_2.c.put(javaName, cipherObject);
        return cipherObject;
    }


    /**
     * Bit 4 of defaultsMask is never tested, so encodeSet is always used as passed.
     */
    public static String canonicalize(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded,
            boolean strict, boolean plusIsSpace, boolean unicodeAllowed, int defaultsMask) {
        // Each set bit of the mask replaces the matching argument with its default value.
        if ((defaultsMask & 1) != 0) {
            pos = 0;
        }
        if ((defaultsMask & 2) != 0) {
            // With mask 3, for example, the whole input from 0 to its length is processed,
            // whatever pos and limit were passed.
            limit = input.length();
        }
        if ((defaultsMask & 8) != 0) {
            alreadyEncoded = false;
        }
        if ((defaultsMask & 16) != 0) {
            strict = false;
        }
        if ((defaultsMask & 32) != 0) {
            plusIsSpace = false;
        }
        // Bit 64 clears unicodeAllowed, so with it set every code point of 128 or more is
        // rewritten.
        boolean allowUnicode = (64 & defaultsMask) != 0 ? false : unicodeAllowed;
        l0_2.m("$this$canonicalize", input);
        int index = pos;
        // Fast path: the scan stops at the first code point that needs rewriting. If there is
        // none, the range comes back as a plain substring and no buffer is built.
        while (index < limit) {
            // codePointAt reads both halves of a surrogate pair, so a character outside the Basic
            // Multilingual Plane is judged as one code point.
            int codePoint = input.codePointAt(index);
            // Code points that need rewriting are controls, DEL, and non-ASCII when Unicode is not
            // allowed. So are members of encodeSet, and '+' when plusIsSpace. A '%' counts unless
            // the input is already encoded; in strict mode it must also start a valid escape.
            if (codePoint < 32 || codePoint == 127 || (codePoint >= 128 && !allowUnicode)
                    || va.m_2.n0(encodeSet, (char) codePoint)
                    || (codePoint == 37 && (!alreadyEncoded || (strict && !isPercentEncodedAt(input, index, limit))))
                    || (codePoint == 43 && plusIsSpace)) {
                jb.f_2 out = new jb.f_2();
                // The untouched prefix is copied as is, then the rest is rewritten from the first
                // offending code point.
                out.f0(input, pos, index);
                jb.f_2 utf8Buffer = null;
                while (index < limit) {
                    int current = input.codePointAt(index);
                    // Already-encoded input drops tabs, line feeds, form feeds and carriage returns.
                    if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
                        // '+' is tested before the general rule below, which would otherwise copy
                        // it as is even under plusIsSpace.
                        if (current == 43 && plusIsSpace) {
                            // '+' stays literal in already-encoded input. Otherwise it is escaped,
                            // so it is not later read as a space.
                            out.e0(alreadyEncoded ? "+" : "%2B");
                        } else if (current >= 32 && current != 127 && (current < 128 || allowUnicode)
                                && !va.m_2.n0(encodeSet, (char) current)
                                && (current != 37 || alreadyEncoded && (!strict || isPercentEncodedAt(input, index, limit)))) {
                            out.g0(current);
                        } else {
                            // The buffer is created once and reused. It is drained after each code
                            // point, so it is empty at the start of every use.
                            if (utf8Buffer == null) {
                                utf8Buffer = new jb.f_2();
                            }
                            utf8Buffer.g0(current);
                            // Each buffered byte is written as '%' and two hex digits, high nibble
                            // first. For example, byte 0x3A becomes '%', hexDigits[3],
                            // hexDigits[10].
                            while (!utf8Buffer.z()) {
                                // & 0xff reads the byte as 0 to 255, so 0xC3 reads as 195 and
                                // splits into nibbles 12 and 3.
                                int octet = utf8Buffer.readByte() & 0xff;
                                out.a0(37);
                                char[] hexDigits = ya.q_2.j;
                                out.a0(hexDigits[octet >> 4 & 0xf]);
                                out.a0(hexDigits[octet & 0xf]);
                            }
                        }
                    }
                    // charCount steps over both halves of a surrogate pair.
                    index += Character.charCount(current);
                }
                return out.H(out.y, va.a_2.a);
            }
            index += Character.charCount(codePoint);
        }
        // Only the pos..limit range is returned, never the whole input.
        String unchanged = input.substring(pos, limit);
        l0_2.g("(this as java.lang.Strin\u2026ing(startIndex, endIndex)", unchanged);
        return unchanged;
    }

    /**
     * The hash check is only a quick filter and equals decides the match. The match is
     * case-sensitive, so "HTTP" returns -1, as does any other scheme.
     */
    public static int defaultPort(String scheme) {
        l0_2.m("scheme", scheme);
        int hash = scheme.hashCode();
        if (hash != 3213448) {
            if (hash == 99617003 && scheme.equals("https")) {
                return 443;
            }
        } else if (scheme.equals("http")) {
            return 80;
        }
        return -1;
    }

    /**
     * All three characters must lie before limit. A '%' counts only when q accepts both following
     * characters, that is, returns something other than -1.
     */
    public static boolean isPercentEncodedAt(String encoded, int pos, int limit) {
        // pos + 2 < limit keeps the second digit inside the range: with limit 3, a '%' at 0 can
        // qualify and one at 1 cannot.
        return pos + 2 < limit && encoded.charAt(pos) == '%' && za.c_2.q(encoded.charAt(pos + 1)) != -1 && za.c_2.q(encoded.charAt(pos + 2)) != -1;
    }

    /**
     * Decodes the pos..limit range of encoded. Bits 1, 2 and 4 of defaultsMask reset pos to 0,
     * limit to the length and plusIsSpace to false. The range comes back as is unless it contains
     * a '%', or a '+' under plusIsSpace.
     */
    public static String percentDecode(String encoded, int pos, int limit, boolean plusIsSpace, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            pos = 0;
        }
        if ((defaultsMask & 2) != 0) {
            limit = encoded.length();
        }
        if ((defaultsMask & 4) != 0) {
            plusIsSpace = false;
        }
        l0_2.m("$this$percentDecode", encoded);
        int index = pos;
        // Stepping by char is enough for this search, since neither half of a surrogate pair
        // equals '%' or '+'.
        while (index < limit) {
            char c = encoded.charAt(index);
            // Only '%', and '+' when plusIsSpace, force a rebuild. Otherwise the range comes back
            // unchanged.
            if (c == '%' || (c == '+' && plusIsSpace)) {
                jb.f_2 buffer = new jb.f_2();
                // Everything before the first '%' or active '+' is copied unchanged before
                // decoding starts.
                buffer.f0(encoded, pos, index);
                while (index < limit) {
                    int codePoint = encoded.codePointAt(index);
                    // A '%' without two more characters before limit, or with a rejected digit, is
                    // kept literally.
                    if (codePoint == 37 && index + 2 < limit) {
                        int high = za.c_2.q(encoded.charAt(index + 1));
                        int low = za.c_2.q(encoded.charAt(index + 2));
                        if (high != -1 && low != -1) {
                            // The two digit values form one byte, so high 2 and low 0 give 0x20.
                            buffer.a0((high << 4) + low);
                            // This skips the '%' and both digits, three characters in all.
                            index += 2 + Character.charCount(codePoint);
                            continue;
                        }
                        // A '%' whose digits are rejected is written as is, and the two characters
                        // after it are then examined on their own.
                        buffer.g0(codePoint);
                    } else if (codePoint == 43 && plusIsSpace) {
                        // Under plusIsSpace, a '+' is written as byte 32, a space.
                        buffer.a0(32);
                    } else {
                        // When plusIsSpace is false, '+' lands here and stays '+'.
                        buffer.g0(codePoint);
                    }
                    index += Character.charCount(codePoint);
                }
                return buffer.H(buffer.y, va.a_2.a);
            }
            index++;
        }
        // With no '%' or active '+' in the range, nothing beyond this substring is allocated.
        String unchanged = encoded.substring(pos, limit);
        l0_2.g("(this as java.lang.Strin\u2026ing(startIndex, endIndex)", unchanged);
        return unchanged;
    }

    /**
     * Swaps the "TLS_" and "SSL_" prefixes in either direction. A name with neither prefix comes
     * back unchanged.
     */
    public static String toSslCipherName(String javaName) {
        if (va.m_2.I0(javaName, "TLS_", false)) {
            // substring(4) drops exactly the four-character prefix.
            String suffix = javaName.substring(4);
            l0_2.g("(this as java.lang.String).substring(startIndex)", suffix);
            return "SSL_".concat(suffix);
        }
        if (!va.m_2.I0(javaName, "SSL_", false)) {
            // A name with neither prefix comes back as the same String object.
            return javaName;
        }
        String suffix2 = javaName.substring(4);
        l0_2.g("(this as java.lang.String).substring(startIndex)", suffix2);
        return "TLS_".concat(suffix2);
    }

    /**
     * Takes the head of the pool under the lock and unlinks it before returning it. When the pool
     * is empty, a new segment is allocated outside the lock.
     */
    public jb.p_2 obtainSegment() {
        synchronized (this) {
            jb.p_2 segment = segmentPool;
            if (segment != null) {
                segmentPool = segment.f;
                // Clearing f unlinks the segment, which recycleSegment requires when the segment
                // comes back.
                segment.f = null;
                // This keeps the byte count equal to 8192 times the number of pooled segments.
                segmentPoolByteCount -= 8192;
                return segment;
            }
        }
        // A miss costs a fresh allocation, and this method never adds to the pool.
        return new jb.p_2();
    }

    /**
     * Each log method checks isLoggable first. Verbose (2) and debug (3) messages therefore show
     * only when the platform enables that level for the "FirebaseCrashlytics" tag, while warnings
     * (5) always pass.
     */
    public void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(String message, Exception e) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, e);
        }
    }

    @Override
    public int U() {
        return 0;
    }

    @Override
    public Bitmap a(int width, int height, Bitmap.Config config) {
        // A new bitmap on every call; nothing is pooled.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void b(Bitmap bitmap) {
        // The bitmap is recycled at once, so the caller must not draw or read it afterwards.
        bitmap.recycle();
    }

    /**
     * Only the first count characters are examined, and scanning stops at the first decisive one.
     * A count of 0, or characters that decide nothing, return 2.
     */
    @Override
    public int c(CharSequence charSequence, int count) {
        // count must not exceed the length of charSequence, or charAt throws.
        int end = 0 + count;
        // 0: right-to-left, 1: left-to-right, 2: not yet determined.
        int result = 2;
        // For example, with "12ab" the digits leave the result at 2, then 'a' sets it to 1 and the
        // loop stops.
        for (int index = 0; index < end && result == 2; index++) {
            byte directionality = Character.getDirectionality(charSequence.charAt(index));
            if (directionality != 0) {
                // Directionality 0 is Character.DIRECTIONALITY_LEFT_TO_RIGHT and falls through to
                // result 1 below, while 1 and 2 are the right-to-left kinds and give 0.
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                switch (directionality) {
                    // Left-to-right embedding and override fall through to result 1, as plain
                    // left-to-right does.
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    // Weak or neutral characters leave the result undecided, so the scan goes on.
                    default:
                        result = 2;
                        continue;
                }
            }
            result = 1;
        }
        return result;
    }

    @Override
    public Bitmap d(int width, int height, Bitmap.Config config) {
        // Same as a: a new bitmap on every call, never pooled.
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public Object e(p6.s_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public void f(int i) {
    }

    /**
     * A bundle containing "google.messenger" is replaced by null. Any other bundle, or null, is
     * passed on unchanged.
     */
    @Override
    public Task g(Object obj) {
        Bundle bundle = (Bundle) obj;
        int ignored = j4.b_2.h;
        return com.bumptech.glide.e_2.v(true ^ (bundle != null && bundle.containsKey("google.messenger")) ? bundle : null);
    }

    @Override
    public void h() {
    }

    @Override
    public f2.f0_2 j(f2.f0_2 input, d2.j_2 settings) {
        // The input is returned untouched, and settings are not read.
        return input;
    }

    public androidx.appcompat.widget.y_2 getResponseHelper(ya.z_2 response) {
        l0_2.m("response", response);
        return null;
    }

    /**
     * Levels from Log.INFO (4) upward always log. Verbose and debug depend on the platform setting
     * for the tag.
     */
    public boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    @Override
    public j2.t_2 p(j2.z_2 registry) {
        // The same object is returned whatever registry is passed.
        return j2.d0_2.a;
    }

    public void logDebug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * Looks up by the exact name first, then by the name with its prefix swapped. This way "TLS_x"
     * and "SSL_x" resolve to one shared object.
     */
    public synchronized ya.g_2 getOrCreateByJavaName(String javaName) {
        l0_2.m("javaName", javaName);
        LinkedHashMap instances = ya.g_2.c;
        ya.g_2 cipherSuite = (ya.g_2) instances.get(javaName);
        if (cipherSuite != null) {
            return cipherSuite;
        }
        String sslCipherName = toSslCipherName(javaName);
        ya.g_2 bySslName = (ya.g_2) instances.get(sslCipherName);
        if (bySslName != null) {
            // For example, with only "SSL_RSA" stored, a request for "TLS_RSA" returns that object
            // and also stores it under "TLS_RSA".
            cipherSuite = bySslName;
        } else {
            // A new object is made only when neither spelling is known.
            cipherSuite = new ya.g_2(javaName);
        }
        // The result is stored under the requested name, so the next lookup hits at once.
        instances.put(javaName, cipherSuite);
        return cipherSuite;
    }

    public List lookupAddresses(String hostname) {
        try {
            l0_2.m("hostname", hostname);
            try {
                // A host that does not resolve makes getAllByName throw UnknownHostException,
                // which the outer catch passes on unchanged.
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                l0_2.g("InetAddress.getAllByName(hostname)", allByName);
                int length = allByName.length;
                // No addresses gives fa.p_2.x, one address gives a single-element result, and
                // several give an ArrayList.
                return length != 0 ? length != 1 ? new ArrayList(new fa.g_2(allByName, false)) : com.bumptech.glide.c_2.u(allByName[0]) : fa.p_2.x;
            } catch (NullPointerException e) {
                // A NullPointerException from the lookup is reported as UnknownHostException, with
                // the original exception kept as the cause.
                UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // This rethrows the checked UnknownHostException without declaring it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void w() {
    }

    /**
     * The segment must already be unlinked: both f and g must be null. A segment with d set is
     * never pooled.
     */
    public void recycleSegment(jb.p_2 segment) {
        if (!(segment.f == null && segment.g == null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Such a segment is returned without touching the pool or its byte count.
        if (segment.d) {
            return;
        }
        synchronized (this) {
            // At 57344 bytes (seven segments) one more segment fits and brings the count to 65536;
            // at 65536 the next one is refused.
            long byteCount = segmentPoolByteCount;
            // The pool holds at most 64 KiB of segments.
            if (8192 + byteCount > 65536) {
                return;
            }
            // A segment that would push the pool past 65536 bytes is dropped instead. A full pool
            // holds eight segments.
            segmentPoolByteCount = byteCount + 8192;
            // New segments go on the head, so the pool hands them out last in, first out.
            segment.f = segmentPool;
            // The offsets are reset so a reused segment starts empty.
            segment.c = 0;
            segment.b = 0;
            segmentPool = segment;
        }
    }

    /**
     * The drawable is updated and invalidated only when the scale or either flag has changed.
     */
    public void updateCardPadding(l3_2 cardContext, float scale) {
        r.a_2 roundRectDrawable = (r.a_2) ((Drawable) cardContext.y);
        boolean useCompatPadding = ((CardView) cardContext.z).getUseCompatPadding();
        boolean preventCornerOverlap = ((CardView) cardContext.z).getPreventCornerOverlap();
        if (scale != roundRectDrawable.e || roundRectDrawable.f != useCompatPadding || roundRectDrawable.g != preventCornerOverlap) {
            roundRectDrawable.e = scale;
            roundRectDrawable.f = useCompatPadding;
            roundRectDrawable.g = preventCornerOverlap;
            roundRectDrawable.c(null);
            roundRectDrawable.invalidateSelf();
        }
        // Without compat padding, the card gets no inset at all.
        if (!((CardView) cardContext.z).getUseCompatPadding()) {
            cardContext.C(0, 0, 0, 0);
            return;
        }
        r.a_2 roundRectDrawable2 = (r.a_2) ((Drawable) cardContext.y);
        // By now the drawable's e always equals scale, either just written or already equal, so
        // the insets follow the scale argument.
        float padding = roundRectDrawable2.e;
        float radius = roundRectDrawable2.a;
        float horizontal;
        if (((CardView) cardContext.z).getPreventCornerOverlap()) {
            horizontal = (float) ((1.0 - r.b_2.a) * radius + padding);
        } else {
            horizontal = padding;
        }
        // Insets are rounded up to whole pixels. For example, padding 3.3 without corner-overlap
        // prevention gives 4 horizontally and ceil(4.95) = 5 vertically.
        int horizontalPadding = (int) Math.ceil(horizontal);
        boolean preventCornerOverlap2 = ((CardView) cardContext.z).getPreventCornerOverlap();
        // Under corner-overlap prevention both insets add the same corner term, so before rounding
        // the vertical inset exceeds the horizontal one by half the padding.
        float vertical = padding * 1.5f;
        int verticalPadding = (int) Math.ceil(preventCornerOverlap2 ? (float) ((1.0 - r.b_2.a) * radius + vertical) : vertical);
        cardContext.C(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the cast goes unchecked at run
        // time and the original exception object itself is thrown.
        throw (T) thrown;
    }
}
