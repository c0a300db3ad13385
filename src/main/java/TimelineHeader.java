/*
 * Draws two 20-pixel tiers of date divisions over the chart. For the current view mode it picks a
 * unit per tier and aligns a calendar to the start of the unit holding the grid's left edge. It
 * then steps unit by unit, drawing a dividing line and a label at each start until past the
 * component's width. update() sizes the header to the x of the end date.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JComponent;

/**
 * The dates above the Gantt chart, in two tiers that fit the view mode:
 * weeks over days, months over weeks, quarters over months, years over
 * quarters and years over months.
 */
public class TimelineHeader extends JComponent
{
   private static final int TIER = 20;

   // the unit of each tier, per view mode: 0 day, 1 week, 2 month, 3 quarter, 4 year
   private static final int[] UPPER = { 1, 2, 3, 4, 4 };
   /**
    * E.g. mode 2 puts quarters (3) over months (2); mode 4 puts years over months.
    */
   private static final int[] LOWER = { 0, 1, 2, 3, 2 };
   // the label of each unit, in the upper and in the lower tier
   private static final String[] UPPER_FORMAT = { "", "MMM d, yyyy", "MMMM yyyy", " yyyy", "yyyy" };
   /**
    * Quarter labels get "Q" and the quarter number in front of their format.
    */
   private static final String[] LOWER_FORMAT = { "d", "d", "MMM", "", "" };

   private final TimelineModel model;

   public TimelineHeader(TimelineModel model)
   {
      this.model = model;
      setPreferredSize(new Dimension(0, 2 * TIER));
   }

   public void update()
   {
      int width = (int) model.getGrid().xAt(model.getEndDate());
      setPreferredSize(new Dimension(width, 2 * TIER));
      revalidate();
      repaint();
   }

   protected void paintComponent(Graphics g)
   {
      if (model.getGrid() == null)
      {
         return;
      }
      int mode = model.getViewMode();
      g.setColor(Color.black);
      g.setFont(g.getFont().deriveFont(Font.PLAIN, 11f));
      paintTier(g, UPPER[mode], UPPER_FORMAT[UPPER[mode]], 0);
      paintTier(g, LOWER[mode], LOWER_FORMAT[LOWER[mode]], TIER);
      g.drawLine(0, TIER, getWidth(), TIER);
      g.drawLine(0, 2 * TIER - 1, getWidth(), 2 * TIER - 1);
   }

   // a line and a label at the x of each unit from the start of the grid
   private void paintTier(Graphics g, int unit, String format, int y)
   {
      TimeScale grid = model.getGrid();
      GregorianCalendar cal = new GregorianCalendar();
      cal.setTime(grid.toDate(0));
      switch (unit)
      {
         case 1:
            // GregorianCalendar numbers Sunday 1, so this steps back to the week's Sunday: a
            // Wednesday, 4, moves back 3 days.
            cal.add(Calendar.DAY_OF_YEAR, 1 - cal.get(Calendar.DAY_OF_WEEK));
            break;
         case 3:
            // No break: after the quarter's first month is set, case 2 also sets the 1st.
            cal.set(Calendar.MONTH, TimelineModel.quarterOf(cal.get(Calendar.MONTH)) * 3 - 3);
         case 2:
            cal.set(Calendar.DATE, 1);
            break;
         case 4:
            cal.set(Calendar.DAY_OF_YEAR, 1);
            break;
      }

      FontMetrics fm = g.getFontMetrics();
      SimpleDateFormat dateFormat = new SimpleDateFormat(format);
      int x = (int) grid.xAt(cal.getTime());
      while (x < getWidth())
      {
         String label = dateFormat.format(cal.getTime());
         if (unit == 3)
         {
            label = "Q" + TimelineModel.quarterOf(cal.get(Calendar.MONTH)) + label;
         }
         step(cal, unit);
         int next = (int) grid.xAt(cal.getTime());
         // A unit starting left of the grid has a negative x, and its label is kept at the left
         // edge.
         int left = Math.max(x, 0);
         // When the label doesn't fit before the next line, only its first letter is drawn: a
         // 30-pixel label with 25 pixels to the next line leaves 23 of room, so it is cut.
         if (fm.stringWidth(label) > next - left - 2)
         {
            label = label.substring(0, 1);
         }
         g.drawLine(x, y, x, y + TIER);
         g.drawString(label, left + 2, y + TIER - 5);
         x = next;
      }
   }

   private static void step(GregorianCalendar cal, int unit)
   {
      switch (unit)
      {
         case 0:
            cal.add(Calendar.DAY_OF_YEAR, 1);
            break;
         case 1:
            cal.add(Calendar.DAY_OF_YEAR, 7);
            break;
         case 2:
            cal.add(Calendar.DAY_OF_YEAR,
               TimelineModel.daysInMonth(cal.get(Calendar.MONTH), cal.get(Calendar.YEAR)));
            break;
         case 3:
            cal.add(Calendar.MONTH, 3);
            break;
         default:
            cal.add(Calendar.YEAR, 1);
      }
   }
}
