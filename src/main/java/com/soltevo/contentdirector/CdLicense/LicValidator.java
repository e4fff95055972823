/*
 * Decodes a 20-character license key into license fields and decides whether the key is valid.
 * setKey splits the key's characters alternately into two strings, and decrypt turns each string
 * into a 50-bit number. decodeKey then peels bits off those two numbers in a fixed order into the
 * instance fields. A key passes when its decoded checksum is nonzero and equals calculateCheckSum
 * over the other fields, its characters are allowed, and its serial string begins with the product
 * prefix. The static helpers each decode into a fresh instance, and main writes "Correct" to a
 * file for a passing key.
 */
package com.soltevo.contentdirector.CdLicense;

import com.soltevo.contentdirector.Objects.FrontEnd.License;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class LicValidator {
    
    /**
     * Each mask keeps the low N bits; unOrKeySet1/2 pair a mask with a shift of the same N bits.
     */
    private final static long ONE_BIT_MASK        = 0x01;
    private final static long TWO_BIT_MASK        = 0x03;
    private final static long THREE_BIT_MASK      = 0x07;
    private final static long FOUR_BIT_MASK       = 0x0F;
    private final static long FIVE_BIT_MASK       = 0x1F;
    private final static long SEVEN_BIT_MASK      = 0x7F;
    private final static long TWENTY_BIT_MASK     = 0xFFFFF;       
    private final static long END_NODE_INFO_MASK = 0x3FFFFFFFFFL; 
    
    /**
     * Bit widths of each packed field. They match the bit counts decodeKey extracts, for example
     * 38 end-node bits and 10 checksum bits. NUM_DATE_BITS also serves as the 5-bit chunk width in
     * calculateCheckSum.
     */
    private final static int NUM_EXP_DAYS_BITS = 7;
    private final static int NUM_MONTH_BITS = 4;
    private final static int NUM_DATE_BITS = 5;
    private final static int NUM_YEAR_BITS = 7;
    private final static int NUM_LIC_VERSION_BITS = 3;
    private final static int NUM_LIC_TYPE_BITS = 2;
    private final static int NUM_END_NODE_BITS = 38;
    private final static int NUM_RANDOM_BITS = 11;
    private final static int NUM_CHECKSUM_BITS = 10;
    private final static int NUM_PRODUCT_ID_BITS = 7;
    private final static int NUM_PRODUCT_NO_BITS = 20;
    private final static int NUM_OSTYPE_BITS = 2;
    
    /**
     * Base year added to the 7-bit decoded year, so year values 0..127 map to 1995..2122.
     */
    private final static int CALENDAR_YEAR = 1995;
    /**
     * The decoded serial string must start with this for setKey to mark the key valid.
     */
    private final static String PRODUCTID = "23";
    private final static String EVAL_SERIALNUMBER = "23-000000";
    private final static int DEFAULT_EVAL_PERIOD = 60;
    /**
     * This exact key skips decoding entirely. Callers give it DEFAULT_EVAL_PERIOD days from the
     * supplied date.
     */
    private final static String DEFAULT_EVAL_KEY = "CDEVALUATIONLICENSE";
    
    public LicValidator(){}
    
    
    /**
     * Types 2 and 3 decode no expiry, so the current time is returned. Otherwise the decoded month
     * is passed to Calendar.set unchanged, and the time of day stays that of now.
     */
    public Date getDate(){
        if( m_nLicType == 2 || m_nLicType == 3 )
            return new Date();
        
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set((int)(m_nExpYear+CALENDAR_YEAR), (int)m_nExpMonth, (int)m_nExpDate);
        return cal.getTime();
    }
    
    public String getKey(){
        return m_szKey;
    }
    
    public int getLicenseType(){
        return (int)m_nLicType;
    }
    
    public int getLicenseVersion(){
        return (int)m_nLicVersion;
    }
    
    public String getSerialNo(){
        return m_szSerialNo;
    }
    
    
    
    
    
    /**
     * Clears the numeric decoded fields and validity. The expiry date parts and the serial string
     * are left as they are.
     */
    public void resetFields(){
        m_nOSType = 0;
        m_nLicVersion = 0;
        m_nLicType = 0;
        m_nExpDays = 0;
        m_nRandomNo = 0;
        m_nEndNodeInfo = 0;
        m_nCheckSum = 0;
        m_nSerialNo = 0;
        m_bIsValid = false;
    }
    
    /**
     * Sums 5-bit chunks across two bit strings. The first string is the 2 OS bits above the 38
     * end-node bits, read as eight chunks. The second is serial(27) random(11) expDays(7)
     * version(3) type(2), 50 bits in all, read as ten chunks. Eighteen chunks of at most 31 give
     * at most 558, which fits the 10-bit checksum field. For example, end-node bits 33 (binary
     * 100001) add chunks 1 and 1, giving 2.
     */
    private int calculateCheckSum(){
        int nCheckSum = 0;
        
        long nEndNodeBits = (m_nOSType << NUM_END_NODE_BITS) | (m_nEndNodeInfo);
        for( int i=0;i<8;i++ ){
            nCheckSum = nCheckSum + (int)(nEndNodeBits & FIVE_BIT_MASK);
            nEndNodeBits = nEndNodeBits >> NUM_DATE_BITS;
        }
          
        long nLicenseBits = (m_nSerialNo << NUM_RANDOM_BITS) | m_nRandomNo;
        nLicenseBits = (nLicenseBits << NUM_EXP_DAYS_BITS) | m_nExpDays;
        nLicenseBits = (nLicenseBits << NUM_LIC_VERSION_BITS) | m_nLicVersion;
        nLicenseBits = (nLicenseBits << NUM_LIC_TYPE_BITS) | m_nLicType;
        for( int i=0;i<10;i++ ){
            nCheckSum = nCheckSum + (int)(nLicenseBits & FIVE_BIT_MASK);
            nLicenseBits = nLicenseBits >> NUM_DATE_BITS;
        }
        
        return nCheckSum;
    }
    
    /**
     * Each call shifts the target left and appends the next low bits of a key set, so bits read
     * first become the most significant. This order must mirror key creation exactly; moving or
     * resizing any step scrambles every field after it. Set 2 yields 50 bits: serial 27, expDays
     * 7, checksum 6, random 5, version 3, type 2. Set 1 yields 50 bits: end-node 38, random 6,
     * checksum 4, OS 2.
     */
    private void decodeKey(){
        
        resetFields();
        
        // BEGIN UNDOING ORDERED KEY SET 2
        long nExpDays = 0;
        
        nExpDays = unOrKeySet2(nExpDays, 2, TWO_BIT_MASK);
        m_nCheckSum = unOrKeySet2(m_nCheckSum,  1, ONE_BIT_MASK );
        m_nRandomNo = unOrKeySet2(m_nRandomNo, 1, ONE_BIT_MASK);
        nExpDays = unOrKeySet2(nExpDays, 1, ONE_BIT_MASK);
        nExpDays = unOrKeySet2(nExpDays, 3, THREE_BIT_MASK);
        m_nRandomNo = unOrKeySet2(m_nRandomNo, 1, ONE_BIT_MASK);
        nExpDays = unOrKeySet2(nExpDays, 1, ONE_BIT_MASK);
        m_nLicType = unOrKeySet2(m_nLicType, 1, ONE_BIT_MASK);
        m_nCheckSum = unOrKeySet2(m_nCheckSum, 1, ONE_BIT_MASK);
        m_nLicVersion = unOrKeySet2(m_nLicVersion, 1, ONE_BIT_MASK);
        m_nSerialNo = unOrKeySet2(m_nSerialNo, 1, ONE_BIT_MASK);
        m_nLicType = unOrKeySet2(m_nLicType, 1, ONE_BIT_MASK);
        m_nLicVersion = unOrKeySet2(m_nLicVersion, 2, TWO_BIT_MASK);
        m_nCheckSum = unOrKeySet2(m_nCheckSum, 1, ONE_BIT_MASK);
        
        m_nSerialNo = unOrKeySet2(m_nSerialNo, 2, TWO_BIT_MASK);
        m_nExpDays = nExpDays;
        
        // INNER LOOP IN CREATION
        for (int nX = 0; nX < 3; nX++) {
            m_nSerialNo = unOrKeySet2(m_nSerialNo, 2, TWO_BIT_MASK);
            m_nRandomNo = unOrKeySet2(m_nRandomNo, 1, ONE_BIT_MASK);
            m_nSerialNo = unOrKeySet2(m_nSerialNo, 2, TWO_BIT_MASK);
            m_nSerialNo = unOrKeySet2(m_nSerialNo, 2, TWO_BIT_MASK);
            m_nCheckSum = unOrKeySet2(m_nCheckSum, 1, ONE_BIT_MASK);
            m_nSerialNo = unOrKeySet2(m_nSerialNo, 2, TWO_BIT_MASK);
        }
        
        
        // BEGIN UNDOING ORDERED KEY SET 1
        
        m_nOSType = unOrKeySet1(m_nOSType, 1, ONE_BIT_MASK);
        m_nRandomNo = unOrKeySet1(m_nRandomNo, 1, ONE_BIT_MASK);
        m_nOSType = unOrKeySet1(m_nOSType, 1, ONE_BIT_MASK);
        m_nEndNodeInfo = unOrKeySet1(m_nEndNodeInfo, 4, FOUR_BIT_MASK);
        m_nRandomNo = unOrKeySet1(m_nRandomNo, 1, ONE_BIT_MASK);
        m_nEndNodeInfo = unOrKeySet1(m_nEndNodeInfo, 2, TWO_BIT_MASK);
        
        // INNER LOOP IN CREATION
        for (int nX = 0; nX < 4; nX++) {
            m_nEndNodeInfo = unOrKeySet1(m_nEndNodeInfo, 1, ONE_BIT_MASK);
            m_nCheckSum = unOrKeySet1(m_nCheckSum, 1, ONE_BIT_MASK);
            m_nEndNodeInfo = unOrKeySet1(m_nEndNodeInfo, 3, THREE_BIT_MASK);
            m_nEndNodeInfo = unOrKeySet1(m_nEndNodeInfo, 2, TWO_BIT_MASK);
            m_nRandomNo = unOrKeySet1(m_nRandomNo, 1, ONE_BIT_MASK);
            m_nEndNodeInfo = unOrKeySet1(m_nEndNodeInfo, 2, TWO_BIT_MASK);
        }
        
        
        // fill remaining fields
        
        
        
        int nLongTwentyBits = (int)(m_nSerialNo & TWENTY_BIT_MASK);
        // The low 20 bits are the serial number part and bits 20..26 are the 7-bit product id.
        int nLongSevenBits = (int)((m_nSerialNo >> 20) & SEVEN_BIT_MASK);
        
        // For types 0 and 1, the low 20 bits hold the expiry: year in bits 0..6, day in 7..11,
        // month in 12..15. For example, (3<<12)|(15<<7)|30 gives year 2025, day 15, month 3.
        if( m_nLicType == 1 || m_nLicType == 0 ){
            m_nExpYear = nLongTwentyBits & ((1<<NUM_YEAR_BITS)-1);
            nLongTwentyBits = nLongTwentyBits >> NUM_YEAR_BITS;
            m_nExpDate = nLongTwentyBits & ((1<<NUM_DATE_BITS)-1);
            nLongTwentyBits = nLongTwentyBits >> NUM_DATE_BITS;
            m_nExpMonth = nLongTwentyBits & ((1<<NUM_MONTH_BITS)-1);
        }
        
        // For example, product id 23 with number 4521 pads to "0000004521" and keeps the last six
        // digits, giving "23-004521".
        if( m_nLicType == 0 ) // Evaluation License
            m_szSerialNo = String.valueOf(nLongSevenBits).concat("-000000");
        else if ( m_nLicType == 1 )
            m_szSerialNo = String.valueOf(nLongSevenBits).concat("-000001");
        else {
            // Regular license
            String szSerialNo = "000000";
            szSerialNo = szSerialNo.concat(String.valueOf(nLongTwentyBits));
            int nPadLength = szSerialNo.length();
            szSerialNo = szSerialNo.substring(nPadLength-6, nPadLength);
            m_szSerialNo = String.valueOf(new StringBuffer(String.valueOf(nLongSevenBits)).append("-").append(szSerialNo));
        }
        
        
    }
    
    /**
     * Takes the low bits of m_nKeySet1 selected by nMask, consumes nShiftBits of it, and appends
     * them below nLong. For example, nLong 1 with key set bits ...01, shift 2 and mask 3 returns 5
     * (binary 101).
     */
    private long unOrKeySet1(long nLong, int nShiftBits, long nMask) {
        long nKeySet1AndMask = (m_nKeySet1 & nMask);
        m_nKeySet1 = m_nKeySet1 >> nShiftBits;
        nLong = (nLong << nShiftBits);
        return nLong | nKeySet1AndMask;
    }
    
    /**
     * Same as unOrKeySet1 but consumes m_nKeySet2; the mask must cover exactly nShiftBits bits, or
     * bits are lost or duplicated.
     */
    private long unOrKeySet2(long nLong, int nShiftBits, long nMask) {
        long nKeySet2AndMask = (m_nKeySet2 & nMask);
        m_nKeySet2 = m_nKeySet2 >> nShiftBits;
        nLong = (nLong << nShiftBits);
        return nLong | nKeySet2AndMask;
    }
    
    /**
     * Reads indexes 0..19, so a shorter key throws StringIndexOutOfBoundsException; setKey checks
     * the length first.
     */
    public void decryptKey(String szKey){
        // even-position characters form key set 1, odd-position characters key set 2
        String szKeySet1 = new String();
        String szKeySet2 = new String();
        String szSegment = new String();
        for (int i=0; i<10; i++) {
            szSegment = "".concat(String.valueOf(szKey.charAt(i * 2)));
            szKeySet1 = szKeySet1.concat(String.valueOf(szSegment));
            szKeySet2 = szKeySet2.concat(String.valueOf("".concat(String.valueOf(szKey.charAt(i * 2 + 1)))));
        }
        m_nKeySet1 = this.decrypt(szKeySet1);
        m_nKeySet2 = this.decrypt(szKeySet2);
        
    }
    
    /**
     * Walks the string from the last character to the first, so the first character lands in the
     * lowest 5 bits. Ten characters fill 50 bits. For example, "B2" gives 24 for '2', shifted to
     * 768, then OR 1 for 'B', which is 769.
     */
    public long decrypt(String sz) {
        
        long nLong = 0;
        
        int nCharVal;

        for (int i = sz.length()-1; i > -1; i--) {
            char c = sz.charAt(i);
            if ((c >= 0x41) && (c <= 0x5a))       // letters A - Z minus I and O
                {
                nCharVal = c;
                nCharVal -= 0x41;
                if (nCharVal > 7)
                    nCharVal--;
                if (nCharVal > 13)
                    nCharVal--;
                }
            else if ((c >= 0x32) && (c <= 0x39))  // numbers 2 - 9
                {
                // Digits 2..9 map to 24..31, completing the 32-value alphabet.
                Character chr = new Character(c);
                nCharVal = (chr.getNumericValue((sz.charAt(i))));
                nCharVal += 0x16;
                }
            else
                nCharVal = 0;

            nLong |= nCharVal;

            if (i == 0)
                break;

            nLong = (nLong << 5);
        }
        return nLong;
        
    }
    
    
    public boolean isValid(){
        return m_bIsValid;
    }
    
    /**
     * Exceptions are swallowed, so any failure, including a missing argument, ends with no file
     * and no message.
     */
    public static void main(String[] args) {
        LicValidator lic_validator = new LicValidator();
        
        try{
            
            String[] szArgs = lic_validator.parseArgs(args);
            if(lic_validator.isValidFields(szArgs) != true )
                return;
            
            if( isValid( szArgs[0] ) == true ){
                PrintWriter pw = new PrintWriter(new FileOutputStream(szArgs[1]));
                pw.println("Correct");
                pw.close();
            }
            
        }catch(Exception ee){
        }
        
    }
    
    public static License generateLicense(String szKey){
        LicValidator validator = new LicValidator();
        return getLicenseObject(szKey,new Date());
        
    }
    
    public static License generateLicense(String szKey, Date dateToUse){
        LicValidator validator = new LicValidator();
        return getLicenseObject(szKey,dateToUse);
        
    }
    
    /**
     * Decodes into a fresh instance, so an undecodable key still yields a License with isValid
     * false rather than an exception.
     */
    public static License getLicenseObject(String szKey,Date dateToUse){
        
        LicValidator validator = new LicValidator();
        
        License licObject = new License();
        
        
        if( szKey.equals(DEFAULT_EVAL_KEY) ){
            
            licObject.setKey(szKey);
            Calendar cal = new GregorianCalendar();
            cal.setTime(dateToUse);
            // Calendar rolls an overflowing day into later months; for example, Jan 10 plus 60
            // days becomes Mar 11 in a non-leap year.
            cal.set(Calendar.DATE, cal.get(Calendar.DATE)+DEFAULT_EVAL_PERIOD);
            licObject.setExpirationDate(cal.getTime());
            licObject.setTypeId(0);
            // The fresh validator was never given a key, so the version here is 0.
            licObject.setVersion("".concat(String.valueOf(validator.getLicenseVersion())));
            licObject.setIsValid(true);
            licObject.setSerialNumber(EVAL_SERIALNUMBER);
            
        }
        else{
            
            validator.setKey(szKey);
            
            licObject.setKey(szKey);
            licObject.setExpirationDate(validator.getDate());
            licObject.setTypeId(validator.getLicenseType());
            licObject.setVersion("".concat(String.valueOf(validator.getLicenseVersion())));
            licObject.setIsValid(validator.isValid());
            licObject.setSerialNumber(validator.getSerialNo());
            
        }
        return licObject;
        
    }
    
    public static boolean isValid(String szKey){
        LicValidator validator = new LicValidator();
        
        return validator.isValidLicense(szKey,new Date());
    }
    
    public static boolean isValid(String szKey,Date dateToUse){
        LicValidator validator = new LicValidator();
        
        return validator.isValidLicense(szKey,dateToUse);
    }
    
    /**
     * Decodes into a separate instance, so this object's fields are unchanged. The evaluation key
     * passes regardless of date, and types 2 and 3 skip the expiry check.
     */
    public boolean isValidLicense(String szKey,Date dateToUse){
        if( szKey.equals(DEFAULT_EVAL_KEY) )
            return true ;
        
        LicValidator validator = new LicValidator();
        validator.setKey(szKey);
        if( validator.getLicenseType() == 2 || validator.getLicenseType() == 3)
            return validator.isValid();
        
        if( dateToUse.after(validator.getDate()) )
            return false;
        
        return validator.isValid();
        
    }
    
    /**
     * Only type 0 is date-checked: the expiry must be 1..60 days after dateToUse. So 60 passes,
     * while 0 or 61 fail; every other type passes.
     */
    public static boolean isLicenseObjectValid(License licenseObj,Date dateToUse){
        
        if( licenseObj.getTypeId() == 0 ){
            int days = getNumDaysBetween(dateToUse, licenseObj.getExpirationDate());
            if( days <= 0 || days > DEFAULT_EVAL_PERIOD )
                return false;
            else
                return true;
        }
        
        return true;
    }
    
    /**
     * Counts 365 days per year boundary plus one per leap year from date1's year up to, but not
     * including, date2's. For example, Dec 31 2024 (day 366) to Jan 1 2025 gives (365-366)+1+1 =
     * 1. It returns 0 when date2 is in an earlier year, and a negative number when date2 is
     * earlier in the same year.
     */
    public static int getNumDaysBetween(Date date1, Date date2) {
        GregorianCalendar calendar1 = new GregorianCalendar();
        calendar1.setTime(date1);
        Calendar cal2 = new GregorianCalendar();
        cal2.setTime(date2);
        int nNumDays = 0;
        int nDayOfYear2 = cal2.get(Calendar.DAY_OF_YEAR);
        int nDayOfYear1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int nYearDifference = cal2.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR);
        if (nYearDifference == 0)
            nNumDays = nDayOfYear2 - nDayOfYear1;
        else if (nYearDifference > 0) {
            nNumDays = (365 - nDayOfYear1) + nDayOfYear2;
            if (nYearDifference > 1)
                nNumDays += (nYearDifference - 1) * 365;
            for (int nYear = calendar1.get(Calendar.YEAR); nYear < cal2.get(Calendar.YEAR); nYear++)
                if (calendar1.isLeapYear(nYear))
                    nNumDays++;
        }
        return nNumDays;
    }
    
    /**
     * Slot 0 receives the key and slot 1 the path; an absent flag leaves its slot null. A flag
     * with no following value throws, so the catch prints usage and exits with status 0.
     */
    protected String []parseArgs(String args[]){
        String []returnArgs =  new String[2];
        try{
            for(int i=0;i<args.length;i++){
                
                String arg = args[i];
                
                if(arg.equalsIgnoreCase("-path")){
                    i++;returnArgs[1] = args[i];
                }else if( arg.equalsIgnoreCase("-licKey") ){
                    i++;returnArgs[0] = args[i];
                }
                
            }
            
        }catch(Exception e){
            System.out.println("Error with arguments");
            printUsage();
            System.exit(0);
        }
        return returnArgs;
    }
    
    /**
     * The path is checked before the key, and usage is printed only for a bad path.
     */
    public boolean isValidFields(String[] szArgs){
        
        if( szArgs[1].trim().length() < 1 ){
            System.out.println("Path invalid");
            printUsage();
            return false;
        }else if( szArgs[0].trim().length() < 1 ){
            System.out.println("No serial no entered");
            return false;
            
        }
        return true;
    }
    
    /**
     * Order matters: a zero checksum or bad characters reset every decoded number. A wrong prefix
     * leaves the decoded fields but invalid. Only a matching checksum sets m_bIsValid.
     */
    public void setKey(String szKey){
        if( szKey.length() != 20 ){
            m_szKey = "";
            resetFields();
        }else{
            m_szKey = szKey;
            decryptKey(szKey);
            decodeKey();
            if( m_nCheckSum == 0  ){
                resetFields();
            }else if( !validLicCharacters(m_szKey) ){
                resetFields();
            }else if( !m_szSerialNo.startsWith(PRODUCTID) ){
                m_bIsValid = false;
            }else {
                if( m_nCheckSum == calculateCheckSum() )
                    m_bIsValid = true;
            }
        }
    }
    
    private boolean validLicCharacters(String szStr){
        
        
        for( int i=2; i<szStr.length(); i++ ){
            char chr = szStr.charAt(i);
            
            if( chr == 'I' || chr == 'O' )
                return false;
            
            boolean bFound = false;
            
            if( chr >= 0x41 && chr <= 0x5A )
                bFound = true;
            else if( chr >= 0x32 && chr <= 0x39 )
                bFound = true;
            
            if( !bFound )
                return bFound;
        }
        
        return true;
    }
    
    private void printUsage(){
        System.out.println("Usage: ");
        System.out.println("LicValidator -sno [serialno] -path [full path of file]");
        
    }
    
    public String toString(){
        String szRet = new String();
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("Serial No: ")).append(m_szSerialNo).append("\n"))));
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("End Node Info: ")).append(m_nEndNodeInfo).append("\n"))));
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("Random No: ")).append(m_nRandomNo).append("\n"))));
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("LicVersion: ")).append(m_nLicVersion).append("\n"))));
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("LicType: ")).append(m_nLicType).append("\n"))));
        
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set( (int)(CALENDAR_YEAR+m_nExpYear), (int)m_nExpMonth, (int)m_nExpDate);
        
        // Calendar.toString lists the calendar's internal fields rather than a formatted date.
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("Exp Date: ")).append(cal.toString()).append("\n"))));
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("OS: ")).append(m_nOSType).append("\n"))));
        szRet = szRet.concat(String.valueOf(String.valueOf((new StringBuffer("isValid: ")).append(m_bIsValid).append("\n"))));
        return szRet;
    }

    private long m_nOSType = 0;
    private long m_nLicVersion = 0;
    private long m_nLicType = 0;
    private long m_nExpDays = 0;
    private long m_nExpDate = 0;
    private long m_nExpMonth = 0;
    private long m_nExpYear = 0;
    private long m_nRandomNo = 0;
    private long m_nEndNodeInfo = 0;
    private long m_nCheckSum = 0;
    private long m_nSerialNo = 0;
    private String m_szSerialNo = new String();
    // ------ end product license encoded fields -----
    
    
    
    private String m_szKey = new String();
    /**
     * decodeKey consumes these by shifting right, so each decryptKey supports one decodeKey.
     */
    private long m_nKeySet1 = 0;
    private long m_nKeySet2 = 0;
    
    private boolean m_bIsValid = false;
    
}
