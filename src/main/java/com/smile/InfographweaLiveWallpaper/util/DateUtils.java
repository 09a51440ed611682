/*
 * Time helpers that work on "yyyy-MM-dd'T'HH:mm:ss" strings in the default time zone. They count
 * the seconds until a clock time, test whether a moment falls in a daily window that may cross
 * midnight, and turn an "HH:mm" string into a Date for today.
 */
package com.smile.InfographweaLiveWallpaper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
	public static float secondsUntil(Date date)
	{
	    // Formatting and reparsing the current time drops its milliseconds, so the difference
	    // below is in whole seconds.
	    Date d = parseTimestamp(currentTimestamp());
	 
	    Calendar c = Calendar.getInstance();
	    c.setTime(d);
	    int day = c.get(Calendar.DAY_OF_MONTH);
	 
	    // A date already passed is moved to the following day
	    if (d.after(date)) {
	        c.setTime(date);
	        // This sets the target's day of month to today's day plus one. For example, with now
	        // at 20:00 and a target of 06:00 today, it moves to 06:00 tomorrow and the result is
	        // 36000 seconds.
	        c.add(Calendar.DAY_OF_MONTH, day - c.get(Calendar.DAY_OF_MONTH) + 1);
	        date = c.getTime();
	    }
	 
		long difference = date.getTime() - d.getTime();
		// The long millisecond difference is divided as an integer before being widened to float,
		// so any fraction of a second is dropped.
		return difference / 1000;
	}
	 
	public static String currentTimestamp()
	{
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	    return sdf.format(Calendar.getInstance().getTime());
	}
	 
	public static Date parseTimestamp(final String timestamp)
	{
		Date d = null;
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	    try {
			d = sdf.parse(timestamp);
		} catch (android.net.ParseException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	    return d;
	}
	
	// Handles ranges that wrap past midnight
	public static boolean isBetween(Date date, Date after, Date before)
	{
		boolean isBetween = false;
		
		// Bounds are exclusive. For a window from 22:00 to 06:00, the second branch applies: 23:00
		// is not between 06:00 and 22:00, so it counts as inside. When both bounds are equal, any
		// date counts as inside.
		if(after.before(before))
		{
			if(date.after(after) && date.before(before))
				isBetween = true;
		} else if(before.before(after))
		{
			if(date.after(before) && date.before(after))
				isBetween = false;
			else
				isBetween = true;
		} else
			isBetween = true;
		
		return isBetween;
	}
	
	public static Date timeOnTodayAt(String time)
	{
		StringBuffer buff = new StringBuffer(currentTimestamp());
		
		// Characters 11 to 19 of the timestamp hold HH:mm:ss, so time must be "HH:mm". For
		// example, "06:30" gives today's date with 06:30:00.
		buff.replace(11, 19, time + ":00");
		
		return parseTimestamp(buff.toString());
	}
}
