import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTable;

public class TimelineModel
{
    public float zoom = 16;
    private Date startDate = null;
    private Date endDate = null;

    TimeScale grid = null;
    int viewMode;
    TimelineHeader header = null;
    GanttChartPanel chart;

    private static String[] stringTable = {
        /*  0 */ decodeString("}><M(}8*Q"),
        /*  1 */ decodeString("\u007f>=A8a/"),
        /*  2 */ decodeString("m:=\u000c1n9*N")
    };

    public TimelineModel(int viewMode, JTable taskTable)
    {
        this.viewMode = viewMode;
        header = new TimelineHeader(this);
        chart = new GanttChartPanel(this);
        chart.initColors();
        chart.table = taskTable;
    }

    public void setRange(int viewMode, ProjectState projectState)
    {
        this.viewMode = viewMode;
        startDate = projectState.getStartDate();
        endDate = projectState.getEndDate();
        recalculate();
    }

    private void recalculate()
    {
        GregorianCalendar job = new GregorianCalendar();
        job.setTime(startDate);
        float scale = scaleAt(job.get(Calendar.YEAR));
        switch (viewMode)
        {
          case 0:
            job.add(Calendar.DAY_OF_YEAR, -1 * (job.get(Calendar.DAY_OF_WEEK) - 1));
            startDate = job.getTime();
            job.setTime(endDate);
            job.add(Calendar.DAY_OF_YEAR, 8 - job.get(Calendar.DAY_OF_WEEK));
            endDate = job.getTime();
            if (!BuildFlags.flag) break;
          case 1:
          case 2:
            resetTime(job, true);
            startDate = job.getTime();
            job.setTime(endDate);
            job.set(Calendar.MONTH, job.get(Calendar.MONTH) + 1);
            resetTime(job, true);
            endDate = job.getTime();
            if (!BuildFlags.flag) break;
          case 3:
            job.set(Calendar.MONTH, quarterOf(job.get(Calendar.MONTH)) * 3 - 3);
            resetTime(job, true);
            startDate = job.getTime();
            job.setTime(endDate);
            job.set(Calendar.MONTH, quarterOf(job.get(Calendar.MONTH)) * 3 - 0);
            resetTime(job, true);
            endDate = job.getTime();
            if (!BuildFlags.flag) break;
          case 4:
            job.set(Calendar.MONTH, Calendar.JANUARY);
            resetTime(job, true);
            startDate = job.getTime();
            job.setTime(endDate);
            job.set(Calendar.MONTH, Calendar.DECEMBER);
            job.set(Calendar.DATE, 31);
            resetTime(job, false);
            endDate = job.getTime();
        }
        if (grid == null)
        {
            grid = new TimeScale(startDate, scale);
            if (BuildFlags.flag) grid.reset(startDate, scale);
        }
        else
            grid.reset(startDate, scale);
        String configString = TaskViewerFrame.loadSetting(stringTable[2]);
        if (configString.equals(stringTable[0]))
        {
            float endX = this.grid.toPosition(endDate) + 12 * 12;
            endDate = grid.toDate(endX);
            if (!BuildFlags.flag)
            {
                header.update();
                chart.refresh();
                return;
            }
        }
        if (configString.equals(stringTable[1]))
        {
            float endX = this.grid.toPosition(endDate) + 12 * 6;
            endDate = grid.toDate(endX);
        }
        header.update();
        chart.refresh();
    }

    public TimelineHeader getHeader()
    {
        return header;
    }

    public GanttChartPanel getChart()
    {
        return chart;
    }

    protected int getViewMode()
    {
        return viewMode;
    }

    protected TimeScale getGrid()
    {
        return grid;
    }

    protected Date getEndDate()
    {
        return endDate;
    }

    private static float scaleFor(int viewMode, int year)
    {
        float scale = 16;
        switch (viewMode)
        {
          case 0:
            scale = 16;
            break;
          case 1:
            scale = 128f / 24;
            break;
          case 2:
            scale = 16f / 7;
            break;
          case 3:
            scale = 32 / (daysInYear(year) / 12);
            break;
          case 4:
            scale = 16 / (daysInYear(year) / 12);
            break;
        }
        return scale;
    }

    public float scaleAt(int year)
    {
        return scaleFor(viewMode, year);
    }

    public static int quarterOf(int month)
    {
        int quarter = 4;
        switch (month)
        {
          case Calendar.JANUARY:
          case Calendar.FEBRUARY:
          case Calendar.MARCH:
            quarter = 1;
            break;
          case Calendar.APRIL:
          case Calendar.MAY:
          case Calendar.JUNE:
            quarter = 2;
            break;
          case Calendar.JULY:
          case Calendar.AUGUST:
          case Calendar.SEPTEMBER:
            quarter = 3;
            break;
          case Calendar.OCTOBER:
          case Calendar.NOVEMBER:
          case Calendar.DECEMBER:
            quarter = 4;
            break;
        }
        return quarter;
    }

    public static int daysInMonth(int month, int yyyy)
    {
        int days = 30;
        switch (month)
        {
          case Calendar.JANUARY:
          case Calendar.MARCH:
          case Calendar.MAY:
          case Calendar.JULY:
          case Calendar.AUGUST:
          case Calendar.OCTOBER:
          case Calendar.DECEMBER:
            days = 31;
            break;
          case Calendar.FEBRUARY:
            days = (isLeapYear(yyyy))? 29 : 28;
            break;
          default:
            days = 30;
        }
        return days;
    }

    public static float daysInYear(int yyyy)
    {
        return (isLeapYear(yyyy))? 366 : 365;
    }

    private static boolean isLeapYear(int year)
    {
        if (Math.IEEEremainder(year, 4) == 0)
            if (Math.IEEEremainder(year, 100) != 0 || Math.IEEEremainder(year, 400) == 0)
                return true;
        return false;
    }

    public static void resetTime(GregorianCalendar job, boolean resetDay)
    {
        if (resetDay) job.set(Calendar.DATE, 1);
        job.set(Calendar.HOUR_OF_DAY, 0);
        job.set(Calendar.MINUTE, 0);
        job.set(Calendar.SECOND, 0);
    }

    private static String decodeString(String text)
    {
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
              case 0:
                key = 15;
                break;
              case 1:
                key = 91;
                break;
              case 2:
                key = 79;
                break;
              case 3:
                key = 34;
                break;
              default:
                key = 93;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }
}
