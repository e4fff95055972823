/*
 * Builds shared static XOR parity tables once per process, loading them from a serialized file or
 * generating and saving them, and uses them to encode redundant blocks and to recover lost data
 * blocks of a burst. Each rule lists block indices whose buffers XOR to zero, one of them being
 * the rule's redundant block. An instance tracks one burst: reuse() resets per-rule counters, and
 * each decode() call counts newly known blocks per rule. Once a data block is a rule's only
 * unknown, it is rebuilt by XOR and queued, so recovery can cascade. main() and rate() simulate
 * losses to measure how often decoding fails.
 */
package com.soltevo.contentdirector.Transport.MCTP.Transport;

import com.soltevo.contentdirector.Transport.MCTP.Config;
import com.soltevo.contentdirector.Transport.MCTP.Utils.BitMask;
import com.soltevo.contentdirector.Transport.MCTP.Utils.DataBuffer;
import com.soltevo.contentdirector.Transport.MCTP.Utils.Trace;
import com.soltevo.contentdirector.util.Base.LongQueue;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/*
 * ErrorCorrection recovers lost data blocks from redundant blocks built as
 * XOR sums over rules. In internal order the redundant blocks start at
 * FIRST_REDUNDANT_BLOCK; in external order they follow right after the
 * data blocks of the current burst.
*/
public class ErrorCorrection {
    /*
     * Indices of blocks in each encoding rule
     * internal order of blocks
    */
    static int[][] RULES;
    /*
     * Rules, connected with each block
     * internal order of blocks
    */
    static int[][] RULES_THRU_BLOCKS;
    /*
     * Position of first redundant block
    */
    static int FIRST_REDUNDANT_BLOCK;
    /*
     * ENCODING_RULES[i] - number of rule, used to encode redundant block i
    */
    static int[] ENCODING_RULES;
    /*
     * Initialized already?
    */
    static boolean m_Initialized = false;
    /*
     * Counters of known blocks in each RULES row
    */
    short[] m_BlocksByRules;
    /*
     * Buffer for received DTUs
    */
    IDataBufferList m_Blocks;
    /*
     * Arrival status of the blocks
    */
    BitMask m_BlockStatus;
    /*
     * Total number of received blocks
    */
    int m_TotalArrived = 0;
    /*
     * True until the first full decoding pass has been done
    */
    boolean m_Postponed = true;

    /**
     * Number of data blocks in the current burst; external indices below it are data blocks, and
     * indices from it upward are redundant blocks.
     */
    int m_BurstSize,
    //number of empty blocks = FIRST_REDUNDANT_BLOCK-m_BurstSize
        m_GapSize,
    //count of rules in use
        m_RulesUsed;

    // First prime of the base table
    static int BASE;
    
    /**
     * init() must run before reuse(), which reads RULES.length and FIRST_REDUNDANT_BLOCK from the
     * static tables.
     */
    public ErrorCorrection(int dataSize) {
        init();
        reuse(dataSize);
    }

    /*
     * Prepare for new packet
    */
    public final void reuse(int dataSize) {
        // Only rules numbered below this are counted in decodeBlock(); for a 100-block burst that
        // is 100 of the 2000 generated rules.
        m_RulesUsed = Math.min(RULES.length, dataSize);
        // The counter array is kept across packets when large enough, and every slot is zeroed,
        // not just the first m_RulesUsed, so counts from a larger earlier packet cannot remain.
        if (m_BlocksByRules == null || m_BlocksByRules.length < m_RulesUsed) {
            m_BlocksByRules = new short[m_RulesUsed];
        } else {
            for (int i = 0; i < m_BlocksByRules.length; i++) {
                m_BlocksByRules[i] = 0;
            }
        }
        m_BurstSize = dataSize;
        // Example: with FIRST_REDUNDANT_BLOCK 2000 and dataSize 100 the gap is 1900, so internal
        // 100..1999 are unused and internal 2000 maps to external 100.
        m_GapSize = FIRST_REDUNDANT_BLOCK - dataSize;
        m_TotalArrived = 0;
        // Makes the next decode() that has enough blocks redo the full counting pass.
        m_Postponed = true;
    }

    /**
     * Largest number of data blocks the tables cover, since data indices must stay below the first
     * redundant index; init() runs first so the value is set.
     */
    public static int maxBurstBlocks() {
        init();
        return FIRST_REDUNDANT_BLOCK;
    }

    /**
     * One redundant block per rule up to the burst size, e.g. 100 for a 100-block burst.
     */
    public static int maxRedundant(int dataSize) {
        init();
        return Math.min(ENCODING_RULES.length, dataSize);
    }

    /**
     * At most half as many redundant blocks as data blocks are sent, e.g. 50 for 100, or 49 for 99
     * by integer division.
     */
    public static int maxRedundantSend(int dataSize) {
        init();
        return Math.min(ENCODING_RULES.length, dataSize / 2);
    }

    /**
     * Has effect only before the first init() call, because the tables are loaded or generated
     * once.
     */
    public static void setTablesFileName(String filename) {
        m_FileName = filename;
    }
    /**
     * Count of external indices the decoder scans; for 100 data blocks this is 200, more than the
     * 150 from getBlockNumSend(), so indices never sent just stay unset.
     */
    public int getBlockNum() {
        return m_BurstSize + maxRedundant(m_BurstSize);
    }
    public static int getBlockNumSend(int dataSize) {
        return dataSize + maxRedundantSend(dataSize);
    }
    public static double getInefficiency() {
        return 1.15;
    }
    /*
     * Returns true if all required number of data buffers has
     * been received or recovered
    */
    public boolean decode(LongQueue queue, IDataBufferList dtu) {
        // queue holds external indices of blocks that arrived since the last call; recovered
        // blocks are appended to the same queue.
        m_Blocks = dtu;
        m_BlockStatus = dtu.getStatus();
        m_TotalArrived += queue.size();
        // Fewer than m_BurstSize blocks in total cannot rebuild the data, so counting is postponed
        // until enough have arrived.
        if (m_TotalArrived < m_BurstSize) {
            return false;
        } else if (m_Postponed) {
            // If no data block is missing, the counting pass is skipped and m_Postponed stays
            // true.
            if (m_BlockStatus.allSet(m_BurstSize)) {
                return true;
            }
            //count the unused gap blocks as known in every rule
            for (int dataBlock = m_BurstSize;
                dataBlock < FIRST_REDUNDANT_BLOCK;
                dataBlock++) {
                // Gap blocks map to no external block, so each is counted once in every in-use
                // rule that contains it, as if present with zero content.
                int[] rules = RULES_THRU_BLOCKS[dataBlock];
                for (int i = 0; i < rules.length; i++) {
                    if (rules[i] < m_RulesUsed) {
                        m_BlocksByRules[rules[i]]++;
                    }
                }
            }
            // Counts blocks that arrived in earlier calls; queued blocks are skipped because the
            // loop below counts them, and counting a block twice would reach a rule's trigger
            // count too early.
            for (int dataBlock = 0; dataBlock < getBlockNum(); dataBlock++) {
                if (m_BlockStatus.get(dataBlock) && !queue.contains(dataBlock)) {
                    decodeBlock(dataBlock, queue);
                }
            }
            m_Postponed = false;
        }
        // queue.size() is reread on each pass because decodeBlock() appends recovered blocks, so
        // recovery continues until the data is complete or the queue runs out.
        for (int i = 0; i < queue.size(); i++) {
            if (m_BlockStatus.allSet(m_BurstSize)) {
                return true;
            }
            decodeBlock((int) queue.get(i), queue);
        }
        // Some data block is still missing; a later call with more arrivals continues from the
        // current counts.
        return false;
    }
    //Try to recover missing blocks now that block dataBlock is known
    private void decodeBlock(int dataBlock, LongQueue queue) {
        // Callers pass external indices and the tables use internal ones, e.g. external 103
        // becomes 2003 for a 100-block burst.
        dataBlock = convertToInternal(dataBlock);
        int[] rules = RULES_THRU_BLOCKS[dataBlock];
        for (int i = 0; i < rules.length; i++) {
            int ruleNum = rules[i];
            if (ruleNum < m_RulesUsed) {
                m_BlocksByRules[ruleNum]++;
                // When all but one member of a rule are known, the XOR of the known ones equals
                // the missing one; the equality test fires a rule only on the increment that
                // reaches length-1.
                if (m_BlocksByRules[ruleNum] == RULES[ruleNum].length - 1) {
                    int[] rule = RULES[ruleNum];
                    int rLen = rule.length;
                    int data = -1;
                    // Only a missing data block can be rebuilt; if the single unknown is the
                    // redundant block, data stays -1 and nothing is done.
                    for (int j = 0; j < rLen; j++) {
                        if (rule[j] < m_BurstSize
                            && rule[j] >= 0
                            && !m_BlockStatus.get(rule[j])) {
                            data = rule[j];
                            break;
                        }
                    }
                    if (data >= 0) {
                        // The target buffer is cleared, then XORed with every other member; gap
                        // members convert to -1 and are skipped as zero.
                        DataBuffer mul = m_Blocks.getBuffer(data);
                        mul.setZero();
                        for (int j = 0; j < rLen; j++) {
                            int currData = convertToExternal(rule[j], m_BurstSize);
                            if (currData < 0 || currData == data) {
                                continue;
                            }
                            if (!m_BlockStatus.get(currData)) {
                                if (Trace.ifEnabled(1, 4)) {
                                    Trace.trace(
                                        1,
                                        4,
                                        "ruleNum = "
                                            + ruleNum
                                            + " ruleLen = "
                                            + rule.length
                                            + " "
                                            + "\r\n"
                                            + "bitmask = "
                                            + m_BlockStatus.toString());
                                }
                                // Fires when a member counted as known is not marked present in
                                // the mask; the rule and mask are traced first.
                                throw new RuntimeException("Assertion: block isn't present!");
                            } else {
                                mul.xorValue(m_Blocks.getBuffer(currData));
                            }
                        }
                        // Marking the block and queuing it lets decode() count it in its own
                        // rules, which may complete further rules.
                        m_BlockStatus.set(data);
                        queue.add(data);
                    }
                }
            }
        }
    }
    /**
     * dataBlock is the external index of a redundant block, at least dataSize, and every buffer
     * below it must already hold final content. The block itself and gap members are skipped.
     * Example: dataSize 100, dataBlock 100 uses rule ENCODING_RULES[0] and XORs that rule's data
     * members below 100.
     */
    public static void encode(int dataBlock, DataBuffer[] dtu, int dataSize) {
        init();
        int[] rule = RULES[ENCODING_RULES[dataBlock - dataSize]];
        dtu[dataBlock].setZero();
        for (int i = 0; i < rule.length; i++) {
            int currData = convertToExternal(rule[i], dataSize);
            if (currData < 0 || currData >= dataBlock) {
                continue;
            }
            dtu[dataBlock].xorValue(dtu[currData]);
        }
    }
    /*
     * Simulation of encode() method
    */
    public static char[] encodeSim(int redBlock, int dataSize) {
        // Returns a dataSize-long map with 'x' at each data block encode() would XOR into redBlock
        // and '-' elsewhere, without touching buffers.
        init();
        int[] rule = RULES[ENCODING_RULES[redBlock - dataSize]];
        char[] result = new char[dataSize];
        for (int i = 0; i < result.length; i++) {
            result[i] = '-';
        }
        for (int i = 0; i < rule.length; i++) {
            int currData = convertToExternal(rule[i], dataSize);
            if (currData < 0 || currData >= redBlock) {
                continue;
            }
            result[currData] = 'x';
        }
        return result;
    }
    private final int convertToInternal(int dataBlock) {
        // External indices at or above the burst size are redundant blocks and shift past the gap.
        return dataBlock < m_BurstSize ? dataBlock : dataBlock + m_GapSize;
    }
    /**
     * Example with dataSize 100: internal 42 stays 42, internal 500 is a gap block and gives -1,
     * internal 2003 gives 103.
     */
    private static final int convertToExternal(int dataBlock, int dataSize) {
        return dataBlock < dataSize
            ? dataBlock
            : dataBlock < FIRST_REDUNDANT_BLOCK
            ? -1
            : dataBlock - (FIRST_REDUNDANT_BLOCK - dataSize);
    }
    
    /*
     * File holding the precomputed error correction tables
     */
    private static String m_FileName =
        Config.getPathConfig()
            + "/"
            + Config.getFECTablesName();
    /**
     * The body runs once per process; the tables are static and shared by all instances, and the
     * static methods that read them call this first.
     */
    private static synchronized void init() {
        if (m_Initialized)
            return;
        m_Initialized = true;
        // Indices: 0..K-1 - data blocks, K..K'-1 - redundant blocks (internal order)
        // RULES[i][j] - index of j-th block in i-th rule
        // RULES_THRU_BLOCKS[i][j] - index of j-th rule, containing block #i
        // ENCODING_RULES[i] - index of rule, producing redundant block i+K
        // RULES, RULES_THRU_BLOCKS and ENCODING_RULES don't change once built
        // RULES, RULES_THRU_BLOCKS and ENCODING_RULES - read operations are not synchronized!!! 

        int redundant = 2000; // K (first redundant block)
        // 113 is coprime with 2000, so (j*113)%2000 permutes 0..1999 and no rule lists a data
        // index twice.
        int help = 113, // multiplier
            N = 2000; // number of rules
        // Each prime p yields p rules, one per offset 0..p-1; the running totals 5, 16, 63, 134,
        // ... pass 2000 at the fourteenth prime, 379.
        int[] pp = new int[] { 5, 11, 47, 71, 97, 113, 149, 173, 197, 229, 257, 281, 313, 379, 409, 439, 463, 499, 541, 571, 601, 631 };
        BASE = pp[0];
        FIRST_REDUNDANT_BLOCK = redundant;
        try {
            // The tables are read in the same order they are written below; a missing or
            // unreadable file triggers generation.
            FileInputStream fis = new FileInputStream(m_FileName);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                RULES = (int[][]) ois.readObject();
                RULES_THRU_BLOCKS = (int[][]) ois.readObject();
                ENCODING_RULES = (int[]) ois.readObject();
                fis.close();
            } catch (Exception readError) {
                // A corrupt or unreadable file is treated like a missing one and rebuilt.
                fis.close();
                throw new FileNotFoundException(m_FileName);
            }
        } catch (FileNotFoundException ex) {
            LongQueue[] rules = new LongQueue[N];
            for (int i = 0; i < N; i++) {
                rules[i] = new LongQueue();
            }
            int k = 0, h = 0;
            for (int i = 0; i < N; i++) {
                // move on to the next prime once all offsets of the current one are used
                if (pp[k] <= h) {
                    if (Trace.ifEnabled(5, 4))
                        Trace.trace(
                            5,
                            4,
                            "Preparing EC: prime = " + String.valueOf(pp[k]));

                    k++;
                    if (k >= pp.length) {
                        throw new RuntimeException("Too few bases");
                    }
                    h = 0;
                }
                // Rule i takes every p-th data index from offset h, scrambled by the multiplier;
                // rule 0 (p 5, h 0) holds 400 data indices, rule 5 (p 11, h 0) holds 182.
                for (int j = h; j < redundant; j += pp[k])
                    rules[i].add((j * help) % redundant);
                // Each rule ends with its own redundant block, internal index i+2000.
                rules[i].add(i + redundant);
                h++;
            }
            //get RULES from rules
            RULES = new int[N][];
            for (int i = 0; i < N; i++) {
                int size = rules[i].size();
                RULES[i] = new int[size];
                for (int j = 0; j < size; j++) {
                    RULES[i][j] = (int) rules[i].get(j);
                }
            }
            //count the consecutive blocks 0..count-1 used by some rule
            int count = 0;
            // Finds the first index no rule mentions; with the rules built above every data index
            // and every i+2000 appears, so count becomes 4000.
            search: while (true) {
                for (int i = 0; i < N; i++) {
                    int[] r = RULES[i];
                    for (int j = 0; j < r.length; j++) {
                        if (r[j] == count) {
                            count++;
                            continue search;
                        }
                    }
                }
                break;
            }
            if (Trace.ifEnabled(5, 4))
                Trace.trace(
                    5,
                    4,
                    "Blocks found = " + String.valueOf(count));
            //construct RULES_THRU_BLOCKS array
            RULES_THRU_BLOCKS = new int[count][];
            LongQueue vector = new LongQueue();
            // Inverts RULES: row i lists, in ascending order, the rules containing block i, at
            // most one per prime for a data block and only rule i for redundant block i+2000.
            for (int i = 0; i < count; i++) {
                vector.clear();
                int s = 0;
                for (int j = 0; j < RULES.length; j++) {
                    int[] r = RULES[j];
                    for (int n = 0; n < r.length; n++) {
                        if (r[n] == i) {
                            vector.add(j);
                        }
                    }
                }
                RULES_THRU_BLOCKS[i] = new int[vector.size()];
                int s1 = RULES_THRU_BLOCKS[i].length;
                for (int j = 0; j < s1; j++) {
                    RULES_THRU_BLOCKS[i][j] = (int) vector.get(j);
                }
            }
            if (Trace.ifEnabled(5, 4))
                Trace.trace(
                    5,
                    4,
                    "RULES_THRU_BLOCKS matrix produced");
            //build ENCODING_RULES
            ENCODING_RULES = new int[RULES_THRU_BLOCKS.length - FIRST_REDUNDANT_BLOCK];
            // With the rules built here, the largest index in rule i is i+2000, so
            // ENCODING_RULES[i] ends up i.
            for (int i = 0; i < RULES.length; i++) {
                //find last index in each rule
                int r[] = RULES[i];
                int last = 0;
                for (int j = 0; j < r.length; j++) {
                    if (r[j] > last) {
                        last = r[j];
                    }
                }
                ENCODING_RULES[last - FIRST_REDUNDANT_BLOCK] = i;
            }

            if (Trace.ifEnabled(5, 4))
                Trace.trace(
                    5,
                    4,
                    "EC preparing finished");
            //Save EC info
            try {
                // Written in the order the loader reads; a failed save is only traced and the
                // tables in memory stay in use.
                FileOutputStream fos = new FileOutputStream(m_FileName);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(RULES);
                oos.writeObject(RULES_THRU_BLOCKS);
                oos.writeObject(ENCODING_RULES);
                oos.flush();
                fos.close();
            } catch (Exception e) {
                if (Trace.ifEnabled(1, 4))
                    Trace.printStackTrace(
                        1,
                        4,
                        e);
            }
        } catch (Exception e) // Fatal errors
            {
            // Any other failure is only traced and not rethrown.
            if (Trace.ifEnabled(1, 4))
                Trace.printStackTrace(
                    1,
                    4,
                    e);
        }
    }
    /**
     * Prints the failure rate for growing numbers of lost blocks in a 100-block burst, stopping
     * after the first rate above 0.8; rate() clamps dtuMax to the 150 blocks actually sent.
     */
    public static void main(String[] args) {
        int dataBlockCount = 100,
            limit = 20,
            dtuMax = 200;
        System.out.println(
            "\r\nsize = "
                + dataBlockCount
                + ", n = "
                + limit
                + ", R = "
                + (dtuMax - dataBlockCount)
                + ", base = "
                + BASE
                + "\r\n"
                + "\r\n");
        for (int i = 0; i <= dtuMax; i++) {
            double q = rate(dataBlockCount, limit, dtuMax, i);
            System.out.println("Failure rate(lost = " + i + ") = " + q);
            if (q > 0.8)
                break;
        }
    }
    /**
     * Runs limit trials, each restoring all blocks, dropping lost distinct random blocks among the
     * first dtuMax, and decoding the rest; a false result counts as a failure. Returns failures
     * divided by limit, e.g. 3 of 20 gives 0.15.
     */
    static float rate(int dataBlockCount, int limit, int dtuMax, int lost) {
        int errors = 0;
        int dataSize = getBlockNumSend(dataBlockCount);
        dtuMax = Math.min(dtuMax, dataSize);
        DataBuffer[] buffer = new DataBuffer[dataSize];
        byte[][] storage = new byte[dataSize][2];
        int i;
        for (i = 0; i < dataSize; i++) {
            buffer[i] = new DataBuffer(storage[i]);
            if (i < dataBlockCount) {
                // Each data block holds its index as two bytes, high then low, so recovered
                // content can be checked.
                storage[i][0] = (byte) (i >> 8);
                storage[i][1] = (byte) (i & 0xFF);
            } else {
                encode(i, buffer, dataBlockCount);
            }
        }
        // Blocks shares this array, so nulling an entry simulates a loss while its shadow keeps
        // the original.
        Blocks dtu = new Blocks(buffer, dtuMax);
        LongQueue queue = new LongQueue();
        long t = 0;
        for (int j = 0; j < limit; j++) {
            ErrorCorrection ec = new ErrorCorrection(dataBlockCount);
            dtu.reset();
            int lostCount = 0;
            int i1;
            while (lostCount < lost) {
                i1 = (int) (Math.random() * dtuMax);
                // Already dropped entries are not counted again, so exactly lost distinct blocks
                // go missing.
                if (i1 < dtuMax && buffer[i1] != null) {
                    lostCount++;
                    buffer[i1] = null;
                }
            }
            queue.clear();
            for (int k = 0; k < dtuMax; k++) {
                if (buffer[k] != null) {
                    queue.add(k);
                }
            }
            // The mask must reflect the surviving buffers before decode() reads it.
            dtu.setMask();
            long t1 = System.currentTimeMillis();
            boolean result = ec.decode(queue, dtu);
            if (!result) {
                errors++;
            } else {
                int i2;
                for (i2 = 0; i2 < dataBlockCount; i2++) {
                    if (storage[i2][0] != (byte) (i2 >> 8)
                        || storage[i2][1] != (byte) (i2 & 0xFF)) {
                        System.out.println("Check error: " + String.valueOf(i2));
                    }
                }
            }
            t += (System.currentTimeMillis() - t1);
        }
        System.out.print("t = " + t + ";  ");
        return (float) errors / limit;
    }
    /**
     * Test buffer list: m_b is the caller's array with lost entries nulled, m_shadow keeps the
     * originals, and m_mask marks present blocks below m_max.
     */
    static class Blocks implements IDataBufferList {
        DataBuffer[] m_b, m_shadow;
        BitMask m_mask;
        int m_max;
        Blocks(DataBuffer[] b, int max) {
            m_b = b;
            m_shadow = new DataBuffer[m_b.length];
            System.arraycopy(b, 0, m_shadow, 0, m_b.length);
            m_mask = new BitMask(m_b.length);
            m_max = max;
        }
        void setMask() {
            m_mask.setAll();
            for (int i = 0; i < m_b.length; i++) {
                if (m_b[i] == null || i >= m_max) {
                    m_mask.clear(i);
                }
            }
        }
        void reset() {
            // Only the first m_max entries can be dropped, so only those are restored.
            for (int i = 0; i < m_max; i++) {
                m_b[i] = m_shadow[i];
            }
        }
        public DataBuffer getBuffer(int index) {
            // Restoring the slot first means the decoder writes a recovered block into the
            // original buffer and its byte storage.
            m_b[index] = m_shadow[index];
            return m_b[index];
        }
        public BitMask getStatus() {
            return m_mask;
        }
    }
}
