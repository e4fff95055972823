package com.soltevo.contentdirector.util.Compression;

/**
 * To choose whether the file should be compressed
 * 
 */
public interface ICompressionChooser {
    /**
     * Decides whether the given file should be compressed.
     * 
     * @param filename name of the zip entry.
     * @return <code>true</code> if the file should be compressed, <code>false</code> otherwise.
     */
    public boolean compress(String filename);
}
