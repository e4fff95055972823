package com.soltevo.contentdirector.CCManager.Assignment;

import com.soltevo.contentdirector.CCManager.Task.TaskContent;
import com.soltevo.contentdirector.Constants.IConstantsExternal;
import com.soltevo.contentdirector.util.Base.BaseUtils;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

/**
 * Rollback recover command buffer. We enter with a CCManager command buffer
 * and an assignment whose checkpoint file needs to be copied and appended
 * to the CM's command file.
 */
public class CmdBufRestore extends CmdBufSpecial
{
	private static final String TYPE_NAME = "res";
	private static final int TYPE = IConstantsExternal.CCMEVENT_RESTORE;
	
	private long targetId;

	//======================================================================
	// Public methods.
	//======================================================================

	/**
	 * Creates a recover command object for the given assignment.
	 * It is assumed the assignment is copied (and the buffer appended)
	 * at a later time.
	 * @param T The predecessor task.
	 */
	public CmdBufRestore(TaskContent T) throws Exception
	{
		super(T);
		// Stays 0 until setTargetId is called.
		targetId = 0L;
	}

	/**
	 * Returns the classification group identifying type of operation
	 * represented by implementing object.
	 * @return The type ID as defined by constants in Assignment class.
	 */
	public int getType()
	{
		return TYPE;
	}


	/**
	 * Returns the ID of the target for the assignment.
	 * @return The target ID.
	 */
	public long getTargetId()
	{
		return targetId;
	}


	/** {@inheritDoc} */
	protected String getTypeName()
	{
		return TYPE_NAME;
	}

	/**
	 * Sets the target ID of the assignment.
	 * @param id The ID of the assignment's target host.
	 */
	public void setTargetId(long id)
	{
		targetId = id;
	}


	/**
	 * Appends the data in the given file to the command buffer file.
	 * Assumes the XML doc and elements have already been initialized.
	 * @param checkFile The XML checkpoint file to append.
	 */
	public void appendCheckpointData(File checkFile)
	throws Exception
	{
		try
		{
			// The checkpoint is parsed and copied element by element into this buffer's output.
			CheckpointAppend C = new CheckpointAppend(this, checkFile);
			C.process();
		}
		catch(Exception E)
		{
			if (traceException())
				traceException(E);
			throw E;
		}
	}




//======= nested classes ========

	/**
	 * We use a really simple method of appending the recovery file to
	 * the command doc. We do a minimal parse and just write the XML data
	 * as we come across them. The <CmdBuf> tag is stripped out.
	 */
	static class CheckpointAppend extends HandlerBase
	{
        final CmdBufRestore owner;
		private File xml;
		private String LINE_SEP;

		// Escape sequence encode table.
		private final char ESC[] = { '&', '<', '>', '"', '\'' };
		private final String ESCAPED[] = { "&amp;", "&lt;", "&gt;", "&quot;", "&apos;" };

		CheckpointAppend(CmdBufRestore B, File F)
		{
			owner = B;
			xml = F;
		}

		/**
		 * Does the append work.
		 */
		void process() throws Exception
		{
			LINE_SEP = BaseUtils.getSystemNewLine();

			// the JDK's own parser: the Crimson one on the class path (for XmlDocument) cannot turn
			// these features off
			SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
			// External entities are turned off, so the parse reads only the checkpoint file
			// itself.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser P = factory.newSAXParser();
			P.parse(xml, this);
			return;
		}


		public void startDocument() throws SAXException
		{
			return;
		}

		public void endDocument() throws SAXException
		{
			return;
		}


		public void startElement(String elementName, AttributeList attrs)
		throws SAXException
		{
			// The CmdBuf root is dropped so that its children merge into the open buffer rather
			// than nesting a second root.
			if (elementName.equals("CmdBuf") == false)
			{
				emit("<".concat(elementName));

				if (attrs != null)
				{
					for (int i = 0; i < attrs.getLength(); i++)
					{
						String name = encode(attrs.getName(i));
						String value = encode(attrs.getValue(i));
						// Attribute names and values are re-escaped because the parser hands them
						// back already decoded.
						emit(new StringBuffer(" ").append(name).append("=\"").append(value).append("\"").toString());
					}
				}
				emit(">");
			}
		}


		public void endElement(String elementName)
		throws SAXException
		{
			if (elementName.equals("CmdBuf") == false)
				emit(new StringBuffer("</").append(elementName).append(">").toString());
		}


		public void characters(char ch[], int start, int length)
		throws SAXException
		{
			// Character data is re-escaped, like attributes, because the parser hands it back
			// already decoded.
			emit(encode(new String(ch, start, length)));
		}


		/**
		 * Writes the string to the output file.
		 * @param S The string being appended.
		 */
		private void emit(String S) throws SAXException
		{
			try
			{
				owner.write(S);
			}
			catch(IOException E)
			{
				throw new SAXException("I/O error", E);
			}
		}


		/**
		 * Generate a new-line. Seems the parser may do char translations.
		 */
		private void nl() throws SAXException
		{
			try
			{
				owner.write(LINE_SEP);
			}
			catch(IOException E)
			{
				throw new SAXException("I/O error", E);
			}

		}


		/**
		 * Converts strings in attribute values to their XML encoded
		 * equivalents.
		 * @param S The string to be encoded.
		 * @return The encoded string.
		 */
		private String encode(String S)
		{
			StringBuffer B = new StringBuffer(S);
			for (int i = 0; i < B.length(); i++)
			{
				for (int j = 0; j < ESC.length; j++)
				{
					// After a replacement, i still points at the inserted '&', which no later ESC
					// entry matches; the next pass starts past it only as i moves on.
					if (B.charAt(i) == ESC[j])
						B.replace(i, i+1, ESCAPED[j]);
				}
			}
			return B.toString();
		}




	}
}
