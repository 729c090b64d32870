// Stand-in (replacement) for the app's backend's SMS and e-mail delivery, which cannot be had here: a code "sent"
// to a phone, an e-mail address or a QQ mailbox is kept here (and logged), so a run can read it with lastCode(to).
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class Mailbox {

    private Mailbox() {
    }

    /** How long a code stays valid. */
    static final long TTL_MS = 10 * 60 * 1000L;

    /** Result of check(). */
    static final int OK = 0;
    static final int WRONG = 1;
    static final int EXPIRED = 2;

    private static final class Sent {
        final String code;
        final String purpose;
        final long expires;

        Sent(String code, String purpose, long expires) {
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    private static final Map<String, Sent> SENT = new HashMap<String, Sent>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** "Sends" a fresh 6-digit code for a purpose ("register", "reset", "verify") and returns it. */
    static synchronized String send(String to, String purpose) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SENT.put(key(to), new Sent(code, purpose, System.currentTimeMillis() + TTL_MS));
        System.out.println("[backend mailbox] code " + code + " to " + to + " (" + purpose + ")");
        return code;
    }

    /** The last code sent to a phone or address, or null. */
    public static synchronized String lastCode(String to) {
        Sent s = SENT.get(key(to));
        return s == null ? null : s.code;
    }

    /** OK, WRONG (no code, other purpose or other digits) or EXPIRED. */
    static synchronized int check(String to, String purpose, String code) {
        Sent s = SENT.get(key(to));
        if (s == null || !s.purpose.equals(purpose) || code == null || !s.code.equals(code.trim())) {
            return WRONG;
        }
        return s.expires < System.currentTimeMillis() ? EXPIRED : OK;
    }

    /** A used code cannot be used again. */
    static synchronized void consume(String to) {
        SENT.remove(key(to));
    }

    private static String key(String to) {
        return to == null ? "" : to.trim().toLowerCase();
    }
}
