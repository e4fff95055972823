/*
 * Holds a table in memory column by column. m_recordSet has one Vector per column: slot FIELDNAME
 * holds the name, slot FIELDTYPENAME holds a java.sql.Types code boxed as Integer, and the later
 * slots hold the values. Columns are created with addField and filled with appendData or setData.
 * They are read either by explicit record index or through the shared cursor m_nCurrentRecord,
 * which the move methods, setCurrentRecordIndex and getRecord change. Record counts and cursor
 * bounds come from column 0 unless a column index is given, so columns may hold different numbers
 * of values, and missing ones read back as null through getData. addRecord and cloneIt copy schema
 * and records between buffers, while print and toString dump the table and then put the cursor
 * back.
 */
package com.soltevo.contentdirector.util.Buffers;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Vector;

/**
 * SMBuffer - SMBuffer is an In-Memory Result-Set, which is a 2D storage container with explicit column metadata and an implicit row cursor.
 */
public class SMBuffer implements Serializable 
{
    /**
     * Fixed stream version for Java serialization; every value stored in the columns must itself
     * be serializable for writing a buffer to succeed.
     */
    static final long serialVersionUID = 1083L;

    /**
     * Column-major storage: each element is one column Vector laid out as name, type code, then
     * values, and its position is the field index every method takes.
     */
    protected Vector m_recordSet = null;
	/**
	 * Zero-based record index used by the cursor-based getData overloads; removeRecord and the
	 * append methods do not adjust it.
	 */
	private int m_nCurrentRecord = 0;
    /**
     * Slot offsets inside each column Vector; record r of a column lives in slot r +
     * FIELDDATASTART, so record 0 is slot 2.
     */
    public static int FIELDNAME = 0;
    public static int FIELDTYPENAME = 1;
    public static int FIELDDATASTART = 2;

    public SMBuffer() {
        m_recordSet = new Vector();
    }
   
    /**
     * Drops every column, not only the records, so the schema must be rebuilt with addField
     * afterwards; removing from the end avoids shifting the remaining elements on each call.
     */
    public void empty() {
        for (int i = (m_recordSet.size()-1); i >= 0; i--) {
            m_recordSet.removeElementAt(i);
        }
        m_nCurrentRecord = 0;
    }
    
    /**
     * Deletes record recIndex from each column long enough to hold it and shifts later records
     * down by one; shorter columns are skipped and the cursor is not moved. For example, recIndex
     * 1 removes slot 3 of each column.
     */
    public void removeRecord(int recIndex) {
        int j = m_recordSet.size();
        for (int i=0; i<j; i++) {
            if (verifyIndices(i, (recIndex+FIELDDATASTART))) {
                ((Vector)m_recordSet.elementAt(i)).removeElementAt(recIndex + FIELDDATASTART);
            }
        }
    }

    /**
     * True only for an existing column, from 0 to getFieldCount() - 1.
     */
    private boolean verifyFieldIndex(int fldIndex) {
        if ((fldIndex < m_recordSet.size()) && (fldIndex >= 0)) return true;
        return false;
    }

    /**
     * Takes a raw slot index within the column; callers turn a record index into a slot by adding
     * FIELDDATASTART first.
     */
    private boolean verifyIndices(int fldIndex, int recDataIndex) {
        if (verifyFieldIndex(fldIndex)) {
            if ((recDataIndex < ((Vector)m_recordSet.elementAt(fldIndex)).size()) && (recDataIndex >= 0)) {
                return true;
            }
            return false;
        } else return false;
    }

    /**
     * Appends a column with no header slots and returns its index; a later appendData or setData
     * gives it the name "" and the type Types.OTHER.
     */
    public int addField() {
        int nRetVal = m_recordSet.size();
        m_recordSet.insertElementAt(new Vector(), nRetVal);
        return nRetVal;
    }
    /**
     * The name must be set before the type: setFieldType inserts at slot 1, which Vector allows
     * only once slot 0 exists.
     */
    public int addField(String fieldName, String fieldType) {
        int nRetVal = m_recordSet.size();
        m_recordSet.insertElementAt(new Vector(), nRetVal);
        setFieldName(nRetVal, fieldName);
        setFieldTypeName(nRetVal, fieldType);
        return nRetVal;
    }
    public int addField(String fieldName, int fieldTypeJDBCType) {
        int nRetVal = m_recordSet.size();
        m_recordSet.insertElementAt(new Vector(), nRetVal);
        setFieldName(nRetVal, fieldName);
        setFieldType(nRetVal, fieldTypeJDBCType);
        return nRetVal;
    }

    /**
     * Overwrites the name of a column that already has one; otherwise inserts it as slot 0 of the
     * still-empty column.
     */
    public void setFieldName(int fldIndex, String fieldName) {
        if (((Vector)m_recordSet.elementAt(fldIndex)).size() > SMBuffer.FIELDNAME) {
            ((Vector)m_recordSet.elementAt(fldIndex)).setElementAt(fieldName, SMBuffer.FIELDNAME);
        } else {
            ((Vector)m_recordSet.elementAt(fldIndex)).insertElementAt(fieldName, SMBuffer.FIELDNAME);
        }
    }
    /**
     * Case-insensitive mapping from type name to code, e.g. "varchar" gives Types.VARCHAR and
     * "TEXT" gives Types.LONGVARCHAR. Any unlisted name, including "", falls back to Types.OTHER,
     * and a null name throws NullPointerException at the first comparison.
     */
    public void setFieldTypeName(int fldIndex, String fieldTypeJDBCName) {
        int nRetVal = Types.OTHER;
        if (fieldTypeJDBCName.equalsIgnoreCase("CHAR"))
            nRetVal = Types.CHAR;
        else if (fieldTypeJDBCName.equalsIgnoreCase("VARCHAR"))
            nRetVal = Types.VARCHAR;
        else if (fieldTypeJDBCName.equalsIgnoreCase("LONGVARCHAR"))
            nRetVal = Types.LONGVARCHAR;
        else if (fieldTypeJDBCName.equalsIgnoreCase("TEXT"))
            nRetVal = Types.LONGVARCHAR;
        else if (fieldTypeJDBCName.equalsIgnoreCase("TINYINT"))
            nRetVal = Types.TINYINT;
        else if (fieldTypeJDBCName.equalsIgnoreCase("SMALLINT"))
            nRetVal = Types.SMALLINT;
        else if (fieldTypeJDBCName.equalsIgnoreCase("INTEGER"))
            nRetVal = Types.INTEGER;
        else if (fieldTypeJDBCName.equalsIgnoreCase("DECIMAL"))
            nRetVal = Types.DECIMAL;
        else if (fieldTypeJDBCName.equalsIgnoreCase("NUMERIC"))
            nRetVal = Types.NUMERIC;
        else if (fieldTypeJDBCName.equalsIgnoreCase("NULL"))
            nRetVal = Types.NULL;
        else if (fieldTypeJDBCName.equalsIgnoreCase("BIGINT"))
            nRetVal = Types.BIGINT;
        else if (fieldTypeJDBCName.equalsIgnoreCase("BIT"))
            nRetVal = Types.BIT;
        else if (fieldTypeJDBCName.equalsIgnoreCase("FLOAT"))
            nRetVal = Types.FLOAT;
        else if (fieldTypeJDBCName.equalsIgnoreCase("DOUBLE"))
            nRetVal = Types.DOUBLE;
        else if (fieldTypeJDBCName.equalsIgnoreCase("REAL"))
            nRetVal = Types.REAL;
        else if (fieldTypeJDBCName.equalsIgnoreCase("DATE"))
            nRetVal = Types.DATE;
        else if (fieldTypeJDBCName.equalsIgnoreCase("BINARY"))
            nRetVal = Types.BINARY;
        else if (fieldTypeJDBCName.equalsIgnoreCase("VARBINARY"))
            nRetVal = Types.VARBINARY;
        else if (fieldTypeJDBCName.equalsIgnoreCase("LONGVARBINARY"))
            nRetVal = Types.LONGVARBINARY;
        else if (fieldTypeJDBCName.equalsIgnoreCase("TIME"))
            nRetVal = Types.TIME;
        else if (fieldTypeJDBCName.equalsIgnoreCase("TIMESTAMP"))
            nRetVal = Types.TIMESTAMP;
        setFieldType(fldIndex, nRetVal);
    }
    /**
     * Stores the code boxed as Integer in slot 1, where getFieldType unboxes it; the column must
     * already have its name slot, or the insert throws ArrayIndexOutOfBoundsException.
     */
    public void setFieldType(int fldIndex, int fieldTypeJDBCType) {
        if (((Vector)m_recordSet.elementAt(fldIndex)).size() > SMBuffer.FIELDTYPENAME) {
            ((Vector)m_recordSet.elementAt(fldIndex)).setElementAt(new Integer(fieldTypeJDBCType), SMBuffer.FIELDTYPENAME);
        } else {
            ((Vector)m_recordSet.elementAt(fldIndex)).insertElementAt(new Integer(fieldTypeJDBCType), SMBuffer.FIELDTYPENAME);
        }
    }

    /**
     * The column's existing data is not overwritten; the value is always appended as that column's
     * next record.
     */
    public void setData(int fldIndex, Object fieldData) {
        appendData(fldIndex, fieldData);
    }
    
    public void appendData(int fldIndex, Object fieldData) {
        int nRecIndex = 0;
        // A column without both header slots first gets an empty name, unless it has one, and the
        // type Types.OTHER, so data always starts at FIELDDATASTART.
        if (((Vector)m_recordSet.elementAt(fldIndex)).size() < SMBuffer.FIELDDATASTART) {
            nRecIndex = SMBuffer.FIELDDATASTART;
            if (((Vector)m_recordSet.elementAt(fldIndex)).size() <= SMBuffer.FIELDNAME) setFieldName(fldIndex, "");
            setFieldTypeName(fldIndex, "");
        }
        // The value goes after the column's last slot, so its record index is the old size minus
        // FIELDDATASTART; a column of size 5 (three records) receives record 3 in slot 5.
        nRecIndex = ((Vector)m_recordSet.elementAt(fldIndex)).size();
        ((Vector)m_recordSet.elementAt(fldIndex)).insertElementAt(fieldData, nRecIndex);
    }

    /**
     * Writes record recDataIndex of one column, overwriting an existing value or appending when
     * the index is exactly the next record.
     */
    public void setData(int fldIndex, int recDataIndex, Object fieldData) {
        int nRecIndex = 0;
        if (((Vector)m_recordSet.elementAt(fldIndex)).size() < SMBuffer.FIELDDATASTART) {
            // Field lacks its name or type slot; fill the missing ones with defaults
            nRecIndex = SMBuffer.FIELDDATASTART;
            if (((Vector)m_recordSet.elementAt(fldIndex)).size() <= SMBuffer.FIELDNAME) setFieldName(fldIndex, "");
            setFieldTypeName(fldIndex, "");
        }
        nRecIndex = recDataIndex + SMBuffer.FIELDDATASTART;
        // insertElementAt accepts a slot only up to the current size, so an index more than one
        // past the last record throws ArrayIndexOutOfBoundsException. With two records (size 4),
        // record 2 is appended but record 3 throws.
        if (((Vector)m_recordSet.elementAt(fldIndex)).size() > nRecIndex) {
            ((Vector)m_recordSet.elementAt(fldIndex)).setElementAt(fieldData, nRecIndex);
        } else {
            ((Vector)m_recordSet.elementAt(fldIndex)).insertElementAt(fieldData, nRecIndex);
        }
    }

    /**
     * Throws when fldIndex is out of range or the column has no slots yet, as after addField()
     * with no data.
     */
    public String getFieldName(int fldIndex) {
        String strRetVal = (String)((Vector)m_recordSet.elementAt(fldIndex)).elementAt(SMBuffer.FIELDNAME);
        return strRetVal;
    }
    
    /**
     * Linear, case-insensitive search that returns the first matching column or -1. Every column
     * needs a name slot for the search to get past it, and a null fieldName matches nothing.
     */
    public int findFieldIndex(String fieldName) {
        int nRetIndex = -1;
        String strTemp = null;
        int j = m_recordSet.size();
        for (int i=0; i<j; i++) {
            strTemp = (String)((Vector)m_recordSet.elementAt(i)).elementAt(SMBuffer.FIELDNAME);
            if (strTemp.equalsIgnoreCase(fieldName)) {
                nRetIndex = i;
                break;
            }
        }
        return nRetIndex;
    }

    /**
     * Returns the java.sql.Types code stored in slot 1; a column with fewer than two slots throws.
     */
    public int getFieldType(int fldIndex) {
        int nRetVal = ((Integer)((Vector)m_recordSet.elementAt(fldIndex)).elementAt(SMBuffer.FIELDTYPENAME)).intValue();
        return nRetVal;
    }
    
    /**
     * Returns null both for out-of-range indexes and for a stored null, so the two cases look
     * alike to callers; an invalid index never throws here.
     */
    public Object getData(int fldIndex, int recDataIndex) {
        Object objRetData = null;
        int nRecIndex = recDataIndex + SMBuffer.FIELDDATASTART;
        if (verifyIndices(fldIndex, nRecIndex)) {
            objRetData = ((Vector)m_recordSet.elementAt(fldIndex)).elementAt(nRecIndex);
        }
        return objRetData;
    }
    public Object getData(int fldIndex) {
        Object objRetData = null;
        int nRecIndex = m_nCurrentRecord + SMBuffer.FIELDDATASTART;
        if (verifyIndices(fldIndex, nRecIndex)) {
            objRetData = ((Vector)m_recordSet.elementAt(fldIndex)).elementAt(nRecIndex);
        }
        return objRetData;
    }
    /**
     * Returns the value column's entry for the first record whose key equals keyFieldValue
     * ignoring case, or null when none matches. The key column must exist, since index -1 makes
     * getRecordCount throw, and its values must be non-null Strings. An unknown value column
     * yields null.
     */
    public Object getData(String keyFieldName, String valueFieldName, String keyFieldValue) {
        int nKeyFldIndex = findFieldIndex(keyFieldName);
        int nValueFldIndex = findFieldIndex(valueFieldName);
        Object objRetData = null;
        int m = getRecordCount(nKeyFldIndex);
        for (int i=0; i<m; i++) {
            if (((String)getData(nKeyFldIndex, i)).equalsIgnoreCase(keyFieldValue)) {
                objRetData = getData(nValueFldIndex, i);
                break;
            }
        }
        return objRetData;
    }
    /**
     * An unknown name gives index -1, which verifyIndices rejects, so the result is null rather
     * than an exception.
     */
    public Object getData(String fieldName) {
        int nFldIndex = findFieldIndex(fieldName);
        Object objRetData = null;
        int nRecIndex = m_nCurrentRecord + SMBuffer.FIELDDATASTART;
        if (verifyIndices(nFldIndex, nRecIndex)) {
            objRetData = ((Vector)m_recordSet.elementAt(nFldIndex)).elementAt(nRecIndex);
        }
        return objRetData;
    }
    
    /**
     * Copies the column into a new Vector, so later buffer changes do not show in the enumeration.
     * Each value is cast to String, so a non-String throws ClassCastException, and an unknown name
     * gives an empty enumeration.
     */
    public Enumeration getFieldData(String FieldName) {
        Vector vecTemp = new Vector();
        int nFldIndex = findFieldIndex(FieldName);
        if (nFldIndex >= 0) {
            int m = getRecordCount(nFldIndex);
            for (int i=0; i<m; i++) {
                vecTemp.addElement((String)getData(nFldIndex, i));
            }
        }
        return vecTemp.elements();
    }
    /**
     * A negative index gives an empty enumeration, but an index at or past getFieldCount throws in
     * getRecordCount; inserting at i is an append.
     */
    public Enumeration getFieldData(int nFldIndex) {
        Vector vecTemp = new Vector();
        if (nFldIndex >= 0) {
            int m = getRecordCount(nFldIndex);
            for (int i=0; i<m; i++) {
                vecTemp.insertElementAt((String)getData(nFldIndex, i), i);
            }
        }
        return vecTemp.elements();
    }
    /**
     * Same as getFieldData(int) without the String cast, so any stored type is returned; adding or
     * removing elements of the returned Vector leaves the buffer unchanged.
     */
    public Vector getFieldDataVec(int nFldIndex) {
        Vector vecTemp = new Vector();
        if (nFldIndex >= 0) {
            int m = getRecordCount(nFldIndex);
            for (int i=0; i<m; i++) {
                vecTemp.insertElementAt(getData(nFldIndex, i), i);
            }
        }
        return vecTemp;
    }

    public Enumeration getRecord(int nRecIndex) {
        Vector recRetVec = new Vector(10);
        int j = getFieldCount();
        // The cursor moves to nRecIndex only if column 0 holds that record; the values are read
        // by index either way, and missing ones come back as null.
        setCurrentRecordIndex(nRecIndex);
        Object objData = null;
        // One entry per column in field order; the capacity of 10 given above is only an initial
        // size and grows as needed.
        for (int i=0; i<j; i++) {
            objData = getData(i, nRecIndex);
            recRetVec.insertElementAt(objData, i);
        }
        return recRetVec.elements();
    }
    /**
     * Builds the same row as getRecord but returns the Vector itself, and moves the cursor under
     * the same condition.
     */
    public Vector getRecordVec(int nRecIndex) {
        Vector recRetVec = new Vector(10);
        int j = getFieldCount();
        setCurrentRecordIndex(nRecIndex);
        Object objData = null;
        for (int i=0; i<j; i++) {
            objData = getData(i, nRecIndex);
            recRetVec.insertElementAt(objData, i);
        }
        return recRetVec;
    }
    
    public int getFieldCount() {
        return m_recordSet.size();
    }
    
    /**
     * Counts from column 0 only: its size minus the two header slots, clamped at 0 for columns
     * without headers. A column 0 of size 6 gives 4 records.
     */
    public int getRecordCount() {
        int nRetVal = 0;
        if (m_recordSet.size() > 0)
            nRetVal = (((Vector)m_recordSet.elementAt(0)).size() - 2);
        if (nRetVal < 0)
            nRetVal = 0;
        return nRetVal;
    }
    /**
     * Counts a single column the same way; an invalid index throws instead of returning 0.
     */
    public int getRecordCount(int fieldIndex) {
        int nRetVal = (((Vector)m_recordSet.elementAt(fieldIndex)).size() - 2);
        if (nRetVal < 0)
            nRetVal = 0;
        return nRetVal;
    }
    
    /**
     * Resets to record 0 without checking that any record exists.
     */
    public void moveFirst() {
        m_nCurrentRecord = 0;
    }
    public int moveNext() {
        int nRetVal = -1;
        // Advances only if column 0 has a record after the cursor; otherwise it returns -1 and the
        // cursor stays on the last record. With three records (size 5) and the cursor on 1, the
        // cursor moves to 2, then 3 > 3 fails. At least one column is needed.
        if ((((Vector)m_recordSet.elementAt(0)).size() - 2) > (m_nCurrentRecord+1)) {
            m_nCurrentRecord++;
            nRetVal = m_nCurrentRecord;
        }
        return nRetVal;
    }
    /**
     * Uses the given column's length as the bound; an invalid index returns -1 without moving.
     */
    public int moveNext(int fieldIndex) {
        int nRetVal = -1;
        if (verifyFieldIndex(fieldIndex)) {
            if ((((Vector)m_recordSet.elementAt(fieldIndex)).size() - 2) > (m_nCurrentRecord+1)) {
                m_nCurrentRecord++;
                nRetVal = m_nCurrentRecord;
            }
        }
        return nRetVal;
    }

    public int movePrev() {
        int nRetVal = -1;
        // The cursor steps back only while a previous record exists; -1 means the cursor stayed
        // on the first record.
        if (m_nCurrentRecord > 0) {
            m_nCurrentRecord--;
            nRetVal = m_nCurrentRecord;
        }
        return nRetVal;
    }
    /**
     * fieldIndex is only checked for range; the step itself is the same as in movePrev().
     */
    public int movePrev(int fieldIndex) {
        int nRetVal = -1;
        if (verifyFieldIndex(fieldIndex)) {
            if (m_nCurrentRecord > 0) {
                m_nCurrentRecord--;
                nRetVal = m_nCurrentRecord;
            }
        }
        return nRetVal;
    }
    public int getCurrentRecordIndex() {
        return m_nCurrentRecord;
    }
    /**
     * Returns -1 and leaves the cursor unchanged when the index is out of range; it is checked as
     * a record number of column 0.
     */
    public int setCurrentRecordIndex(int aIndex) {
        int nRetIndex = -1;
        if ((aIndex >= 0) && verifyIndices(0, (aIndex+FIELDDATASTART))) {
            m_nCurrentRecord = aIndex;
            nRetIndex = m_nCurrentRecord;
        }
        return nRetIndex;
    }

    /**
     * Prints the names, then the numeric type codes, then each record from the first, walking with
     * the cursor. The do-while prints one row even with no records, so columns without data show a
     * row of "null". The cursor saved here is restored at the end.
     */
    public void print() {
        int nRecOffset = m_nCurrentRecord;
        int nFieldCount = getFieldCount();
        

        System.out.println("Field Name" );
        for (int i = 0; i< nFieldCount; i++) {
            System.out.print(" " + getFieldName(i));
        }
        System.out.println(" ");
        System.out.println("Field Type");
        for (int i = 0; i< nFieldCount; i++) {
            System.out.print(" " + getFieldType(i));
        }
        System.out.println(" ");
        moveFirst();
        int nRetVal = 0;
        System.out.println("Record Set");
        do {
            for (int i = 0; i< nFieldCount; i++) {
                System.out.print(" " + getData(i));
            }
            System.out.println(" ");
            // The loop ends once moveNext returns -1 at the last record of column 0; with no
            // columns this call throws.
            nRetVal = moveNext();
        }
        while (nRetVal >= 0);
        m_nCurrentRecord = nRecOffset;
    }

    /**
     * Produces the same text as print but collects it in a string, and restores the cursor the
     * same way.
     */
    public String toString() {
        StringWriter tsw = new StringWriter();
        PrintWriter tpw = new PrintWriter(tsw);
        
        int nRecOffset = m_nCurrentRecord;
        int nFieldCount = getFieldCount();
        

        tpw.println("Field Name" );
        for (int i = 0; i< nFieldCount; i++) {
            tpw.print(" " + getFieldName(i));
        }
        tpw.println(" ");
        tpw.println("Field Type");
        for (int i = 0; i< nFieldCount; i++) {
            tpw.print(" " + getFieldType(i));
        }
        tpw.println(" ");
        moveFirst();
        int nRetVal = 0;
        tpw.println("Record Set");
        do {
            for (int i = 0; i< nFieldCount; i++) {
                tpw.print(" " + getData(i));
            }
            tpw.println(" ");
            nRetVal = moveNext();
        } 
        while (nRetVal >= 0);
        m_nCurrentRecord = nRecOffset;
        
        return tsw.toString();
    }
    
    public boolean addRecord(SMBuffer aBuff) {
        // When this buffer has no columns, the columns of aBuff are added first; columns it
        // already has, with or without records, must match those of aBuff below.
        int nRecOffset = getRecordCount();
        if (nRecOffset == 0 && getFieldCount() == 0) { // buffer has no columns, set buffer schema...
            // ... create new column definitions
            int nFieldCount = aBuff.getFieldCount();
            for (int i=0; i<nFieldCount; i++) {
                addField(aBuff.getFieldName(i), aBuff.getFieldType(i));
            }
        }
        // Once the column count is known to match, the names and types are compared pairwise
        // below.
        int nLeftFieldCount = aBuff.getFieldCount();
        if (nLeftFieldCount != getFieldCount()) {
            // ... schemas are mismatched, return FALSE immediately
            return false;
        }
        // .. test for right qualification of buffer to be merged into buffer 
        int nFieldCount = aBuff.getFieldCount();
        // Names compare case-insensitively and types by their java.sql.Types code, so "Name"
        // matches "NAME" but VARCHAR does not match CHAR. Any false result is returned before a
        // single value is appended.
        for (int i=0; i<nFieldCount; i++) {
            if (!aBuff.getFieldName(i).equalsIgnoreCase(getFieldName(i))) {
                // .. return FALSE immediately
                return false;
            }
            if (aBuff.getFieldType(i) != getFieldType(i)) {
                // .. return FALSE immediately
                return false;
            }
        }
        // Records are counted from aBuff's column 0 and appended to the end of each column here.
        // aBuff columns shorter than its column 0 contribute null for the missing records.
        int nRecCount = aBuff.getRecordCount();
        for (int i=0; i<nRecCount; i++) {
            for (int j=0; j<nFieldCount; j++) {
                appendData(j, aBuff.getData(j, i));
            }
        }
        return true;
    }
    
    /**
     * Returns null for a buffer with no columns. Otherwise it builds a new buffer with the same
     * names and type codes, whose cursor starts at 0. Its records are copied up to the length of
     * column 0, and its values are the same objects as here, because appendData stores references.
     */
    public SMBuffer cloneIt() {
        int nRecOffset = m_nCurrentRecord;
        SMBuffer recRetBuff = null;
        int nFieldCount = getFieldCount();
        if (nFieldCount > 0) {
            recRetBuff = new SMBuffer();
        } else {
            return null;
        }

        // Clone buffer's schema.
        for (int i = 0; i< nFieldCount; i++) {
            recRetBuff.addField(getFieldName(i), getFieldType(i));
        }

        // Clone buffer's data records.
        moveFirst();
        int nRetVal = 0;
        // Copies the record under the cursor before each moveNext; with columns but no records,
        // only the schema is copied.
        while (getRecordCount() > 0 && nRetVal >= 0) {
            for (int i = 0; i< nFieldCount; i++) {
                // A column shorter than column 0 contributes null for each record it lacks, since
                // getData returns null out of range.
                recRetBuff.appendData(i, getData(i));
            }
            nRetVal = moveNext();
        }
        // Puts back the cursor position that was saved before moveFirst, so cloning does not move
        // this buffer's cursor.
        m_nCurrentRecord = nRecOffset;
        return recRetBuff;
    }
}
