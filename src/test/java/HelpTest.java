/*
 * Puts an executable xdg-open script first on the tests' PATH that appends each argument to
 * opened.txt. The test then clicks the four help items one at a time and checks that each hands
 * over the file URI of its own page under help. Finally it switches to Windows mode and expects an
 * error dialog naming rundll32.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class HelpTest
{
   @Test
   public void eachHelpItemHandsItsPageToTheBrowser() throws Exception
   {
      // target/test-bin is first on the tests' PATH: a browser command that records its argument
      File bin = new File("target/test-bin");
      bin.mkdirs();
      File opened = new File(bin, "opened.txt");
      // Deletes entries from an earlier run so that the line counts start at zero.
      opened.delete();
      File browser = new File(bin, "xdg-open");
      Files.writeString(browser.toPath(), "#!/bin/sh\necho \"$1\" >> \"$(dirname \"$0\")/opened.txt\"\n");
      // Without the execute bit, the script could not be run as a command.
      browser.setExecutable(true);

      TaskViewerFrame frame = ViewerFixture.open(ViewerFixture.home());
      String[] items = { "Getting Started", "Opening Files", "Navigating the Chart", "Shortcut Keys" };
      String[] pages = { "start", "open", "chart", "keys" };
      // each browser runs on its own: wait for one page before asking for the next
      for (int i = 0; i < 4; i++)
      {
         SwingUtilities.invokeAndWait(ViewerFixture.menu(frame, items[i])::doClick);
         // count is an effectively final copy of i so the lambda can use it.
         int count = i + 1;
         // Returns the lines only once the i-th one has been appended; null keeps waitFor polling.
         List<String> uris = ViewerFixture.waitFor(() -> opened.exists()
            && Files.readAllLines(opened.toPath()).size() == count ? Files.readAllLines(opened.toPath()) : null);
         File page = new File(URI.create(uris.get(i)));
         assertEquals(new File("help/" + pages[i] + ".html").getAbsoluteFile(), page);
         assertTrue(page.isFile());
      }

      // in Windows mode rundll32 is not there, and the message says so
      System.setProperty("os.name", "Windows XP");
      SwingUtilities.invokeLater(ViewerFixture.menu(frame, "Shortcut Keys")::doClick);
      ViewerFixture.message("rundll32");
      ViewerFixture.click("OK");
   }
}
