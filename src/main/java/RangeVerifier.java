/*
 * An InputVerifier for text components: blank passes; otherwise the trimmed text must parse as an
 * int between min and max inclusive.
 */
import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Accepts a blank field or a whole number from min to max.
 */
public class RangeVerifier extends InputVerifier
{
   private final FormPanel form;
   private final int min;
   private final int max;

   public RangeVerifier(FormPanel form, int min, int max)
   {
      this.form = form;
      this.min = min;
      this.max = max;
   }

   public boolean verify(JComponent input)
   {
      String text = ((JTextComponent) input).getText().trim();
      if (text.length() == 0)
      {
         return true;
      }
      try
      {
         int value = Integer.parseInt(text);
         return value >= min && value <= max;
      }
      catch (NumberFormatException e)
      {
         // Text that is not a whole number, or too large for an int such as 99999999999, fails.
         return false;
      }
   }
}
