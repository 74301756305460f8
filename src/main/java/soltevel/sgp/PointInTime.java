/*
 * Holds a moment as separate year-to-second fields plus hu, with months numbered as Calendar
 * numbers them. Second arithmetic makes a round trip through a default-zone Calendar, toLong gives
 * a comparable number, and clone an independent copy.
 */
package soltevel.sgp;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

public class PointInTime {
    public int yr;
    public int mo;
    public int dy;
    public int hr;
    public int mi;
    public int se;
    /**
     * From a Calendar this receives MILLISECOND; addSeconds, minusSeconds and toLong leave it out.
     */
    public int hu;

    PointInTime(){
        yr = 0;
        mo = 0;
        dy = 0;
        hr = 0;
        mi = 0;
        se = 0;
        hu = 0;
    }
    public PointInTime(int yr, int mo, int dy, int hr, int mi, int se, int hu){
        this.yr = yr;
        this.mo = mo;
        this.dy = dy;
        this.hr = hr;
        this.mi = mi;
        this.se = se;
        this.hu = hu;
    }
    public void setValues(int yr, int mo, int dy, int hr, int mi, int se, int hu){
        this.yr = yr;
        this.mo = mo;
        this.dy = dy;
        this.hr = hr;
        this.mi = mi;
        this.se = se;
        this.hu = hu;
    }
    public void setValues(Calendar cal) {
        yr = cal.get(Calendar.YEAR);
        mo = cal.get(Calendar.MONTH);
        dy = cal.get(Calendar.DATE);
        hr = cal.get(Calendar.HOUR_OF_DAY);
        mi = cal.get(Calendar.MINUTE);
        se = cal.get(Calendar.SECOND);
        hu = cal.get(Calendar.MILLISECOND);
    }

    public String toString(){
        String s = "" + yr + "-" + mo + "-" + dy + " " + hr + ":" + mi + ":" + se + "." + hu;
        return s;
    }
    /**
     * Concatenates the year with month, day, hour, minute and second each padded to two digits (mi
     * 5 gives 05), so for years of equal length a larger number is a later moment; PassFind
     * compares these to stop at its end time.
     */
    public Long toLong() {
        // make all numbers 2 digits
        NumberFormat f = new DecimalFormat("00");
        String s = "" + yr + "" + f.format(mo) + "" + f.format(dy) + "" + f.format(hr) + "" + f.format(mi) + "" + f.format(se);
        Long i = Long.parseLong(s);
        return i; 
    }
    //add seconds
    public void addSeconds( int secs){
        Calendar cal = Calendar.getInstance();
        cal.set(yr, mo, dy, hr, mi, se);
        cal.add(Calendar.SECOND, secs);

        yr = cal.get(Calendar.YEAR);
        mo = cal.get(Calendar.MONTH);
        dy = cal.get(Calendar.DATE);
        hr = cal.get(Calendar.HOUR_OF_DAY);
        mi = cal.get(Calendar.MINUTE);
        se = cal.get(Calendar.SECOND);
        cal = null;
    }
    //remove seconds
    public void minusSeconds( int secs){
        Calendar cal = Calendar.getInstance();
        cal.set(yr, mo, dy, hr, mi, se);
        cal.add(Calendar.SECOND, -secs);

        yr = cal.get(Calendar.YEAR);
        mo = cal.get(Calendar.MONTH);
        dy = cal.get(Calendar.DATE);
        hr = cal.get(Calendar.HOUR_OF_DAY);
        mi = cal.get(Calendar.MINUTE);
        se = cal.get(Calendar.SECOND);
        cal = null;
    }
    /**
     * Copies all seven fields into a fresh instance, letting PassFind shift a UTC copy without
     * moving the local time it steps.
     */
    public PointInTime clone(){
        PointInTime newPIT = new PointInTime();
        newPIT.dy = dy;
        newPIT.hr = hr;
        newPIT.hu = hu;
        newPIT.mi = mi;
        newPIT.mo = mo;
        newPIT.se = se;
        newPIT.yr = yr;
        return newPIT;
    }
}
