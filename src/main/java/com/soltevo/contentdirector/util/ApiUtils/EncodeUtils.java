package com.soltevo.contentdirector.util.ApiUtils;

import java.io.ByteArrayOutputStream;

/* ***************************************************************** */
/*                                                                   */
/*          Encode String Base64 utility functions                   */
/*                                                                   */
/* ***************************************************************** */
public class EncodeUtils
{
private final static char EOF = (char)0xffff;
private final static boolean TRUE = true;
private final static boolean FALSE = false;
private final static int LINELEN = 72; //max characters on a line before wrap

/**
 * Returns the decoded text, or null when decoding fails (illegal character, a group of four cut
 * short, or null input). The failure is only printed and not rethrown. Empty or whitespace-only
 * input gives "".
 */
public static String decode(String encString)
  {
    String decString = null;
    
    try {
        decString = Base64decode(encString);
      }
      
    catch(Exception e)
      { e.printStackTrace();
      }
    
    return(decString);
  }
  
/**
 * Returns null when encoding fails, for example on null input. Empty input gives "".
 */
public static String encode(String decString)
  {
    String encString = null;
    
    try {
        encString = Base64encode(decString);
      }
    
    catch(Exception e)
      { e.printStackTrace();
      }
      
    return(encString);
  }
  
  
//######### private methods ########################################
private static synchronized String Base64encode(String inString)
  { 
    // All state lives in static fields, so each call resets it before running. With inLength 0,
    // the first inchar() loads a chunk.
    input = inString;
    output = new StringBuffer();
    inLength = 0;
    inCursor = 256;
    lineLength = 0;
    inputPos = 0;
    atEof = FALSE;

    encode();

    return(new String(output.length() > 0 ? output.toString() : ""));
  }

 private static synchronized String Base64decode(String encString)
  {
    input = encString;
    output = new StringBuffer();
    inLength = 0;
    inCursor = 256;
    lineLength = 0;
    inputPos = 0;
    atEof = FALSE;
      
    decode();

    return(new String(output.length() > 0 ? output.toString() : ""));
  }
  
  
//input and output state
private static String input = null;
private static StringBuffer output = null;
private static int inputPos = 0;
private static byte[] inBuffer = new byte[256];
private static int inLength = 0;
private static int inCursor = 256;
private static boolean atEof = FALSE;

//translation table, line wrapping and error checking
private static byte[] decodeTable = new byte[256];
private static int lineLength = 0;
private static char[] eol = new char[] {'\r','\n'};
private static boolean errorCheck = TRUE;
  

private static boolean inbuf()
  { int bufLength, ipLength;

    //Call this method after finding the current buffer
    //empty. Returns true if it manages to get some
    //data, else false. Entry condition: inCursor>=inLength.
    
    bufLength = inBuffer.length;

    if (atEof)
      return(false);
    
    // Input is taken in chunks of at most inBuffer.length characters (256 unless the buffer has
    // grown) and turned into bytes with the platform
    // default charset.
    ipLength = input.length() - inputPos;
    
    if (ipLength <= 0)
      { atEof = true;
        return(false);
      }
    
    if (ipLength>bufLength)
    { ipLength = bufLength;
    }

    //get the current chunk, and go for it.
    String bufString = input.substring(inputPos,inputPos+ipLength);
    
    inputPos += bufString.length();
    
    byte[] reading = bufString.getBytes();
    int readLength = reading.length;
    if (readLength > bufLength)
    { inBuffer = new byte[readLength];
      bufLength = readLength;
    }
    int current = 0;
    
    for (current=0; current<readLength && current<bufLength; current++)
    { inBuffer[current] = reading[current];
    }
        
    for (; current<bufLength; current++)
    { inBuffer[current] = (byte)0;
    }
    
    inLength = readLength;
    inCursor = 0;
    
    return(true);
  }

//Buffered character input routine; returns the
//next buffered input character, or EOF if end of file.

private static char inchar()
  {
    if (inCursor >= inLength && !inbuf())
      { return(EOF);
      }
      
    // The mask gives 0..255, so a data byte can never equal EOF (0xffff).
    return((char)(inBuffer[inCursor++] & 0xff));
  }

//Buffered character output routine. Appends the character
//to the output, breaking the line after LINELEN characters.
private static void ochar(char ch)
  { 
    // The break goes before the character, so full lines hold exactly 72 characters and end in CR
    // LF. For example, 60 input bytes give 80 characters: 72, CR LF, then 8.
    if (lineLength >= LINELEN)
      { output.append(eol);  //Force line break if line full
        lineLength = 0;
      }
    
    output.append(ch);
    lineLength++;
  }

private static void encode()
  { char i;
    // decodeTable doubles as the 64-entry encode table. It is rebuilt on every call because
    // decode() overwrites it.
    boolean done = FALSE;
    int count;
    
    //Initialise the encode table
    for (i=0; i<26; i++)
      { decodeTable[i] = (byte)('A' + i);
        decodeTable[26+i] = (byte)('a' + i);
      }

    for (i=0; i<10; i++)
      { decodeTable[52+i] = (byte)('0' + i);
      }

    decodeTable[62] = (byte)'+';
    decodeTable[63] = (byte)'/';

    //Now Base64 encode the inputs
    //Read up to three input bytes. Split into four six-bit
    //chunks and map each through the table into the output
    byte[] inBuf = new byte[3];
    byte[] outBuf = new byte[4];

    while (!done)
      { inBuf[2] = 0;
        inBuf[1] = 0;
        inBuf[0] = 0;

        for (count = 0; count < 3; count++)
        { char in = inchar();

          if (in == EOF)
            { done = true;
              break;
            }

          inBuf[count] = (byte)in;
        }

        if (count > 0)
        { outBuf[0] = decodeTable[(inBuf[0] >> 2) & 0x3f];
          // The masks drop the sign bits Java adds when shifting negative bytes. Example: "Man"
          // (77, 97, 110) gives indices 19, 22, 5, 46, which is "TWFu".
          outBuf[1] = decodeTable[((inBuf[0] & 3) << 4) | (inBuf[1] >> 4 & 0xf)];
          outBuf[2] = decodeTable[((inBuf[1] & 0xf) << 2) | (inBuf[2] >> 6 & 0x3)];
          outBuf[3] = decodeTable[inBuf[2] & 0x3f];
          
          // One leftover byte gives two '=' and two leftover bytes give one. The slots zeroed at
          // the loop start supply the missing bits.
          if (count < 3)
          { outBuf[3] = (byte)'=';
            
            if (count < 2)
            { outBuf[2] = (byte)'=';
            }
          }

          for (int loop=0; loop<4; loop++)
          { ochar((char)outBuf[loop]);
          }
        }
      }
  }

/**
 * Skipping everything up to and including space lets decode accept the CR LF breaks that ochar
 * inserts.
 */
private static char insig()
  { 
    char ch;

    //Return the next significant character of the next
    //group of characters of an encoded input string.
    //Characters up to and including space are skipped.
    //Returns EOF on input stream EOF.

    for (ch=inchar(); ch!=EOF && ch<=' '; ch = inchar())
    ;
    
    return(ch);
  }

static void decode()
  { char i;
    int count, curChar;
    char ch;

    //Initialise the decode table
    for (i=0; i<255; i++)
      { decodeTable[i] = (byte)-128;
      }

    //The decode table holds the numerically encoded
    //character's value in the 6-bit range (0 to 63),
    //or -128 (i.e. 0x80) for illegal characters.

    //The upper case; ASCII 65 = A, ASCII 90 = Z
    for (i=65; i<=90; i++)
      { decodeTable[i] = (byte)(0+(i-65));
    }

    //The lower case; ASCII 97 = a, ASCII 122 = z.
    for (i=97; i<=122; i++)
      { decodeTable[i] = (byte)(26+(i-97));
    }

    //The digits; ASCII 48 = 0, ASCII 57 = 9
    for (i=48; i<=57; i++)
      { decodeTable[i] = (byte)(52+(i-48));
    }

    //The symbols + and /
    decodeTable[(byte)'+'] = 62;
    decodeTable[(byte)'/'] = 63;

    //The pad symbol
    decodeTable[(byte)'='] = 0;

    //Now decode each group of four input characters
    byte[] ibuf = new byte[4];
    byte[] obuf = new byte[4];
    byte[] bbuf = new byte[3];
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    // Groups are read while each yields 3 bytes. The first group containing '=' ends decoding, so
    // anything after it is ignored. Bytes become text with the platform default charset.
    do
    { for (curChar=0; curChar<4; curChar++)
      {  //get next char, ignoring whitespace
        ch = insig();

        // EOF on a group boundary ends decoding normally. While errorCheck is on, EOF inside a
        // group throws.
        if (ch == EOF)
          { if (errorCheck && curChar>0)
            {  throw new RuntimeException("EncodeUtils:decode: Input string incomplete.");
            }

            output.append(bytes.toString());
            return;
          }

          // Valid entries are 0..63 and never have bit 7 set; only the -128 marker does.
          if ((decodeTable[ch] & 0x80) != 0)
          { if (errorCheck)
              {  throw new RuntimeException("EncodeUtils:decode: Illegal character '"+ch+"' in input string.");
              }

            // With errorCheck off, the illegal character is dropped and the same slot is filled
            // again.
            curChar--;  //throw away & continue
          }
        else
          { ibuf[curChar] = (byte)ch;
            obuf[curChar] = decodeTable[ch];
          }
        }

        // '=' decodes to 0, so padded groups combine without stray bits.
        bbuf[0] = (byte)((obuf[0]<<2) | ((obuf[1]>>4) & 0xf));
                    bbuf[1] = (byte)((obuf[1]<<4) | ((obuf[2]>>2) & 0xf));
                    bbuf[2] = (byte)((obuf[2]<<6) | (obuf[3] & 0xff));

        //Determine the number of 8-bit bytes in the output group
                    count = (ibuf[2] == '=') ? 1
                                      : ((ibuf[3] == '=') ? 2 : 3);

                    //Out the bytes in the buffer
                    bytes.write(bbuf,0,count);
                    
      } while (count>=3);
    output.append(bytes.toString());
  }

}
