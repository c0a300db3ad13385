/*
 * Starts the viewer without a file through ViewerFixture and checks the main window's shape:
 * title, three menus in order, a seven-column task table, toolbar, chart panel and timeline
 * header. It then waits for the Open dialog that appears on its own, checks its file filter, and
 * cancels it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JFileChooser;

import org.junit.Test;

public class WindowTest
{
   @Test
   public void opensBehindTheLicenceDialogAndAsksForAFile() throws Exception
   {
      ViewerFixture.home();
      TaskViewerFrame frame = ViewerFixture.start(null);

      assertEquals("Task Viewer", frame.getTitle());
      assertEquals(3, frame.getJMenuBar().getMenuCount());
      assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
      assertEquals("View", frame.getJMenuBar().getMenu(1).getText());
      assertEquals("Help", frame.getJMenuBar().getMenu(2).getText());
      // taskTable is read as a static field of TaskViewerFrame, not through the frame instance
      // started above.
      assertEquals(7, TaskViewerFrame.taskTable.getColumnCount());
      assertEquals("% Complete", TaskViewerFrame.taskTable.getColumnName(5));
      assertNotNull(ViewerFixture.find(javax.swing.JToolBar.class, null));
      assertNotNull(ViewerFixture.find(GanttChartPanel.class, null));
      assertNotNull(ViewerFixture.find(TimelineHeader.class, null));

      // without a file the Open dialog comes up by itself
      JFileChooser chooser = ViewerFixture.waitFor(() -> ViewerFixture.find(JFileChooser.class, null));
      assertTrue(chooser.getFileFilter().accept(new File("plan.mpp")));
      assertFalse(chooser.getFileFilter().accept(new File("plan.txt")));
      ViewerFixture.click("Cancel");
   }
}
