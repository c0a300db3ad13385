/*
 * Drives the five filter combo boxes of a frame holding the six-task fixture project and reads
 * back the task names the table model keeps. filter resets every box to its first entry, sets the
 * named ones and presses Apply on the event thread. shown then reads column 1 of each model row,
 * so each assertion stands on its own whatever the previous one left selected. The second test
 * clicks the summary's icon to fold and unfold its children and checks both the rows and where the
 * bars land.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class FilterTest
{
   private static TaskViewerFrame frame;

   @BeforeClass
   public static void startWithAProject() throws Exception
   {
      frame = ViewerFixture.open(ViewerFixture.home());
   }

   /**
    * The model is read on the event thread so that it holds the rows produced by Apply.
    */
   private static String shown() throws Exception
   {
      List<Object> names = new ArrayList<>();
      SwingUtilities.invokeAndWait(() ->
      {
         for (int row = 0; row < frame.tableModel.getRowCount(); row++)
         {
            names.add(frame.tableModel.getValueAt(row, 1));
         }
      });
      // Column 1 holds the task name, joined as "a; b; c" so a whole list compares in one
      // assertion.
      return String.join("; ", names.toArray(new String[0]));
   }

   // picks each value in the box before it (All in the others) and presses Apply
   private static String filter(Object... boxesAndValues) throws Exception
   {
      JComboBox[] boxes = { frame.startDateFilter, frame.finishDateFilter, frame.dateRangeFilter,
         frame.outlineLevelFilter, frame.resourceFilter };
      SwingUtilities.invokeAndWait(() ->
      {
         for (JComboBox each : boxes)
         {
            // Index 0 is the "All" entry, so boxes not named in the call do not narrow the rows.
            each.setSelectedIndex(0);
         }
         // Arguments come in pairs of box then value.
         for (int i = 0; i < boxesAndValues.length; i += 2)
         {
            ((JComboBox) boxesAndValues[i]).setSelectedItem(boxesAndValues[i + 1]);
         }
         frame.applyFilterButton.doClick();
      });
      return shown();
   }

   @Test
   public void eachFilterKeepsTheTasksItNames() throws Exception
   {
      assertEquals("Build, phase one; Late work; Current work; Review; Later work",
         filter(frame.startDateFilter, "Not finished"));
      assertEquals("Late work", filter(frame.startDateFilter, "Overdue"));
      assertEquals("Old work", filter(frame.startDateFilter, "Completed"));
      assertEquals("Current work; Review; Later work", filter(frame.startDateFilter, "Not started"));
      assertEquals("Review", filter(frame.finishDateFilter, "Milestones"));
      assertEquals("Build, phase one", filter(frame.finishDateFilter, "Summary tasks"));
      // Current work starts at 8:00 on the first day of the week or month, and the fixture runs in the afternoon
      for (String dates : new String[] { "Starting this week", "Finishing this week", "Starting this month", "Finishing this month" })
      {
         assertEquals(dates, "Current work", filter(frame.dateRangeFilter, dates));
      }
      assertEquals("Build, phase one; Review; Later work", filter(frame.outlineLevelFilter, "1"));
      assertEquals("Late work; Current work", filter(frame.resourceFilter, "Bob"));
      // two filters keep what both keep
      assertEquals("Review; Later work",
         filter(frame.startDateFilter, "Not started", frame.outlineLevelFilter, "1"));
      // "All" brings back all six tasks.
      assertEquals(6, filter(frame.startDateFilter, "All").split("; ").length);
   }

   @Test
   public void theSummaryIconCollapsesAndExpandsItsChildren() throws Exception
   {
      filter(frame.startDateFilter, "All");
      JTable table = TaskViewerFrame.taskTable;
      // x lies 14 pixels past the first column's width, a point inside the summary row's icon, and
      // y 5 lies in row 0.
      int x = table.getColumnModel().getColumn(0).getWidth() + 10 + 4;
      // Only a MOUSE_CLICKED event with a click count of 1 is dispatched, so the table's handler
      // must act on that event alone.
      Runnable click = () -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED,
         System.currentTimeMillis(), 0, x, 5, 1, false));

      SwingUtilities.invokeAndWait(click);
      assertEquals("Build, phase one; Review; Later work", shown());
      BarBounds review = OpenProjectTest.bars(frame)[1];
      // With the children hidden, "Review" is the second row, so its bar must lie inside the
      // second row's band.
      assertTrue(review.top() > table.getRowHeight() && review.bottom() < 2 * table.getRowHeight());

      SwingUtilities.invokeAndWait(click);
      assertEquals("Build, phase one; Old work; Late work; Current work; Review; Later work", shown());
      // After the second click all rows are back, and bar 4, "Review", sits in row 4: its top
      // divided by the row height truncates to 4.
      assertEquals(4, (int) OpenProjectTest.bars(frame)[4].top() / table.getRowHeight());
   }
}
