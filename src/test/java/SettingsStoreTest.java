/*
 * Checks SettingsStore and start-up without a log file. Keys read back after saving, a later save
 * replaces an earlier value, backslashes survive, and the file holds one entry per key. When
 * user.home points at a file, save throws IOException. The second test starts the program with
 * such a home and still expects the project to load after an OK is pressed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

import org.junit.Test;

public class SettingsStoreTest
{
   @Test
   public void settingsSurviveANewReadAndFailuresAreReported() throws Exception
   {
      File home = ViewerFixture.home();
      // In a fresh home, a key never saved reads as the empty string.
      assertEquals("", SettingsStore.load("window.width"));
      SettingsStore.save("window.width", "800.0");
      SettingsStore.save("last.file", "C:\\Projects\\plan.mpp");
      SettingsStore.save("window.width", "640.0");
      assertEquals("640.0", SettingsStore.load("window.width"));
      assertEquals("C:\\Projects\\plan.mpp", SettingsStore.load("last.file"));
      Properties stored = new Properties();
      stored.load(new FileReader(new File(home, "taskviewer.properties")));
      // Three saves of two keys leave two entries.
      assertEquals(2, stored.size());

      // a home folder that is a file can't hold the settings
      System.setProperty("user.home", new File(home, "taskviewer.properties").getPath());
      try
      {
         SettingsStore.save("window.width", "1.0");
         fail();
      }
      catch (IOException expected)
      {
      }
   }

   @Test
   public void startsWithAProjectWhenTheLogFileCantBeMade() throws Exception
   {
      File home = ViewerFixture.home();
      File project = ViewerFixture.project(home, "plan.mpp", 0);
      File file = new File(home, "file");
      assertTrue(file.createNewFile());
      System.setProperty("user.home", file.getPath());
      // The extra thread presses OK on a dialog that comes up during start-up; without it start
      // would wait on that dialog.
      new Thread(() -> ViewerFixture.click("OK")).start();
      TaskViewerFrame frame = ViewerFixture.start(project.getPath());
      ViewerFixture.waitFor(() -> frame.tableModel.getRowCount() == 6);
   }
}
