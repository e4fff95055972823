package com.soltevo.contentdirector.util;

import com.soltevo.contentdirector.Naming.NamespaceFactory;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

import java.io.File;
import java.util.StringTokenizer;

public class StringUtils {

    public static final String NOTNUM = " is not a integer number";
    public static final String NOTALPNUM = " is not alphanumeric";

    /**
	 * <pre>
	 * Matches pattern string to a text string. Pattern
	 * string mainly contains of asterisk (*) patterns
	 * (like *abc*,c*). etc. '?' matches any single character
	 * and '|' separates alternative patterns. returns true if <code>
	 * text</code>
	 * matches <code>pattern</code>
	 * @param String
	 *            pattern , as pattern string with * 
     * @param String
     *            text      The string to be matched with pattern 
     * @return  boolean    true if <code>text</code>
     *                      matches <code>pattern</code>
	 * </pre>
     */	
    public static boolean match(String pattern, String text) {

        int i = 0;

        while (true) {

            // Each alternative restarts at the beginning of the text.
            int j = 0;

            while (true) {

                boolean textEnd = j >= text.length();
                // A '|' ends the current alternative just as the end of the pattern does.
                boolean patternEnd = (i >= pattern.length()) || (pattern.charAt(i) == '|');

                // reached end of both pattern and text
                if (textEnd && patternEnd) {
                    return true;
                }

                // reached end of the pattern, or of the text where no star follows
                if (patternEnd || (textEnd && pattern.charAt(i) != '*')) {
                    break;
                }

                // matching check
                if (pattern.charAt(i) != '?') {
                    if (pattern.charAt(i) == '*') {
                        i++;
                        // The star is tried against every suffix of the remaining text, longest
                        // skip last: ii runs from the text end back to j, so e.g. "a*c" on "abc"
                        // tries "" then "c" and matches.
                        int altEnd = pattern.indexOf('|', i);
                        if (altEnd == -1) {
                            altEnd = pattern.length();
                        }
                        for (int ii = text.length(); ii >= j; ii--) {
                            // The recursive call gets only the rest of the current alternative,
                            // so a later alternative cannot satisfy the star branch.
                            if (match(pattern.substring(i, altEnd), text.substring(ii))) {
                                return true;
                            }
                        }
                        // If no suffix matches, this alternative fails and the scan moves to the
                        // next '|'.
                        break;
                    }
                    if (pattern.charAt(i) != text.charAt(j)) {
                        break;
                    }
                }
                i++;
                j++;
            }

            // try for the next pattern
            i = pattern.indexOf('|', i);
            if (i == -1) {
                return false;
            }
            i++;
        }
    }
    
    /**
     * Case is ignored through the (?i) modifier, so the pattern itself is not lowercased; a null
     * s2 throws.
     */
    public static boolean matchStringsIgnoreCase(String s1,String s2) {
    	return matchStrings("(?i)" + s1, 
    			s2.toLowerCase());
    }

    public static boolean matchStrings(String s1,String s2) {
        boolean matched = false;
        Pattern pattern = null;
        PatternMatcherInput input = new PatternMatcherInput( s2 );
        PatternCompiler compiler = new Perl5Compiler();
        PatternMatcher matcher = new Perl5Matcher();
        try {
            pattern = compiler.compile(s1 );
        }
        catch(MalformedPatternException e) {
            // This should only ever happen if we have a bug in our code or
            // we have an unexpected source input. Since it does no good
            // to throw an exception in the interim, we simply log it here
            // and abort the attempt to find a match.
            System.err.println("Bad pattern.");
            System.err.println(e.getMessage());
            // A pattern that does not compile is reported on stderr and counts as no match.
            return false;
        }
        // Any match anywhere in s2 is enough; the loop just walks all matches and keeps matched
        // true.
        while(matcher.contains(input, pattern)) {
            matcher.getMatch();
            matched=true;
        }
        if(!matched) {
            matched=false;
        }
        return matched;
    }
    
    public static boolean validateRegEx(String s1) {
        PatternCompiler compiler = new Perl5Compiler();
        try {
            compiler.compile(s1 );
        }
        catch(MalformedPatternException e) {
        	System.err.println("Input String "+s1+" has a bad Perl5Reg Ex pattern");
            System.err.println(e.getMessage());
            return false;
        }
    	return true;
    }
    
    public static int[] separateValueField(String inVal, String tokens) {
    	StringTokenizer st = new StringTokenizer(inVal,tokens);
    	// countTokens is never negative, so the array length is always the token count and may be
    	// zero.
    	int[] retArray = new int[st.countTokens()>=0?st.countTokens():1];
    	int idx=0;
    	while (st.hasMoreTokens()) {
    		String valStr = st.nextToken();
    	   	try {
    	   	    // Tokens that are not integers are skipped without advancing idx, so trailing
    	   	    // slots stay 0; "1,x,3" with "," gives [1,3,0].
    	   	    retArray[idx] = Integer.parseInt(valStr); 
    	   	    idx++; 
    	   	} catch (NumberFormatException nfe) {
 	    	}
    	}
    	return retArray;
    }
    
    public static String replaceString(String replaceString,
            String findStr, String replaceStr) {
        int sSize = findStr.length();
        // Only the first occurrence is replaced.
        int index = replaceString.indexOf(findStr);
        if(index == -1)
            return replaceString;
        else {
            String partOne = replaceString.substring(0,index);
            String partThr = replaceString.substring(index + sSize);
            String partAns = partOne + replaceStr + partThr;
            return partAns;
        }
    }

    public static boolean isStringAlphaNum(String ip) {
        if(ip == null)
            return false;
        for(int idx=0, length=ip.length();idx < length; idx++) {
            char letter = ip.charAt(idx);
            if(!(Character.isLetterOrDigit(letter)))
                return false;
        }
        return true;
    }

    public static boolean isStringAlphaNumSpaceAllowed(String ip) {
        if(ip == null)
            return false;
        for(int idx=0,length=ip.length();idx < length;  idx++) {
            char letter = ip.charAt(idx);
            // Letters, digits and whitespace, ordinary spaces included, pass the check.
            if ((!Character.isLetterOrDigit(letter)) &&
                            (!Character.isWhitespace(letter)))
                return false;
        }
        return true;
    }

    public static boolean isAlphaNumDotAllowed(String ip) {
        if(ip == null){
            return false;
        }
        for(int idx=0,length=ip.length();idx < length;  idx++) {
            char letter = ip.charAt(idx);
            if ((!Character.isLetterOrDigit(letter)) &&
                    (!Character.isWhitespace(letter)) &&
                    (letter != '.'))
                return false;
        }
        return true;
    }

    public static boolean IsPositiveInteger(String ip){
        if(ip == null)
            return false;
        // A leading '-' is rejected before parsing, and zero is rejected after it; "+5" still
        // parses as positive.
        if(ip.startsWith("-")) {
            return false;
        }
        try {
            int ans = Integer.parseInt(ip);
            if(ans==0)
                return false;
        } catch(Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isRealNumber(String ip){
        Double dblNum = null;
        if(ip == null)
            return false;
        try {
            // Any string Double accepts passes, including "NaN", "Infinity" and forms like "1e3".
            dblNum = new Double(ip);
        } catch(Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isValidFileSyntax(String ffName) {
        char c = File.separatorChar;
        if(ffName == null){
            return false;
        }
        for(int idx=0,length = ffName.length();idx < length;  idx++) {
            char letter = ffName.charAt(idx);
            // Only the platform's own separator is allowed here, unlike isValidResorceFileSyntax,
            // which takes both slashes and '*'.
            if ((!Character.isLetterOrDigit(letter)) &&(letter!='.') &&
                    (letter != c) && (letter != '-') &&
                    (letter != ':' && (letter != '_')))
                return false;
        }
        return true;
    }

    public static boolean isValidResorceFileSyntax(String ffName) {
        if(ffName == null){
            return false;
        }
        char c = '\\';
        char c1 = '/';
        for(int idx=0,length = ffName.length();idx < length;  idx++) {
            char letter = ffName.charAt(idx);
            if ((!Character.isLetterOrDigit(letter)) &&
                    (letter!='.') &&
                    (letter != c) &&
                    (letter != '-') && (letter != '*') &&
                    (letter != c1) &&
                    (letter != ':' && (letter != '_')))
                return false;
        }
        return true;
    }

    public static String replaceAllOccurance(String replaceString, String findStr, String replaceStr) {
        int index=0;
        int sSize = findStr.length();
        int rSize = replaceStr.length();
        while (true) {
            // The search resumes after the inserted text, so a replacement containing findStr is
            // not re-replaced; "aa" with "a"->"ab" gives "abab".
            index = replaceString.indexOf(findStr,index);
        if(index == -1)
            return replaceString;
        else {
            // index is moved past the replacement first, and the substrings subtract rSize back to
            // recover the match start.
            index = index+rSize;
            String partOne = replaceString.substring(0,index-rSize);
            String partThr = replaceString.substring(index+sSize-rSize);
            replaceString = partOne + replaceStr + partThr;
        }
        }
    }
    
    public static String translateEnvVar(String varName, String value) {
    	String  varValue = null;
    	try {
        // Any failure looking up the property is treated as an unresolved name.
        varValue = NamespaceFactory.getNamespace().getProperty(varName);
    	}
    	catch(Exception e) {
    		varValue = null;
    	}
    	String concatVal=null;
    	// translate only if we can resolve the variable name
    	if(varValue != null) {
  	  	  // References are written as %name%; each occurrence is replaced by the property value.
  	  	  concatVal="%"+varName+"%";
  	  	  value = replaceAllOccurance(value, concatVal, varValue);
    	}
    	return value;
    }

}
