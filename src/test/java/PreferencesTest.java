/*
 * Checks that the Preferences dialog's bar label choice is stored under bar.label and changes what
 * is drawn right of the "Late work" bar. It also checks that FormPanel's numeric field has a fixed
 * size and accepts only whole numbers within its bounds. choose opens the dialog, clicks a radio
 * button and then a closing button. besideTheBar paints the chart into an image and copies the
 * pixel block beside bar 2 so that drawings can be compared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PreferencesTest
{
   private TaskViewerFrame frame;

   private void choose(String choice, String button) throws Exception
   {
      SwingUtilities.invokeLater(ViewerFixture.menu(frame, "Preferences...")::doClick);
      JRadioButton radio = ViewerFixture.waitFor(() -> ViewerFixture.find(JRadioButton.class, choice));
      SwingUtilities.invokeAndWait(radio::doClick);
      ViewerFixture.click(button);
      // the setting is saved once the dialog has closed
      SwingUtilities.invokeAndWait(() -> { });
   }

   // the pixels right of the bar of "Late work", where its text goes
   private int[] besideTheBar() throws Exception
   {
      BarBounds bar = OpenProjectTest.bars(frame)[2];
      GanttChartPanel chart = frame.viewController.getChart();
      BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
      SwingUtilities.invokeAndWait(() -> chart.paint(image.getGraphics()));
      // The 60 by 18 block starts 2 pixels right of the bar's end and 4 above its top, copied row
      // by row with a scan width of 60.
      return image.getRGB((int) bar.right() + 2, (int) bar.top() - 4, 60, 18, null, 0, 60);
   }

   @Test
   public void theChosenTextIsDrawnBesideTheBars() throws Exception
   {
      frame = ViewerFixture.open(ViewerFixture.home());
      int[] none = besideTheBar();
      int width = frame.viewController.getChart().getPreferredSize().width;

      choose("Resource names", "OK");
      assertEquals("resources", SettingsStore.load("bar.label"));
      // Resource names are wider text, so the chart growing wider shows that the new setting has
      // been applied.
      ViewerFixture.waitFor(() -> frame.viewController.getChart().getWidth() > width);
      int[] names = besideTheBar();
      assertFalse(java.util.Arrays.equals(none, names));

      choose("Percent complete", "OK");
      assertEquals("percent", SettingsStore.load("bar.label"));
      int[] percent = besideTheBar();
      assertFalse(java.util.Arrays.equals(names, percent));

      choose("None", "Cancel");
      // Cancel leaves the stored value as "percent".
      assertEquals("percent", SettingsStore.load("bar.label"));
      choose("None", "OK");
      // Choosing None again gives exactly the pixels drawn at the start.
      assertTrue(java.util.Arrays.equals(none, besideTheBar()));
   }

   @Test
   public void formFieldsKeepTheirSizeAndChoiceAndTakeAWholeNumberInRange()
   {
      FormPanel form = new FormPanel(new Dimension(200, 100), BoxLayout.Y_AXIS);
      // The field starts with text "0" and takes the range 1 to 120.
      SizedTextField field = form.addNumericField("0", 1, 120, "width");
      assertEquals(field.getMaximumSize(), field.getPreferredSize());
      JComboBox box = form.addComboBox(new Vector<>(java.util.Arrays.asList("Days", "Weeks")), "Weeks");
      assertEquals("Weeks", box.getSelectedItem());
      // Empty text, the bounds themselves and a number padded with spaces are accepted; 0, 121,
      // negatives, words and decimals are refused.
      String[] accepted = { "", "1", "120", " 60 " };
      String[] refused = { "0", "121", "-5", "ten", "2.5" };
      for (String text : accepted)
      {
         field.setText(text);
         assertTrue(text, field.getInputVerifier().verify(field));
      }
      for (String text : refused)
      {
         field.setText(text);
         assertFalse(text, field.getInputVerifier().verify(field));
      }
   }
}
