package com.veltefen.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Works on the MsgDb file copied from the assets into the app's database folder. onCreate and onUpgrade do
 * nothing, so the schema comes only from that file.
 */
public class DatabaseHelper extends SQLiteOpenHelper{

    public SQLiteDatabase database;
    private final Context context;  

    public DatabaseHelper(Context context) {
        // Version 1. Because onUpgrade is empty, raising the version runs no migration.
        super(context, "MsgDb", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
    }

    /**
     * The file counts as present when it opens read-only. Any SQLiteException during the open
     * counts as absent.
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;   
        String dbPath = context.getDatabasePath("MsgDb").getPath();

        try {
            checkDB = SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // Database doesn't exist yet
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;        
    }

    private void copyDatabaseFromAssets() throws IOException {
        //Open your local db as the input stream
        
        InputStream myInput = context.getAssets().open("MsgDb");

        // Path to the just created empty db
        String outFileName = context.getDatabasePath("MsgDb").getPath();

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

                //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream. Each pass copies up to 1024 bytes.
        while ((length = myInput.read(buffer)) > 0) {
           myOutput.write(buffer, 0, length);
           }

         //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    
    /**
     * Copy the database from the assets.
     */
    public void prepareDatabase() {
        
        // An existing copy is deleted first, so every call replaces the local data, favourite
        // flags included, with the asset version.
        if (databaseExists()) {
            File file = context.getDatabasePath("MsgDb");
            file.delete();
        }
        
        //Creates the databases folder before the copy.
        this.getReadableDatabase();
        
        // The checked IOException is rethrown as an Error, so callers have nothing to catch.
        try {
            copyDatabaseFromAssets();
        } catch (IOException e) {
            throw new Error("Error copying database");
        }
    }
    
    public void openDatabase() {
        // The handle is kept in database for callers to use until close() is called.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath("MsgDb").getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE);
    }
    
    @Override
    public synchronized void close() {
        // database is null when openDatabase was never called.
        if (database != null) {
            database.close();
        }
        
        super.close();
    }

}
