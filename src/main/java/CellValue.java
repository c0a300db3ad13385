/*
 * Builds Duration cell text on load(): the amount with at most two decimals, then a space and the
 * units; empty before load() or without a duration.
 */
import com.tapsterrock.mpx.MPXDuration;

import java.text.DecimalFormat;

/**
 * The text of the Duration column, such as "5 d".
 */
public class CellValue
{
   private final MPXDuration duration;
   private String text = "";

   public CellValue(MPXDuration duration)
   {
      this.duration = duration;
   }

   public void load()
   {
      if (duration != null)
      {
         // E.g. 2.5 gives "2.5" and 3.0 gives "3".
         text = new DecimalFormat("0.##").format(duration.getDuration())
            + " " + duration.getUnits();
      }
   }

   public String toString()
   {
      return text;
   }
}
