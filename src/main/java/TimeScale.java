/*
 * Maps dates to x and back linearly from a start date, counting each day as 24 hours of
 * milliseconds.
 */
import java.util.Date;

/**
 * The grid of the timeline: the x of a date, at a number of pixels per day
 * from the start date.
 */
public class TimeScale
{
   private static final float MS_PER_DAY = 24 * 60 * 60 * 1000f;

   private Date start;
   private float pixelsPerDay;

   public TimeScale(Date start, float pixelsPerDay)
   {
      reset(start, pixelsPerDay);
   }

   public void reset(Date start, float pixelsPerDay)
   {
      this.start = start;
      this.pixelsPerDay = pixelsPerDay;
   }

   public float xAt(Date date)
   {
      // E.g. 36 hours after start at 20 pixels a day gives 1.5 * 20 = 30.
      return (date.getTime() - start.getTime()) / MS_PER_DAY * pixelsPerDay;
   }

   public float toPosition(Date date)
   {
      return xAt(date);
   }

   public Date toDate(float x)
   {
      // The inverse of xAt, cut to whole milliseconds.
      return new Date(start.getTime() + (long) (x / pixelsPerDay * MS_PER_DAY));
   }
}
