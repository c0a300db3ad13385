/*
 * Saves the chart picture as plan.png beside the project. The first attempt is declined when asked
 * about the picture folder, and the second is accepted. The saved image is then checked against
 * the header and chart preferred sizes and for drawn pixels. Finally, a settings path that is a
 * folder counts as no folder set.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PictureTest
{
   @Test
   public void savesTheChartBesideTheProject() throws Exception
   {
      File home = ViewerFixture.home();
      TaskViewerFrame frame = ViewerFixture.open(home);
      SwingUtilities.invokeAndWait(ViewerFixture.menu(frame, "Weeks")::doClick);
      File png = new File(home, "plan.png");

      SwingUtilities.invokeLater(ViewerFixture.menu(frame, "Save Picture...")::doClick);
      ViewerFixture.message("No picture folder is set.");
      ViewerFixture.click("No");
      // Gives a file written in spite of the No time to appear before its absence is checked.
      Thread.sleep(500);
      assertFalse(png.exists());

      SwingUtilities.invokeLater(ViewerFixture.menu(frame, "Save Picture...")::doClick);
      ViewerFixture.click("Yes");
      // The status label names the saved file once writing has ended.
      ViewerFixture.waitFor(() -> TaskViewerFrame.statusLabel.getText().contains("plan.png"));
      BufferedImage image = ImageIO.read(png);
      Dimension header = frame.viewController.getHeader().getPreferredSize();
      Dimension chart = frame.viewController.getChart().getPreferredSize();
      assertEquals(chart.width, image.getWidth());
      // The image stacks the header over the chart: its width is the chart's and its height is the
      // two heights added.
      assertEquals(header.height + chart.height, image.getHeight());
      int colours = 0;
      for (int x = 0; x < image.getWidth(); x++)
      {
         // XOR with the corner pixel is zero only where the colours match, so OR-ing across row
         // header.height + 25 is nonzero when any pixel there differs from the background.
         colours |= image.getRGB(x, header.height + 25) ^ image.getRGB(0, 0);
      }
      assertTrue(colours != 0);

      // settings that can't be read count as not set
      File settings = new File(home, "taskviewer.properties");
      // Replacing the properties file with a directory of the same name makes the settings
      // unreadable.
      assertTrue(settings.delete() && settings.mkdir());
      SwingUtilities.invokeLater(ViewerFixture.menu(frame, "Save Picture...")::doClick);
      ViewerFixture.message("No picture folder is set.");
      ViewerFixture.click("No");
   }
}
