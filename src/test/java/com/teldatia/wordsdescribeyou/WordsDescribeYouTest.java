/*
 * Walks the words-that-describe-you flow from the More menu. The list shows a Setup button once
 * loaded, the select screen picks two words from its grid, and the examples screen marks the
 * second as favorite with an example. Returning through each screen must leave the words stored on
 * the account and listed, with the button relabeled.
 */
package com.teldatia.wordsdescribeyou;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.more.MoreMenuItemType;

import org.junit.Test;

import java.util.Map;

/** The user picks words that describe them, makes one the favorite with an example, kept on the server. */
public class WordsDescribeYouTest extends ScreenTest {

    @Test
    public void picksWordsAndAFavoriteWithItsExample() throws Exception {
        signedIn("words@home.example");
        WordsDescribeYou list = start(WordsDescribeYou.class, MoreMenuItemType.WORDS_DESCRIBE_YOU.getIntent(app));
        Button setup = list.findViewById(R.id.setupButton);
        waitFor(() -> setup.getVisibility() == View.VISIBLE);
        assertEquals("Setup", setup.getText().toString());
        setup.performClick();
        SelectWordsDescribeYou select = follow(list);
        ViewGroup grid = select.findViewById(R.id.gridContainer);
        // The grid is read as rows of three buttons; each row is scanned and only the two named
        // words are clicked.
        for (int row = 0; row < grid.getChildCount(); row++) {
            for (int i = 0; i < 3; i++) {
                Button word = (Button) ((ViewGroup) grid.getChildAt(row)).getChildAt(i);
                if (word.getText().toString().equals("Brave") || word.getText().toString().equals("Hopeful")) {
                    word.performClick();
                }
            }
        }
        select.findViewById(R.id.doneButton).performClick();
        WordsDescribeYouExamples examples = follow(select);
        RadioGroup favorite = examples.findViewById(R.id.radioGroup);
        favorite.getChildAt(1).performClick();
        // The typed example ends with a space, while the stored example has none, so the example
        // is trimmed before it is saved.
        type(examples, R.id.exampleEdit, "I kept going after a hard week ");
        examples.findViewById(R.id.doneButton).performClick();
        // returnTo hands each finished screen back to the one below it; the list is checked only
        // after both returns.
        returnTo(select, examples);
        returnTo(list, select);

        Map<?, ?> stored = (Map<?, ?>) server.account("words@home.example").get("words_that_describe_you");
        assertEquals("Hopeful", stored.get("current_favorite"));
        // The word given no example is stored with a null example, in the order picked.
        assertEquals("[{word=Brave, example=null}, {word=Hopeful, example=I kept going after a hard week}]", stored.get("entries").toString());
        assertEquals(2, ((ListView) list.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(list.getString(R.string.edit), setup.getText().toString());
    }
}
