/*
 * Abstract Calendar subclass whose setTimeInMillis override only delegates upward.
 */
package soltevel.sgp;

import java.util.Calendar;

abstract class CalendarExt extends Calendar
{
    @Override
    public void setTimeInMillis(long m)
    {
        super.setTimeInMillis(m);
    }
}
