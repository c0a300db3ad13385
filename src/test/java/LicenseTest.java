/*
 * Covers the licence prompts. An unregistered run loads a project of 25 tasks but shows only 20,
 * and a stored key and a typed key are each refused with their own message, leaving the program
 * with limitRows set. The second test builds the frame on its own thread because the licence
 * dialog is modal and has to be answered from here.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LicenseTest
{
   @Test
   public void anUnregisteredCopyShowsTwentyTasks() throws Exception
   {
      File home = ViewerFixture.home();
      // The 6 fixture tasks plus 19 extra make 25, so the limit must drop five.
      TaskViewerFrame frame = ViewerFixture.start(ViewerFixture.project(home, "big.mpp", 19).getPath());
      assertTrue(ViewerFixture.message("only the first 20 tasks").contains("Enter a license key"));
      ViewerFixture.click("OK");
      ViewerFixture.waitFor(() -> TaskViewerFrame.taskTable.getRowCount() == 20);
      // Gives any late row loading time to push the count past 20 before it is checked again.
      Thread.sleep(500);
      assertEquals(20, frame.tableModel.getRowCount());
      // Rows 0 to 5 are the fixture tasks and extra task i is named "Task " plus i+7, so row 19 is
      // extra 13, "Task 20".
      assertEquals("Task 20", frame.tableModel.getValueAt(19, 1));
   }

   @Test
   public void storedAndTypedKeysAreRefused() throws Exception
   {
      File home = ViewerFixture.home();
      // The key is saved before the frame is built so that it is read at start-up.
      SettingsStore.save("license.key", "ABCD-1234-EFGH");
      File plan = ViewerFixture.project(home, "plan.mpp", 0);
      // The constructor blocks on the modal licence dialog, so it runs on another thread while
      // this one answers.
      new Thread(() -> new TaskViewerFrame(plan.getPath())).start();

      ViewerFixture.message("The stored license key is not valid.");
      JTextField key = ViewerFixture.waitFor(() -> ViewerFixture.find(JTextField.class, null));
      JButton register = ViewerFixture.find(JButton.class, "Register");
      SwingUtilities.invokeAndWait(() ->
      {
         key.setText("1234-5678-9ABC");
         register.doClick();
      });
      ViewerFixture.message("This license key is not valid.");
      // A refused key keeps the dialog open for another try.
      assertTrue(register.isShowing());
      ViewerFixture.click("Continue unregistered");
      assertTrue(TaskViewerFrame.limitRows);
      // instance is polled because the constructor may still be running on the other thread.
      TaskViewerFrame frame = ViewerFixture.waitFor(() -> TaskViewerFrame.instance);
      ViewerFixture.waitFor(() -> frame.tableModel.getRowCount() == 6);

      // Help > Enter License Key... asks again
      SwingUtilities.invokeLater(() -> ViewerFixture.menu(frame, "Enter License Key...").doClick());
      ViewerFixture.message("This copy of Task Viewer is not registered.");
      ViewerFixture.click("Continue unregistered");
      assertTrue(TaskViewerFrame.limitRows);
   }
}
