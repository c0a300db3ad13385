/*
 * Runs off the event thread: picks the output file from the settings, has the header and chart
 * painted into one image on the event thread, then writes it as PNG here and reports the outcome
 * in the status line.
 */
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Saves a picture of the timeline header and the Gantt chart as a PNG file,
 * into the folder and under the name that the settings give, or beside the
 * project file under its name.
 */
public class SaveThread extends Thread
{
   private final TaskViewerFrame frame;
   private BufferedImage image;

   public SaveThread(TaskViewerFrame frame)
   {
      this.frame = frame;
   }

   public void run()
   {
      if (frame.mppFile == null)
      {
         TaskViewerFrame.setStatus("No project is open: there is no chart to save.");
         return;
      }

      File project = new File(TaskViewerFrame.loadSetting("last.file"));
      String folder = TaskViewerFrame.loadSetting("picture.folder");
      String name = TaskViewerFrame.loadSetting("picture.name");
      // An empty folder setting means the project file's folder.
      if (folder.length() == 0)
      {
         folder = project.getAbsoluteFile().getParent();
      }
      if (name.length() == 0)
      {
         // The .mpp ending is dropped in any letter case, so Plan.MPP becomes Plan.png.
         name = project.getName().replaceFirst("(?i)\\.mpp$", "") + ".png";
      }
      File file = new File(folder, name);

      try
      {
         // invokeAndWait paints on the event thread and returns only afterwards, so image is set
         // before ImageIO.write reads it.
         SwingUtilities.invokeAndWait(new Runnable()
         {
            public void run()
            {
               paintChart();
            }
         });
         ImageIO.write(image, "png", file);
         TaskViewerFrame.setStatus("The picture was saved to " + file + ".");
      }
      catch (Exception e)
      {
         TaskViewerFrame.setStatus("Could not save the picture to " + file + ": " + e.getMessage());
      }
   }

   // the header above the chart, each at its full preferred size
   private void paintChart()
   {
      JComponent header = frame.viewController.getHeader();
      JComponent chart = frame.viewController.getChart();
      Dimension top = header.getPreferredSize();
      Dimension bottom = chart.getPreferredSize();
      // E.g. a header 800 by 40 over a chart 760 by 300 gives an image 800 by 340.
      image = new BufferedImage(Math.max(top.width, bottom.width), top.height + bottom.height,
         BufferedImage.TYPE_INT_RGB);
      Graphics2D g = image.createGraphics();
      g.setColor(chart.getBackground());
      // TYPE_INT_RGB starts all black, so the chart's background is filled first.
      g.fillRect(0, 0, image.getWidth(), image.getHeight());
      header.paint(g);
      // Moves the origin down so the chart paints just below the header.
      g.translate(0, top.height);
      chart.paint(g);
      g.dispose();
   }
}
