/*
 * Serves dictionary entries from a prepackaged SQLite file named basept.db, which is copied from
 * the app's assets into the databases directory when it is absent. Entries are matched by an
 * accent-insensitive substring, listed in full, or filtered to favorites, and each row becomes a
 * QuoteItem built from its Definition, _id and is_favorites columns. toggleFavorite flips a row's
 * flag in the table. loadFavorites rebuilds the shared favorites list, and getFavorites only
 * copies that list, so it shows current flags only after loadFavorites runs. onCreate and
 * onUpgrade create no tables, so the schema comes from the asset file.
 */
package doug.nasc.dictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Normalizer;
import java.util.ArrayList;

public class DictionaryDatabase extends SQLiteOpenHelper{

    /**
     * Static, so every instance shares it, and each constructor call replaces it.
     * getDatabaseFilePath depends on it being set.
     */
    static Context context;

    /**
     * Filled only by loadFavorites and read by getFavorites.
     */
    public ArrayList<QuoteItem> favorites;

    public DictionaryDatabase(Context _context) {
        super(_context,"basept.db", null, 1);
        context = _context;
        favorites=new ArrayList<QuoteItem>();
    }

    /**
     * copyDatabaseFromAssets writes the asset to this path.
     */
    private static String getDatabaseFilePath() {
        return context.getApplicationInfo().dataDir + "/databases/basept.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void copyDatabaseFromAssets() throws IOException {

        InputStream assetsDB = context.getAssets().open("basept.db");
        String outFileName = getDatabaseFilePath();
        // mkdir creates only the last directory level, so the data directory itself must already
        // exist.
        File f = new File(context.getApplicationInfo().dataDir + "/databases/");
        if (!f.exists()) {
            f.mkdir();
        }

        FileOutputStream dbOut = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop.
        while ((length = assetsDB.read(buffer)) > 0) {
            dbOut.write(buffer, 0, length);
        }
        dbOut.flush();
        dbOut.close();
        assetsDB.close();
    }

    public SQLiteDatabase openDatabaseFile(){

        File dbFile = context.getDatabasePath("basept.db");
        // The copy runs only when the file is missing, so an existing file and its changed
        // favorite flags are never overwritten.
        if (!dbFile.exists()) {
            try {
                copyDatabaseFromAssets();
            } catch (Exception e) {
            }
        }

        // Copy errors are swallowed above. CREATE_IF_NECESSARY then opens whatever file is at the
        // path, or creates one.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    public QuoteItem[] search(String term){

        String query = "SELECT Definition,_id, is_favorites FROM dictionary where ( Name4Search like ? ) order by Definition;";
        // Lowercases the term, splits accented letters with NFD, then drops non-ASCII marks. For
        // example, "Coração" becomes "coracao" and the pattern "%coracao%", which LIKE matches
        // anywhere in Name4Search.
        String pattern = "%" + java.text.Normalizer.normalize(term.toLowerCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "") + "%";

        SQLiteDatabase dB = this.getWritableDatabase();
        Cursor cursor = dB.rawQuery(query,new String[]{pattern});
        cursor.moveToFirst();
        dB.close();
        QuoteItem[] items=new QuoteItem[cursor.getCount()];
        int i=0;
        if (items.length>0) {
            do {
                String definition = cursor.getString(cursor.getColumnIndex("Definition"));
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String favorites= cursor.getString(cursor.getColumnIndex("is_favorites"));
                items[i]=new QuoteItem(definition,id,favorites);
                i++;

            } while (cursor.moveToNext());
        }

        cursor.close();

        // Returns null rather than an empty array when nothing matches, so callers must check for
        // null.
        if (items.length==0) return null;

        return items;
    }

    public String toggleFavorite(String id){

        String query = "SELECT is_favorites, _id FROM dictionary where _id=?;";
        SQLiteDatabase dB = this.getWritableDatabase();
        Cursor cursor = dB.rawQuery(query,new String[]{id});
        cursor.moveToFirst();
        // Holds the new state of the last row processed, and that value is returned.
        String nextState="0";
        do {

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            nextState = "" + cursor.getInt(cursor.getColumnIndex("is_favorites"));
            // Any stored value other than 1 becomes "1". For example, 0 becomes "1" and 1 becomes
            // "0".
            nextState=nextState.equals("1")?"0":"1";
            ContentValues cv=new ContentValues();
            cv.put("is_favorites", nextState);
            // The update is keyed by the _id read from the selected row.
            dB.update("dictionary", cv, "_id=" + _id, null);

        } while (cursor.moveToNext());

        cursor.close();
        dB.close();

        return nextState;

    }

    public QuoteItem[] getAllWords(){

        String query = "SELECT Definition, _id, is_favorites FROM dictionary order by Definition;";

        SQLiteDatabase dB = this.getWritableDatabase();
        Cursor cursor = dB.rawQuery(query,null);
        cursor.moveToFirst();
        dB.close();
        QuoteItem[] items=new QuoteItem[cursor.getCount()];
        int i=0;
        do {
            String definition= cursor.getString(cursor.getColumnIndex("Definition"));
            String id = cursor.getString(cursor.getColumnIndex("_id"));
            String favorites= cursor.getString(cursor.getColumnIndex("is_favorites"));
            items[i]=new QuoteItem(definition,id,favorites);
            i++;

        }while (cursor.moveToNext());

        cursor.close();

        // Like search, this signals an empty result with null.
        if (items.length==0) return null;

        return items;

    }

    public void loadFavorites(){

        // Clearing first keeps repeated calls from adding duplicate entries.
        favorites.clear();

        // The flag is compared with the string '1', the same value toggleFavorite stores.
        String query = "SELECT Definition, _id,is_favorites FROM dictionary where is_favorites='1' order by Definition;";

        SQLiteDatabase dB = this.getWritableDatabase();
        Cursor cursor = dB.rawQuery(query,null);
        cursor.moveToFirst();
        dB.close();

        if (cursor.getCount()>0) {
            do {
                String definition = cursor.getString(cursor.getColumnIndex("Definition"));
                String id = cursor.getString(cursor.getColumnIndex("_id"));
                String isFavorite = cursor.getString(cursor.getColumnIndex("is_favorites"));
                favorites.add(new QuoteItem(definition, id,isFavorite));
            } while (cursor.moveToNext());
        }

        cursor.close();

    }

    public QuoteItem[] getFavorites(){

        // Returns null for an empty list, matching search and getAllWords.
        if(favorites.size()>0){

            QuoteItem[] items=new QuoteItem[favorites.size()];
            for(int i=0;i<favorites.size();i++){
                items[i]=favorites.get(i);
            }
            return items;
        }

        return null;

    }

}
