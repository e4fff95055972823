/*
 * Maps short numeric string codes to tree-node icons that are loaded once from GIF resources
 * beside the class. A static initializer fills one shared map when the class loads, and every
 * instance reads that map, either with a code passed in or with the code it holds. Instances carry
 * only that code, so a node can keep its icon kind and fetch the image on demand with getIcon().
 */
package com.soltevo.contentdirector.Gui;

import java.util.HashMap;

import javax.swing.ImageIcon;

public class CMTreeImageIcons
{
	
	/**
	 * Shared by all instances and written only in the static block. Keys are the code strings
	 * below and values are ImageIcon objects; a code with no entry makes getIcon return null.
	 */
	protected static HashMap m_IconMap = new HashMap();
	/**
	 * Code used by the no-argument getIcon(). It starts empty, which matches no key, so that call
	 * yields null until a type is set.
	 */
	protected String m_szType = new String("");
	
	/**
	 * Codes fall in blocks of ten, one block per name family (BES, LDR, CCM and so on). They are
	 * built with new String, but HashMap lookups use equals, so a literal such as "0" finds the
	 * same entry.
	 */
	public static final String BESICON = new String("0");
	public static final String NOTBESICON = new String("1");
	public static final String OFFBESICON = new String("2");
	public static final String INIBESICON = new String("3");
	public static final String MAINTBESICON = new String("4");
	public static final String LICBESICON = new String("5");
	public static final String ERRBESICON = new String("6");
	
	public static final String LDRICON = new String("10");
	public static final String NOTLDRICON = new String("11");
	public static final String OFFLDRICON = new String("12");
	public static final String INILDRICON = new String("13");
	public static final String ERRLDRICON = new String("14");
	
	public static final String CCMICON = new String("20");
	public static final String NOTCCMICON = new String("21");
	public static final String OFFCCMICON = new String("22");
	public static final String INICCMICON = new String("23");
	
	public static final String GROUPICON = new String("30");
	public static final String NETSEGMENTICON = new String("31");
	public static final String VIRTUALSITEICON = new String("32");
	public static final String FILEICON = new String("33");
	public static final String FOLDEROPENICON = new String("34");
	public static final String FOLDERCLOSEDICON = new String("35");
	public static final String ENTIRENETWORK = new String("36");
	public static final String DRIVEICON = new String("37");
	public static final String MYCOMPUTERICON = new String("38");
	
	public static final String BALANCERICON = new String("40");
	public static final String URIICON = new String("41");
	public static final String FOLDERALIASICON = new String("42");
	public static final String PROXYDEVICON = new String("44");
	
	public static final String PROXYICON = new String("50");
	public static final String NOTPROXYICON = new String("51");
	public static final String OFFPROXYICON = new String("52");
	public static final String INIPROXYICON = new String("53");
	
	public static final String CACHEICON = new String("60");
	public static final String NOTCACHEICON = new String("61");
	public static final String OFFCACHEICON = new String("62");
	public static final String INICACHEICON = new String("63");
	public static final String ERRCACHEICON = new String("64");
	public static final String CACHELDRICON = new String("65");
	public static final String ERRCACHELDRICON = new String("66");
	
	public static final String UNOICON = new String("70");
	
	/**
	 * Runs once when the class loads, and each path is resolved relative to this class's package.
	 * If an image is missing, getResource returns null and the ImageIcon constructor throws, so
	 * the catch prints the error and every put after the failing one is skipped; codes from those
	 * later lines then return null.
	 */
	static
	{
		try
		{
			m_IconMap.put(BESICON,new ImageIcon(CMTreeImageIcons.class.getResource("images/bes.gif")));
			m_IconMap.put(NOTBESICON,new ImageIcon(CMTreeImageIcons.class.getResource("images/notbes.gif")));
			m_IconMap.put(OFFBESICON,new ImageIcon(CMTreeImageIcons.class.getResource("images/offbes.gif")));
			m_IconMap.put(INIBESICON,new ImageIcon(CMTreeImageIcons.class.getResource("images/besini.gif")));
			m_IconMap.put(MAINTBESICON,new ImageIcon(CMTreeImageIcons.class.getResource("images/maint.gif")));
			m_IconMap.put(LICBESICON,new ImageIcon(CMTreeImageIcons.class.getResource("images/nolic.gif")));
			m_IconMap.put(ERRBESICON,new ImageIcon(CMTreeImageIcons.class.getResource("images/errbes.gif")));
			
			
			m_IconMap.put(LDRICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/ldr.gif")));
			m_IconMap.put(NOTLDRICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/notldr.gif")));
			m_IconMap.put(OFFLDRICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/offldr.gif")));
			m_IconMap.put(INILDRICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/ldrini.gif")));
			m_IconMap.put(ERRLDRICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/errldr.gif")));
			
			m_IconMap.put(CCMICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/ccm.gif")));
			m_IconMap.put(NOTCCMICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/notccm.gif")));
			m_IconMap.put(OFFCCMICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/offccm.gif")));
			m_IconMap.put(INICCMICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/ccmini.gif")));
			
			m_IconMap.put(GROUPICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/group.gif")));
			m_IconMap.put(NETSEGMENTICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/segment.gif")));
			m_IconMap.put(VIRTUALSITEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/vsite.gif")));
			m_IconMap.put(FILEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/file.gif")));
			m_IconMap.put(FOLDEROPENICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/foldopen.gif")));
			m_IconMap.put(FOLDERCLOSEDICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/foldclose.gif")));
			m_IconMap.put(DRIVEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/drive.gif")));
			m_IconMap.put(ENTIRENETWORK, new ImageIcon(CMTreeImageIcons.class.getResource("images/entire.gif")));
			m_IconMap.put(MYCOMPUTERICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/mycomputer.gif")));
			
			m_IconMap.put(BALANCERICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/balancer.gif")));
			// Uses the same GIF as VIRTUALSITEICON, so URI nodes and virtual-site nodes show the
			// same picture.
			m_IconMap.put(URIICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/vsite.gif")));
			m_IconMap.put(FOLDERALIASICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/foldalias.gif")));

			m_IconMap.put(PROXYICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/proxy.gif")));
			m_IconMap.put(PROXYDEVICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/proxydev.gif")));

			m_IconMap.put(CACHEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/cache.gif")));
			m_IconMap.put(NOTCACHEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/notcache.gif")));
			m_IconMap.put(OFFCACHEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/offcache.gif")));
			m_IconMap.put(INICACHEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/cacheini.gif")));
			m_IconMap.put(ERRCACHEICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/errcache.gif")));
			m_IconMap.put(CACHELDRICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/cacheldr.gif")));
			m_IconMap.put(ERRCACHELDRICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/errcacheldr.gif")));
			
			// PROXYICON was already put above with the same file. This put replaces that entry, so
			// the map still holds one icon per code.
			m_IconMap.put(PROXYICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/proxy.gif")));
			m_IconMap.put(NOTPROXYICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/notproxy.gif")));
			m_IconMap.put(OFFPROXYICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/offproxy.gif")));
			m_IconMap.put(INIPROXYICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/proxyini.gif")));
			
			// Image for the unknown code. It is added last, so any earlier load failure leaves it
			// absent as well.
			m_IconMap.put(UNOICON, new ImageIcon(CMTreeImageIcons.class.getResource("images/unknown.gif")));
		}
		catch(Exception e)
		{
			System.out.println("Couldn't load images: " + e);
		}
	}
	
	/**
	 * Leaves the code empty, so setType must be called before getIcon() can return an icon.
	 */
	public CMTreeImageIcons()
	{
	}
	
	/**
	 * Stores the code as given. A null or unmapped code makes getIcon() return null.
	 */
	public CMTreeImageIcons(String type)
	{
		m_szType = type;
	}
	
	public String getType()
	{
		return m_szType;
	}
	
	public void setType(String type)
	{
		m_szType = type;
	}
	
	/**
	 * Looks up any code without changing the stored one, and returns null when the code has no
	 * entry.
	 */
	public ImageIcon getIcon(String type)
	{
		return (ImageIcon)m_IconMap.get(type);
	}
	
	/**
	 * Same lookup using the stored code; for example, after setType(CACHEICON) it returns the icon
	 * stored under "60".
	 */
	public ImageIcon getIcon()
	{
		return (ImageIcon)m_IconMap.get(m_szType);
	}
	
}
