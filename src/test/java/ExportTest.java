/*
 * Opens the six-task project and narrows the table to outline level 1 once for all the tests. It
 * then exports through the CSV and HTML menu items and checks the written files. Both files must
 * hold only the rows the filter left: the summary, "Review" and "Later work". With the header,
 * that makes four lines or four table rows.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class ExportTest
{
   private static File home;
   private static TaskViewerFrame frame;

   @BeforeClass
   public static void startWithAFilter() throws Exception
   {
      home = ViewerFixture.home();
      frame = ViewerFixture.open(home);
      // The filter choice and Apply run on the event thread and finish before any test starts.
      SwingUtilities.invokeAndWait(() ->
      {
         frame.outlineLevelFilter.setSelectedItem("1");
         frame.applyFilterButton.doClick();
      });
   }

   private static List<String> export(String item, String name) throws Exception
   {
      File file = new File(home, name);
      // invokeLater is used because the click opens a modal file dialog that would block the
      // caller; choose then answers that dialog from this thread.
      SwingUtilities.invokeLater(ViewerFixture.menu(frame, item)::doClick);
      ViewerFixture.choose(file);
      // The file can exist before it is fully written, so the wait holds until the last exported
      // row, "Later work", is in it.
      ViewerFixture.waitFor(() -> file.exists() && Files.readString(file.toPath()).contains("Later work"));
      return Files.readAllLines(file.toPath());
   }

   @Test
   public void csvHasOneLinePerShownRow() throws Exception
   {
      List<String> lines = export("CSV...", "tasks.csv");
      assertEquals(4, lines.size());
      assertEquals("ID,Name,Start,Finish,Duration,% Complete,Resources", lines.get(0));
      // The name holds a comma, so it is quoted, and the Resources column of the summary is empty.
      assertTrue(lines.get(1), lines.get(1).matches("1,\"Build, phase one\",[^,]+,[^,]+,130 d,50%,"));
      assertTrue(lines.get(2).startsWith("5,Review,"));
      assertTrue(lines.get(3).startsWith("6,Later work,"));
   }

   @Test
   public void htmlIsATableOfTheShownRows() throws Exception
   {
      String html = String.join("\n", export("HTML...", "tasks.html"));
      // Splitting on "<tr>" gives one more piece than there are rows: one header row plus three
      // task rows.
      assertEquals(4, html.split("<tr>").length - 1);
      assertTrue(html.contains("<tr><th>ID</th><th>Name</th>"));
      assertTrue(html.contains("<tr><td>1</td><td>Build, phase one</td>"));
      assertTrue(html.contains("<td>Later work</td>"));
      assertTrue(html.endsWith("</table></body></html>"));
   }
}
