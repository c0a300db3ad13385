/*
 * Steps the chart through view modes with menu items and two toolbar buttons. After each step, it
 * checks that the bar of "Later work" keeps its left edge at its start date's x on the current
 * scale. As the asserts show, modes run from 0 (Days) to 4 (Years). FindAction moves one mode
 * coarser and NavigateAction one mode finer, and each does nothing at its end of the range.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TimescaleTest
{
   private TaskViewerFrame frame;

   private void press(Class<?> action) throws Exception
   {
      // Every button whose action is of the class is clicked, so two such buttons would step
      // twice.
      for (Component c : frame.mainToolBar.getComponents())
      {
         if (c instanceof JButton && action.isInstance(((JButton) c).getAction()))
         {
            SwingUtilities.invokeAndWait(((JButton) c)::doClick);
         }
      }
   }

   private void choose(String view) throws Exception
   {
      SwingUtilities.invokeAndWait(ViewerFixture.menu(frame, view)::doClick);
   }

   // the bar of "Later work", which stays under its start date
   private BarBounds bar(int mode, String item) throws Exception
   {
      assertEquals(mode, frame.viewController.getViewMode());
      assertTrue(ViewerFixture.menu(frame, item).isSelected());
      BarBounds bar = OpenProjectTest.bars(frame)[5];
      // The bar's left edge must be within one pixel of the grid's x for the start date in column
      // 2.
      assertEquals(frame.viewController.getGrid().xAt((Date) frame.tableModel.getValueAt(5, 2)), bar.left(), 1);
      return bar;
   }

   @Test
   public void viewsAndZoomChangeTheScale() throws Exception
   {
      frame = ViewerFixture.open(ViewerFixture.home());

      choose("Days");
      BarBounds days = bar(0, "Days");
      press(NavigateAction.class);
      // Days is the finest mode, so NavigateAction leaves the bar unchanged.
      assertEquals(days.right(), bar(0, "Days").right(), 0.01);
      press(FindAction.class);
      BarBounds weeks = bar(1, "Weeks");
      // A bar is narrower in Weeks than in Days.
      assertTrue(days.right() - days.left() > weeks.right() - weeks.left());

      choose("Years");
      BarBounds years = bar(4, "Years");
      press(FindAction.class);
      assertEquals(years.right(), bar(4, "Years").right(), 0.01);
      press(NavigateAction.class);
      BarBounds quarters = bar(3, "Quarters");
      assertTrue(quarters.right() - quarters.left() > years.right() - years.left());
      choose("Months");
      bar(2, "Months");
   }
}
