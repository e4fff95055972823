package com.soltevo.contentdirector.util.Base;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Calendar class for ContentDirector.
 *
 */
class CDCalendar extends GregorianCalendar {

  /**
   * Constructor
   * @param d initial date value
   */
  public CDCalendar(Date d) {

    // Uses the default zone and locale, the same as the long constructor.
    super();
    this.setTime(d);
  }

  /**
   * constructor
   * @param msecs initial time in milliseconds
   */
  public CDCalendar(long msecs) {

    // The instance takes the default zone, and getGMTDate later switches it to GMT before reading
    // any fields.
    super(TimeZone.getDefault(), Locale.getDefault());
    this.setTimeInMillis(msecs);
  }
}
