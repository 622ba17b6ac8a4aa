/*
 * Keeps scanned carton records in a local SQLite table inside a fixed database file, so scans
 * persist until they are uploaded. A row is inserted with STATUS 0, set to 1 by barcode or by
 * invoice and carton after upload, and uploaded rows from earlier days are later purged. The
 * counting methods let callers check for repeated scans and pending work. Every method opens the
 * helper's database itself, and the update and delete methods close it afterwards, so the next
 * call reopens it.
 */
package com.vellerex.everestxpressdelivery.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vellerex.everestxpressdelivery.sqlite_schema.DrsCartonList;

import java.util.ArrayList;
import java.util.List;

public class SqliteDrsCarton extends SQLiteOpenHelper {

    /**
     * The name argument is ignored, so every instance opens the same file. A higher version number
     * triggers onUpgrade.
     */
    public SqliteDrsCarton(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "EVEREST_COURIER_DRS.db", factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // ID is the only unique column, so the same barcode, or the same invoice and carton, can
        // be inserted more than once.
        String query = "CREATE TABLE DRS_CARTONS (ID INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "BARCODE_NO TEXT ," +
                "INVOICE_NO TEXT," +
                "CARTON_NO NUMBER," +
                "SCAN_TIME DATE_TIME," +
                "STATUS INTEGER DEFAULT 0" +
                ")";
        sqLiteDatabase.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Upgrading drops the table, so any rows not yet uploaded are lost.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS DRS_CARTONS;");
        onCreate(sqLiteDatabase);
    }


    //Insertion in database
    public void insert_drs(String BARCODE_NO, String INVOICE_NO, String CARTON_NO, String SCAN_TIME) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BARCODE_NO", BARCODE_NO);
        contentValues.put("INVOICE_NO", INVOICE_NO);
        contentValues.put("CARTON_NO", CARTON_NO);
        contentValues.put("SCAN_TIME", SCAN_TIME);
        try {
            // insertOrThrow raises SQLException on failure, and the catch rethrows constraint
            // errors unchanged, so every insert failure reaches the caller.
            sqLiteDatabase.insertOrThrow("DRS_CARTONS", "", contentValues);
        } catch (SQLiteConstraintException exception) {
            throw exception;
        }
    }

    public int getDrsNotUploadedCount() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Counts the rows still pending upload; STATUS 0 is the column default for new rows.
        Cursor cur = sqLiteDatabase.rawQuery("SELECT * FROM DRS_CARTONS WHERE STATUS=0", null);
        int count = cur.getCount();
        cur.close();
        return count;
    }

    public List<DrsCartonList> get_drs_not_uploaded_cartons() {
        List<DrsCartonList> array = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM DRS_CARTONS";
        // Reads every row whatever its STATUS. Columns are mapped by position 0 to 5 in the order
        // onCreate declares them, so reordering the table changes what each setter receives.
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                DrsCartonList drsCartonList = new DrsCartonList();
                drsCartonList.setID(cursor.getString(0));
                drsCartonList.setBARCODENO(cursor.getString(1));
                drsCartonList.setINVOICENO(cursor.getString(2));
                drsCartonList.setCARTONNO(cursor.getString(3));
                drsCartonList.setSCANTIME(cursor.getString(4));
                drsCartonList.setSTATUS(cursor.getString(5));
                array.add(drsCartonList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    public void update_barcode_uploaded_carton_status(String BARCODE_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Marks every row with this barcode, which can be several rows if the barcode was scanned
        // repeatedly.
        String query = "UPDATE DRS_CARTONS SET STATUS=1 WHERE BARCODE_NO=? ";
        db.execSQL(query, new Object[]{BARCODE_NO});
        db.close();
    }

    public void update_invoice_uploaded_carton_status(String INVOICE_NO, String CARTON_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "UPDATE DRS_CARTONS SET STATUS=1 WHERE INVOICE_NO=? AND CARTON_NO=? ";
        db.execSQL(query, new Object[]{INVOICE_NO, CARTON_NO});
        db.close();
    }

    public int get_total_count_by_invoice(String INVOICE_NO, String CARTON_NO) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM DRS_CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? ";
        // Counts rows of any status. String.valueOf turns a null argument into the text "null",
        // which is then matched literally.
        Cursor cur = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(INVOICE_NO), String.valueOf(CARTON_NO)});
        int count = cur.getCount();
        cur.close();
        return count;
    }

    public int get_total_count_by_barcode(String BARCODE_NO) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM DRS_CARTONS WHERE BARCODE_NO=? ";
        Cursor cur = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(BARCODE_NO)});
        int count = cur.getCount();
        cur.close();
        return count;
    }

    // Counts the uploaded rows for this invoice and carton; nothing is deleted here
    public int delete_by_invoice(String INVOICE_NO, String CARTON_NO) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM DRS_CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? AND STATUS=1";
        Cursor cur = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(INVOICE_NO), String.valueOf(CARTON_NO)});
        int count = cur.getCount();
        cur.close();
        return count;
    }

    // Counts the uploaded rows for this barcode; nothing is deleted here
    public int delete_by_barcode(String BARCODE_NO) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM DRS_CARTONS WHERE BARCODE_NO=? AND STATUS=1";
        Cursor cur = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(BARCODE_NO)});
        int count = cur.getCount();
        cur.close();
        return count;
    }

    //DELETE UPLOADED ROWS (STATUS=1) SCANNED ON PREVIOUS DAYS
    public void delete_from_24_hours() {
        SQLiteDatabase db = this.getReadableDatabase();
        // In SQLite, DATE('now') is the UTC day, so the day boundary follows UTC. If SCAN_TIME is
        // not in a format DATE understands, DATE gives NULL, the comparison is NULL, and the row
        // is kept.
        String sql = "DELETE FROM DRS_CARTONS WHERE DATE(SCAN_TIME)!=DATE('now') AND STATUS=1;";
        db.execSQL(sql);
        db.close();
    }

    /**
     * Removes one row by its primary key, whatever its status.
     */
    public void delete_by_id(String ID) {
        String query = "DELETE FROM DRS_CARTONS WHERE ID=? ";
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL(query, new Object[]{ID});
        db.close();
    }

}
