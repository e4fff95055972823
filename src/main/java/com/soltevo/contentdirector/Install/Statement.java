/*
 * Models one line of an .ini-style file as a name, a value, a comment, and a flag for whether an
 * '=' was present. toStatement parses a raw line into these fields, cleaning the value's path
 * separators through pathAnalyzer and psAn, and toLine rebuilds the text. pre_compare is the
 * shared first step of compareNames, compareValues and compareComments. Section uses those to pair
 * statements.
 */
package com.soltevo.contentdirector.Install;

import java.io.Serializable;

/* class Statement
   -    stores <name> = <value> statements and comments.
*/
class Statement implements Serializable
    {
        private String Value, Name, lineComment=null;
	private int Type;
        /**
         * This bit in Type is set by toStatement when the line held '='. toLine prints the
         * separator and value only when it is set.
         */
        private static final int EQUAL_SIGN=1;

        public Statement ()
            {
                Value=Name=null; Type = 0;
            }
        public boolean isEmpty ()
            {
                return (Name==null && Value==null && lineComment==null);
            }
	public void setName (String name)
	    {
		Name=name;
	    }
	public void setValue(String value)
	    {
		Value=value;
	    }
	public void setComment(String s1)
	    {
		lineComment=s1;
	    }
	public String getName ()
	    {
		return Name;
	    }
	public String getValue ()
	    {
		return Value;
	    }
	public String getComment ()
	    {
		return lineComment;
	    }
	
        public String toLine ()
            {String line=null, separ="", comsep="", comm=null, Name1="", Value1="", comm1="";
                // A blank line parsed by toStatement still has Name "", so it is not empty and
                // comes back as "".
                if(isEmpty()){
                    return null;
                };
                if(Name != null){
                    Name1 = Name;
                    separ = "=";
                };
                if(Value != null){
                    Value1 = Value;
                };
                if(lineComment != null ){
                    comm = lineComment;
                    comm1 = new StringBuffer(comsep).append(comm).toString();
                };
                if(((Type)&EQUAL_SIGN) != 0 ){
                    line = new StringBuffer(Name1).append(separ).append(Value1).append(comm1).toString();
                }
                else{
                    line = new StringBuffer(Name1).append(comm1).toString();
                };
                return line;
            }
	
	/**
	 * Walks pst at each ch. When basl is true, a ch at the start of the remaining text is dropped.
	 * When it is false, a leading ch is kept and the flag turns true for the rest; a ch reached
	 * after other text is kept and leaves the flag as it was. So with the flag true "b//c" gives
	 * "b/c", but with it false "a//b" stays "a//b".
	 */
	private String psAn(String pst, int ch, boolean basl)
	    {int pos, ps1=0, len;
	    String pst1, pst2 = "";
	    boolean bsl = basl;
		pos = pst.indexOf(ch);
		if(pos != -1){
			len = pst.length();
			if(pos == ps1){
				if(!bsl) {
					pst2 = pst.substring(ps1, ps1 + 1);
					bsl = true;
				};
				ps1++; 	
			}	
			else{
				pst2 = pst.substring(ps1, pos+1);
				ps1 = pos+1;
			};
			pst1 = new StringBuffer(pst2).append(psAn(pst.substring(ps1,len), ch, bsl)).toString();			
		}
		else {
			return pst;
		};
		return pst1;
	};
	public String pathAnalyzer(String pst){
		int ps1 = 0;
		String pst0 = "", pst1, pst2 = "";
		boolean slash = true;
		ps1 = pst.length();

		// Values of two characters or fewer are returned as they are. Longer ones keep their first
		// two characters untouched, and only the rest is cleaned.
		if (ps1  > 2) { 
			pst0 = new StringBuffer(pst0).append(pst.substring(0,2)).toString();	
			pst2 = new StringBuffer(pst2).append(pst.substring(2,ps1)).toString();
			// The flag for the '/' pass is whether the second character is '/'. For example,
			// "a//b//c" splits into prefix "a/" and rest "/b//c"; with the flag true the rest
			// becomes "b/c", giving "a/b/c".
			if(pst.charAt(1) == '/') {
       				slash = true;
			}
     			else {
       				slash = false;
       			};
			pst1 = psAn(pst2, '/', slash);
       			// The backslash pass starts from its own flag, set the same way from the second
       			// character. The flag reached in the '/' pass is not carried over.
       			if(pst.charAt(1) == '\\') {
       				slash = true;
       			}
       			else {
       				slash = false;
       			};	
			pst0 = new StringBuffer(pst0).append(psAn(pst1, '\\', slash)).toString();
		}
		else {
			return pst;
		};
		return pst0;
	};
        public Statement toStatement (String srcline)
	    {
		int numb;
		String line = srcline;
		// A section header yields null and leaves the fields untouched.
		if (line.startsWith("[", 0) &&
		     line.indexOf("]") != -1) {
			return null;
		};

		// Lines starting with ';' or '#' are kept whole as the comment, with no name or value.
		if (line.startsWith(";", 0) ||
		    line.startsWith("#", 0)){
			lineComment = line.substring(0);
		}
		else{
			numb = line.indexOf('=');
			 /* checks for only name (without '=' and value) */
			if(numb != -1){
				Type |= EQUAL_SIGN;
				// Splits at the first '=' without trimming. For example, "key = a=b" gives Name
				// "key " and Value " a=b", which path cleaning leaves unchanged.
				Name = line.substring(0, numb);
				Value = pathAnalyzer(line.substring(numb+1, line.length()));
			}
			else{
				// With no '=', the whole line is the name and Type gets no EQUAL_SIGN bit, so
				// toLine prints the name alone.
				Name = line.substring(0, line.length());
			};
		};
		return this;
	    }
        /**
         * The emptiness check does not trim, so "  " counts as present. The return value -2 tells
         * the caller to compare the texts itself.
         */
        public static int pre_compare (String s1, String s2)
            {boolean s1IsNull=false;

                if( s1 == null || s1.length() == 0 ){
                    s1IsNull=true;
                };
                if(s2 == null || s2.length() == 0){
                    if(s1IsNull){
                        return 0;
                    }
                    else{
                        return 1;
                    }
                };
                if(s1IsNull){
                    return -1;
                };
                return -2;
            }
        public int compareNames (Statement st)
            {int ret_code;

                ret_code = pre_compare(Name, st.Name);
                if(ret_code == -2){
                    ret_code = Name.trim().compareToIgnoreCase(st.Name.trim());
                }
                else{
                    // When both names are empty, as with two comment lines, this falls back to
                    // comparing comments, so equal comments count as equal names.
                    if(ret_code == 0){
                        ret_code = compareComments(st);
                    };
                };
                return ret_code;
            }
        public int compareValues (Statement st)
            {int ret_code;

                ret_code = pre_compare(Value, st.Value);
                if(ret_code == -2){
                    // Unlike names and comments, values compare case-sensitively, though still
                    // trimmed.
                    ret_code = Value.trim().compareTo(st.Value.trim());
                };
                return ret_code;
            }
        public int compareComments (Statement st)
            {int ret_code;

                ret_code = pre_compare(lineComment, st.lineComment);
                if(ret_code == -2){
                    ret_code = lineComment.trim().compareToIgnoreCase(st.lineComment.trim());
                };
                return ret_code;
            }
        public boolean isIdentical (Statement st)
            {
                return (compareNames(st)==0
                        && compareValues(st)==0);
            }
        /**
         * This overloads rather than overrides equals(Object), so LinkedList.indexOf does not use
         * it. It checks names only, while isIdentical also checks values.
         */
        public boolean equals (Statement st)
            {
                return (compareNames(st)==0);
            }
    }
