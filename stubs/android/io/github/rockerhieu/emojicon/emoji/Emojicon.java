// Stand-in for io.github.rockerhieu.emojicon.emoji.Emojicon (the emojicon library, served only on
// the old support library, whose Fragment can't go into the code's androidx transactions).
package io.github.rockerhieu.emojicon.emoji;

/**
 * One emoji as the text to insert.
 */
public class Emojicon {

    private final String mEmoji;

    private Emojicon(String emoji) {
        mEmoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return mEmoji;
    }
}
