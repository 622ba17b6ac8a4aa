/*
 * Keeps the app's offline data in one SQLite file: carton records, delivery entries, the
 * pack-condition and delivery-status lookup lists, and paths of images waiting to upload. A carton
 * moves through stages held in integer columns. Rows loaded with Insert_Received start with
 * RECEIVED_STATUS, DRS_STATUS and DELIVERY_STATUS at 0. A receive sets RECEIVED_STATUS to 1 and
 * its upload sets it to 2. A DRS sets DRS_STATUS to 1 and RECEIVED_STATUS to 3, and later uploads
 * set DRS_STATUS or DELIVERY_STATUS to 2. The list and count queries pick rows by these codes, so
 * each status write decides which query sees a carton next. Lookup tables have no unique key, so
 * they are refreshed by a delete call followed by one insert per item.
 */
package com.vellerex.everestxpressdelivery.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.vellerex.everestxpressdelivery.response.DeliveryEntryResponse;
import com.vellerex.everestxpressdelivery.response.DeliveryStatusResponseData;
import com.vellerex.everestxpressdelivery.response.PackingConditionResponseData;
import com.vellerex.everestxpressdelivery.response.ReceivedCartonListResponse;
import com.vellerex.everestxpressdelivery.response.UploadImagesTableResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method gets the database from the helper itself, and no transaction spans two calls.
 * An exists check followed by an insert or update therefore runs as separate statements, and
 * several methods close the shared handle, which SQLiteOpenHelper reopens on the next
 * get...Database call.
 */
public class SqliteHelper extends SQLiteOpenHelper {

    /**
     * Every instance opens the one file named in the super call, so all helpers see the same
     * tables; the version passed here is what triggers onUpgrade.
     */
    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
        super(context, "EVERESTCOURIER.db", factory, version);
    }

    // Bind values as text, the same way they would appear when written into the SQL string
    private static String[] toArgs(Object... values)
    {
        String[] args = new String[values.length];
        // String.valueOf turns a null element into the text "null" and a Double such as 2.5 into
        // "2.5", so toArgs("B1", 2.5) gives {"B1", "2.5"}. SQLite then applies each column's
        // affinity, so WEIGHT stores that 2.5 as a real number.
        for (int i = 0; i < values.length; i++) {
            args[i] = String.valueOf(values[i]);
        }
        return args;
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The readers below take CARTONS values by position in this column order, for example 2
        // BARCODE_NO, 9 INVOICE_NO, 10 CARTON_NO, 14 SCAN_TIME and 20 to 22 the three status
        // columns. Inserting a column in the middle would shift them. BARCODE_NO is UNIQUE, but
        // SQLite still allows many rows with a NULL barcode. NUMBER columns get numeric affinity.
        final String CREATE_TABLE_CARTONS = "CREATE TABLE CARTONS ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "RECEIVING_ID TEXT,"
                + "BARCODE_NO TEXT UNIQUE,"
                + "SENDER_NAME TEXT,"
                + "SENDER_MOBILE NUMBER,"
                + "SENDER_ADDRESS TEXT,"
                + "RECEIVER_NAME TEXT,"
                + "RECEIVER_MOBILE,"
                + "RECEIVER_ADDRESS TEXT,"
                + "INVOICE_NO TEXT,"
                + "CARTON_NO NUMBER,"
                + "CARTON_ID NUMBER,"
                + "WEIGHT FLOAT(8,2),"
                + "STATUS TEXT,"
                + "SCAN_TIME DATETIME,"
                + "WH_LOCATION_ID NUMBER,"
                + "VEHICLE TEXT,"
                + "RECEIVE_DATE DATE,"
                + "RECEIVE_CONDITION TEXT,"
                + "UPLOAD_STATUS NUMBER,"
                + "RECEIVED_STATUS INTEGER DEFAULT 0,"
                + "DRS_STATUS INTEGER DEFAULT 0,"
                + "DELIVERY_STATUS INTEGER DEFAULT 0,"
                + "CERATED_DATE_TIME TIMESTAMP DEFAULT CURRENT_TIMESTAMP"
                +");";

        // PACK_CONDITION and DELIVERY_STATUS have no key or unique constraint, so inserting the
        // same item twice stores two rows.
        String CREATE_TABLE_PACK_CONDITION = "CREATE TABLE PACK_CONDITION ("
                + "NAME TEXT"
                +");";

        String CREATE_DELIVERY_STATUS_TABLE  = "CREATE TABLE DELIVERY_STATUS ("
                + "ID INTEGER,"
                + "NAME VARCHAR(30)"
                +");";

        // ID sits last, at index 16, and getDeliveryList reads DELIVERY_ENTRY by these positions,
        // so a column added anywhere but the end changes what it reads.
        String CREATE_DELIVERY_ENTRY_TABLE = "CREATE TABLE DELIVERY_ENTRY ("
                + "DRS_NO TEXT,"
                + "BARCODE_NO TEXT,"
                + "INVOICE_NO TEXT,"
                + "RECEIVER_NAME TEXT,"
                + "RECEIVER_MOBILE NUMBER,"
                + "RECEIVE_WEIGHT TEXT,"
                + "SIGN_IMAGE TEXT,"
                + "POD_IMAGE TEXT,"
                + "PARCEL_IMAGE TEXT,"
                + "FRONT_IMAGE TEXT,"
                + "BACK_IMAGE TEXT,"
                + "UPLOAD_STATUS INTEGER DEFAULT 0,"
                + "STATUS TEXT,"
                + "SCAN_TIME DATETIME,"
                + "CARTON_NO NUMBER,"
                + "CERATED_DATE_TIME TIMESTAMP DEFAULT CURRENT_TIMESTAMP,"
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT"
                +");";

        // PATH is UNIQUE, so insert_upload_image throws for a path already stored. STATUS starts
        // at 0 until update_image_upload_status changes it.
        String CREATE_TABLE_UPLOAD_IMAGES = "CREATE TABLE UPLOAD_IMAGES ("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "PATH TEXT UNIQUE,"
                + "STATUS INTEGER DEFAULT 0"
                +");";


        db.execSQL(CREATE_TABLE_CARTONS);
        db.execSQL(CREATE_TABLE_PACK_CONDITION);
        db.execSQL(CREATE_DELIVERY_STATUS_TABLE);
        db.execSQL(CREATE_DELIVERY_ENTRY_TABLE);
        db.execSQL(CREATE_TABLE_UPLOAD_IMAGES);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any version change drops all five tables and rebuilds them empty, so local cartons,
        // entries and queued image paths are lost. This drop list has to name every table onCreate
        // makes, or onCreate fails on one that still exists.
        db.execSQL("DROP TABLE IF EXISTS CARTONS;");
        db.execSQL("DROP TABLE IF EXISTS PACK_CONDITION;");
        db.execSQL("DROP TABLE IF EXISTS DELIVERY_STATUS;");
        db.execSQL("DROP TABLE IF EXISTS DELIVERY_ENTRY;");
        db.execSQL("DROP TABLE IF EXISTS UPLOAD_IMAGES;");
        onCreate(db);
    }

    public int getCartonsTotalCount(String type,String filter)
    {
        int count = 0;
        // ID!=-1 holds for every row, since AUTOINCREMENT ids start at 1, so it only gives each
        // filter below a WHERE clause to append AND to.
        String WEHERESQL = "SELECT COUNT(*) FROM CARTONS WHERE ID!=-1";
        String[] args = null;

        // Each type test uses ==, which compares references. A branch fires only when the caller
        // passes the same interned string, such as the literal "UNRECEIVED"; a string built at run
        // time with equal text matches no branch.
        if(type == "UNRECEIVED"){
            WEHERESQL +=  " AND RECEIVED_STATUS=0 ";
        }
        if(type == "RECEIVED_NOT_UPLOADED"){
            WEHERESQL += " AND RECEIVED_STATUS=1";
        }
         if(type == "RECEIVED") {
            WEHERESQL +=  " AND RECEIVED_STATUS=1";
        }
         // RECEIVED_NOT_DRS takes this clause and the DRS_STATUS clause below. That gives ...
         // WHERE ID!=-1 AND ( RECEIVED_STATUS=1 OR RECEIVED_STATUS=2 ) AND DRS_STATUS!=1, the same
         // rows getReceivedCartons lists.
         if(type == "RECEIVED_NOT_DRS") {
            WEHERESQL +=  " AND ( RECEIVED_STATUS=1 OR RECEIVED_STATUS=2 )";
        }
        if (type == "SYNC") {
            WEHERESQL += " AND UPLOAD_STATUS!=1 AND STATUS='RECEIVED'";
        }

        // type must not be null, because isEmpty is called on it; an empty or unknown type counts
        // every carton.
        if(!type.isEmpty()) {
            if (type == "DRS") {
                WEHERESQL += " AND DRS_STATUS=1";
            }
             if (type == "RECEIVED_NOT_DRS") {
                WEHERESQL += " AND DRS_STATUS!=1";
            }
            if(type == "DRS_DASHBOARD"){
                WEHERESQL += " AND DRS_STATUS=1 OR DRS_STATUS=2";
            }
            if(type == "DRS_UPLOADED"){
                // Only this type binds filter, once for each placeholder. It counts DRS cartons
                // whose barcode or invoice equals filter, as getDeliveryExistCount does with a
                // non-empty argument.
                WEHERESQL += " AND ( DRS_STATUS=1 OR DRS_STATUS=2 ) AND ( BARCODE_NO=? OR INVOICE_NO=? )";
                args = toArgs(filter, filter);
            }
        }

        if(!type.isEmpty()) {
            if (type == "DRS_UPLOADED_DASHBOARD") {
                WEHERESQL += " AND STATUS='DRS_UPLOADED' OR STATUS='DELIVERY'";
            }
        }

        Cursor cursor = getWritableDatabase().rawQuery(WEHERESQL, args);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Returns the carton with this barcode whatever its status; BARCODE_NO is unique, so the list
     * has zero or one element.
     */
    public List<ReceivedCartonListResponse> getUnReceivedCartons(String barcode)
    {

        SQLiteDatabase db = getReadableDatabase();
        List<ReceivedCartonListResponse> list = new ArrayList<>();
        String SQL = "SELECT * FROM CARTONS WHERE BARCODE_NO=?";
        Cursor cursor = db.rawQuery(SQL, toArgs(barcode));
        if (cursor.moveToFirst()) {
            do {
                ReceivedCartonListResponse data = new ReceivedCartonListResponse();
                data.setID(cursor.getString(0));
                data.setRECEIVINGID(cursor.getString(1));
                data.setBARCODENO(cursor.getString(2));
                data.setSENDER_NAME(cursor.getString(3));
                data.setSENDER_MOBILE(cursor.getString(4));
                data.setSENDER_ADDRESS(cursor.getString(5));
                data.setRECEIVER_NAME(cursor.getString(6));
                data.setRECEIVER_MOBILE(cursor.getString(7));
                data.setRECEIVER_ADDRESS(cursor.getString(8));
                data.setINVOICENO(cursor.getString(9));
                data.setCARTONNO(cursor.getString(10));
                data.setCARTONID(cursor.getString(11));
                data.setWEIGHT(cursor.getString(12));
                // Index 13 is STATUS, which is not copied, and 14 is SCAN_TIME; the other readers
                // of CARTONS below use the same positions.
                data.setSCANTIME(cursor.getString(14));

                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }

    /**
     * Matches the invoice and carton-number pair with no status test. CARTON_NO has numeric
     * affinity, so bound text such as "3" is compared as the number 3. insert_manual_receive uses
     * the size of this list as its existence test for invoice receives.
     */
    public List<ReceivedCartonListResponse> getUnReceivedCartonsByInvoice(String invoice,String cartonno)
    {

        SQLiteDatabase db = getReadableDatabase();
        List<ReceivedCartonListResponse> list = new ArrayList<>();
        String SQL = "SELECT * FROM CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? ";
        Cursor cursor = db.rawQuery(SQL, toArgs(invoice, cartonno));
        if (cursor.moveToFirst()) {
            do {
                ReceivedCartonListResponse data = new ReceivedCartonListResponse();
                data.setID(cursor.getString(0));
                data.setRECEIVINGID(cursor.getString(1));
                data.setBARCODENO(cursor.getString(2));
                data.setSENDER_NAME(cursor.getString(3));
                data.setSENDER_MOBILE(cursor.getString(4));
                data.setSENDER_ADDRESS(cursor.getString(5));
                data.setRECEIVER_NAME(cursor.getString(6));
                data.setRECEIVER_MOBILE(cursor.getString(7));
                data.setRECEIVER_ADDRESS(cursor.getString(8));
                data.setINVOICENO(cursor.getString(9));
                data.setCARTONNO(cursor.getString(10));
                data.setCARTONID(cursor.getString(11));
                data.setWEIGHT(cursor.getString(12));
                data.setSCANTIME(cursor.getString(14));

                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public List<ReceivedCartonListResponse> getUnReceivedCartonsList() {
        SQLiteDatabase db = getReadableDatabase();
        List<ReceivedCartonListResponse> list = new ArrayList<>();
        // The column list repeats the table order, so the indexes are the same as with SELECT *.
        // Only rows at 0 on all three status columns qualify, which is how Insert_Received leaves
        // a new row.
        String SQL = "SELECT ID,RECEIVING_ID,BARCODE_NO,SENDER_NAME,SENDER_MOBILE,SENDER_ADDRESS,RECEIVER_NAME,RECEIVER_MOBILE,RECEIVER_ADDRESS,INVOICE_NO,CARTON_NO,CARTON_ID,WEIGHT ,STATUS,SCAN_TIME,WH_LOCATION_ID,VEHICLE,RECEIVE_DATE,RECEIVE_CONDITION,UPLOAD_STATUS,RECEIVED_STATUS ,DRS_STATUS,DELIVERY_STATUS,CERATED_DATE_TIME FROM CARTONS WHERE RECEIVED_STATUS=0 AND DRS_STATUS=0 AND DELIVERY_STATUS=0";
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                ReceivedCartonListResponse data = new ReceivedCartonListResponse();
                data.setID(cursor.getString(0));
                data.setRECEIVINGID(cursor.getString(1));
                data.setBARCODENO(cursor.getString(2));
                data.setSENDER_NAME(cursor.getString(3));
                data.setSENDER_MOBILE(cursor.getString(4));
                data.setSENDER_ADDRESS(cursor.getString(5));
                data.setRECEIVER_NAME(cursor.getString(6));
                data.setRECEIVER_MOBILE(cursor.getString(7));
                data.setRECEIVER_ADDRESS(cursor.getString(8));
                data.setINVOICENO(cursor.getString(9));
                data.setCARTONNO(cursor.getString(10));
                data.setCARTONID(cursor.getString(11));
                data.setWEIGHT(cursor.getString(12));
                data.setSCANTIME(cursor.getString(14));

                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }


    public List<ReceivedCartonListResponse> getReceivedCartons()
    {
        // ID,RECEIVING_ID,BARCODE_NO,SENDER_NAME,SENDER_MOBILE,SENDER_ADDRESS,RECEIVER_NAME,RECEIVER_MOBILE,RECEIVER_ADDRESS,INVOICE_NO,
        // CARTON_NO,CARTON_ID,WEIGHT,STATUS,SCAN_TIME,WH_LOCATION_ID,VEHICLE,RECEIVE_DATE,RECEIVE_CONDITION,
        // UPLOAD_STATUS,RECEIVED_STATUS ,DRS_STATUS,DELIVERY_STATUS,CERATED_DATE_TIME
        SQLiteDatabase db = getReadableDatabase();
        List<ReceivedCartonListResponse> list = new ArrayList<>();
        // Takes cartons that are received (1) or whose receive is uploaded (2) and that are not on
        // an open DRS. updateDrsCartonStatus sets RECEIVED_STATUS to 3, which removes a carton
        // from this list.
        String SQL = "SELECT * FROM CARTONS WHERE ( RECEIVED_STATUS=1 OR RECEIVED_STATUS=2 ) AND DRS_STATUS!=1";
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                ReceivedCartonListResponse data = new ReceivedCartonListResponse();
                data.setID(cursor.getString(0));
                data.setRECEIVINGID(cursor.getString(1));
                data.setBARCODENO(cursor.getString(2));
                data.setSENDER_NAME(cursor.getString(3));
                data.setSENDER_MOBILE(cursor.getString(4));
                data.setSENDER_ADDRESS(cursor.getString(5));
                data.setRECEIVER_NAME(cursor.getString(6));
                data.setRECEIVER_MOBILE(cursor.getString(7));
                data.setRECEIVER_ADDRESS(cursor.getString(8));
                data.setINVOICENO(cursor.getString(9));
                data.setCARTONNO(cursor.getString(10));
                data.setCARTONID(cursor.getString(11));
                data.setWEIGHT(cursor.getString(12));
                data.setSCANTIME(cursor.getString(14));

                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public List<ReceivedCartonListResponse> getDrsCartons()
    {
        // ID,RECEIVING_ID,BARCODE_NO,SENDER_NAME,SENDER_MOBILE,SENDER_ADDRESS,RECEIVER_NAME,RECEIVER_MOBILE,RECEIVER_ADDRESS,INVOICE_NO,
        // CARTON_NO,CARTON_ID,WEIGHT,STATUS,SCAN_TIME,WH_LOCATION_ID,VEHICLE,RECEIVE_DATE,RECEIVE_CONDITION,
        // UPLOAD_STATUS,RECEIVED_STATUS ,DRS_STATUS,DELIVERY_STATUS,CERATED_DATE_TIME
        SQLiteDatabase db = getReadableDatabase();
        List<ReceivedCartonListResponse> list = new ArrayList<>();
        // DRS_STATUS 1 marks a DRS made here and 2 an uploaded one. DELIVERY_CREATED in
        // updateCartonStatus sets 3, which drops the carton from this list.
        String SQL = "SELECT * FROM CARTONS WHERE DRS_STATUS=1 OR DRS_STATUS=2 ";
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                ReceivedCartonListResponse data = new ReceivedCartonListResponse();
                data.setID(cursor.getString(0));
                data.setRECEIVINGID(cursor.getString(1));
                data.setBARCODENO(cursor.getString(2));
                data.setSENDER_NAME(cursor.getString(3));
                data.setSENDER_MOBILE(cursor.getString(4));
                data.setSENDER_ADDRESS(cursor.getString(5));
                data.setRECEIVER_NAME(cursor.getString(6));
                data.setRECEIVER_MOBILE(cursor.getString(7));
                data.setRECEIVER_ADDRESS(cursor.getString(8));
                data.setINVOICENO(cursor.getString(9));
                data.setCARTONNO(cursor.getString(10));
                data.setCARTONID(cursor.getString(11));
                data.setWEIGHT(cursor.getString(12));
                data.setSCANTIME(cursor.getString(14));

                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }



    public void insert_manual_receive(String invoiceno,String barcode,String cartonno,String scantime,Double weight,String packingcondition,String vehicle,String type)
    {

        // Existence is decided by the key the update below matches: BARCODE_NO for a barcode
        // receive, INVOICE_NO and CARTON_NO for an invoice receive.
        Boolean exist = type == "barcode" ? existCarton(barcode,invoiceno) : getUnReceivedCartonsByInvoice(invoiceno, cartonno).size() > 0;

        // Turns null and the text "null" into an empty string, so toArgs never binds the text
        // "null" as a barcode.
        if(barcode == null || barcode == "null" || barcode == "")
            barcode = "";

        String SQL = "";
        String[] args;
        // Example: type "barcode" with barcode "B1" not yet stored runs the INSERT with
        // RECEIVED_STATUS 1. A second call with "B1" finds the row and takes the UPDATE branch
        // instead of hitting the UNIQUE constraint.
        if(exist) {
            if (type == "barcode")
            {
                SQL = "UPDATE CARTONS SET INVOICE_NO=?," +
                        "CARTON_NO=?," +
                        "WEIGHT=?," +
                        "SCAN_TIME=?," +
                        "RECEIVED_STATUS=1," +
                        "VEHICLE=?," +
                        "RECEIVE_DATE=?," +
                        "RECEIVE_CONDITION=?" +
                        "  WHERE BARCODE_NO=?";
                // scantime is bound twice, so RECEIVE_DATE and SCAN_TIME both hold the scan time.
                // RECEIVED_STATUS becomes 1 and the DRS and delivery status columns keep their
                // values.
                args = toArgs(invoiceno, cartonno, weight, scantime, vehicle, scantime, packingcondition, barcode);
            } else {
                SQL = "UPDATE CARTONS SET INVOICE_NO=?," +
                        "CARTON_NO=?," +
                        "WEIGHT=?," +
                        "SCAN_TIME=?," +
                        "RECEIVED_STATUS=1," +
                        "VEHICLE=?," +
                        "RECEIVE_DATE=?," +
                        "RECEIVE_CONDITION=?" +
                        "  WHERE INVOICE_NO=? AND CARTON_NO=? ";
                args = toArgs(invoiceno, cartonno, weight, scantime, vehicle, scantime, packingcondition, invoiceno, cartonno);
            }
        }
        else
        {
            if (type == "barcode")
            {
                // A barcode insert fills only the receive fields. The sender and receiver columns
                // stay NULL until Insert_Received updates the row with the same barcode.
                SQL = "INSERT INTO CARTONS (BARCODE_NO,WEIGHT,SCAN_TIME,VEHICLE,RECEIVE_DATE,RECEIVE_CONDITION,RECEIVED_STATUS)" +
                        " VALUES ( ?,?,?,?,?,?,1)";
                args = toArgs(barcode, weight, scantime, vehicle, scantime, packingcondition);
            } else {
                // BARCODE_NO stays NULL here. UNIQUE does not stop several NULLs, so many
                // invoice-only rows can exist at once, and later lookups must use INVOICE_NO and
                // CARTON_NO.
                SQL = "INSERT INTO CARTONS (INVOICE_NO,CARTON_NO,WEIGHT,SCAN_TIME,VEHICLE,RECEIVE_DATE,RECEIVE_CONDITION,RECEIVED_STATUS)" +
                        " VALUES ( ?,?,?,?,?,?,?,1)";
                args = toArgs(invoiceno, cartonno, weight, scantime, vehicle, scantime, packingcondition);
            }

        }

        getWritableDatabase().execSQL(SQL, args);
    }

    public void Insert_Received(String receivingId,String barcode,String invoiceno,String packageId, String cartonNo,
                                Double weight,String scantime,String whLocationId,String unitId,String cargoVehicleNo,
                                String receivedDate,String condition,String senderName,String senderMobile,String senderAddress,
                                String recieverName,String recieverMobile,String recieverAddress,String status)
    {
        // Upsert keyed on BARCODE_NO alone: existCarton looks only at the barcode, and the UPDATE
        // matches on it.
        Boolean exist = existCarton(barcode,invoiceno);
        String SQL = "";
        String[] args;
        if(exist) {

            // The update leaves the three status columns alone, so reloading a carton from the
            // server keeps its local receive, DRS and delivery progress.
            SQL = "UPDATE CARTONS SET RECEIVING_ID=?," +
                    "INVOICE_NO=?," +
                    "CARTON_ID=?," +
                    "CARTON_NO=?," +
                    "WEIGHT=?," +
                    "SCAN_TIME=?," +
                    "WH_LOCATION_ID=?," +
                    "VEHICLE=?," +
                    "RECEIVE_DATE=?," +
                    "SENDER_NAME=?," +
                    "SENDER_MOBILE=?," +
                    "SENDER_ADDRESS=?," +
                    "RECEIVER_NAME=?," +
                    "RECEIVER_MOBILE=?," +
                    "RECEIVER_ADDRESS=?," +
                    "RECEIVE_CONDITION=?" +
                    "  WHERE BARCODE_NO=?";
            args = toArgs(receivingId, invoiceno, packageId, cartonNo, weight, scantime, whLocationId,
                    cargoVehicleNo, receivedDate, senderName, senderMobile, senderAddress,
                    recieverName, recieverMobile, recieverAddress, condition, barcode);
        }
        else
        {
            // A new row takes the status defaults of 0, which puts it in getUnReceivedCartonsList;
            // packageId is stored in CARTON_ID.
            SQL = "INSERT INTO CARTONS (RECEIVING_ID,BARCODE_NO,INVOICE_NO,CARTON_ID,CARTON_NO,WEIGHT," +
                    "SCAN_TIME,WH_LOCATION_ID,VEHICLE,RECEIVE_DATE,SENDER_NAME,SENDER_MOBILE,SENDER_ADDRESS,RECEIVER_NAME,RECEIVER_MOBILE,RECEIVER_ADDRESS,RECEIVE_CONDITION)" +
                    " VALUES ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";
            args = toArgs(receivingId, barcode, invoiceno, packageId, cartonNo, weight, scantime, whLocationId,
                    cargoVehicleNo, receivedDate, senderName, senderMobile, senderAddress,
                    recieverName, recieverMobile, recieverAddress, condition);
        }

        getWritableDatabase().execSQL(SQL, args);
    }

    public boolean existCarton(String barcode,String invoice)
    {
        SQLiteDatabase db = getWritableDatabase();
        int count = 0;

        // null, the text "null" and "" all become "", so for those inputs the count is of rows
        // whose barcode is the empty string.
        if(barcode == "" || barcode == "null" || barcode== null)
            barcode = "";

        Boolean returnval = false;
        String SQL;

        // Only the barcode is matched; the invoice argument takes no part in the lookup.
        SQL = "SELECT COUNT(*) FROM CARTONS WHERE BARCODE_NO =? ";
        Cursor cursor = db.rawQuery(SQL,toArgs(barcode));
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        if(count > 0)
            returnval = true;

        return  returnval;
    }

    public List<PackingConditionResponseData> getPackConditionList()
    {
        // Select All Query
        List<PackingConditionResponseData> list = new ArrayList<>();
        // Reads column 0, NAME. With no ORDER BY, the order is whatever SQLite returns.
        String SQL = "SELECT * FROM PACK_CONDITION";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                list.add(new PackingConditionResponseData(
                        cursor.getString(0)
                ));
            } while (cursor.moveToNext());
        }
        return list;
    }

    public void deletePackConditions()
    {
        // Call this before inserting a fresh list, since PACK_CONDITION keeps duplicates.
        getWritableDatabase().execSQL("DELETE FROM PACK_CONDITION");
    }

    public void insert_packing_condition(String name)
    {
        ContentValues cv = new ContentValues();
        cv.put("NAME", name);
        try {
            // insertOrThrow raises SQLException on failure instead of returning -1. The catch
            // rethrows it unchanged, so the caller gets the same exception either way. The empty
            // nullColumnHack matters only for empty ContentValues, which cannot happen because
            // NAME is always put.
            getWritableDatabase().insertOrThrow("PACK_CONDITION", "", cv);

        } catch (SQLiteConstraintException e) {
            throw e;
        }
    }

    public void insert_delivery_status( String id,String name)
    {
        ContentValues cv = new ContentValues();
        // ID has integer affinity, so a numeric string such as "4" is stored as the integer 4.
        cv.put("ID", id);
        cv.put("NAME", name);
        try {
            getWritableDatabase().insertOrThrow("DELIVERY_STATUS", "", cv);

        } catch (SQLiteConstraintException e) {
            throw e;
        }
    }

    public void deleteDeliveryStatus()
    {
        // Clears the list before insert_delivery_status is called once per item, so the table
        // holds no duplicates.
        getWritableDatabase().execSQL("DELETE FROM DELIVERY_STATUS");
    }

    public List<DeliveryStatusResponseData> getAllDeliveryStatus(){

            SQLiteDatabase db = this.getWritableDatabase();
            List<DeliveryStatusResponseData> list = new ArrayList<>();
            String SQL = "SELECT * FROM DELIVERY_STATUS";
            Cursor cursor = db.rawQuery(SQL, null);
            if (cursor.moveToFirst())
            {
                do {
                    DeliveryStatusResponseData data = new DeliveryStatusResponseData();
                     // Column 0 is ID and 1 is NAME; getString returns an integer ID as its
                     // decimal text.
                     data.setCtnStstusId(cursor.getString(0));
                     data.setStstusName(cursor.getString(1));
                    list.add(data);
                } while (cursor.moveToNext());
            }
            return list;
    }

    public void Delivery_Entry(String barcode, String invoice,String reciever,String mobile,String weight,String sign,
                               String pod,String parcel,String front,String back,String status,String scantime,String cartonno)
    {

        // barcode, invoice and cartonno must be non-null, because existDelivery calls isEmpty on
        // them.
        Boolean exist = existDelivery(barcode,invoice,cartonno);
        String SQL = "";
        String[] args;
        if(exist) {

            // Matches the barcode OR the invoice/carton pair, each only when it is set, so an
            // entry by barcode never rewrites the entries by invoice, nor the other way round.
            // Image columns and UPLOAD_STATUS are left alone, so an entry already marked uploaded
            // stays at 1 after it is edited.
            SQL = "UPDATE DELIVERY_ENTRY SET BARCODE_NO=?," +
                "INVOICE_NO=?," +
                "RECEIVER_NAME=?," +
                "RECEIVER_MOBILE=?," +
                "RECEIVE_WEIGHT=?," +
                "STATUS=?," +
                "SCAN_TIME=?," +
                "CARTON_NO=? " +
                " WHERE ( BARCODE_NO=? AND BARCODE_NO!='' ) OR ( INVOICE_NO=? AND CARTON_NO=? AND INVOICE_NO!='' )";
            args = toArgs(barcode, invoice, reciever, mobile, weight, status, scantime, cartonno,
                    barcode, invoice, cartonno);

        }
        else
        {
            // New entries get no image paths and UPLOAD_STATUS 0, so they show in
            // getDeliveryList("NOT_UPLOADED") and count under "SYNC" in getDeliveryEntryCount.
            SQL = "INSERT INTO DELIVERY_ENTRY(BARCODE_NO,INVOICE_NO,RECEIVER_NAME,RECEIVER_MOBILE,RECEIVE_WEIGHT,STATUS,SCAN_TIME,CARTON_NO)" +
                    " VALUES ( ?,?,?,?,?,?,?,?)";
            args = toArgs(barcode, invoice, reciever, mobile, weight, status, scantime, cartonno);
        }


        try {
            // The catch rethrows unchanged, so a constraint failure reaches the caller just as it
            // would without the try.
            getWritableDatabase().execSQL(SQL, args);

        } catch (SQLiteConstraintException e) {
            throw e;
        }
    }

    private Boolean existDelivery(String barcode,String invoice,String cartonNo)
    {
        SQLiteDatabase db = getWritableDatabase();
        Boolean flag = false;

        // 1=1 lets each optional key be appended with AND. When both keys are set, a single row
        // must match both.
        String SQL = "SELECT * FROM DELIVERY_ENTRY WHERE 1=1";
        List<String> args = new ArrayList<>();

        // Example: barcode "", invoice "INV1" and cartonNo "2" give ... WHERE 1=1 AND INVOICE_NO =
        // ? AND CARTON_NO=? with args {"INV1", "2"}.
        if(!barcode.isEmpty() && barcode != "" && barcode != "null") {
            SQL += " AND BARCODE_NO = ? ";
            args.add(barcode);
        }

        if(!invoice.isEmpty() && invoice != "" && invoice != "null" && !cartonNo.isEmpty() && cartonNo != "" && cartonNo != "null" && cartonNo != null) {
            SQL += " AND INVOICE_NO = ? AND CARTON_NO=? ";
            args.add(invoice);
            args.add(cartonNo);
        }

        // When barcode, invoice and cartonNo are all empty strings, the query stays WHERE 1=1, so
        // any row in DELIVERY_ENTRY makes this true. Delivery_Entry's UPDATE then matches no row,
        // because both of its branches exclude empty keys.
        Cursor cursor = db.rawQuery(SQL,args.toArray(new String[0]));
        if (cursor.moveToFirst())
        {
            if(cursor.getCount() > 0)
                flag = true;
        }

        return flag;
    }

    public void updateDeliveryTable()
    {
        String SQL = "UPDATE DELIVERY_ENTRY SET INVOICE_NO='A13142748',BARCODE_NO='' WHERE BARCODE_NO='A13142748' ";
        getWritableDatabase().execSQL(SQL);
    }

    public int getDeliveredCartons()
    {
        int count = 0;
        // Counts every delivery entry, whether uploaded or not.
        final String WHERE = "SELECT COUNT(*) FROM DELIVERY_ENTRY;";
        Cursor cursor = getWritableDatabase().rawQuery(WHERE, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        return count;
    }


    public int getAllData(String param)
    {
       // Counts entries whose barcode or invoice equals param, binding it to both placeholders.
       return getWritableDatabase().rawQuery("SELECT * FROM DELIVERY_ENTRY WHERE BARCODE_NO = ? OR INVOICE_NO=?", toArgs(param, param)).getCount();
    }

    public List<DeliveryEntryResponse> getDeliveryList(String type)
    {
        // Select All Query
        String where = "SELECT * FROM DELIVERY_ENTRY WHERE 1=1 ";

        // equals compares text, unlike the == tests elsewhere. "NOT_UPLOADED" lists entries with
        // UPLOAD_STATUS 0, and every other non-null value lists all entries.
        if(type.equals("NOT_UPLOADED"))
        {

            where += " AND UPLOAD_STATUS=0";

        }

        List<DeliveryEntryResponse> list = new ArrayList<>();
        String SQL = where;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                DeliveryEntryResponse deliveryEntryResponse = new DeliveryEntryResponse();
                // Positions follow the DELIVERY_ENTRY order in onCreate: 11 UPLOAD_STATUS, 12
                // STATUS, 13 SCAN_TIME, 14 CARTON_NO and 16 ID.
                deliveryEntryResponse.setReceiver_id(cursor.getInt(0));
                deliveryEntryResponse.setReceiver_barcode_no(cursor.getString(1));
                deliveryEntryResponse.setReceiver_invoice_no(cursor.getString(2));
                deliveryEntryResponse.setReceiver_name(cursor.getString(3));
                deliveryEntryResponse.setReceiver_mobile(cursor.getString(4));
                deliveryEntryResponse.setReceived_weight(cursor.getString(5));
                deliveryEntryResponse.setSingnature_img(cursor.getString(6));
                deliveryEntryResponse.setPod_img(cursor.getString(7));
                deliveryEntryResponse.setParcel_img(cursor.getString(8));
                deliveryEntryResponse.setKyc_front_img(cursor.getString(9));
                deliveryEntryResponse.setKyc_back_img(cursor.getString(10));
                deliveryEntryResponse.setUpload_status(cursor.getString(11));
                deliveryEntryResponse.setScan_time(cursor.getString(13));
                deliveryEntryResponse.setCarton_no(cursor.getString(14));
                deliveryEntryResponse.setStatus(cursor.getString(12));
                deliveryEntryResponse.setId(cursor.getString(16));

                list.add(deliveryEntryResponse);
            } while (cursor.moveToNext());
        }
        // After this close, the next getReadableDatabase or getWritableDatabase call on the helper
        // opens the file again.
        db.close();
        return list;
    }

    public List<String> getSenderReceiverDetails(String invoice,String cartonno,String barcode,String type)
    {
        List<String> alldata = new ArrayList<>();
        String where = "SELECT RECEIVER_NAME,RECEIVER_ADDRESS,RECEIVER_MOBILE FROM CARTONS";
        String[] args = null;

        // INVOICE replaces the whole query, while BARCODE appends a WHERE clause to the base. Any
        // other type runs the base query over all cartons and takes the first row.
        if(type == "INVOICE") {
            where = "SELECT RECEIVER_NAME,RECEIVER_ADDRESS,RECEIVER_MOBILE FROM CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? ";
            args = toArgs(invoice, cartonno);
        }

        if(type == "BARCODE") {
            where += " WHERE BARCODE_NO=?";
            args = toArgs(barcode);
        }

        SQLiteDatabase db = getWritableDatabase();

        Cursor cursor = db.rawQuery(where,args);
        String reciever_name = "";
        String reciever_address = "";
        String reciever_mobile = "";

        // Returns [name, address, mobile] from the first matching row, with NULL columns as null
        // elements, or an empty list when nothing matches.
        if (cursor.moveToFirst()) {
            if (cursor.getCount()>0) {
                reciever_name = cursor.getString(0);
                reciever_address = cursor.getString(1);
                reciever_mobile = cursor.getString(2);
            }

            alldata.add(reciever_name);
            alldata.add(reciever_address);
            alldata.add(reciever_mobile);

        }

        return alldata;
    }

    public int getDeliveryEntryCount(String type)
    {
        String where = "SELECT COUNT(*) FROM DELIVERY_ENTRY WHERE 1=1 ";

        // type goes into the SQL text only after it has matched one of the fixed literals, so the
        // concatenated text is RECEIVED or UNRECEIVED. For example, "RECEIVED" gives ... WHERE 1=1
        // AND STATUS='RECEIVED'. type must be non-null, and an empty or other value counts all
        // entries.
        if(!type.isEmpty() && type == "RECEIVED")
            where = "SELECT COUNT(*) FROM DELIVERY_ENTRY WHERE 1=1  AND STATUS='"+type+"'";

         if(!type.isEmpty() && type == "UNRECEIVED")
            where += " AND STATUS='"+type+"'";

        // SYNC counts entries still to upload, the same rows that getDeliveryList("NOT_UPLOADED")
        // returns.
        if(!type.isEmpty() && type == "SYNC")
            where += " AND UPLOAD_STATUS=0";

        if(!type.isEmpty() && type == "DRS")
            where += " AND STATUS='DRS'";

        int count = 0;
        Cursor cursor = getWritableDatabase().rawQuery(where, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        return count;
    }

    public int getDeliveryExistCount(String barcode)
    {
        SQLiteDatabase db = getWritableDatabase();
        String SQL = "";
        String[] args = null;
        int count=0;

        // A null or empty barcode counts every carton on a DRS (DRS_STATUS 1 or 2). Otherwise the
        // value is bound to both placeholders, to match either the barcode or the invoice.
        if(barcode == null || barcode == "")
            SQL = "SELECT COUNT(*) FROM CARTONS WHERE DRS_STATUS=1 OR DRS_STATUS=2";
        else {
            SQL = "SELECT COUNT(*) FROM CARTONS WHERE ( DRS_STATUS=1 OR DRS_STATUS=2 ) AND ( BARCODE_NO=? OR INVOICE_NO=? )";
            args = toArgs(barcode, barcode);
        }


        Cursor cursor = db.rawQuery(SQL, args);
        if (cursor.moveToFirst())
        {
            count = cursor.getInt(0);
        }

        db.close();
        return count;
    }

   public List<String> getCartonNoWeightByBarcodeCarton(String bar)
    {
        SQLiteDatabase db = getWritableDatabase();
        List<String> all_values = new ArrayList<>();
        String SQL = "SELECT CARTON_NO,WEIGHT FROM CARTONS WHERE BARCODE_NO=?";
        Log.e("get no weight bar",SQL);
        Cursor cursor = db.rawQuery(SQL, toArgs(bar));
        String CARTON_NO = "";
        String WEIGHT = "";

        if (cursor.moveToFirst()) {
            // getString returns null for a NULL column, and String.valueOf turns that into the
            // text "null". WEIGHT is a real, so 2.5 comes back as "2.5".
            CARTON_NO = String.valueOf(cursor.getString(0));
            WEIGHT = String.valueOf(cursor.getString(1));
        }


       // The list always holds two elements, carton number then weight. With no matching row it is
       // ["", ""]; a row with CARTON_NO 3 and WEIGHT 2.5 gives ["3", "2.5"].
       if(CARTON_NO != null && CARTON_NO != "")
       {
           all_values.add(CARTON_NO);
       }
       else
       {
           all_values.add("");
       }

       if(WEIGHT != null && CARTON_NO != "")
       {
           all_values.add(WEIGHT);
       }
       else
       {
           all_values.add("");
       }

        db.close();
        return all_values;
    }

    /**
     * Gives the same two-element result as getCartonNoWeightByBarcodeCarton, keyed on the invoice
     * and carton-number pair.
     */
    public List<String> getCartonNoWeightByInvoiceCarton(String invoice,String cartonno)
    {
        SQLiteDatabase db = getWritableDatabase();
        List<String> all_values = new ArrayList<>();
        String SQL = "SELECT CARTON_NO,WEIGHT FROM CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? ";

        Cursor cursor = db.rawQuery(SQL, toArgs(invoice, cartonno));
        String CARTON_NO = "";
        String WEIGHT = "";

        if (cursor.moveToFirst()) {
            CARTON_NO = String.valueOf(cursor.getString(0));
            WEIGHT = String.valueOf(cursor.getString(1));
        }

        if(CARTON_NO != null && CARTON_NO != "")
        {
            all_values.add(CARTON_NO);
        }
        else
        {
            all_values.add("");
        }

        if(WEIGHT != null && CARTON_NO != "")
        {
            all_values.add(WEIGHT);
        }
        else
        {
            all_values.add("");
        }

        db.close();
        return all_values;
    }

    public int getDrsExistCount(String barcode)
    {
        SQLiteDatabase db = getWritableDatabase();
        // Counts cartons that are received (1) or receive-uploaded (2); DRS_STATUS is not tested
        // here.
        String SQL = "SELECT * FROM CARTONS WHERE RECEIVED_STATUS=1 OR RECEIVED_STATUS=2 ";
        String[] args = null;
        int count=0;

        // A non-empty barcode narrows the count to rows whose barcode or invoice equals it.
        // cursor.getCount gives the total because SELECT * returns the rows themselves.
        if(barcode != null && barcode != "") {
            SQL = "SELECT * FROM CARTONS WHERE ( RECEIVED_STATUS=1 OR RECEIVED_STATUS=2 )  AND ( BARCODE_NO=? OR INVOICE_NO=? )";
            args = toArgs(barcode, barcode);
        }


        Log.e("SELECT DRS EXIST ",SQL);

        Cursor cursor = db.rawQuery(SQL, args);
        if (cursor.moveToFirst())
        {
            count = cursor.getCount();
        }

        db.close();
        return count;
    }

    public void updateReceivedCartonStatus(String type,String barcode,String invoiceno,String cartonno)
    {
        SQLiteDatabase db = getWritableDatabase();
        String SQL="";
        List<String> args = new ArrayList<>();

        // Example: type "RECEIVE_UPLOADED", barcode "B1" and no invoice give UPDATE CARTONS SET
        // RECEIVED_STATUS=2 WHERE ID!=-1 AND BARCODE_NO =? with {"B1"}. When both keys are given,
        // both must match; when neither is, every carton is set to 2.
        if(type == "RECEIVE_UPLOADED")
            SQL = "UPDATE CARTONS SET RECEIVED_STATUS=2 WHERE ID!=-1 ";

        if(barcode != "null" && barcode != "" && barcode != null) {
            SQL += "AND BARCODE_NO =? ";
            args.add(barcode);
        }

        if(invoiceno != null && invoiceno != "" && cartonno != "" && cartonno != null) {
            SQL += "AND INVOICE_NO=? AND CARTON_NO=? ";
            args.add(invoiceno);
            args.add(cartonno);
        }

        Log.e("UPDATE CARTON STATUS ",SQL);
        // args.toArray() yields an Object[], which execSQL binds in the order the placeholders
        // were appended.
        db.execSQL(SQL, args.toArray());
    }

    public void updateBarcodeReceivedCartonStatus(String barcode)
    {
        // Status 2 keeps the carton in getReceivedCartons but drops it from the RECEIVED and
        // RECEIVED_NOT_UPLOADED counts in getCartonsTotalCount, which test for 1.
        String SQL = "UPDATE CARTONS SET RECEIVED_STATUS=2 WHERE BARCODE_NO=?";
        getWritableDatabase().execSQL(SQL, toArgs(barcode));
    }

    public void updateInvoiceReceivedCartonStatus(String invoiceno,String cartonno)
    {
        String SQL = "UPDATE CARTONS SET RECEIVED_STATUS=2 WHERE  INVOICE_NO=? AND CARTON_NO=? ";
        getWritableDatabase().execSQL(SQL, toArgs(invoiceno, cartonno));
    }

    public void updateDrsCartonStatus(String type,String barcode,String invoiceno,String cartonNo)
    {
        SQLiteDatabase db = getWritableDatabase();
        String SQL = "";
        String[] args = new String[0];

        // Setting DRS_STATUS 1 and RECEIVED_STATUS 3 moves the carton out of getReceivedCartons
        // and into getDrsCartons and the DRS count.
        if(!type.isEmpty() && type == "BARCODE") {
            SQL = "UPDATE CARTONS SET DRS_STATUS=1,RECEIVED_STATUS=3 WHERE ID!=-1 AND BARCODE_NO=? ";
            args = toArgs(barcode);
        }

        if(!type.isEmpty() && type == "INVOICE") {
            SQL = "UPDATE CARTONS SET DRS_STATUS=1,RECEIVED_STATUS=3 WHERE ID!=-1 AND INVOICE_NO=? AND CARTON_NO=? ";
            args = toArgs(invoiceno, cartonNo);
        }

        db.execSQL(SQL, args);
    }

    public void  updateDeliveryCartonStatusByBarcode(String barcode)
    {
        // 2 marks the delivery uploaded, as RECEIVED_STATUS and DRS_STATUS use 2.
        getWritableDatabase().execSQL("UPDATE CARTONS SET DELIVERY_STATUS=2 WHERE BARCODE_NO=?", toArgs(barcode));
    }

    public void  updateDeliveryCartonStatusByInvoice(String invoice,String cartonNo)
    {
        // Pair-keyed version of updateDeliveryCartonStatusByBarcode; CARTON_NO compares as a
        // number, as in getUnReceivedCartonsByInvoice.
        getWritableDatabase().execSQL("UPDATE CARTONS SET DELIVERY_STATUS=2 WHERE INVOICE_NO=? AND CARTON_NO=? ", toArgs(invoice, cartonNo));
    }

    public void updateCartonStatus(String type, String barcode,String invoiceno,String cartonno)
    {
        SQLiteDatabase db = getWritableDatabase();
        String SQL = "";
        List<String> args = new ArrayList<>();

        // The type picks the SET clause and the keys below add AND filters, the invoice pair first
        // and then the barcode. With both given, a row must match all three values.
        if(!type.isEmpty() && type == "RECEIVE_UPLOADED")
            SQL = "UPDATE CARTONS SET RECEIVED_STATUS=2 WHERE ID!=-1 ";

        if(!type.isEmpty() && type == "DRS_CREATED")
            SQL = "UPDATE CARTONS SET DRS_STATUS=1 WHERE ID!=-1 ";

        if(!type.isEmpty() && type == "DRS_UPLOADED")
            SQL = "UPDATE CARTONS SET DRS_STATUS=2 WHERE ID!=-1 ";

        // DELIVERY_CREATED sets both RECEIVED_STATUS and DRS_STATUS to 3, so the carton leaves
        // getReceivedCartons and getDrsCartons alike.
        if(!type.isEmpty() && type == "DELIVERY_CREATED")
            SQL = "UPDATE CARTONS SET RECEIVED_STATUS=3, DRS_STATUS=3 WHERE ID!=-1 ";

        // A key that is null or the literal "" or "null" adds no filter; with no key at all, the
        // update applies to every carton.
        if(invoiceno != "" && invoiceno != "null" && invoiceno != null && cartonno != "" && cartonno != "null" && cartonno != null) {
            SQL += "AND INVOICE_NO=? AND CARTON_NO=? ";
            args.add(invoiceno);
            args.add(cartonno);
        }

        if(barcode != "" && barcode != "null" && barcode != null) {
            SQL += "AND BARCODE_NO=?";
            args.add(barcode);
        }

        db.execSQL(SQL, args.toArray());
    }

    public void updateDeliveryCartonStatus(int status,String invoice,String barcode)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String SQL= "";
        String[] args = new String[0];

        // invoice and barcode must not be null. status is an int, so concatenating it
        // cannot break the SQL. When both strings are non-empty, the second statement replaces the
        // first, so the barcode match wins.
        if(!invoice.isEmpty() && invoice != "") {
             SQL = "UPDATE CARTONS SET DELIVERY_STATUS="+status+" WHERE INVOICE_NO=? ";
             args = toArgs(invoice);
        }

        if(!barcode.isEmpty() && barcode != "") {
            SQL = "UPDATE CARTONS SET DELIVERY_STATUS="+status+" WHERE BARCODE_NO=? ";
            args = toArgs(barcode);
        }

        db.execSQL(SQL, args);
    }

    public void updateDeliveryEntryStatusByBarcode(String barcode)
    {
        SQLiteDatabase db = getWritableDatabase();
        // UPLOAD_STATUS 1 removes the entry from the NOT_UPLOADED list and the SYNC count. It also
        // makes the entry eligible for the two time-based deletes below.
        String SQL = "UPDATE DELIVERY_ENTRY  SET UPLOAD_STATUS=1 WHERE BARCODE_NO=? ";
        Log.e("update delivery barcode",SQL);
        db.execSQL(SQL, toArgs(barcode));
        db.close();
    }

    public void updateDeliveryEntryStatusByInvoice(String invoiceno,String cartonno)
    {
        SQLiteDatabase db = getWritableDatabase();
        String SQL = "UPDATE DELIVERY_ENTRY SET UPLOAD_STATUS=1 WHERE INVOICE_NO=? AND CARTON_NO=? ";
        Log.e("update delivery invoice",SQL);
        db.execSQL(SQL, toArgs(invoiceno, cartonno));
        db.close();
    }

    public List<ReceivedCartonListResponse> getOneCartons(String barcode)
    {
        SQLiteDatabase db = getReadableDatabase();
        List<ReceivedCartonListResponse> list = new ArrayList<>();
        String SQL = "SELECT * FROM CARTONS WHERE STATUS IS NULL ";
        String[] args = null;

        // barcode must be non-null; an empty value lists every carton whose STATUS is NULL.
        if(!barcode.isEmpty()) {
            SQL += " AND CARTON_ID=? OR INVOICE_NO=? OR BARCODE_NO=? " ;
            args = toArgs(barcode, barcode, barcode);
        }

        Cursor cursor = db.rawQuery(SQL, args);
        if (cursor.moveToFirst()) {
            do {
                ReceivedCartonListResponse data = new ReceivedCartonListResponse();
                data.setID(cursor.getString(0));
                data.setRECEIVINGID(cursor.getString(1));
                data.setBARCODENO(cursor.getString(2));
                data.setSENDER_NAME(cursor.getString(3));
                data.setSENDER_MOBILE(cursor.getString(4));
                data.setSENDER_ADDRESS(cursor.getString(5));
                data.setRECEIVER_NAME(cursor.getString(6));
                data.setRECEIVER_MOBILE(cursor.getString(7));
                data.setRECEIVER_ADDRESS(cursor.getString(8));
                data.setINVOICENO(cursor.getString(9));
                data.setCARTONNO(cursor.getString(10));
                data.setCARTONID(cursor.getString(11));
                data.setWEIGHT(cursor.getString(12));
                data.setSCANTIME(cursor.getString(14));
                // Indexes 20 to 22 are RECEIVED_STATUS, DRS_STATUS and DELIVERY_STATUS, each read
                // as its decimal text.
                data.setRECEIVED_STATUS(cursor.getString(20));
                data.setDRS_STATUS(cursor.getString(21));
                data.setDELIVERY_STATUS(cursor.getString(22));

                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public void insert_upload_image(String path)
    {
        ContentValues cv = new ContentValues();
        cv.put("PATH", path);
        try {
            // A path already stored breaks the UNIQUE constraint, and the
            // SQLiteConstraintException reaches the caller; checkExistImage can test for the path
            // first.
            getWritableDatabase().insertOrThrow("UPLOAD_IMAGES", "", cv);

        } catch (SQLiteConstraintException e) {
            throw e;
        }
    }

    public List<UploadImagesTableResponse> getUploadImages(String limit) {
        SQLiteDatabase db = getReadableDatabase();
        List<UploadImagesTableResponse> list = new ArrayList<>();
        // STATUS has integer affinity, so '1' compares as the number 1. Rows at 0 or any other
        // code except 1 are returned, while getUploadedImages returns the rows at 1.
        String SQL = "SELECT * FROM UPLOAD_IMAGES WHERE STATUS!='1' ";

        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                UploadImagesTableResponse data = new UploadImagesTableResponse();
                data.setId(cursor.getString(0));
                data.setPath(cursor.getString(1));
                data.setStatus(cursor.getString(2));
                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public List<UploadImagesTableResponse> getUploadedImages() {
        SQLiteDatabase db = getReadableDatabase();
        List<UploadImagesTableResponse> list = new ArrayList<>();
        String SQL = "SELECT * FROM UPLOAD_IMAGES WHERE STATUS='1' ";

        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            do {
                UploadImagesTableResponse data = new UploadImagesTableResponse();
                data.setId(cursor.getString(0));
                data.setPath(cursor.getString(1));
                data.setStatus(cursor.getString(2));
                list.add(data);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public void update_image_upload_status(String id,String status)
    {
        // status is bound as text, so a numeric string such as "1" is stored as the integer 1,
        // which getUploadedImages then finds. An empty id changes nothing.
        if(!id.isEmpty())
            getWritableDatabase().execSQL("UPDATE UPLOAD_IMAGES SET STATUS=? WHERE ID=?", toArgs(status, id));
    }

    public int checkExistImage(String path)
    {
       SQLiteDatabase db = getReadableDatabase();
       String SQL = "";

       // An empty path returns 0 without a query; otherwise the result is 0 or 1, because PATH is
       // unique.
       if(!path.isEmpty())
            SQL = "SELECT * FROM UPLOAD_IMAGES WHERE PATH=?";

       if(!SQL.isEmpty() && SQL != "")
       {
           Cursor cursor = db.rawQuery(SQL,toArgs(path));
           return cursor.getCount();
       }
       else
       {
           return 0;
       }
    }

    public int getUploadImages()
    {
        int count = 0;
        SQLiteDatabase db = getReadableDatabase();
        // Counts only status 0, while the list form of getUploadImages also returns rows with any
        // code other than 1.
        String SQL = "SELECT * FROM UPLOAD_IMAGES WHERE STATUS=0";
        Cursor cursor = db.rawQuery(SQL, null);
        if (cursor.moveToFirst()) {
            count = cursor.getCount();
        }
        return count;
    }

    public void delete_delivery_entry_from_24_hours()
    {
        SQLiteDatabase db = getReadableDatabase();
        // Removes uploaded entries whose scan day, read in local time, is yesterday or earlier: on
        // day D it keeps D and deletes D−1 and before. If DATE cannot parse a SCAN_TIME it gives
        // NULL, so that row is kept.
        String SQL = "DELETE FROM DELIVERY_ENTRY WHERE DATE(SCAN_TIME)<=DATE('now','localtime','-1 day') AND UPLOAD_STATUS=1;";
        db.execSQL(SQL);
        db.close();
    }

    public void delete_by_barcode(String barcode)
    {
        // STATUS is a TEXT column, so the literal 1 is compared as the text '1'.
        String query = "DELETE FROM CARTONS WHERE BARCODE_NO=? AND STATUS=1";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(query, toArgs(barcode));
        db.close();
    }

    public void delete_by_invoice (String invoice,String cartonNo)
    {
        String query = "DELETE FROM CARTONS WHERE INVOICE_NO=? AND CARTON_NO=? AND STATUS=1";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(query, toArgs(invoice, cartonNo));
        db.close();
    }

    public void delete_delivery_entry_by_time()
    {
        SQLiteDatabase db = getReadableDatabase();
        // DATE('now') here is in UTC, not local time as in the delete above. Any uploaded entry
        // whose scan day differs from the current UTC day is removed, in either direction.
        db.execSQL("DELETE FROM DELIVERY_ENTRY WHERE DATE(SCAN_TIME)!=DATE('now') AND UPLOAD_STATUS=1");
        db.close();
    }

    public void delete_by_id (String id)
    {
        // Deletes by the AUTOINCREMENT key, which getDeliveryList reads from index 16 into setId.
        String query = "DELETE FROM DELIVERY_ENTRY WHERE ID=?";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(query, toArgs(id));
        db.close();
    }

    public void delete_image_by_id (String id)
    {
        // Deletes by the key that getUploadImages and getUploadedImages read into setId.
        String query = "DELETE FROM UPLOAD_IMAGES WHERE ID=?";
        SQLiteDatabase db = getReadableDatabase();
        db.execSQL(query, toArgs(id));
        db.close();
    }

    public void delete_received_cartons_entry_by_time()
    {
        SQLiteDatabase db = getReadableDatabase();
        // CERATED_DATE_TIME defaults to CURRENT_TIMESTAMP in UTC, and date('now','-7 day') is also
        // UTC. Cartons created seven or more days ago are deleted whatever their status: on day D
        // a row from D−7 goes and one from D−6 stays.
        db.execSQL("DELETE FROM CARTONS WHERE date(CERATED_DATE_TIME)<=date('now','-7 day')");
        db.close();
    }




}
