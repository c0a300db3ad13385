/*
 * Opens the six-task fixture project and checks the table cells against the Gantt bars drawn
 * beside them. It also checks that a second project refills the filter choices, and that a
 * non-.mpp file and an unreadable project are refused with dialogs while the open project stays.
 * bars is shared with other tests: it forces a rebuild, paints the chart into an off-screen image
 * and looks up each row's bounds in the chart's barBounds map by the ID in column 0. Its array
 * therefore follows the table's current row order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class OpenProjectTest
{
   private static File home;
   private static TaskViewerFrame frame;

   @BeforeClass
   public static void startWithAProject() throws Exception
   {
      home = ViewerFixture.home();
      frame = ViewerFixture.open(home);
   }

   static BarBounds[] bars(TaskViewerFrame frame) throws Exception
   {
      GanttChartPanel chart = frame.viewController.getChart();
      SwingUtilities.invokeAndWait(() ->
      {
         // The rebuild flag makes this paint recompute barBounds instead of reusing bounds from an
         // earlier layout.
         GanttChartPanel.setNeedsRebuild(true);
         // The image is one pixel larger each way than the chart, so a chart of zero size still
         // gives a valid image.
         chart.paint(new BufferedImage(chart.getWidth() + 1, chart.getHeight() + 1, BufferedImage.TYPE_INT_RGB).getGraphics());
      });
      BarBounds[] bars = new BarBounds[frame.tableModel.getRowCount()];
      for (int row = 0; row < bars.length; row++)
      {
         // Column 0 of the model is the key into barBounds; a row with no bar gives null.
         bars[row] = (BarBounds) chart.barBounds.get(frame.tableModel.getValueAt(row, 0));
      }
      return bars;
   }

   @Test
   public void listsTheTasksAndDrawsTheirBarsInLine() throws Exception
   {
      JTable table = TaskViewerFrame.taskTable;
      assertEquals("Old work", table.getValueAt(1, 1));
      assertEquals("Alice, Bob", table.getValueAt(2, 6));
      // Column 11 of row 4, "Review", is TRUE; that task is the fixture's milestone.
      assertEquals(Boolean.TRUE, frame.tableModel.getValueAt(4, 11));
      BarBounds[] bars = bars(frame);
      for (int row = 0; row < bars.length; row++)
      {
         // Each bar must lie strictly inside its own row band, below the row's top and above the
         // next row's top.
         assertTrue(bars[row].top() > row * table.getRowHeight());
         assertTrue(bars[row].bottom() < (row + 1) * table.getRowHeight());
      }
      // later tasks sit further right, the milestone is a 10 pixel diamond
      assertTrue(bars[1].right() < bars[2].left());
      assertTrue(bars[2].right() < bars[3].left());
      assertEquals(10, bars[4].right() - bars[4].left(), 0.01);
      // The summary's finish in column 3 equals the end date held by projectState.
      assertEquals(frame.projectState.getEndDate(), table.getValueAt(0, 3));
   }

   @Test
   public void aSecondProjectFillsTheFilterBoxesAfresh() throws Exception
   {
      File again = ViewerFixture.project(home, "again.mpp", 0);
      SwingUtilities.invokeLater(() -> ViewerFixture.menu(frame, "Open...").doClick());
      ViewerFixture.choose(again);
      // last.file ending in again.mpp marks that the second project has been opened.
      ViewerFixture.waitFor(() -> SettingsStore.load("last.file").endsWith("again.mpp"));
      // All, then levels 1 and 2, or Alice and Bob
      assertEquals(3, frame.outlineLevelFilter.getItemCount());
      assertEquals(3, frame.resourceFilter.getItemCount());
   }

   @Test
   public void refusesOtherFilesAndBrokenProjects() throws Exception
   {
      File text = new File(home, "notes.txt");
      Files.write(text.toPath(), "not a project".getBytes());
      File broken = new File(home, "broken.mpp");
      Files.write(broken.toPath(), "not a project either".getBytes());

      SwingUtilities.invokeLater(() -> ViewerFixture.menu(frame, "Open...").doClick());
      ViewerFixture.choose(text);
      // One choice of the text file brings up the refusal message twice, and each one is dismissed
      // with OK.
      for (int i = 0; i < 2; i++)
      {
         assertEquals("Only .mpp project files can be opened.", ViewerFixture.message(".mpp"));
         ViewerFixture.click("OK");
      }

      SwingUtilities.invokeLater(() -> ViewerFixture.menu(frame, "Open...").doClick());
      ViewerFixture.choose(broken);
      assertEquals("Could not read the project file.", ViewerFixture.message("Could not"));
      ViewerFixture.click("OK");
      // The read error is followed by a second dialog showing exception text.
      ViewerFixture.message("Exception");
      ViewerFixture.click("OK");

      // the project that was open stays
      assertEquals(6, frame.tableModel.getRowCount());
      assertEquals("Later work", TaskViewerFrame.taskTable.getValueAt(5, 1));
   }
}
