package com.fenrotix.shuliaotx.utils;

import com.fenrotix.shuliaotx.expression.utils.EmotionUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /**
     * Exactly four lower-case hex digits per group, the form getEmoji writes; upper-case codes are
     * not matched.
     */
    private static final Pattern EMOJI_CODE = Pattern.compile("\\{([0-9a-f]{4})\\}\\{([0-9a-f]{4})\\}");

    /**
     * The request signature: the MD5 (lower-case hex) of every entry of the map except sys_sign
     * itself, sorted by key and joined as k1=v1&k2=v2, a null value counting as "". The result
     * does not depend on the map's order.
     */
    public static String getSys_sign(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Excluded so that signing a map that already carries sys_sign gives the same result.
        keys.remove("sys_sign");
        // String order is by UTF-16 code unit and case-sensitive: "Z" sorts before "a".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            String value = params.get(key);
            // {b=2, a=1} is hashed as "a=1&b=2".
            sb.append(key).append('=').append(value == null ? "" : value);
        }
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Values are hashed as UTF-8 bytes, so non-ASCII text gives the same hash on every
            // device.
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Two zero-padded digits per byte (0x0a gives "0a"), so the result is always 32
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text to send: every emoji (a surrogate pair) becomes its code form {d83d}{de0a}, the form
     * the emotion panel inserts and EmotionUtils maps to images.
     */
    public static String getEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A lone surrogate is copied unchanged rather than encoded.
            if (Character.isHighSurrogate(c) && i + 1 < text.length()
                    && Character.isLowSurrogate(text.charAt(i + 1))) {
                // Surrogates lie in D800–DFFF, so toHexString always gives four lower-case digits
                // and EMOJI_CODE matches them.
                sb.append('{').append(Integer.toHexString(c)).append('}')
                        .append('{').append(Integer.toHexString(text.charAt(i + 1))).append('}');
                // Skips the low surrogate just written.
                i++;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Text to show: the codes of the panel's emoji stay as they are (SpanStringUtils draws them as
     * images); any other emoji code is turned back into the character.
     */
    public static String getString(String text) {
        if (text == null) {
            // Returns "" for null, unlike getEmoji, which returns null.
            return "";
        }
        Matcher matcher = EMOJI_CODE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            char high = (char) Integer.parseInt(matcher.group(1), 16);
            char low = (char) Integer.parseInt(matcher.group(2), 16);
            String replacement = matcher.group();
            // A pair that is not surrogates, such as {0041}{0042}, stays as literal text.
            if (Character.isSurrogatePair(high, low)
                    && EmotionUtils.getImgByName(EmotionUtils.EMOTION_CLASSIC_TYPE, replacement) == -1) {
                replacement = new String(new char[]{high, low});
            }
            // Quoted, so the braces or a "$" or "\" in the replacement are taken literally.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }
}
