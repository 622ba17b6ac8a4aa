/*
 * Keeps received-carton scans, with weight and condition, in a local SQLite table inside its own
 * fixed database file, separate from the DRS_CARTONS file. Rows start with STATUS 0 and are set to
 * 1 by barcode or by invoice and carton after upload. The delete_by_ methods then remove only
 * uploaded rows, while the un_receive_ methods remove matching rows whatever their status, undoing
 * a scan. Counts by barcode or by invoice and carton let callers spot repeats before inserting.
 */
package com.vellerex.everestxpressdelivery.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vellerex.everestxpressdelivery.sqlite_schema.ReceivedCartonList;

import java.util.ArrayList;
import java.util.List;

public class SqliteReceiveCarton extends SQLiteOpenHelper {
    /**
     * The name argument is ignored, so every instance shares this file. A higher version number
     * runs onUpgrade.
     */
    public SqliteReceiveCarton(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, "EVEREST_COURIER_RECEIVER.db", factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Only ID is unique, so repeated scans add extra rows. SQLite gives WEIGHT FLOAT(8,2) real
        // affinity and ignores the size, so values are not rounded to two decimals.
        String query = "CREATE TABLE RECEIVE_CARTONS (ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "BARCODE_NO TEXT ," +
                "INVOICE_NO TEXT," +
                "CARTON_NO NUMBER," +
                "WEIGHT FLOAT(8,2), " +
                "RECEIVE_CONDITION TEXT, " +
                "SCAN_TIME DATE_TIME, " +
                "STATUS INTEGER DEFAULT 0" +
                ");";
        sqLiteDatabase.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Dropping the table on upgrade discards any rows that are still pending upload.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS RECEIVE_CARTONS;");
        onCreate(sqLiteDatabase);
    }

    //Insertion in database
    public void insert_receive(String BARCODE_NO, String INVOICE_NO, String CARTON_NO, Double WEIGHT, String RECEIVE_CONDITION, String SCAN_TIME) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("BARCODE_NO", BARCODE_NO);
        contentValues.put("INVOICE_NO", INVOICE_NO);
        contentValues.put("CARTON_NO", CARTON_NO);
        // A null WEIGHT is stored as SQL NULL.
        contentValues.put("WEIGHT", WEIGHT);
        contentValues.put("RECEIVE_CONDITION", RECEIVE_CONDITION);
        contentValues.put("SCAN_TIME", SCAN_TIME);
        try {
            // Constraint errors are rethrown as they are; other SQLExceptions from insertOrThrow
            // also reach the caller.
            sqLiteDatabase.insertOrThrow("RECEIVE_CARTONS", "", contentValues);
        } catch (SQLiteConstraintException exception) {
            throw exception;
        }

    }

    public int getReceivedNotUploadedCount() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // Counts the rows still at the default STATUS 0, meaning not yet uploaded.
        Cursor cur = sqLiteDatabase.rawQuery("SELECT * FROM RECEIVE_CARTONS WHERE STATUS=0", null);
        int count = cur.getCount();
        cur.close();
        return count;
    }

    public List<ReceivedCartonList> get_received_not_uploaded_cartons() {
        List<ReceivedCartonList> array = new ArrayList<>();
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        String selectQuery = "SELECT  * FROM RECEIVE_CARTONS";
        // Reads every row regardless of STATUS and maps columns by position 0 to 7 in table order.
        // WEIGHT is read back as text.
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                ReceivedCartonList receivedCartonList = new ReceivedCartonList();
                receivedCartonList.setID(cursor.getString(0));
                receivedCartonList.setBARCODENO(cursor.getString(1));
                receivedCartonList.setINVOICENO(cursor.getString(2));
                receivedCartonList.setCARTONNO(cursor.getString(3));
                receivedCartonList.setWEIGHT(cursor.getString(4));
                receivedCartonList.setRECEIVECONDITION(cursor.getString(5));
                receivedCartonList.setSCANTIME(cursor.getString(6));
                receivedCartonList.setSTATUS(cursor.getString(7));
                array.add(receivedCartonList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }

    public void update_barcode_uploaded_carton_status(String BARCODE_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Marks every row carrying this barcode, including duplicates from repeated scans.
        String query = "UPDATE RECEIVE_CARTONS SET STATUS=1 WHERE BARCODE_NO=? ";
        db.execSQL(query, new Object[]{BARCODE_NO});
        db.close();
    }

    public void update_invoice_uploaded_carton_status(String INVOICE_NO, String CARTON_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "UPDATE RECEIVE_CARTONS SET STATUS=1 WHERE INVOICE_NO=? AND CARTON_NO=? ";
        db.execSQL(query, new Object[]{INVOICE_NO, CARTON_NO});
        db.close();
    }

    public int get_total_count_by_invoice(String INVOICE_NO, String CARTON_NO) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM RECEIVE_CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? ";
        // Counts rows of any status, so an already uploaded scan still counts as present.
        Cursor cur = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(INVOICE_NO), String.valueOf(CARTON_NO)});
        int count = cur.getCount();
        cur.close();
        return count;
    }

    public int get_total_count_by_barcode(String BARCODE_NO) {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        String query = "SELECT * FROM RECEIVE_CARTONS WHERE BARCODE_NO=? ";
        Cursor cur = sqLiteDatabase.rawQuery(query, new String[]{String.valueOf(BARCODE_NO)});
        int count = cur.getCount();
        cur.close();
        return count;
    }

    public void un_receive_barcode_carton(String BARCODE_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes matching rows whatever their status, so a scan that was already uploaded is also
        // removed locally.
        String query = "DELETE FROM RECEIVE_CARTONS WHERE BARCODE_NO=? ";
        db.execSQL(query, new Object[]{BARCODE_NO});
        db.close();
    }

    public void un_receive_invoice_carton(String INVOICE_NO, String CARTON_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "DELETE FROM RECEIVE_CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? ";
        db.execSQL(query, new Object[]{INVOICE_NO, CARTON_NO});
        db.close();
    }

    //DELETE ROWS FROM DATABASE AFTER UPLOAD COMPLETED SUCCESSFULLY
    public void delete_by_barcode_carton(String BARCODE_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes only uploaded rows; pending rows for the same barcode stay for the next upload.
        String query = "DELETE FROM RECEIVE_CARTONS WHERE BARCODE_NO=? AND STATUS=1";
        db.execSQL(query, new Object[]{BARCODE_NO});
        db.close();
    }

    public void delete_by_invoice_carton(String INVOICE_NO, String CARTON_NO) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes only uploaded rows for this invoice and carton; rows still at STATUS 0 are kept.
        String query = "DELETE FROM RECEIVE_CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? AND STATUS=1";
        db.execSQL(query, new Object[]{INVOICE_NO, CARTON_NO});
        db.close();
    }

}
