/*
 * Holds one bracketed section of an .ini-style file. toSection reads a header line such as [db]
 * into the name, and toLine writes it back. The section's Statement objects sit in a list used as
 * a queue: putStatement appends in file order and getStatement takes entries from the front. The
 * find methods look up a matching Statement. The by-name and by-comment ones also take the match
 * out of the list, so each stored entry can be claimed once.
 */
package com.soltevo.contentdirector.Install;

import java.io.Serializable;
import java.util.LinkedList;

/* class Section
   -	one [section] of an .ini file; holds the Statement objects
        that belong to it.
*/
class Section implements Serializable
    {
        private String   Name=null;
        private LinkedList stats = new LinkedList ();

        public Section ()
            {
	    }
	public Section toSection (String line1)
	    {
		int     gale=0, gacl=0;
		String line = line1;
		// The line is accepted only when '[' is its first character and a ']' follows somewhere.
		// For example, "[db] ;x" gives Name "db", while " [db]" returns null and leaves Name
		// unchanged.
		gale = line.indexOf('[', 0);
		gacl = line.indexOf(']', 0);
		if(gale == 0 && gacl != -1){
			Name=line.substring(gale+1, gacl);
			}
		else {
			return null;
			};
		return this;
	    }

        public int compareNames (Section sec)
            {int res;

                // pre_compare settles empty or null names: 0 if both are empty, 1 if only the
                // other's is, -1 if only this one's is. It returns -2 when both are present, and
                // the texts are then compared here, trimmed and ignoring case.
                res = Statement.pre_compare(Name, sec.Name);
                if(res == -2){
                    res = Name.trim().compareToIgnoreCase(sec.Name.trim());
		};
                return res;
            }
	public String toLine ()
	    {
		String line=null;
		if(Name==null || Name.length() == 0){
			return null;
			};
		line=new StringBuffer("[").append(Name).append("]").toString();
		return line;
	    }

        public void putStatement (Statement stat)
            {
                stats.addLast(stat);
            }
        public Statement getStatement ()
            {Statement stat=null;

                try{
                    // removeFirst throws on an empty list; that is caught so an empty section
                    // yields null.
                    stat = (Statement)stats.removeFirst();
                }catch(Exception e){
                    stat=null;
                };
                return stat;
            }


        /**
         * indexOf tests with equals(Object), which Statement does not override because its equals
         * takes a Statement. So this finds only the same instance, and it leaves that instance in
         * the list.
         */
        public Statement findStatement (Statement stat)
            {return( (stats.indexOf(stat) == -1)
                      ? null
                      : (Statement)stats.get(stats.indexOf(stat)) );
            }
        public Statement findStatementByName (Statement stat)
            {Statement pc=null;
             int pos=0;
                while(pos < stats.size()){
                    pc=(Statement)stats.get(pos++);
                    // A null element ends the scan early.
                    if(pc == null){
                        break;
                    };
                    if(pc.compareNames(stat) == 0){
                        // The match is removed as it is returned. compareNames also treats two
                        // nameless statements with equal comments as a match.
                        stats.remove(pc);
                        break;
                    };
                    pc=null;
                };
                return pc;
            }
	public Statement findStatementByComment (Statement stat)
	    {Statement pc=null;
	    int pos=0;
		while(pos < stats.size()){
                    pc=(Statement)stats.get(pos++);
                    if(pc == null){
                        break;
                    };
		    if(pc.compareComments(stat) == 0) {
			stats.remove(pc);
			break;
		    };
		    pc=null;
                };
		return pc;
	    }
    }
