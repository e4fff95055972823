package com.soltevo.contentdirector.util.Base;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Utility class for managing ContentDirector dates. Includes converting from msec to date string and date string to date, formatting, etc.
 *
 */
public class DateUtils {

	/**
	 * Constructor.
	 */
	public DateUtils() {

	}

	/**
	 * Convert a date into a string without delimiters (MMddyyyyhhmmss).
	 *
	 * @param date The date to be converted
	 * @return the filename string
	 */
	public static String getFilenameDate(Date date) {

		// hh is the 12-hour clock with no AM/PM marker, so 1 AM and 1 PM produce the same name.
		SimpleDateFormat df = new SimpleDateFormat(
				"MMddyyyyhhmmss");
		String sd = df.format(date);
		return sd;
	}

	/**
	 * Get the current time in GMT.
	 *
	 * @param date Date to get the time from
	 * @return String with GMT time
	 */
	public static String getGMTDate(Date date) {

		CDCalendar c = new CDCalendar(date);
		return DateUtils.getGMTDate(c);
	}

	/**
	 * Get the current time in GMT.
	 *
	 * @param millis time in millis
	 * @return String with GMT time
	 */
	public static String getGMTDate(long millis) {

		CDCalendar c = new CDCalendar(millis);
		return DateUtils.getGMTDate(c);
	}

	/**
	 * Get the current time in GMT.
	 *
	 * @param c Calendar to get the time from
	 * @return String with GMT time
	 */
	public static String getGMTDate(CDCalendar c) {

		// Must run before any get() so the fields are computed in GMT. It changes the zone of the
		// passed calendar.
		c.setTimeZone(TimeZone.getTimeZone("GMT"));
		StringBuffer sb = new StringBuffer();
		sb.append(DateUtils.getDayOfWeek(c));
		sb.append(", ");
		// The day of the month is not zero-padded, for example "Sun, 6 Nov ...".
		sb.append(c.get(Calendar.DAY_OF_MONTH));
		sb.append(" ");
		sb.append(DateUtils.getMonth(c));
		sb.append(" ");
		sb.append(c.get(Calendar.YEAR));
		sb.append(" ");
		int hour = c.get(Calendar.HOUR_OF_DAY);
		// Pads each time field to two digits, for example 9 becomes "09".
		sb.append(hour < 10 ? "0" + hour : hour);
		sb.append(":");
		int minute = c.get(Calendar.MINUTE);
		sb.append(minute < 10 ? "0" + minute : minute);
		sb.append(":");
		int second = c.get(Calendar.SECOND);
		sb.append(second < 10 ? "0" + second : second);
		sb.append(" GMT");
		return sb.toString();
	}

	/**
	 * Get the day of the week of the calendar as an English abbreviation.
	 *
	 * @param c the current date
	 * @return A String representing the current day
	 */
	public static String getDayOfWeek(Calendar c) {

		switch (c.get(Calendar.DAY_OF_WEEK)) {
		case Calendar.SUNDAY:
			return "Sun";
		case Calendar.MONDAY:
			return "Mon";
		case Calendar.TUESDAY:
			return "Tue";
		case Calendar.WEDNESDAY:
			return "Wed";
		case Calendar.THURSDAY:
			return "Thu";
		case Calendar.FRIDAY:
			return "Fri";
		case Calendar.SATURDAY:
			return "Sat";
		}
		// Reached only if DAY_OF_WEEK falls outside Sunday..Saturday.
		return null;
	}

	/**
	 * Get the month of the calendar as an English abbreviation.
	 *
	 * @param c the current date
	 * @return String representing the current date's month
	 */
	public static String getMonth(Calendar c) {

		switch (c.get(Calendar.MONTH)) {
		case Calendar.JANUARY:
			return "Jan";
		case Calendar.FEBRUARY:
			return "Feb";
		case Calendar.MARCH:
			return "Mar";
		case Calendar.APRIL:
			return "Apr";
		case Calendar.MAY:
			return "May";
		case Calendar.JUNE:
			return "Jun";
		case Calendar.JULY:
			return "Jul";
		case Calendar.AUGUST:
			return "Aug";
		case Calendar.SEPTEMBER:
			return "Sep";
		case Calendar.OCTOBER:
			return "Oct";
		case Calendar.NOVEMBER:
			return "Nov";
		case Calendar.DECEMBER:
			return "Dec";
		// The thirteenth month has no name, so it yields null, the same as an unknown value.
		case Calendar.UNDECIMBER:
			return null;
		}
		return null;
	}

	/**
	 * Get a string representation of the current date.
	 *
	 * @param msecs the number of msecs since January 1, 1970, 00:00:00
	 * @return yyyy-MM-d HH:mm:ss format
	 */
	public static String getDateString(long msecs) {

		Date date = new Date(msecs);
		return DateUtils.getDateString(date);
	}

	/**
	 * Get the current date in the default locale's short date and medium time format.
	 * @return current date string
	 */
	public static String getCurrentDate() {
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.MEDIUM, Locale.getDefault());
		df.setTimeZone(TimeZone.getDefault());

		Date date = new Date();

		String ds = df.format(date);
		return ds;
	}

	/**
	 * Get a string representation of the current date.
	 *
	 * @param date the date to be converted to a string
	 * @return yyyy-MM-d HH:mm:ss format
	 */
	public static String getDateString(Date date) {

		// The single d means the day is not padded, for example "2005-03-7 14:05:09".
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-d HH:mm:ss");
		String sd = df.format(date);
		return sd;
	}

	/**
	 * Create a new String representation of the current date.
	 *
	 * @return current date as String
	 */
	public static String getNewDateString() {

		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.LONG,
				DateFormat.LONG, Locale.getDefault());
		df.setTimeZone(TimeZone.getDefault());

		Date date = new Date();

		String ds = df.format(date);
		return ds;
	}

	/**
	 * Get the date part of a Date object converted to a string.
	 *
	 * @param date the Date to convert to a string
	 * @return the Date's date as a string
	 */
	public static String getDatePart(Date date) {

		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale
				.getDefault());
		df.setTimeZone(TimeZone.getDefault());
		String ds = df.format(date);
		return ds;
	}

	/**
	 * Get the time part of a Date object converted to a string.
	 *
	 * @param date the Date to convert to a string
	 * @return the Date's time as a string
	 */
	public static String getTimePart(Date date) {

		DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale
				.getDefault());
		df.setTimeZone(TimeZone.getDefault());
		String ds = df.format(date);
		return ds;
	}

	/**
	 * Determine whether a time string contains a valid time.
	 *
	 * @param timeStr the string to be checked
	 * @return true if it contains a valid time, false otherwise
	 */
	public static boolean isValidTime(String timeStr) {

		try {
			String datePart = DateUtils.getDatePart(new Date());
			// Any parse failure counts as invalid. The time is checked against today's date in the
			// default short format.
			Date.parse(new String(datePart + " " + timeStr));
		} catch (IllegalArgumentException iae) {
			return false;
		}
		return true;
	}

	/**
	 * Build a date from a date string and a time string.
	 *
	 * @param datePart the date part as a string in the default locale's short format
	 * @param timePart the time part as a string in the default locale's short format
	 * @return the date object
	 */
	public static Date buildDate(String datePart, String timePart) {

		try {
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
					DateFormat.SHORT, Locale.getDefault());
			Date rval = df.parse(datePart + " " + timePart);
			return rval;
		} catch (ParseException pe) {
			// Falls back to the looser deprecated parser when the locale short format does not
			// match. That parser throws IllegalArgumentException if this also fails.
			return new Date(datePart + " " + timePart);

		}
	}

	/**
	 * Modify the time part of a date with a new date.
	 *
	 * @param oldDate contains date part of return value
	 * @param time contains time part of return value
	 * @return new Date result of merging oldDate and time
	 */
	public static Date buildDate(Date oldDate, Date time) {

		if ((oldDate == null) || (time == null)) {
			return null;
		}
		Calendar nc = new GregorianCalendar();
		Calendar tc = new GregorianCalendar();
		tc.setTime(time);

		nc.setTime(oldDate);
		// HOUR is 0..11 and is paired with AM_PM below, so 12-hour and AM/PM values are copied
		// together.
		nc.set(Calendar.HOUR, tc.get(Calendar.HOUR));
		nc.set(Calendar.MINUTE, tc.get(Calendar.MINUTE));
		nc.set(Calendar.SECOND, tc.get(Calendar.SECOND));
		nc.set(Calendar.AM_PM, tc.get(Calendar.AM_PM));
		// Seconds are kept but milliseconds are cleared.
		nc.set(Calendar.MILLISECOND, 0);

		return nc.getTime();
	}

	/**
	 * Build a filename of the form MMddyyyy_hhmmss from a date.
	 *
	 * @param d date and time to be used to build the filename
	 * @return the filename
	 */
	public static String buildFilename(Date d) {

		String s = new String();
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DATE);
		int year = c.get(Calendar.YEAR);
		// HOUR is 0..11 with no AM/PM, so midnight and noon both become 12 below.
		int hour = c.get(Calendar.HOUR);
		int minute = c.get(Calendar.MINUTE);
		int second = c.get(Calendar.SECOND);

		if (month < 10) {
			s = s + "0" + month;
		} else {
			s = s + month;
		}

		if (day < 10) {
			s = s + "0" + day;
		} else {
			s = s + day;
		}

		s = s + year + "_";

		// Shows the 12-hour clock as 12 instead of 0, for example 00:30 becomes "1230..".
		if (hour == 0)
			hour = 12;
		if (hour < 10) {
			s = s + "0" + hour;
		} else {
			s = s + hour;
		}

		if (minute < 10) {
			s = s + "0" + minute;
		} else {
			s = s + minute;
		}

		if (second < 10) {
			s = s + "0" + second;
		} else {
			s = s + second;
		}

		return s;
	}

	/**
	 * Parse a time into the existing default hour-minute/month-day-year style strings.
	 *
	 * @param timeVal time value for parsing
	 * @return parsed value
	 */
	public static String[] parseTimeToStrings(long timeVal) {

		int h = 0, m = 0, mo = 0, d = 0, y = 0;
		int tmpHour;
		String timeStr = new String();
		String dateStr = new String();

		String[] rval = new String[2];

		Calendar c = Calendar.getInstance();
		c.setTime(new Date(timeVal));

		mo = c.get(Calendar.MONTH) + 1;
		d = c.get(Calendar.DATE);
		y = c.get(Calendar.YEAR);
		// A 12-hour value. The AM_PM read below does not affect the result, so the time string has
		// no AM/PM.
		h = c.get(Calendar.HOUR);
		m = c.get(Calendar.MINUTE);
		c.get(Calendar.AM_PM);
		// For example 00:05 becomes "12:05" and 13:05 becomes "1:05".
		tmpHour = h;
		if (tmpHour == 0)
			tmpHour = 12;
		if (m < 10) {
			timeStr = new StringBuffer().append(tmpHour).append(":0").append(m)
					.toString();
		} else {
			timeStr = new StringBuffer().append(tmpHour).append(":").append(m)
					.toString();
		}

		if (mo < 10) {
			dateStr = "0" + mo;
		} else {
			dateStr = "" + mo;
		}
		if (d < 10) {
			dateStr = new StringBuffer(dateStr).append("/").append("0").append(
					d).toString();
		} else {
			dateStr = new StringBuffer(dateStr).append("/").append(d)
					.toString();
		}

		// Produces MM/dd/yyyy, for example "03/07/2005".
		dateStr = new StringBuffer(dateStr).append("/").append(y).toString();
		rval[0] = timeStr;
		rval[1] = dateStr;

		return rval;
	}

	/**
	 * Takes a time and converts it to a string for display.
	 *
	 * @param timeVal time to be converted
	 * @return Date string
	 */
	public static String parseDateToString(long timeVal) {

		Date d = new Date(timeVal);
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.SHORT);
		df.setTimeZone(TimeZone.getDefault());
		String rval = df.format(d);
		return rval;
	}

	/**
	 * Convert an hour in 12 hour time to the 24 hour clock.
	 *
	 * @param hour hour in 12 hour time
	 * @param ampm AM or PM
	 * @return hour value run through conversion
	 *
	 */
	public static int convertTo24hrClk(int hour, String ampm) {

		// Any text other than AM or PM returns the hour unchanged. A null ampm throws.
		if (ampm.equalsIgnoreCase("PM")) {
			if (hour != 12)
				hour = hour + 12;
		} else if (ampm.equalsIgnoreCase("AM")) {
			if (hour == 12)
				hour = 0;
		}

		return hour;
	}

	/**
	 * Check the validity of a date string.
	 *
	 * @param str
	 *            the string to be tested
	 * @return array of int value;
	 * @throws NumberFormatException
	 *             check exception particulars for details about issue
	 */
	public static int[] checkDateField(String str) throws NumberFormatException {

		if (str == null)
			throw new NumberFormatException("\n Please, Enter a Date.");
		str = str.trim();
		StringTokenizer tokenizer = new StringTokenizer(str, "/");
		// Tries "/", then "-", then ".". The first one that splits the text into exactly three
		// tokens is used.
		if (tokenizer.countTokens() != 3) {
			tokenizer = new StringTokenizer(str, "-");
		}
		if (tokenizer.countTokens() != 3) {
			tokenizer = new StringTokenizer(str, ".");
		}
		if (tokenizer.countTokens() != 3) {
			throw new NumberFormatException(
					"Invalid Format\n Please, Use xx/xx/xxxx Format.");
		}
		// ---------------------------------------------------
		int[] result = new int[3];
		int index = 0;
		while (tokenizer.hasMoreTokens()) {
			try {
				result[index++] = Integer.parseInt(tokenizer.nextToken());
			} catch (NumberFormatException ne) {
				throw new NumberFormatException(
						"Invalid Entry\n Please, Use Only Numerical Values.");
			}
		}
		// ---------------------------------------------------
		if (result[2] < 1970)
			throw new NumberFormatException(
					"Invalid Year\n Please, Use xx/xx/xxxx Format.");
		// ------------------------------------------------------------
		try {
			String newDate = new StringBuffer().append(result[0]).append(" ")
					.append(result[1]).append(" ").append(result[2]).toString();

			SimpleDateFormat dateFormat = new SimpleDateFormat("M d yyyy");
			// Strict parsing rejects impossible dates such as 2/30, which lenient parsing would
			// roll over.
			dateFormat.setLenient(false);
			dateFormat.parse(newDate);

		} catch (ParseException pe) {
			throw new NumberFormatException(
					"Invalid Date\n Please, Use xx/xx/xxxx Format.");
		} catch (IllegalArgumentException iax) {
			throw new NumberFormatException(
					"Invalid Date\n Please, Use xx/xx/xxxx Format.");
		}
		return result;
	} // end of checkDateField(.)

	/**
	 * Check the validity of a date string.
	 *
	 * @param str
	 *            the string to be tested
	 * @return true if the string holds a valid date, false otherwise
	 */
	public static boolean isValidDate(String str) {

		if (str == null)
			return false;
		str = str.trim();
		StringTokenizer tokenizer = new StringTokenizer(str, "/");
		if (tokenizer.countTokens() != 3) {
			tokenizer = new StringTokenizer(str, "-");
		}
		if (tokenizer.countTokens() != 3) {
			tokenizer = new StringTokenizer(str, ".");
		}
		if (tokenizer.countTokens() != 3) {
			return false;
		}
		// ---------------------------------------------------
		int[] result = new int[3];
		int index = 0;
		while (tokenizer.hasMoreTokens()) {
			try {
				String value = tokenizer.nextToken();
				// One, two or three digits get a 200, 20 or 2 prefix. For example "5" becomes 2005
				// and "99" becomes 2099.
				if (index == 2) { // year field; short years are expanded to 2xxx
					if (value.length() < 2)
						value = new StringBuffer().append(200).append(value)
								.toString();
					else if (value.length() < 3)
						value = new StringBuffer().append(20).append(value)
								.toString();
					else if (value.length() < 4)
						value = new StringBuffer().append(2).append(value)
								.toString();

				}
				result[index++] = Integer.parseInt(value);
			} catch (NumberFormatException ne) {
				return false;
			}
		}
		// ---------------------------------------------------
		if (result[2] < 1970)
			return false;
		// ------------------------------------------------------------
		try {
			String newDate = new StringBuffer().append(result[0]).append(" ")
					.append(result[1]).append(" ").append(result[2]).toString();

			SimpleDateFormat dateFormat = new SimpleDateFormat("M d yyyy");
			dateFormat.setLenient(false);
			dateFormat.parse(newDate);

		} catch (ParseException pe) {
			return false;
		} catch (IllegalArgumentException iax) {
			return false;
		}
		return true;
	} // end of isValidDate(.)

	/**
	 * Check the validity of a time string (h:mm, 12 hour clock).
	 *
	 * @param str
	 *            the string to be tested
	 * @return array of int value;
	 * @throws NumberFormatException
	 *             check exception particulars for details about issue
	 */
	public static int[] checkTimeField(String str) throws NumberFormatException {

		if (str == null)
			throw new NumberFormatException("\n Please, Enter a Time.");
		str = str.trim();
		StringTokenizer tokenizer = new StringTokenizer(str, ":");
		if (tokenizer.countTokens() != 2) {
			throw new NumberFormatException(
					"Invalid Format\n Please, Use x:xx Format.");
		}
		// ---------------------------------------------------
		int[] result = new int[2];
		int index = 0;
		while (tokenizer.hasMoreTokens()) {
			try {
				result[index++] = Integer.parseInt(tokenizer.nextToken());
			} catch (NumberFormatException ne) {
				throw new NumberFormatException(
						"Invalid Entry\n Please, Use Only Numerical Values.");
			}
		}

		// Hours 1..12 only, so 0 and 13 are rejected.
		if (result[0] < 1 || result[0] > 12)
			throw new NumberFormatException(
					"Invalid Hour\n Please, Enter Values "
							+ "From 1-12.");
		if (result[1] < 0 || result[1] > 59)
			throw new NumberFormatException(
					"Invalid Minutes\n Please, Enter "
							+ "Values From 0-59.");
		return result;
	} // end of checkTimeField(.)

	/**
	 * Compares two dates, ignoring the time of day. 
	 * That is, if the two dates are on the same day (month/day/year),
	 * but have different times (hour:min:sec), the result of this
	 * method is true.
	 * 
	 * @param first
	 * @param second
	 * @return boolean true if both have the same date (M/D/YYYY) parts, false otherwise.
	 */
	public static boolean equalsIgnoreTime(Date first, Date second) {
		Calendar firstCal = new GregorianCalendar();
		firstCal.setTime(first);
		Calendar secondCal = new GregorianCalendar();
		secondCal.setTime(second);
		// Uses the default zone. Null dates throw when setTime reads them.
		if (firstCal.get(Calendar.DATE) != secondCal.get(Calendar.DATE)) return false;
		if (firstCal.get(Calendar.MONTH) != secondCal.get(Calendar.MONTH)) return false;
		if (firstCal.get(Calendar.YEAR) != secondCal.get(Calendar.YEAR)) return false;
		return true;
	}

}
