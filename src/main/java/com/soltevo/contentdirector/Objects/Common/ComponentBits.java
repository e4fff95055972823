/*
 * Decides whether an event is enabled, per component and module, from a set of enable bits and a
 * level per module. The constructor clears all bits, marks every level as unset and reads a
 * fallback level. It then parses a configuration list into those tables through getModules.
 * getModule checks an event against the bit and against the module's own level, or the fallback
 * level when none was given.
 */
package com.soltevo.contentdirector.Objects.Common;

import com.soltevo.contentdirector.Constants.LoggingDefinitions;
import com.soltevo.contentdirector.Naming.NamespaceFactory;

import java.util.BitSet;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComponentBits {
	/**
	 * Components are indexed 0 to 32 and modules 0 to 31; both tables are sized from these
	 * constants.
	 */
	private static final int MAX_COMPONENTS = 33;
	private static final int MAX_MODULES = 32;
	private static final String CRLF = "\r\n";
	/**
	 * Marks a module with no level of its own, so getModule uses m_nLevel instead; toString also
	 * passes it as the event level.
	 */
	private static final int NOT_INITIALIZED = -2;
	/**
	 * A '#' after a component or module number is followed by a one-character level code that is
	 * looked up in LoggingDefinitions.levelStrMap.
	 */
	private static final int LEVEL_SEPARATOR = '#';
	
	public ComponentBits(String strComponentListProperty, String strDefaultComponentList, 
		String strFallbackLevelProperty, int nDefaultLevel) {
		m_ModuleBits = new BitSet[MAX_COMPONENTS];
		m_ModuleLevel = new int[MAX_COMPONENTS][MAX_MODULES];
		for (int i = 0; i < m_ModuleBits.length; i++) {
			m_ModuleBits[i] = new BitSet(MAX_MODULES);
		}
		for (int comp = 0; comp < MAX_COMPONENTS; comp++) {
			for (int module = 0; module < MAX_MODULES; module++) {
				m_ModuleLevel[comp][module] = NOT_INITIALIZED;
			}
		}
		// Any exception is only printed, leaving whatever was parsed so far in place and the rest
		// disabled.
		try {
			m_nLevel = NamespaceFactory.getNamespace().getIntProperty(strFallbackLevelProperty, nDefaultLevel);
			getModules(strComponentListProperty, strDefaultComponentList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Out-of-range components are silently ignored; nModule is not checked, and a negative value
	 * makes BitSet throw IndexOutOfBoundsException.
	 */
	public void setModule(int nComponent, int nModule, boolean bEnable) {
		if (nComponent < 0 || nComponent >= MAX_COMPONENTS) {
			return;
		}
		if (bEnable) {
			m_ModuleBits[nComponent].set(nModule);
		} else {
			m_ModuleBits[nComponent].clear(nModule);
		}
	}
	
	public void setAllModules(int nComponent, boolean bEnable) {
		for (int i = 0; i < MAX_MODULES; i++) {
			setModule(nComponent, i, bEnable);
		}
	}
	
	/**
	 * Enabled only when the bit is set and eventLevel is at most the effective level. For example,
	 * with module level 3, event level 2 passes and 4 fails. nModule must be 0 to 31, or the level
	 * lookup throws ArrayIndexOutOfBoundsException.
	 */
	public boolean getModule(int eventLevel, int nComponent, int nModule) {
		boolean enabled = false;
		if (nComponent >= 0 && nComponent < MAX_COMPONENTS) {
			int fallbackLevel = (m_ModuleLevel[nComponent][nModule] == NOT_INITIALIZED) ? getLevel() : m_ModuleLevel[nComponent][nModule];
			
			enabled = m_ModuleBits[nComponent].get(nModule) && (eventLevel <= fallbackLevel);
		}
		return enabled;
	}
	
	public int getLevel() {
		return m_nLevel;
	}
	
	public void setLevel(int nLevel) {
		m_nLevel = nLevel;
	}

	/** 
	 * Parses a list such as "5:0-31;8:4,10,19-23" into a table that maps
	 * each component number to a Vector of its module numbers. Entries are
	 * separated by ';', the component by ':', modules by ',' and ranges
	 * are written with '-'.
	 */
	public Hashtable getModules_old(String strPropName, String strDefaultList) {
		Vector vector = null;
		Hashtable table = new Hashtable();
		try {
			String moduleList = NamespaceFactory.getNamespace().getProperty(strPropName, strDefaultList);
			if (moduleList == null) {
				return table;
			}
			StringTokenizer items = new StringTokenizer(moduleList, ";");
			while (items.hasMoreTokens()) {
				StringTokenizer values = new StringTokenizer(items.nextToken(), ",");
				try {
					// nextToken(":") switches the tokenizer's delimiter, so the component is the
					// text before the first ':'.
					Integer intKey = new Integer(Integer.parseInt(values.nextToken(":")));
					Vector vectItems = new Vector();
					while (values.hasMoreTokens()) {
						String token = values.nextToken(",");
						int members[] = null;
						// After the delimiter switch the first module token still starts with ':',
						// for example ":0-31". Replacing it with '0' gives "00-31", which parses
						// as 0 to 31.
						token = token.replace(':', '0');
						if (token.indexOf("-") != -1) {
							int start = 0, end = 0;
							start = Integer.parseInt(token.substring(0,token.indexOf("-")));
							end = Integer.parseInt(token.substring(token.indexOf("-")+1));
							members = new int[end - start + 1];
							for (int i = 0; i < members.length; i++) {
								members[i] = start + i;
							}
						} else {
							members = new int[1];
							members[0] = Integer.parseInt(token);
						}
						for (int i = 0; i < members.length; i++) {
							// Add() automatically re-allocates space
							vectItems.add(new Integer(members[i]));
						}
					}
					table.put(intKey, vectItems);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		return table;
	}
	
	/**
	 * Unlike getModules_old, this writes straight into the bit and level tables. A null or empty
	 * property falls back to strDefaultList, and an empty default such as perf's enables nothing.
	 */
	public void getModules(String strPropName, String strDefaultList) {
		Vector vector = null;
		try {
			String moduleList = NamespaceFactory.getNamespace().getProperty(strPropName, strDefaultList);
			if (moduleList == null || moduleList.length() == 0) {
				moduleList = strDefaultList;
			}
			StringTokenizer items = new StringTokenizer(moduleList, ";");
			while (items.hasMoreTokens()) {
				StringTokenizer values = new StringTokenizer(items.nextToken(), ",");
				try {
					String strCompNum = values.nextToken(":");
					if (strCompNum != null) {
						strCompNum = strCompNum.trim();
					}
					int tmpIdx = -1;
					int nLevel = NOT_INITIALIZED;
					if ((tmpIdx = strCompNum.indexOf(LEVEL_SEPARATOR)) != -1) {
						// Only the single character after '#' is read; if '#' is last, substring
						// throws and the whole entry is skipped.
						nLevel = convertStrLevelToInt(strCompNum.substring(tmpIdx + 1, tmpIdx + 2));
						strCompNum = strCompNum.substring(0, tmpIdx).trim();
					}
					Integer intKey = new Integer(Integer.parseInt(strCompNum));
					// The component-wide level is written before the module list, so per-module
					// levels parsed below override it. A component number outside 0 to 32 throws
					// here and skips the entry.
					if (nLevel != NOT_INITIALIZED) {
						// Apply the component-wide level to all of its modules.
						for (int i = 0; i < MAX_MODULES; i++) {
							m_ModuleLevel[intKey.intValue()][i] = nLevel;
						}
					}
					int nComponent = intKey.intValue();
					//initialize module bits that was defined with this component
					for (int i = 0; i < MAX_MODULES; i++) {
					    setModule(nComponent, i, false);
					}    
					while (values.hasMoreTokens()) {
						// Same ':'-to-'0' trick as in getModules_old for the first module token.
						String strNums = values.nextToken(",").replace(':', '0');
						if (strNums != null) {
							strNums = strNums.trim();
						}

						nLevel = NOT_INITIALIZED;
						if ((tmpIdx = strNums.indexOf(LEVEL_SEPARATOR)) != -1) {
							nLevel = convertStrLevelToInt(strNums.substring(tmpIdx + 1, tmpIdx + 2));
							strNums = strNums.substring(0, tmpIdx).trim();
						}
						
						if (strNums.indexOf("-") != -1) {
							int start = 0, end = 0;
							String token = strNums.substring(0, strNums.indexOf("-")).trim();
							start = Integer.parseInt(token);
							token = strNums.substring(strNums.indexOf("-") + 1).trim();
							end = Integer.parseInt(token);
							// Ranges are clamped to 0 to 31, so "20-40" enables 20 to 31. A
							// reversed range such as "9-3" enables nothing.
							if (start < 0) {
								start = 0;
							}
							if (end >= MAX_MODULES) {
								end = MAX_MODULES - 1;
							}
							for (int i = start; i <= end; i++) {
								setModule(intKey.intValue(), i, true);
								if (nLevel != NOT_INITIALIZED) {
									m_ModuleLevel[intKey.intValue()][i] = nLevel;
								}
							}
						} else {
							int member = Integer.parseInt(strNums);
							// Single module numbers outside 0 to 31 are dropped without error.
							if ((member >= 0) && (member < MAX_MODULES)) {
								setModule(intKey.intValue(), member, true);
								if (nLevel != NOT_INITIALIZED) {
									m_ModuleLevel[intKey.intValue()][member] = nLevel;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		return;
	}
	
	/**
	 * A failed lookup returns NOT_INITIALIZED, so the module keeps using the fallback level.
	 */
	private int convertStrLevelToInt(String strLevel) {
		int nLevel = NOT_INITIALIZED;
		try {
			nLevel = LoggingDefinitions.levelStrMap.stringToInt(strLevel.toLowerCase());
		} catch (Exception e) {
			System.err.println(e);
			System.err.println("Cannot find module level = " + strLevel);
		}
		return nLevel;
	}
	
	/**
	 * Returns "u" for a module with no own level, and "?" when the lookup fails.
	 */
	private String convertIntLevelToString(int nLevel) {
		String strLevel = "?";
		try {
			if (nLevel == NOT_INITIALIZED) {
				strLevel = "u";
			} else {
				strLevel = LoggingDefinitions.levelStrMap.intToString(nLevel);
			}
		} catch (Exception e) {
			System.err.println(e);
			System.err.println("Cannot find module level = " + nLevel);
		}
		return strLevel;
	}
	
	public String toString() {
		String strOut = "";
		strOut += "Fallback level: " + m_nLevel + CRLF;
		for (int i = 0; i < MAX_COMPONENTS; i++) {
			boolean atLeastOne = false;
			boolean first = true;
			// With NOT_INITIALIZED as the event level, the level check passes whenever the
			// effective level is at least -2. This scan then mostly reflects the enable bits.
			for (int j = 0; (!atLeastOne) && (j < MAX_MODULES); j++) {
				atLeastOne = getModule(NOT_INITIALIZED, i, j);
			}
			if (atLeastOne) {
				strOut += "Component " + i + ": ";
				for (int j = 0; j < MAX_MODULES; j++) {
					if (getModule(NOT_INITIALIZED, i, j)) {
						if (first) {
							first = false;
						} else {
							strOut += ",";
						}
						// Each entry prints as module:level, for example "4:u" for module 4 with
						// no own level.
						strOut += j + ":" + convertIntLevelToString(m_ModuleLevel[i][j]);
					}
				}
				strOut += CRLF;
			}
		}
		return strOut;
	}
	
	// Data members
	private BitSet m_ModuleBits[] = null;
	/**
	 * The level per component and module, or NOT_INITIALIZED to defer to m_nLevel.
	 */
	private int m_ModuleLevel[][] = null;
	/**
	 * The fallback level, replaced in the constructor by the configured property or nDefaultLevel.
	 */
	private int m_nLevel = -1;
}
