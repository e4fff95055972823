package com.soltevo.contentdirector.ContentInterpreter.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

/**
 * LIFO stack holding at most one page in memory; full pages are serialized onto the end of a
 * single file and read back in reverse order.
 */
public class PagedStack {
    private Object[] m_array = null;

    /**
     * Total items across memory and file, not the file length.
     */
    private long m_size = 0; //faster to cache than call m_file.length()

    private File m_file = null; //current data file storage, can be of multiple data pages
    private int m_numFile = 0; //number of pages stored in the file
    private int m_head = 0; //stack pointer

    private int m_capacity;

    //Index of next available data to be loaded
    //don't need to point to index within the page
    private long m_lastIndex = -1;

    public static final String FILE_EXTENSION = "cdpsf";
    public static final int DEFAULT_IN_MEM_CAPACITY = 200;
    public static final String READ = "r";
    public static final String WRITE = "rw";

    public PagedStack(String dir, String filename) {
        this(dir, filename, DEFAULT_IN_MEM_CAPACITY);
    }

    // @param pgSize amount of items to be residing in memory
    //          the array is actually +1 where the offset index is recorded
    public PagedStack(String dir, String filename, int pgSize) {
        m_capacity = pgSize;
        // The extra slot at index m_capacity holds the offset of the page stored before this one.
        m_array = new Object[m_capacity + 1];
        new File(dir).mkdirs();
        m_file = new File((dir + "/" + filename) + "." + FILE_EXTENSION);
    }

    /**
     * Not synchronized, unlike empty(); the value may be stale under concurrent use.
     */
    public long size() {
        return m_size;
    }

    public synchronized boolean empty() {
        return m_size == 0;
    }

    public synchronized Object push(Object o) throws IOException {
        if (m_head < m_capacity) {
            m_array[m_head] = o;
            m_head++;
            m_size++;
            return o;
        } else {
            //array is full, store it in a file
            if (!getFile().exists()) {
                getFile().createNewFile();
            }

            //append to previous saved 'pages'
            //at the end of the array, store 'last index' of the previous page
            m_array[m_capacity] = new Long(m_lastIndex);

            //m_lastIndex is the current file length, where this page starts
            m_lastIndex = getFile().length();

            store();

            m_head = 0;
            m_numFile++;

            // clear the array for the new page
            for (int i = 0; i < m_array.length; i++)
                m_array[i] = null;

            m_array[m_head] = o;
            m_head++;
            m_size++;
            return o;
        }
    }

    public synchronized Object pop() throws IOException {
        if (empty()) {
            return null;
        }

        if (m_head > 0) {
            // Grab from current in memory page
            m_head--;
            m_size--;
            Object toReturn = m_array[m_head];
            m_array[m_head] = null; //remove reference
            return toReturn;
        }
        //current page is empty, load up another one
        //load last known m_lastIndex
        Object[] array = load();

        for (int i = 0; i < m_array.length; i++)
            m_array[i] = null;
        // The loaded page is full, because only full pages are ever stored.
        m_array = array;

        //TODO: truncate: remove old page from file

        m_lastIndex = ((Long) m_array[m_capacity]).longValue();
        m_head = m_capacity - 1;
        m_numFile--;

        m_size--;
        Object toReturn = m_array[m_head];
        m_array[m_head] = null; //remove reference
        return toReturn;
    }

    private synchronized void store() throws IOException {
        ObjectOutputStream d = null;

        try {
            FileDescriptor fdOfCurrNewPage = getNextFile(WRITE);

            if (fdOfCurrNewPage == null) {
                throw new IOException("getNextName() returned null, no file to store");
            }

            //store in the latest 'append' mode
            FileOutputStream os = new FileOutputStream(fdOfCurrNewPage);
            d = new ObjectOutputStream(os);
            d.writeObject(m_array);

            d.flush();
        } finally {
            if (d != null) {
                d.close();
            }
        }
    }

    private synchronized Object[] load() throws IOException {
        ObjectInputStream input = null;
        Object[] array = null;

        try {
            FileDescriptor fdOfPrevPage = getLastFile(READ);

            if (fdOfPrevPage == null) {
                throw new IOException("getLastName() returned null, no file to load");
            }
            input = new ObjectInputStream(new FileInputStream(fdOfPrevPage));
            array = (Object[]) input.readObject();

        } catch (ClassNotFoundException cnf) {
            cnf.printStackTrace(System.err);
            throw new IOException("ClassNotFoundException thrown at load () : " + cnf);
        } finally {
            if (input != null) {
                input.close();
            }
        }
        return array;
    }

    public synchronized void clear() {
        if (m_array != null) {
            for (int i = 0; i < m_array.length; i++) {
                m_array[i] = null;
            }

            m_array = null;
        }
        // The stack cannot be used after clear because the array is null.
        getFile().delete();
    }

    protected void finalize() throws Throwable {
        try {
            clear();
        } catch (Exception ignore) {
        }
    }

    private synchronized FileDescriptor getNextFile(String accessType) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(getFile(), accessType);
        // Positions at the end so each page is appended after the earlier ones.
        raf.seek(raf.length());
        return raf.getFD();
    }

    private synchronized FileDescriptor getLastFile(String accessType) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(getFile(), accessType);
        // Reads from where the latest page starts.
        raf.seek(m_lastIndex);
        return raf.getFD();
    }

    private synchronized File getFile() {
        return m_file;
    }


    // TESTING ....
    public static void main(String[] args) {
        try {
            PagedStack test = new PagedStack("l:/mye", "pagedStackTest1");

            System.out.println("Finished ...........................................");

            test.clear();

            if (test.m_file.exists()) {
                System.out.println("ERROR ........ can not remove file : " + test.m_file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int SIZE = 1000953;

}
