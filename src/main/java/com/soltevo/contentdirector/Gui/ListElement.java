package com.soltevo.contentdirector.Gui;

/**
 * This class represents a named list entry carrying an attached object
 *
 */
public class ListElement
{
    /**
     * Constructor 
     */
    public ListElement()
    {
    }

    /**
     * Constructor that copies name and object from another element 
     * @param element the ListElement 
     */
    public ListElement( ListElement element )
    {
        // Copies the name through toString, so the copy holds whatever name the source holds,
        // including null. The attached object is shared, not duplicated.
        m_szName = element.toString();
        m_object = element.getObject();
    }

    /**
     * toString override to return the name
     * @return the name 
     */
    public String toString()
    {
        // Returns the name so that list components display it; this is null until setName is
        // called.
        return m_szName;
    }
    
    /**
     * Sets the attached object 
     * @param object  the object 
     */
    public void setObject( Object object )
    {
        m_object = object;
    }
    
    /**
     * Gets the attached object 
     * @return  the object 
     */
    public Object getObject()
    {
        return m_object;
    }
    
    /**
     * Sets the name for a ListElement
     * @param szName the name to be set
     */
    public void setName( String szName )
    {
        m_szName = szName;
    }
    // our name
    private String      m_szName;
        
    // the attached object
    private Object      m_object;
}
