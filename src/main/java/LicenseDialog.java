/*
 * A modal dialog with no owner frame that shows why a license is asked for and takes a key.
 * showDialog() blocks in setVisible(true) until a button disposes it, then reports whether the
 * program may go on. Register stores a verified key and lifts the row limit, Continue unregistered
 * sets the limit, and Exit leaves proceed false.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for a license key. Continue unregistered leaves the program in its
 * trial, which shows only the first 20 tasks; Exit ends the program.
 */
public class LicenseDialog extends JDialog implements ActionListener
{
   private static final String[] REASONS =
      {
         "",
         "This copy of Task Viewer is not registered.",
         "The stored license key is not valid.",
         "The license of this copy needs attention."
      };

   private final JLabel message;
   private final JTextField keyField = new JTextField(24);
   private boolean proceed = false;

   private LicenseDialog(int statusCode)
   {
      super((Frame) null, "Task Viewer License", true);
      // statusCode must be 0 to 3, an index into REASONS; any other value throws.
      message = new JLabel(REASONS[statusCode]);

      JPanel keyPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      keyPanel.add(new JLabel("License key:"));
      keyPanel.add(keyField);

      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      String[] names = { "Register", "Continue unregistered", "Exit" };
      for (int i = 0; i < names.length; i++)
      {
         JButton button = new JButton(names[i]);
         // Each button's action command is its label, which actionPerformed compares against.
         button.addActionListener(this);
         buttons.add(button);
      }

      JPanel content = new JPanel(new BorderLayout(8, 8));
      content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      content.add(message, BorderLayout.NORTH);
      content.add(keyPanel, BorderLayout.CENTER);
      content.add(buttons, BorderLayout.SOUTH);
      setContentPane(content);
      pack();
      setLocationRelativeTo(null);
   }

   // whether to go on: false when the user chose to exit
   public static boolean showDialog(int statusCode)
   {
      LicenseDialog dialog = new LicenseDialog(statusCode);
      dialog.setVisible(true);
      // Closing the window without a button also just hides it, with proceed still false.
      return dialog.proceed;
   }

   public void actionPerformed(ActionEvent e)
   {
      String command = e.getActionCommand();
      if (command.equals("Register"))
      {
         String key = keyField.getText().trim();
         if (LicenseChecker.verifyKey(key) == false)
         {
            message.setText("This license key is not valid.");
            // An invalid key only changes the message and returns without dispose(), so the dialog
            // stays open for another try.
            return;
         }
         TaskViewerFrame.saveSetting("license.key", key);
         TaskViewerFrame.limitRows = false;
         proceed = true;
      }
      else if (command.equals("Continue unregistered"))
      {
         TaskViewerFrame.limitRows = true;
         proceed = true;
      }
      // Exit reaches here with proceed untouched, so showDialog returns false.
      dispose();
   }
}
