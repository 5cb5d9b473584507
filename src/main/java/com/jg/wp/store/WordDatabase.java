/*
 * Supplies random word lookups from a SQLite word list shipped as the asset repo.db. Each
 * construction copies the asset into the app files location, overwriting any earlier copy, then
 * opens that copy directly. assignRandomWord runs its queries on that copy, and the helper's
 * create and upgrade callbacks do nothing.
 */
package com.jg.wp.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jg.wp.graph.WordNode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WordDatabase extends SQLiteOpenHelper {
    private SQLiteDatabase database;

    public WordDatabase(Context context) {
        super(context, "repo", null, 1);
        byte[] buffer = new byte[1024];
        try {
            //Open your local db as the input stream
            InputStream myInput;
            myInput = context.getAssets().open("repo.db");

            // Path of the copied db
            String outFileName = context.getFilesDir() + "repo.db";

            // Open the target file as the output stream
            OutputStream myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            int length;
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.close();
            myOutput.flush();
            myInput.close();

        } catch (IOException e) {
            // A failed copy is only printed; opening still goes ahead on whatever file is at the
            // path.
            e.printStackTrace();
        }

        // The path is the files directory string followed directly by repo.db, with no separator,
        // and matches the copy target above. Both strings must stay identical, or a different file
        // is opened.
        database = SQLiteDatabase.openDatabase(context.getFilesDir() + "repo.db", null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeDatabase() {
        database.close();
    }
    
    public boolean assignRandomWord(WordNode node) {
        boolean found = false;
        
        // Table name and length bounds are concatenated into the SQL; only the pattern is bound as
        // a parameter. The pattern is expected already in LIKE form, as WordNode.fillFrom prepares
        // it.
        String query = "SELECT WORD FROM " + AppPrefs.getWordTable() + " WHERE WORD LIKE ? AND LENGTH(WORD) "
                + "BETWEEN " + 
                node.getMinLength() + " AND " + node.getMaxLength() +" ORDER BY RANDOM() LIMIT 1;";
        
        Cursor cur = database.rawQuery(query, new String[] { node.getPattern() });
        
        if (cur.moveToFirst()) {
            cur.moveToFirst();
            // On a hit the node takes the word as its pattern, and both length bounds collapse to
            // the word's length, since BETWEEN kept that length within the old maximum.
            node.setPattern(cur.getString(0));
            node.setMinLength(cur.getString(0).length());
            node.capMaxLength(cur.getString(0).length());
            found = true;
        }
        
        // Closed whether or not a row came back.
        cur.close();
        
        return found;
    }

}
