// Stands in for androidx.emoji:emoji's EmojiCompat (not served here): the platform draws emoji
// itself, so nothing is replaced and init only keeps the instance.
package androidx.emoji.text;

import androidx.annotation.NonNull;

public class EmojiCompat {
    private static EmojiCompat sInstance;

    private EmojiCompat() {
    }

    /** Sets up the one instance; later calls return it unchanged. */
    @NonNull
    public static synchronized EmojiCompat init(@NonNull Config config) {
        if (sInstance == null) {
            sInstance = new EmojiCompat();
        }
        return sInstance;
    }

    /** What init is given. */
    public abstract static class Config {
        protected Config() {
        }
    }
}
