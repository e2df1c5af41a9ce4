package doug.nasc.dictionary;

/**
 * One row of the dictionary table: the full quote, its _id and its is_favorites value ("1" for a
 * favorite).
 */
public class QuoteItem {
    String text;
    String id;
    String favorite;

    public QuoteItem(String text, String id, String favorite) {
        this.text = text;
        this.id = id;
        this.favorite = favorite;
    }

    /**
     * The text shown in the list: cut to 100 characters followed by "..." when longer.
     */
    public String displayText() {
        // Example: a 150-character quote shows as 103 characters, 100 plus "...". One of exactly
        // 100 stays whole.
        if (text.length() > 100) {
            return text.substring(0, 100) + "...";
        }
        return text;
    }
}
