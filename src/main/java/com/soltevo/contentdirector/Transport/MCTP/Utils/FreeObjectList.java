/*
 * A bounded or unbounded pool of reusable objects. getObject takes the most recently freed object,
 * or calls the subclass's newObject when the pool is empty. The referenced variants reset the
 * count on take and return the object to the pool only when decreaseRef reports true.
 */
package com.soltevo.contentdirector.Transport.MCTP.Utils;

import com.soltevo.contentdirector.util.Base.ArrayQueue;

public abstract class FreeObjectList {
	private int m_Limit;
	protected ArrayQueue m_List;
	public FreeObjectList(){
		m_List = new ArrayQueue();
        // Unlimited list
		m_Limit = 0;
	}
	public FreeObjectList(int a_Limit){
        m_Limit = a_Limit;
		m_List = new ArrayQueue(a_Limit);
	}
    public Object getObject(){
        if (m_List.isEmpty())
            return newObject();
        return m_List.removeLast();
    }
    public abstract Object newObject();
    /**
     * A limit of 0 means the pool has no cap; otherwise an object freed while the list already
     * holds m_Limit items is simply dropped.
     */
    public void freeObject(Object a_Object){
        if (m_Limit == 0 || m_List.size() < m_Limit)
            m_List.add(a_Object);
    }
    public IReferencedObject getObjectReferenced(){
        IReferencedObject _Object = (IReferencedObject)getObject();
        _Object.initRef();
        return _Object;
    }
    public void freeObjectReferenced(IReferencedObject a_Object){
        if (a_Object.decreaseRef())
            freeObject(a_Object);
    }
}
